package unnamed;

/** One cell of the badges grid (BadgesAdapter): the badge it shows. */
public final class BadgeItem {
    public Badge badge;
}
