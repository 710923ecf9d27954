/*
 * Plain holder of layout values: five X-suffixed Anchor fields and eleven Y-suffixed Dimension
 * fields, all public and null until assigned.
 */
package unnamed;

public final class LayoutSpec implements LayoutElement {

    public Anchor startX;
    public Anchor endX;
    public Anchor centerX;
    public Anchor paddingX;
    public Anchor marginX;

    public Dimension startY;
    public Dimension endY;
    public Dimension centerY;
    public Dimension opacityY;
    public Dimension weightY;
    public Dimension sizeY;
    public Dimension scaleY;
    public Dimension offsetY;
    public Dimension paddingY;
    public Dimension marginY;
    public Dimension radiusY;
}
