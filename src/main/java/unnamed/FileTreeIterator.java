/*
 * Walks one level of a folder: the first call to next returns the root and later calls return its
 * direct children in order. The child list is read lazily, only once.
 */
package unnamed;

import java.io.File;

public final class FileTreeIterator extends FileEntry2
{
    public boolean rootVisited;
    public File children[];
    public int childIndex;

    @Override
    public final File next()
    {
        if (rootVisited)
        {
            // Returns null once all children are used, or when the root has no children or can't
            // be listed; in the last case, each later call tries listing again.
            return children == null || childIndex < children.length ? children != null ? children[childIndex++] : (children = root.listFiles()) != null && children.length != 0 ? children[childIndex++] : null : null;
        } else
        {
            rootVisited = true;
            return root;
        }
    }

    public FileTreeIterator(File file)
    {
        super(file);
    }
}
