/*
 * Streams a zip archive into a folder one entry at a time. Each entry's resolved path is checked
 * against the folder before writing, and file data is copied through one reused buffer.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Unpacks a downloaded clock package (`<id>.zip`, holding `<id>/config.json` and its files). */
public final class Utf8Processor {

    /**
     * Extracts every entry of zip below dir, creating folders as needed. Entries that would land
     * outside dir are refused.
     */
    public static void extract(File zip, File dir) throws IOException {
        // The trailing separator stops a sibling folder whose name merely starts with dir's name,
        // such as clocks2 beside clocks, from passing the prefix check.
        String root = dir.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(new FileInputStream(zip)))) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                // Canonical paths resolve .. segments, so an entry named ../x lands above dir and
                // fails; the whole extraction then stops, and entries already written stay on
                // disk.
                if (!out.getCanonicalPath().startsWith(root)) {
                    throw new IOException("Zip entry outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (OutputStream os = new FileOutputStream(out)) {
                    copy(in, os, buffer);
                }
            }
        }
    }

    private static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        int n;
        // read returns -1 at the end of the current entry, which ends the copy but leaves the zip
        // stream open for the next entry.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}
