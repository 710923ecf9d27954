/*
 * Holds session fields; currentToken returns the token only while both the AppContextHolder flag
 * and SessionState report active, and null otherwise.
 */
package unnamed;

public final class SessionInfo {
  public boolean enabled;
  public String token;
  public String userId;
  public long expiry;
  public String deviceId;

  /**
   * volatile, so a newly assigned instance is visible to other threads.
   */
  public static volatile SessionInfo instance;

  public final String currentToken() {
    String token;
    boolean enabled;
    if (AppContextHolder.enabled.get()) {
      if (SessionState.isActive()) {
        enabled = true;
      } else {
        enabled = false;
      }
    } else {
      enabled = false;
    }
    if (enabled) {
      token = this.token;
    } else {
      token = null;
    }
    return token;
  }
}
