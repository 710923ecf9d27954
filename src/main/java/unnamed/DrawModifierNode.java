/*
 * Caches a draw result and replays it. draw runs the snapshot-observed callback only while the
 * cache is marked stale, requires that callback to have filled drawState.result, and then applies
 * the stored target to each draw context. Every lifecycle callback except onPreDraw clears the
 * cache. Density, layout direction and size are read from the layout node and the coordinator this
 * node is attached to.
 */
package unnamed;

public final class DrawModifierNode extends MarkerOptionsBase implements StateObserverNode, Flag, LayoutAwareNode {
    public boolean drawn;
    public final DrawCache drawState;
    public final DispatchFunction density;

    public DrawModifierNode(DrawCache drawState, DispatchFunction density) {
        this.drawState = drawState;
        this.density = density;
        // Links the cache back to this node; because this happens in the constructor, owner is set
        // before any draw can run.
        drawState.owner = this;
    }

    public final void invalidateDrawCache() {
        this.drawn = false;
        this.drawState.result = null;
        TypefaceHelper.flushPendingUpdate(this);
    }

    @Override
    public final ScrollState getDensity() {
        return NodeUtils.requireLayoutNode(this).density;
    }

    @Override
    public final LayoutDirectionMode getLayoutDirection() {
        return NodeUtils.requireLayoutNode(this).layoutDirection;
    }

    @Override
    public final long getSize() {
        return SizeConversions.toSize(NodeUtils.requireCoordinator(this, 4).measuredSize);
    }

    @Override
    public final void onAttach() {
        this.invalidateDrawCache();
    }

    @Override
    public final void onDestroy() {
        this.invalidateDrawCache();
    }

    @Override
    public final void onDetach() {
        this.invalidateDrawCache();
    }

    @Override
    public final void onPause() {
        this.invalidateDrawCache();
    }

    @Override
    public final void onPreDraw() {
    }

    @Override
    public final void onStop() {
        this.invalidateDrawCache();
    }

    @Override
    public final void draw(ContentDrawContext drawContext) {
        if (!this.drawn) {
            this.drawState.result = null;
            AppUtils2.observeSnapshot(this, new StepContinuation(this, 3, this.drawState));
            // A null result here means the observed callback never stored one, so failing fast
            // avoids dereferencing null on the next lines.
            if (this.drawState.result == null) {
                throw EnumUtils.illegalState("DrawResult not defined, did you forget to call onDraw?");
            }
            this.drawn = true;
        }
        DrawResultHolder holder = this.drawState.result;
        ((UnaryFunction) holder.target).map(drawContext);
    }
}
