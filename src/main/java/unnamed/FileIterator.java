/*
 * Walks a single directory level. The first next call lists the root's children once, later calls
 * hand them out by index, and the root comes last. When listFiles returns null, as for a plain
 * file, listingFailed stops any further listing attempts and only the root is returned.
 */
package unnamed;

import java.io.File;

public final class FileIterator extends FileEntry2 {
    public File[] children;
    public boolean rootReturned;
    public int index;
    public boolean listingFailed;

    public FileIterator(File root) {
        super(root);
    }

    // Returns the children first, then the root itself, then null
    @Override
    public final File next() {
        File[] childArray = null;
        if (!listingFailed && children == null && (children = root.listFiles()) == null) {
            listingFailed = true;
        }
        childArray = children;
        if (childArray != null && index < childArray.length) {
            File f = childArray[index];
            index++;
            return f;
        } else {
            if (!rootReturned) {
                rootReturned = true;
                return root;
            } else {
                return null;
            }
        }
    }
}
