package unnamed;

/**
 * How a rating item's scale is drawn. The JSON "shape" is an ordinal into these.
 */
public enum RatingShape {
    Stars,
    Circles
}
