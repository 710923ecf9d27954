/*
 * Writer for named fields; each call returns a FieldWriter so that calls can be chained.
 */
package unnamed;

import java.io.IOException;

public interface FieldWriter {
    FieldWriter name(String name) throws IOException;

    FieldWriter value(boolean value) throws IOException;
}
