/*
 * Locates frames in a byte stream by scanning for a 16-bit sync word and confirming each hit with
 * PermissionRequester.checkFrameHeader. findSyncPosition moves the input's peek position forward
 * to a confirmed frame or to the tail of the input, and returns that frame's sample number from
 * the shared scratch holder or the stream's total. getSeekPoints runs that scan twice from the
 * current peek position to bracket the target sample, so the peek position carries state between
 * the two calls.
 */
package unnamed;

public final class SyncSearchSeeker implements TargetSeeker {
    public final StreamInfo header;
    public final int syncWord;
    /**
     * Reused by every header check; its sampleNumber is read after a successful check.
     */
    public final SampleHolder scratch = new SampleHolder(0);

    public SyncSearchSeeker(StreamInfo header, int syncWord) {
        this.header = header;
        this.syncWord = syncWord;
    }

    // Steps forward one byte at a time until a valid frame header follows the sync word.
    public final long findSyncPosition(PeekableInput input) {
        boolean found;
        while (true) {
            long position = input.getPeekPosition();
            // The scan stops six bytes before the end; with a length of 100, no candidate starts
            // at peek position 94 or later.
            if (position >= input.getLength() - 6) {
                break;
            }
            long frameStart = input.getPeekPosition();
            byte[] bArr = new byte[2];
            input.peekFully(bArr, 0, 2);
            // The two bytes are read big-endian, so 0x12 and 0x34 give 0x1234.
            int i = (bArr[1] & 255) | ((bArr[0] & 255) << 8);
            int i2 = this.syncWord;
            if (i == i2) {
                ParsableByteArray parsableByteArray = new ParsableByteArray(16);
                System.arraycopy(bArr, 0, parsableByteArray.data, 0, 2);
                byte[] bArr2 = parsableByteArray.data;
                int i3 = 0;
                // peek may return fewer bytes than asked, so the loop repeats until 14 bytes past
                // the sync word are read or the input ends (-1).
                while (i3 < 14) {
                    int read = input.peek(bArr2, i3 + 2, 14 - i3);
                    if (read == -1) {
                        break;
                    }
                    i3 += read;
                }
                parsableByteArray.setLimit(i3);
                // Peek is rewound to the candidate's start, so a miss moves on by exactly one byte
                // and a hit leaves peek on the frame.
                input.resetPeekPosition();
                input.advancePeekPosition((int) (frameStart - input.getPosition()));
                found = PermissionRequester.checkFrameHeader(parsableByteArray, this.header, i2, this.scratch);
            } else {
                input.resetPeekPosition();
                input.advancePeekPosition((int) (frameStart - input.getPosition()));
                found = false;
            }
            if (found) {
                break;
            }
            input.advancePeekPosition(1);
        }
        // Reaching the tail moves peek to the end of the input and reports the total sample count
        // instead of a frame's.
        if (input.getPeekPosition() >= input.getLength() - 6) {
            input.advancePeekPosition((int) (input.getLength() - input.getPeekPosition()));
            return this.header.totalSamples;
        }
        return this.scratch.sampleNumber;
    }

    @Override // unnamed.TargetSeeker
    public final SeekResult getSeekPoints(PeekableInput input, long target) {
        long position = input.getPosition();
        long findSyncPosition = findSyncPosition(input);
        long peekPosition = input.getPeekPosition();
        // Skipping at least max(6, minFrameSize) bytes keeps the second scan from finding the same
        // frame again.
        input.advancePeekPosition(Math.max(6, this.header.minFrameSize));
        long findSyncPosition2 = findSyncPosition(input);
        long peekPosition2 = input.getPeekPosition();
        // Suppose the frames found start at samples 4096 and 8192. A target of 5000 lies between
        // them and gives type 0 with the first frame's position. A target of 9000 gives -2 with
        // the second frame's sample and position. A target of 1000 gives -1 with the first frame's
        // sample and the starting read position.
        return (findSyncPosition > target || findSyncPosition2 <= target) ? findSyncPosition2 <= target ? new SeekResult(-2, findSyncPosition2, peekPosition2) : new SeekResult(-1, findSyncPosition, position) : new SeekResult(0, -9223372036854775807L, peekPosition);
    }
}
