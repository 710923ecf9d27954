/*
 * Node container holding elevation, tint, border shape and a background that starts null. Its
 * constructor builds a DrawingNode from DrawParams in DrawDefaults.EMPTY mode plus a NodeCallback
 * pointing back at this object, delegates to that node and keeps it as renderer. For semantics it
 * reports only the border shape and answers false to all four boolean queries.
 */
package unnamed;

public final class ShapedDrawable extends NodeContainer implements SemanticsModifier {
    public FillBrush background;
    public float elevation;
    public TintColor tint;
    public final DrawingNode renderer;
    public OutlineShape borderShape;

    public ShapedDrawable(float f, TintColor tint, OutlineShape borderShape) {
        this.elevation = f;
        this.tint = tint;
        this.borderShape = borderShape;
        NodeCallback callback = new NodeCallback(2, this);
        DrawParams params = new DrawParams();
        params.mode = DrawDefaults.EMPTY;
        DrawingNode drawingNode = new DrawingNode(params, callback);
        delegate(drawingNode);
        this.renderer = drawingNode;
    }

    @Override
    public final void drawInto(SemanticsReceiver receiver) {
        SemanticsHelper.setShape(receiver, this.borderShape);
    }

    @Override
    public final boolean isInteractive() {
        return false;
    }

    @Override
    public final boolean isScrollable() {
        return false;
    }

    @Override
    public final boolean isExpandable() {
        return false;
    }

    @Override
    public final boolean isClosed() {
        return false;
    }
}
