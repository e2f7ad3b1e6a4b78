/*
 * Adds mutable codec state to BaseCodec: an input buffer, an output buffer created with 4, and
 * public position, state, eof and flushed fields that callers read and write directly.
 */
package unnamed;

public final class CodecState extends BaseCodec {

    public final Buffer2 inputBuffer;
    public final Buffer2 outputBuffer;
    public int position;
    public int state;
    public boolean eof;
    public boolean flushed;

    public CodecState(Config config) {
        super(config);
        this.inputBuffer = new Buffer2(ByteConstants.PREFIX);
        this.outputBuffer = new Buffer2(4);
    }
}
