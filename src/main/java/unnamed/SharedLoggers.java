/*
 * Single shared AppLogger, created when the class initializes.
 */
package unnamed;

public abstract class SharedLoggers {
  public static final AppLogger logger = new AppLogger();
}
