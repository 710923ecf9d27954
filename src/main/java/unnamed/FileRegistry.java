package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Names of files in the app's files dir that are still referenced (LargeBundle spill files read
 * back this session); AppLifeCycle deletes the other LargeObjects_*.bundle files on foreground.
 */
public final class FileRegistry {
    public static final Set retainedFileNames = new LinkedHashSet();
}
