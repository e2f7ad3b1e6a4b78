/*
 * Writes a value, reads one back from a file, and reports its data class.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public interface FileCodec {

    void write(Object value) throws IOException;
    Object read(File file) throws FileNotFoundException;
    Class getDataClass();
}
