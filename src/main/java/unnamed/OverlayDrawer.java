/*
 * A slot operation that takes a ResolvedLayoutInfo from its first object argument, looks up that
 * object's index in the slot table writer and calls startAt with it. The singleton is built with 0
 * int arguments, 1 object argument and kind 1.
 */
package unnamed;

public final class OverlayDrawer extends SlotOperation {
    public static final OverlayDrawer INSTANCE = new OverlayDrawer(0, 1, 1);

    @Override // unnamed.SlotOperation
    public final void draw(OperationArgs args, NodeApplier applier, SlotTableWriter writer, RememberTracker rememberTracker, OperationContext context) {
        ResolvedLayoutInfo resolvedLayoutInfo = (ResolvedLayoutInfo) args.getObject(0);
        writer.startAt(writer.indexOf(resolvedLayoutInfo));
    }

    public OverlayDrawer(int intArgs, int objectArgs, int kind) {
        super(intArgs, objectArgs, kind);
    }
}
