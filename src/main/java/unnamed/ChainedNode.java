/*
 * Answers lookahead measurement queries for one modifier layer by forwarding each query to that
 * layer's measure modifier. Every query reads the modifier and the lookahead of the layer's
 * wrapped coordinator again. It then passes this node, that inner lookahead and the argument
 * along, so results follow the layer's current state.
 */
package unnamed;

public final class ChainedNode extends LookaheadMeasurer {
    public final ModifierLayer outer;

    public ChainedNode(ModifierLayer layer) {
        super(layer);
        this.outer = layer;
    }

    @Override
    public final int indexOfSlot(int i) {
        ModifierLayer layer = this.outer;
        MeasureModifier measureModifier = layer.layoutModifier;
        LayerCoordinator coordinator = layer.wrapped;
        // getClass() acts as a null check, here and in each query below. With no wrapped
        // coordinator, or no lookahead from it, a NullPointerException is thrown before the
        // modifier runs.
        coordinator.getClass();
        LookaheadMeasurer lookahead = coordinator.lookahead();
        lookahead.getClass();
        return measureModifier.slotFor(this, lookahead, i);
    }

    @Override
    public final int lengthAt(int i) {
        ModifierLayer layer = this.outer;
        MeasureModifier measureModifier = layer.layoutModifier;
        LayerCoordinator coordinator = layer.wrapped;
        coordinator.getClass();
        LookaheadMeasurer lookahead = coordinator.lookahead();
        lookahead.getClass();
        return measureModifier.lengthFor(this, lookahead, i);
    }

    @Override
    public final int offsetAt(int i) {
        ModifierLayer layer = this.outer;
        MeasureModifier measureModifier = layer.layoutModifier;
        LayerCoordinator coordinator = layer.wrapped;
        coordinator.getClass();
        LookaheadMeasurer lookahead = coordinator.lookahead();
        lookahead.getClass();
        return measureModifier.offsetFor(this, lookahead, i);
    }

    @Override
    public final int addToChain(AlignmentKey alignmentKey) {
        // The computed position is stored in the lookahead cache with its key and then returned
        // unchanged, so the cache and the caller hold the same value.
        int position = AppUtils.positionOf(this, alignmentKey);
        this.lookaheadCache.record(position, alignmentKey);
        return position;
    }

    @Override
    public final PlacedItem entryFor(long constraints) {
        // Constraints are applied to this node before measuring. The modifier's outcome is then
        // applied back onto this node, which is returned as the placed item.
        applyConstraints(constraints);
        new MeasureBounds(constraints);
        ModifierLayer layer = this.outer;
        MeasureModifier measureModifier = layer.layoutModifier;
        LayerCoordinator coordinator = layer.wrapped;
        coordinator.getClass();
        LookaheadMeasurer lookahead = coordinator.lookahead();
        lookahead.getClass();
        MeasureOutcome result = measureModifier.measure(this, lookahead, constraints);
        LookaheadMeasurer.applyMeasureResult(this, result);
        return this;
    }

    @Override
    public final int countAt(int i) {
        ModifierLayer layer = this.outer;
        MeasureModifier measureModifier = layer.layoutModifier;
        LayerCoordinator coordinator = layer.wrapped;
        coordinator.getClass();
        LookaheadMeasurer lookahead = coordinator.lookahead();
        lookahead.getClass();
        return measureModifier.countFor(this, lookahead, i);
    }
}
