/*
 * A shared file filter that rejects every file, whether given as a File or as a directory plus
 * name, so any listing it filters comes back empty.
 */
package unnamed;

import java.io.FileFilter;
import java.io.FilenameFilter;
import java.io.File;
import java.io.Serializable;

public final class NoOpFileFilter implements FileFilter, FilenameFilter, Serializable
{
  public static final NoOpFileFilter INSTANCE = new NoOpFileFilter();

  @Override
  public final boolean accept(File file) {
    return false;
  }

  @Override
  public final boolean accept(File file, String name) {
    return false;
  }
}
