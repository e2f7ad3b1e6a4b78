/*
 * Stream reader that parses packets in order. The first packet builds an identification header
 * from offset 17 and sets the listener's c from the bytes from 9 up to the array's c limit. A
 * packet whose first byte, with its high bit cleared, equals 3 yields a seek table, a rebuilt
 * header and a fresh page state. The first packet starting with byte 0xFF attaches the page state
 * and returns false. b() reads a value from 0xFF packets, and f(true) clears the header and page
 * state.
 */
package unnamed;

import java.util.Arrays;

public final class OpusReader extends StreamReader {

    public v91 identificationHeader;

    public r91 pageState;

    @Override
    public final long b(ParsableByteArray parsableByteArray) {
        byte[] data = parsableByteArray.a;
        // Only packets whose first byte is 0xFF (-1 as a signed byte) give a value. Every other
        // packet gives -1.
        if (data[0] != -1) {
            return -1;
        }
        // Masking with 255 makes the byte unsigned before shifting. For example, 0x6C gives 6, and
        // -16 (0xF0) gives 240 and then 15.
        int i = (data[2] & 255) >> 4;

        // Only values 6 and 7 get the extra G(4) and A() calls before w(). A value of 5 skips
        // them.
        if (i == 6 || i == 7) {
            parsableByteArray.G(4);

            parsableByteArray.A();
        }
        int duration = PermissionRequester.w(i, parsableByteArray);
        parsableByteArray.F(0);
        return duration;
    }

    @Override
    public final boolean d(ParsableByteArray parsableByteArray, long j, DownloadCompleteListener downloadCompleteListener) {
        byte[] data = parsableByteArray.a;
        // The first packet seen after construction or f(true) is always taken as the
        // identification header.
        if (this.identificationHeader == null) {
            v91 header = new v91(data, 17, 0);

            this.identificationHeader = header;
            downloadCompleteListener.c = header.d(Arrays.copyOfRange(data, 9, parsableByteArray.c), null);
            return true;
        }
        // Masking with Byte.MAX_VALUE clears the top bit, so first bytes 0x03 and 0x83 both select
        // this branch.
        if ((data[0] & Byte.MAX_VALUE) == 3) {
            Database2 seekTable = ew.v(parsableByteArray);
            v91 previousHeader = this.identificationHeader;

            v91 updatedHeader = new v91(previousHeader.b, previousHeader.c, previousHeader.d, previousHeader.e, previousHeader.f, previousHeader.h, previousHeader.i, previousHeader.k, seekTable, (ri2) previousHeader.m);
            this.identificationHeader = updatedHeader;

            r91 newPageState = new r91(0);
            newPageState.d = updatedHeader;
            newPageState.e = seekTable;
            // Both page fields start at -1 until a 0xFF packet stores its j value.
            newPageState.b = -1L;
            newPageState.c = -1L;
            this.pageState = newPageState;
            return true;
        }
        // Returning false here ends header reading at the first 0xFF packet. The page state is
        // attached only if a seek table was seen.
        if (data[0] == -1) {
            r91 currentPageState = this.pageState;
            if (currentPageState != null) {

                currentPageState.b = j;
                downloadCompleteListener.b = currentPageState;
            }

            // getClass() throws NullPointerException when the listener's c is still null.
            downloadCompleteListener.c.getClass();
            return false;
        }
        return true;
    }

    @Override
    public final void f(boolean z) {
        super.f(z);
        // f(false) keeps the header. f(true) drops it and the page state, so the next d() call
        // parses a header again.
        if (z) {
            this.identificationHeader = null;
            this.pageState = null;
        }
    }

    public OpusReader(int i) {
        super(i);
    }
}
