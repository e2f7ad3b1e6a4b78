/*
 * Feeds a Cronet upload body from a file channel that is obtained from the ChannelSource on first
 * use. getLength, read and rewind all go through openChannel, so they share one channel. close
 * acts only if that channel was ever opened.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.spi.AbstractInterruptibleChannel;

import org.chromium.net.UploadDataProvider;
import org.chromium.net.UploadDataSink;

public final class FileUploadDataProvider extends UploadDataProvider {
    /**
     * Volatile, so the unlocked first check in openChannel sees a channel that another thread has
     * published.
     */
    public volatile FileChannel channel;
    public final Object lock = new Object();
    public final ChannelSource source;

    public FileUploadDataProvider(ChannelSource channelSource) {
        this.source = channelSource;
    }

    // Opens the channel lazily, at most once.
    public final FileChannel openChannel() throws IOException {
        if (this.channel == null) {
            synchronized (this.lock) {
                // The second check under the lock stops two racing threads from each creating a
                // channel.
                if (this.channel == null) {
                    this.channel = this.source.createChannel();
                }
            }
        }
        return this.channel;
    }

    @Override
    public final void close() throws IOException {
        AbstractInterruptibleChannel abstractInterruptibleChannel = this.channel;
        if (abstractInterruptibleChannel != null) {
            abstractInterruptibleChannel.close();
        }
    }

    @Override
    public final long getLength() throws IOException {
        return openChannel().size();
    }

    @Override
    public final void read(UploadDataSink uploadDataSink, ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer.hasRemaining()) {
            FileChannel openChannel = openChannel();
            int bytesRead = 0;
            // Keep reading until some bytes arrive or the end of the file is reached.
            while (bytesRead == 0) {
                // A read of zero bytes repeats the loop, and -1 (end of file) leaves it.
                int read = openChannel.read(byteBuffer);
                if (read == -1) {
                    break;
                }
                bytesRead += read;
            }
            // The sink is signalled after the loop whether or not bytes arrived; false is passed
            // as its flag.
            uploadDataSink.onReadSucceeded(false);
            return;
        }
        // An empty buffer is only logged, and the sink gets no callback.
        AppLog.reportError("Cronet passed a buffer with no bytes remaining");
    }

    @Override
    public final void rewind(UploadDataSink uploadDataSink) throws IOException {
        // Moving back to position 0 lets a retried upload resend the file from its first byte.
        openChannel().position(0L);
        uploadDataSink.onRewindSucceeded();
    }
}
