/*
 * Reports an error with a tag, level, throwable, bytes and context.
 */
package unnamed;

import java.util.Map;

public interface CrashReporter {
  void report(
      String tag,
      int level,
      Throwable t,
      byte[] bytes,
      Map context);
}
