/*
 * Presents a ListElement array as a random-access list on top of BaseList: indexing and size read
 * the array directly, and the search methods turn away arguments of any other type before calling
 * BaseList's ListElement overloads.
 */
package unnamed;

import java.util.RandomAccess;

public final class ArrayBackedList extends BaseList implements RandomAccess {
    public final ListElement[] items;
    public final int[] orders;
    
    public ArrayBackedList(ListElement[] items, int[] orders) {
        super(0);
        this.items = items;
        this.orders = orders;
    }
    
    @Override
    public final boolean contains(Object element) { return element instanceof ListElement && super.contains((ListElement)element); }
    
    @Override
    public final Object get(int index) { return this.items[index]; }
    
    /**
     * Null or non-ListElement arguments give -1 without reaching the base search.
     */
    @Override
    public final int indexOf(Object element) { return element instanceof ListElement ? super.indexOf((ListElement)element) : -1; }
    
    @Override
    public final int lastIndexOf(Object element) { return element instanceof ListElement ? super.lastIndexOf((ListElement)element) : -1; }
    
    @Override
    public final int getSize() { return this.items.length; }
}
