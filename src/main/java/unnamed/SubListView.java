/*
 * Presents the range from..to of an ObjectList as a list of its own without copying: reads are
 * index-checked against the view's size and shifted by a fixed offset into the backing list.
 */
package unnamed;

import java.util.List;

public final class SubListView extends AbstractListBase {

	public final ObjectList backingList;
	public final int offset;
	public final int size;

	public SubListView(ObjectList backingList, int from, int to) {
		super(0);
		this.backingList = backingList;
		this.offset = from;

		// The range is checked against the backing list's size only at construction.
		TagMatcher.checkRangeIndices(from, to, backingList.size());
		this.size = to - from;
	}


	@Override
	public final int getSize() {
		return size;
	}


	@Override
	public final Object get(int index) {
		TagMatcher.checkIndex(index, size);
		int newIndex = offset + index;
		return backingList.get(newIndex);
	}


	@Override
	public final List subList(int fromIndex, int toIndex) {
		TagMatcher.checkRangeIndices(fromIndex, toIndex, size);
		int newOffset = offset;
		// Offsets add up when views are nested. Example: a view at offset 3 asked for subList(1,
		// 4) becomes a view over backing indices 4 to 7.
		return new SubListView(backingList, fromIndex + newOffset, newOffset + toIndex);
	}
}
