/*
 * Immutable holder that groups a logging level, a set of tags and the sink receiving output.
 */
package unnamed;

import java.util.Set;
import java.util.logging.Level;

public final class LogSettings {
    public final Level level;
    public final Set tags;
    public final LogSink sink;

    public LogSettings(Level level, Set tags, LogSink sink) {
        this.level = level;
        this.tags = tags;
        this.sink = sink;
    }
}
