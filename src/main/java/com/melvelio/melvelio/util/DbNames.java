package com.melvelio.melvelio.util;

import java.io.File;

/**
 * Names of the app's database and media files.
 */
public class DbNames {
    public static String getPrefix() {
        return "Melvelio";
    }

    /**
     * Returns a file in dir named name + extension that does not exist yet; a counter is added to
     * the name while one does.
     */
    public static File createFile(File dir, String name, String extension) {
        File file = new File(dir, name + extension);
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, name + "_" + i + extension);
        }
        return file;
    }
}
