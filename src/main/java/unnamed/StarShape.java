package unnamed;

/** How MelvelioRatingBar draws its items. */
public enum StarShape {
    Stars,
    Circles
}
