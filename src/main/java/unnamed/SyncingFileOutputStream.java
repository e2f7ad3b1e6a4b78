/*
 * FileOutputStream wrapper whose close flushes, forces the data to the storage device with an
 * fsync, and then closes the file. Writes pass straight through with no buffering of their own.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class SyncingFileOutputStream extends OutputStream {
    public final FileOutputStream fileStream;
    public boolean closed = false;

    public SyncingFileOutputStream(File file) throws FileNotFoundException {
        this.fileStream = new FileOutputStream(file);
    }

    @Override
    public void close() throws IOException {
        FileOutputStream out = this.fileStream;
        // The closed flag makes every later close call do nothing.
        if (!closed) {
            closed = true;
            flush();
            
            try {
                out.getFD().sync();
            } catch (IOException e) {
                // A failed sync is only logged, so the file is still closed and close does not
                // throw for the sync.
                WallpaperFileUtils.logError("Failed to sync file descriptor:", e);
            }
            
            out.close();
        }
    }

    @Override
    public void flush() throws IOException {
        this.fileStream.flush();
    }

    @Override
    public void write(int b) throws IOException {
        this.fileStream.write(b);
    }

    @Override
    public void write(byte[] b) throws IOException {
        this.fileStream.write(b);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        this.fileStream.write(b, off, len);
    }
}
