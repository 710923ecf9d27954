/*
 * Builds numbered file names in one directory from a base name and an extension. Index 0 gives the
 * bare name, and any other index adds an underscore and the number, which is refused once its
 * decimal form is longer than maxDigits.
 */
package unnamed;

import java.io.File;

/** Candidate file names base + ext, base_1 + ext, base_2 + ext ... in a directory (index up to maxDigits digits). */
public final class IndexedFileNamer {
    public final File directory;
    public final String base;
    public final String extension;
    public final int maxDigits;

    public IndexedFileNamer(File directory, String base, String extension, int maxDigits) {
        this.directory = directory;
        this.base = base;
        this.extension = extension;
        this.maxDigits = maxDigits;
    }

    public final File fileAt(int index) {
        if (index == 0) {
            return new File(directory, base + extension);
        }
        String number = String.valueOf(index);
        // Example: with maxDigits 2, index 99 gives base_99, but index 100 has three digits and
        // throws.
        if (number.length() > maxDigits) {
            throw new IllegalStateException("no free file name for " + base);
        }
        return new File(directory, base + "_" + number + extension);
    }
}
