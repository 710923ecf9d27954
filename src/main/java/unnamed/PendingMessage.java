/*
 * Record of a message keyed by id and token, with creation time, persistence flag, ttl and expiry.
 * Only delivered can change after construction. The three-argument constructor sets persistent to
 * false and ttl and expiresAt to zero.
 */
package unnamed;

public final class PendingMessage {
    public final long createdAt;
    public boolean delivered;
    public final long expiresAt;
    public final boolean persistent;
    public final String token;
    public final long ttl;
    public final String id;

    public PendingMessage(String id, String token, long createdAt, boolean persistent, long ttl, long expiresAt) {
        this.id = id;
        this.token = token;
        this.createdAt = createdAt;
        this.delivered = false;
        this.persistent = persistent;
        this.ttl = ttl;
        this.expiresAt = expiresAt;
    }

    public PendingMessage(String id, String token, long createdAt) {
        this(id, token, createdAt, false, 0L, 0L);
    }
}
