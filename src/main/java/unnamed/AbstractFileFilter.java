/*
 * Base file filter serving both FileFilter and FilenameFilter: a directory and a name are joined
 * into a File and passed to the subclass's accept(File).
 */
package unnamed;

import java.io.FileFilter;
import java.io.FilenameFilter;
import java.io.File;

public abstract class AbstractFileFilter implements FileFilter, FilenameFilter {

    public AbstractFileFilter() {
    }

    @Override
    public boolean accept(final File dir, final String name) {
        return accept(new File(dir, name));
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    public AbstractFileFilter(int i) {
    }
}
