package unnamed;

import java.io.File;
import java.io.FilenameFilter;

/**
 * File name filters selected by kind. 8: the LargeBundle spill files ("LargeObjects_*.bundle").
 */
public final class CacheFileFilter implements FilenameFilter {
    public final int kind;

    public CacheFileFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File dir, String name) {
        switch (kind) {
            case 8:
                return name.startsWith("LargeObjects_") && name.endsWith(".bundle");
            default:
                return true;
        }
    }
}
