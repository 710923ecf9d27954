/*
 * Callback that writes one value into a target and may fail with IOException.
 */
package unnamed;

import java.io.IOException;

public interface ElementWriter
{
    void write(Object value, Object target) throws IOException;

}
