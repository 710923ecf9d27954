/*
 * Instruction that moves a run of nodes: it reads from, to and count from the first three int
 * slots of the stream and passes them to the Applier's move.
 */
package unnamed;

public final class TransformOp extends TransformBase {
    public static final TransformOp INSTANCE = new TransformOp(3, 0, 2);

    @Override
    public final void apply(CodedOutput stream, Applier manager, LayoutNodeTree tree, Tracker tracker, Observer observer) {
        int from = stream.intAt(0);
        int to = stream.intAt(1);
        int count = stream.intAt(2);
        manager.move(from, to, count);
    }

    public TransformOp(int instructionsPerPatch, int numFields, int numInts) {
        super(instructionsPerPatch, numFields, numInts);
    }
}
