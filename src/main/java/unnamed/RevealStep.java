/*
 * Mapping step that draws on the DrawScope it receives. It converts its start coordinates and a
 * fixed 8 to pixels, builds a path from the owner's bounds with them, draws it, finishes the draw
 * and returns the unit value.
 */
package unnamed;

public final class RevealStep implements ValueMapper {
    public final float startX, startY;
    public final long duration;
    public final int strokeWidth;

    public RevealStep(float startX, float startY, int strokeWidth, long duration) {
        this.startX = startX;
        this.startY = startY;
        this.strokeWidth = strokeWidth;
        this.duration = duration;
    }

    @Override
    public final Object map(Object obj) {
        DrawScope nodeCoordinator = (DrawScope) obj;
        // getClass() makes a null argument fail at once with NullPointerException.
        nodeCoordinator.getClass();
        float fromDp = nodeCoordinator.toPx((float) this.startX);
        float fromDp2 = nodeCoordinator.toPx((float) this.startY);
        // strokeWidth goes to buildPath as is, unlike the other three values, which pass through
        // toPx first.
        float dp = (float) this.strokeWidth;
        float fromDp3 = nodeCoordinator.toPx((float) 8.0f);
        PathWrapper path = NodeUtils.buildPath(nodeCoordinator.drawContext.owner.getBounds(), fromDp, fromDp2, dp, fromDp3, false);
        DrawNode nodeCoordinator2 = NoOpDefault.INSTANCE;
        // duration is passed as the second drawPath argument, together with the shared NoOpDefault
        // instance.
        nodeCoordinator.drawPath(path, this.duration, nodeCoordinator2);
        nodeCoordinator.finishDraw();
        return UnitValue.INSTANCE;
    }
}
