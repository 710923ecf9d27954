/*
 * Immutable record of one laid-out paragraph's place inside a longer text: its character range,
 * its line range and its vertical extent from top to bottom. clampIndex turns a text-wide
 * character index into one local to this paragraph, and equality covers all seven fields.
 */
package unnamed;

import androidx.compose.ui.text.Paragraph;

public final class ParagraphInfo
{
	public final Paragraph paragraph;
	public final int startIndex;
	public final int endIndex;
	public final int startLineIndex;
	public final int endLineIndex;
	public final float top;
	public final float bottom;

	public ParagraphInfo(Paragraph paragraph, int startIndex, int endIndex, int startLineIndex, int endLineIndex, float top, float bottom) {
		super();
		this.paragraph = paragraph;
		this.startIndex = startIndex;
		this.endIndex = endIndex;
		this.startLineIndex = startLineIndex;
		this.endLineIndex = endLineIndex;
		this.top = top;
		this.bottom = bottom;
	}

	/**
	 * Clamps into [startIndex, endIndex] and then subtracts startIndex. Example: with start 10 and
	 * end 20, index 25 clamps to 20 and gives 10, and index 5 clamps to 10 and gives 0.
	 */
	public final int clampIndex(int index) {
		int endIndex = this.endIndex;
		int startIndex = this.startIndex;

		return kotlin.ranges.RangesKt.coerceIn(index, startIndex, endIndex) - startIndex;
	}


	@Override
	public final boolean equals(Object object) {
		if (this == object) return true;
		if (!(object instanceof ParagraphInfo)) {
			return false;
		}
		ParagraphInfo other = (ParagraphInfo) object;
		// The paragraph is compared by reference, so two records holding distinct but
		// equal-looking Paragraph objects are unequal.
		if (paragraph != other.paragraph) return false;

		// Float.compare treats NaN as equal to itself and tells 0.0 from -0.0, which matches the
		// floatToIntBits values used in hashCode.
		if (startIndex == other.startIndex
			&& endIndex == other.endIndex
			&& startLineIndex == other.startLineIndex
			&& endLineIndex == other.endLineIndex
			&& Float.compare(top, other.top) == 0
			&& Float.compare(bottom, other.bottom) == 0) {
			return true;
		}
		return false;
	}


	@Override
	public final int hashCode() {
		// The fields are folded with the usual multiply-by-31 chain in declaration order, with
		// bottom added last.
		return Float.floatToIntBits(bottom)
			+ (((((paragraph.hashCode() * 31 + startIndex) * 31 + endIndex) * 31
			+ startLineIndex) * 31
				+ endLineIndex) * 31 + Float.floatToIntBits(top)) * 31;
	}


	@Override
	public final String toString() {
		return "ParagraphInfo(paragraph=" + paragraph + ", startIndex=" + startIndex + ", endIndex=" + endIndex + ", startLineIndex=" + startLineIndex + ", endLineIndex=" + endLineIndex + ", top=" + top + ", bottom=" + bottom + ")";
	}
}
