/*
 * Exception that carries an integer code with its message. The message-only constructor sets the
 * code to -1.
 */
package unnamed;

public final class CodedException extends o91 {
  public final int code;

  public CodedException(String message) {
    super(message);
    this.code = -1;
  }

  public CodedException(int errorCode, String message, CodedException cause) {
    super(message, cause);
    this.code = errorCode;
  }

  /**
   * The second int is accepted but not stored.
   */
  public CodedException(int errorCode, int ignoredReason, String message) {
    super(message);
    this.code = errorCode;
  }

  public CodedException(int errorCode, String message) {
    super(message);
    this.code = errorCode;
  }
}
