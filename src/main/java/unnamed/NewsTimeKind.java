package unnamed;

/**
 * Which time a news or comment row shows; picks the date format (plain, edited, commented).
 */
public enum NewsTimeKind {
    Created,
    Edited,
    Commented
}
