/*
 * Plan step whose measure ignores every argument except the node tree, which it seeks to 0. ZERO
 * is a shared instance built with 0, 0 and 3.
 */
package unnamed;

public final class ZeroStep extends PlanStep {
    public final static ZeroStep ZERO = new ZeroStep(0, 0, 3);

    @Override
    public void measure(LayoutContext box, Applier childMeasureStack, LayoutNodeTree composableDrawerFragment, Measurer constraintsFromParent, Constraints force) {
        composableDrawerFragment.seek(0);
    }

    public ZeroStep(int first, int second, int third) {
        super(first, second, third);
    }
}
