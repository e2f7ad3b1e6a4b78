/*
 * Holds one of several unrelated payloads, picked by kind: kinds 0 and 1 read a sample-size box
 * header through two parser types, kind 2 reads state attributes from XML, kind 3 holds a 256-slot
 * table or a key with a limit of 1 to 8, and kind 4 keeps a LayoutInflater with two ints. For
 * kinds 0 and 1 the constructor leaves the parser at the first per-sample entry. When fixedSize is
 * -1, each getSampleSize call then reads the next entry, so callers must ask in sample order.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;
import android.view.LayoutInflater;

import java.util.ArrayList;

public final class SampleSizeTable implements SampleSizeBox, SampleSizeBox2, StateEntry {
    // selects which variant this instance is; the accessors branch on it
    public final int kind;
    public final Object source;

    public int fixedSize;
    public int sampleCount;

    public SampleSizeTable(SampleBox box, Span format) {
        this.kind = 0;
        this.source = box.data;
        ((ByteParser) this.source).setPosition(12);
        int headerSize = ((ByteParser) this.source).readUnsignedInt();
        if ("audio/raw".equals(format.mimeType)) {
            int pcmFrameSize = PcmUtil.frameSize(format.pcmEncoding, format.channelCount);
            // Raw PCM needs a positive multiple of the frame size. With frame size 4, a header of
            // 6 fails (6 % 4 = 2) and becomes 4. A header of 0 is also replaced, so raw audio
            // never falls back to per-sample reads.
            if (headerSize == 0 || headerSize % pcmFrameSize != 0) {
                ListUtil.warnSizeMismatch();
                headerSize = pcmFrameSize;
            }
        }
        // -1 marks variable sizes, and getSampleSize then reads one table entry per call instead
        // of returning a constant.
        this.fixedSize = headerSize == 0 ? -1 : headerSize;
        // Read after the size field, which leaves the parser at the start of the per-sample table.
        this.sampleCount = ((ByteParser) this.source).readUnsignedInt();
    }

    public SampleSizeTable(Context context, int layout, int num) {
        this.kind = 4;
        this.source = LayoutInflater.from(context);
        // In this variant the two counters just store the layout id and num as given.
        this.fixedSize = layout;
        this.sampleCount = num;
    }

    public SampleSizeTable(Context context, XmlResourceParser parser) {
        this.kind = 2;
        this.source = new ArrayList();
        // Stays -1 when the XML lacks attribute index 1.
        this.sampleCount = -1;
        TypedArray a = context.obtainStyledAttributes(Xml.asAttributeSet(parser), Styleables.state);
        int N = a.getIndexCount();

        for (int i = 0; i < N; ++i) {
            int attr = a.getIndex(i);
            // Attribute index 0 supplies fixedSize as a resource id, and index 1 supplies
            // sampleCount.
            if (attr == 0) {
                this.fixedSize = a.getResourceId(attr, this.fixedSize);
            } else if (attr == 1) {
                this.sampleCount = a.getResourceId(attr, this.sampleCount);
                // The type name decides whether the referenced resource is loaded as a layout into
                // a LayoutConstraints.
                String type = context.getResources().getResourceTypeName(this.sampleCount);
                context.getResources().getResourceName(this.sampleCount);
                if ("layout".equals(type)) {
                    LayoutConstraints holder = new LayoutConstraints();
                    holder.load(context, this.sampleCount);
                }
            }
        }

        // Comes after the loop because every attribute is read from the TypedArray until then.
        a.recycle();
    }

    /**
     * Same parsing as kind 0, but through Buffer2 and with a logged message that names both sizes.
     */
    public SampleSizeTable(SampleBox2 box, MediaCodecSelector format) {
        this.kind = 1;
        this.source = box.data;
        ((Buffer2) this.source).setPosition(12);
        int headerSize = ((Buffer2) this.source).readUnsignedInt();
        if ("audio/raw".equals(format.mimeType)) {
            int pcmFrameSize = BuildInfo.frameSize(format.pcmEncoding, format.channelCount);
            if (headerSize == 0 || headerSize % pcmFrameSize != 0) {
                WallpaperFileUtils.logInfo("Audio sample size mismatch. stsd sample size: " + pcmFrameSize + ", stsz sample size: " + headerSize);
                headerSize = pcmFrameSize;
            }
        }
        this.fixedSize = headerSize == 0 ? -1 : headerSize;
        this.sampleCount = ((Buffer2) this.source).readUnsignedInt();
    }

    @Override
    public int getFixedSize() {
        switch (kind) {
            case 0:
                return this.fixedSize;
            default:
                return this.fixedSize;
        }
    }

    @Override
    public int getSampleCount() {
        switch (kind) {
            case 0:
                return this.sampleCount;
            default:
                return this.sampleCount;
        }
    }

    @Override
    public int getSampleSize() {
        switch (kind) {
            case 0: {
                int result = this.fixedSize;
                // With fixedSize -1 each call consumes the next unsigned int from the table, and
                // otherwise it returns the constant without touching the parser.
                return result == -1 ? ((ByteParser) this.source).readUnsignedInt() : result;
            }
            default: {
                int result = this.fixedSize;
                return result == -1 ? ((Buffer2) this.source).readUnsignedInt() : result;
            }
        }
    }

    public SampleSizeTable() {
        this.kind = 3;
        // An empty table of 256 child slots, with both counters starting at zero.
        this.source = new SampleSizeTable[256];
        this.fixedSize = 0;
        this.sampleCount = 0;
    }

    public SampleSizeTable(int linearAllocKey, int linearAllocLimit) {
        this.kind = 3;
        this.source = null;
        this.fixedSize = linearAllocKey;
        // only the low three bits count; zero stands for 8
        int limit = linearAllocLimit & 7;
        // For example, a limit of 0 gives 8, and 13 (binary 1101) keeps the low bits 101 and gives
        // 5.
        this.sampleCount = limit == 0 ? 8 : limit;
    }
}
