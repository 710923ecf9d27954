/*
 * Layout callback that places one measured element so it sits centred inside a target width and
 * height.
 */
package unnamed;

public final class CenterAlignFunction implements eh1 {
	public final int targetWidth;
	public final mu2 bounds;
	public final int targetHeight;

	public CenterAlignFunction(final int targetWidth, final mu2 placeable,
							   final int targetHeight) {
		this.targetWidth = targetWidth;
		bounds = placeable;
		this.targetHeight = targetHeight;
	}

	@Override
	public Object i(final Object receiver) {
		final lu2 $this$layout = (lu2) receiver;
		// Each offset is half the free space. For a target width of 100 and a bounds.m of 60, the
		// offset is (100 - 60) / 2 = 20. An element larger than the target gets a negative offset.
		final int n = sb2.y((float) (targetWidth - bounds.m) / 2.f);
		final int n2 = sb2.y((float) (targetHeight - bounds.n) / 2.f);
		lu2.h($this$layout, bounds, n, n2);
		return a64.a;
	}
}
