/*
 * Immutable token value with value-based equality: two instances are equal when the token text and
 * both timestamps match, and hashCode mixes the same three fields.
 */
package unnamed;

/** Value class to hold an installation token and its meta data. */
public final class InstallationToken {
  /** Authentication token value. */
  public final String token;

  /** Expiration timestamp of the token. */
  public final long tokenExpirationTimestamp;

  /** Creation timestamp of the token. */
  public final long tokenCreationTimestamp;

  public InstallationToken(
          String token,
          long tokenExpirationTimestamp,
          long tokenCreationTimestamp) {
    this.token = token;
    this.tokenExpirationTimestamp = tokenExpirationTimestamp;
    this.tokenCreationTimestamp = tokenCreationTimestamp;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof InstallationToken) {
      InstallationToken that = (InstallationToken) o;
      // token must be non-null, because equals and hashCode call methods on it directly.
      return this.token.equals(that.token)
              && this.tokenExpirationTimestamp == that.tokenExpirationTimestamp
              && this.tokenCreationTimestamp == that.tokenCreationTimestamp;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and xors in that field's hash, so
    // field order changes the result.
    int h = 1;
    h *= 1000003;
    h ^= token.hashCode();
    h *= 1000003;
    // Folds the 64-bit timestamp into 32 bits by xoring its high and low halves, matching
    // Long.hashCode.
    h ^= (int) ((tokenExpirationTimestamp >>> 32) ^ tokenExpirationTimestamp);
    h *= 1000003;
    h ^= (int) ((tokenCreationTimestamp >>> 32) ^ tokenCreationTimestamp);
    return h;
  }

  @Override
  public String toString() {
    return "InstallationTokenResult{"
        + "token=" + token
        + ", tokenExpirationTimestamp=" + tokenExpirationTimestamp
        + ", tokenCreationTimestamp=" + tokenCreationTimestamp
        + "}";
  }
}
