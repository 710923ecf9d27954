/*
 * The static initializer looks up the UTF-8 and ISO-8859-1 charsets and creates one shared lock
 * object.
 */
package unnamed;

import java.nio.charset.Charset;

public abstract class Constants {
    public static final Object LOCK;

    static {
        Charset.forName("UTF-8");
        Charset.forName("ISO-8859-1");
        LOCK = new Object();
    }
}
