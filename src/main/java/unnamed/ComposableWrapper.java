/*
 * Runs the owner's wrapper around the content block inside a composer group, or ends the group
 * when startGroup declines.
 */
package unnamed;

public final class ComposableWrapper implements BinaryFunction {
    public final ComposableOwner owner;
    public final ComposableBlock content;

    public ComposableWrapper(ComposableOwner composableOwner, ComposableBlock composableBlock) {
        this.owner = composableOwner;
        this.content = composableBlock;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        GroupComposer composer = (GroupComposer) obj;
        int intValue = ((Number) obj2).intValue();
        // Both arguments come from the packed int: 3 passes (1, true), and 2 passes (0, false).
        if (composer.startGroup(intValue & 1, (intValue & 3) != 2)) {
            ContentRunner.run(this.owner.wrapper, this.content, composer, 0);
        } else {
            composer.endGroup();
        }
        return UnitValue.INSTANCE;
    }
}
