/*
 * Holds the lookahead measure result and position for one wrapper, and forwards density, font
 * scale, layout direction and parent data to it. setMeasureResult packs the measured size and
 * copies changed alignment lines. placeAt records the position and, unless skipChildPlacement is
 * set, has the measure result place its children. Parent and child delegates come from the
 * wrapper's outer and inner links, and distanceTo walks the outer links.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LookaheadPassDelegate extends LayoutNode implements ValueSource {
  public final FragmentHost wrapper;
  public final LookaheadDelegate delegate;
  public long position;
  public MeasureResult measureResult;

  public LinkedHashMap alignmentLines;
  public final LookaheadCache lookaheadCache;

  public LookaheadPassDelegate(FragmentHost host) {
    this.wrapper = host;
    this.position = 0L;
    this.delegate = new LookaheadDelegate(this);
    LookaheadCache cache = LookaheadCaches.shared;
    this.lookaheadCache = new LookaheadCache();
  }

  public static final void setMeasureResult(LookaheadPassDelegate target, MeasureResult result) {
    if (result != null) {
      // Packs the size into one long, width in the upper 32 bits.
      int width = result.getWidth();
      // Height is masked so a negative int cannot fill the upper bits; width 100 and height 50
      // pack to 0x0000006400000032.
      target.setMeasuredSize(result.getHeight() & 0xffffffffL | (long) width << 32);
    } else {
      target.setMeasuredSize(0L);
    }
    // Lines are checked only for a new non-null result, and copied only when either side has lines
    // and the maps differ.
    if (!CommonUtils.areEqual(target.measureResult, result) && result != null) {
      Map lines = target.alignmentLines;
      if ((lines != null && !lines.isEmpty() || !result.getAlignmentLines().isEmpty())
          && !CommonUtils.areEqual(result.getAlignmentLines(), target.alignmentLines)) {
        NodeCoordinator coordinator = target.wrapper.layoutNode.layoutState.coordinator;
        coordinator.alignmentTracker.markChanged();
        LinkedHashMap updatedLines = target.alignmentLines;
        if (updatedLines == null) {
          updatedLines = new LinkedHashMap<>();
          target.alignmentLines = updatedLines;
        }
        // Clearing and refilling keeps the same map instance.
        updatedLines.clear();
        updatedLines.putAll(result.getAlignmentLines());
      }
    }
    // Stored even when null, so hasMeasureResult then returns false.
    target.measureResult = result;
  }

  public void notifyMeasured() {
    MeasureResult measureResult = getMeasureResult();
    measureResult.placeChildren();
  }

  @Override
  public final void placeAt(long position, final float zIndex, ValueMapper layerBlock) {
    setPosition(position);
    if (skipChildPlacement)
        return;

    notifyMeasured();
  }

  @Override
  public final LayoutNode getChild() {
    final FragmentHost inner = wrapper.inner;
    return inner != null ? inner.getLookaheadDelegate() : null;
  }

  @Override
  public final LookaheadScope getScope() {
    return delegate;
  }

  @Override
  public final boolean hasMeasureResult() {
    return measureResult != null;
  }

  @Override
  public final LayoutNodeBase getNode() {
    return wrapper.layoutNode;
  }

  @Override
  public final float getDensity() {
    return wrapper.getDensity();
  }

  @Override
  public final MeasureResult getMeasureResult() {
    MeasureResult result = measureResult;
    if (result != null)
      return result;

    // notifyMeasured and setPosition both reach this, so placing before measuring throws here.
    throw EnumUtils.illegalState("LookaheadDelegate has not been measured yet when measureResult is requested.");
  }

  @Override
  public final LayoutNode getParent() {
    final FragmentHost outer = wrapper.outer;
    return outer != null ? outer.getLookaheadDelegate() : null;
  }

  @Override
  public final long getPosition() {
    return position;
  }

  @Override
  public final float getFontScale() {
    return wrapper.getFontScale();
  }

  @Override
  public final boolean isLookahead() {
    return true;
  }

  @Override
  public final LayoutDirection getLayoutDirection() {
    return wrapper.layoutNode.layoutDirection;
  }

  @Override
  public final Object getParentData() {
    return wrapper.getParentData();
  }

  @Override
  public final void placeAgain() {
    // Reuses the stored position with zIndex 0 and no layer block.
    placeAt(position, 0.0F, null);
  }

  public final void setPosition(long position) {
    // Only a real change notifies the coordinator, if present, and the wrapper's position
    // listeners.
    if (!Offsets.equal(this.position, position)) {
      this.position = position;
      NodeCoordinator coordinator = wrapper.layoutNode.layoutState.coordinator;
      if (coordinator != null) {
        coordinator.onChildPositionChanged();
      }

      LayoutNode.onPositionChanged(wrapper);
    }

    // Runs on every call, even with an unchanged position, and needs a measure result.
    if (!skipAlignmentUpdate)
      updateAlignmentLines(getMeasureResult());
  }

  /**
   * Sums the positions from this delegate up to, but not including, [target].
   */
  public final long distanceTo(LookaheadPassDelegate target, boolean skipExcluded) {
    long offset = 0L;
    LookaheadPassDelegate delegate = this;
    var result = offset;

    // The walk follows wrapper.outer, so target must be an ancestor; otherwise a null link throws
    // at the top. When skipExcluded is true, delegates with excludedFromOffset add nothing.
    while (!delegate.equals(target)) {
      if (!delegate.excludedFromOffset || !skipExcluded)
        result = Offsets.plus(result, delegate.position);

      FragmentHost containing = delegate.wrapper.outer;
      containing.getClass();
      delegate = containing.getLookaheadDelegate();
      delegate.getClass();
    }

    return result;
  }
}
