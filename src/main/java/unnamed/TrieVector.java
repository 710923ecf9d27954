package unnamed;

import java.util.Arrays;
import java.util.ListIterator;

/**
 * Persistent list of more than 32 elements: a 32-way trie of full leaves plus a separate tail
 * array holding the last 1 to 32 elements. Each update copies only the arrays on the path it
 * touches and returns a new list that shares the rest. shift gives the trie depth and drops by 5
 * per level, with 0 meaning the root is itself a leaf. Insert and remove move elements through the
 * leaves by carrying one overflow element in a TaggedCallbackHolder's target. Bulk removal goes
 * through ObjectListBuilder.
 */
public final class TrieVector extends ObjectList {
    public final Object[] root;
    public final Object[] tail;
    public final int size;
    public final int shift;

    /**
     * The fields are assigned before the check because getSize reads this.size; the arrays are
     * stored as given, without copying.
     */
    public TrieVector(Object[] root, Object[] tail, int size2, int shift2) {
        this.root = root;
        this.tail = tail;
        this.size = size2;
        this.shift = shift2;
        // Smaller lists use another list type; size 32 fails here while 33 passes.
        if (!(getSize() > 32)) {
            ArgumentChecks.fail("Trie-based persistent vector should have at least 33 elements, got " + getSize());
        }

        int tailSize = tail.length;

    }

    /**
     * Copies each node from root down to the leaf holding index and stores obj there, so siblings
     * stay shared; shift 0 means nodes is the leaf.
     */
    public static Object[] setInTrie(Object[] nodes, int shift, int index, Object obj) {
        int slot = ListFactory.levelIndex(index, shift);
        Object[] result = Arrays.copyOf(nodes, 32);
        if (shift == 0) {
            result[slot] = obj;
            return result;
        }
        Object obj2 = result[slot];
        obj2.getClass();
        result[slot] = setInTrie((Object[]) obj2, shift - 5, index, obj);
        return result;
    }

    /**
     * Inserts tail as the element at position element and moves every later trie element one step
     * right; the element pushed out of the trie's last slot ends in pair.target.
     */
    public static Object[] pushTail(Object[] parent, int shift, int element, Object tail, TaggedCallbackHolder pair) {
        int idx = ListFactory.levelIndex(element, shift);
        if (shift == 0) {
            Object[] fullLeaf;
            if (idx == 0) {
                fullLeaf = new Object[32];
            } else {
                fullLeaf = Arrays.copyOf(parent, 32);
            }
            Object[] root = fullLeaf;
            // Moves slots idx..30 one step right, makes old slot 31 the carry and puts the new
            // element at idx; with idx 0 a fresh array suffices, since every slot is rewritten.
            ArrayUtils.copyInto(idx + 1, idx, 31, parent, root);
            Object o = parent[31];
            pair.target = o;
            root[idx] = tail;
            return root;
        }
        Object[] newRoot = Arrays.copyOf(parent, 32);
        int nextShift = shift - 5;
        Object obj = parent[idx];
        obj.getClass();
        newRoot[idx] = pushTail((Object[]) obj, nextShift, element, tail, pair);
        int i2 = idx + 1;
        // Each later non-empty child also moves right by one: the previous carry enters at its
        // position 0 and its own last element becomes the next carry.
        while (i2 < 32 && newRoot[i2] != null) {
            int i3 = i2 + 1;
            Object obj2 = parent[i2];
            obj2.getClass();
            Object pushTail = pushTail((Object[]) obj2, nextShift, 0, pair.target, pair);
            newRoot[i2] = pushTail;
            i2 = i3;
        }
        return newRoot;
    }

    /**
     * Removes the last leaf, the one holding element, from the trie and returns it through
     * pair.target; shift 5 means nodes holds leaves directly.
     */
    public static Object[] popTail(Object[] nodes, int shift, int element, TaggedCallbackHolder pair) {
        Object[] result;
        int idx = ListFactory.levelIndex(element, shift);
        if (shift == 5) {
            pair.target = nodes[idx];
            result = null;
        } else {
            Object obj = nodes[idx];
            obj.getClass();
            result = popTail((Object[]) obj, shift - 5, element, pair);
        }
        // A node left with no children returns null, so its parent drops it as well.
        if (result == null && idx == 0) {
            return null;
        }
        Object[] newArr = Arrays.copyOf(nodes, 32);
        newArr[idx] = result;
        return newArr;
    }

    /**
     * size is the element count left in the trie and tailLength the old tail's length. When the
     * tail's only element goes, the trie's last leaf becomes the new tail. Otherwise one tail slot
     * is closed up.
     */
    public final ObjectList rebuildAfterRemove(Object[] newRoot, int size, int shift, int tailIndex) {
        int tailLength = this.size - size;
        if (tailLength == 1) {
            if (shift == 0) {
                // Shift 0 means the root is a single full leaf; for example, removing from size 33
                // leaves those 32 elements as a SmallObjectList.
                if (newRoot.length == 33) {
                    newRoot = Arrays.copyOf(newRoot, 32);
                }
                return new SmallObjectList(newRoot);
            }
            TaggedCallbackHolder pair = new TaggedCallbackHolder(24, null);
            Object[] newRoot2 = popTail(newRoot, shift, size - 1, pair);
            newRoot2.getClass();
            Object obj = pair.target;
            obj.getClass();
            Object[] newTail = (Object[]) obj;
            // A root left with one child loses a level, so the child becomes the root and shift
            // drops by 5.
            if (newRoot2[1] == null) {
                Object obj2 = newRoot2[0];
                obj2.getClass();
                return new TrieVector((Object[]) obj2, newTail, size, shift - 5);
            }
            return new TrieVector(newRoot2, newTail, size, shift);
        }
        Object[] oldTail = this.tail;
        Object[] newTail2 = Arrays.copyOf(oldTail, 32);
        int lastIndex = tailLength - 1;
        if (tailIndex < lastIndex) {
            // For example, with size 40 (tail of 8), removing index 35 gives tailIndex 3:
            // tail[4..7] move to [3..6], slot 7 is cleared and size becomes 39.
            ArrayUtils.copyInto(tailIndex, tailIndex + 1, tailLength, oldTail, newTail2);
        }
        newTail2[lastIndex] = null;
        return new TrieVector(newRoot, newTail2, (size + tailLength) - 1, shift);
    }

    public final int tailOffset() {
        // Rounds size-1 down to a multiple of 32: size 33 gives 32, 64 gives 32, 65 gives 64, so
        // the tail always holds 1 to 32 elements.
        return (this.size - 1) & -32;
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final ObjectList insert(int index, Object obj) {
        CommonUtils.checkPositionIndex(index, this.size);
        // Indices in the tail insert directly into it. Earlier indices first move trie elements
        // right and then insert the carried element at tail position 0. For example, size 40
        // inserting at 10 moves elements 10..31 right and makes old element 31 the new tail[0].
        if (index == this.size) {
            return append(obj);
        }
        int tailOffset = tailOffset();
        Object[] objArr = this.root;
        if (index >= tailOffset) {
            return appendSlow(index - tailOffset, obj, objArr);
        }
        TaggedCallbackHolder pair = new TaggedCallbackHolder(24, null);
        Object[] pushedTail = pushTail(objArr, shift, index, obj, pair);
        Object target = pair.target;
        return appendSlow(0, target, pushedTail);
    }

    @Override
    public final ObjectList append(Object obj) {
        int tailOffset = tailOffset();
        int i = this.size;
        int tailLength = i - tailOffset;
        Object[] oldRoot = this.root;
        Object[] oldTail = this.tail;
        Object[] objArr = oldTail;
        // tailLength cannot exceed 32, so this is the full-tail case, where the old tail is pushed
        // into the trie and obj starts a new tail; size 64 reaches it, size 40 writes tail[8]
        // instead.
        if (tailLength >= 32) {
            Object[] tail2 = new Object[32];
            tail2[0] = obj;
            objArr = tail2;
            return newRoot(oldRoot, oldTail, objArr);
        }
        Object[] newTail = Arrays.copyOf(objArr, 32);
        newTail[tailLength] = obj;
        return new TrieVector(oldRoot, newTail, i + 1, shift);
    }

    @Override
    public final Object get(int index) {
        CommonUtils.checkIndex(index, getSize());
        Object[] buffer;
        // Indices from tailOffset up are read from the tail. Others descend shift/5 levels to a
        // leaf, and index & 31 picks the slot; with size 50 and shift 0, index 10 reads root[10]
        // and 40 reads tail[8].
        if (tailOffset() <= index) {
            buffer = this.tail;
        } else {
            buffer = this.root;
            for (int level = this.shift; level > 0; level -= 5) {
                Object obj = buffer[ListFactory.levelIndex(index, level)];
                obj.getClass();
                buffer = (Object[]) obj;
            }
        }
        return buffer[index & 31];
    }

    @Override
    public final ObjectListBuilder builder() {
        return new ObjectListBuilder(this, this.root, this.tail, this.shift);
    }

    @Override
    public final ObjectList removeAllMatching(ElementPredicate mutatorVisitor) {
        // The builder starts from this list's own arrays; matching elements are removed there and
        // a new list is built.
        ObjectListBuilder iterator = new ObjectListBuilder(this, this.root, this.tail, this.shift);
        iterator.removeAllMatching(mutatorVisitor);
        return iterator.build();
    }

    @Override
    public final ListIterator listIterator(int index) {
        CommonUtils.checkPositionIndex(index, this.size);
        // Depth passed to the iterator is the level count: shift 0 gives 1 and shift 5 gives 2.
        return new ObjectListIterator(index, this.size, (this.shift / 5) + 1, this.root, this.tail);
    }

    @Override
    public final ObjectList removeAtIndex(int index) {
        CommonUtils.checkIndex(index, getSize());
        int tailOffsetSize = tailOffset();
        int shift = this.shift;
        Object[] oldRoot = this.root;
        // Tail indices only close a slot in the tail. Trie indices move later trie elements left,
        // feed tail[0] into the trie's last slot and then remove tail position 0, which holds that
        // same element.
        if (index >= tailOffsetSize) {
            return rebuildAfterRemove(oldRoot, tailOffsetSize, shift, index - tailOffsetSize);
        } else {
            return rebuildAfterRemove(removeTailPath(oldRoot, shift, index, new TaggedCallbackHolder(24, this.tail[0])), tailOffsetSize, shift, 0);
        }
    }

    @Override
    public final ObjectList replace(int index, Object obj) {
        int i = this.size;
        CommonUtils.checkIndex(index, i);
        int tailOffset = tailOffset();
        Object[] oldRoot = this.root;
        Object[] oldTail = this.tail;
        int shift = this.shift;
        int i2 = index & 31;
        // tailOffset is a multiple of 32, so index & 31 is also the element's tail position; for
        // example, index 35 with tailOffset 32 writes tail[3].
        if (tailOffset <= index) {
            Object[] tail = Arrays.copyOf(oldTail, 32);
            tail[i2] = obj;
            return new TrieVector(oldRoot, tail, i, shift);
        }
        return new TrieVector(
                setInTrie(oldRoot, shift, index, obj),
                oldTail,
                i,
                shift
        );
    }

    /**
     * Inserts obj at tail position replaceIndex on top of the given trie root. When the tail is
     * full, positions replaceIndex..30 move right, the completed 32-element tail goes into the
     * trie and a new tail is started.
     */
    public final TrieVector appendSlow(int replaceIndex, Object obj, Object[] newRoot) {
        int tailOffset = tailOffset();

        int oldSize = this.size;

        int tailLength = oldSize - tailOffset;
        Object[] tail = this.tail;
        Object[] tail2 = Arrays.copyOf(tail, 32);
        if (tailLength >= 32) {
            // Tail is full: its last element moves into a new tail
            Object obj2 = tail[31];
            int i = tailLength - 1;
            ArrayUtils.copyInto(replaceIndex + 1, replaceIndex, i, tail, tail2);
            tail2[replaceIndex] = obj;
            Object[] objArr = new Object[32];
            objArr[0] = obj2;
            return newRoot(newRoot, tail2, objArr);
        }
        ArrayUtils.copyInto(replaceIndex + 1, replaceIndex, tailLength, tail, tail2);
        tail2[replaceIndex] = obj;
        return new TrieVector(newRoot, tail2, oldSize + 1, this.shift);
    }

    /**
     * Pushes a full old tail into the trie and adds a level when the root is full. A root at a
     * given shift holds 1 << shift leaves, and size >> 5 counts the leaves needed. For example,
     * shift 0 with size 64 gives 2 > 1, so the old leaf moves to slot 0 of a new root at shift 5;
     * shift 5 with size 1024 gives 32 > 32, which is false, so the tail goes into the existing
     * root.
     */
    public final TrieVector newRoot(Object[] oldRoot, Object[] oldTail, Object[] newTail) {
        Object[] newRoot;
        int oldSize = this.size;
        int oldShift = this.shift;
        int shift = oldShift;
        if (oldSize >> 5 > 1 << oldShift) {
            Object[] newRoot2 = new Object[32];
            newRoot2[0] = oldRoot;
            newRoot = newRoot2;
            shift = oldShift + 5;
            newRoot = pushTailPath(shift, newRoot, oldTail);
        } else {
            newRoot = pushTailPath(shift, oldRoot, oldTail);
        }
        return new TrieVector(newRoot, newTail, oldSize + 1, shift);
    }

    /**
     * Places tail as a leaf along the path to size-1, the last element of the full tail, copying
     * existing nodes and creating missing ones as it descends.
     */
    public final Object[] pushTailPath(int shift, Object[] node, Object[] tail) {
        Object[] withTail;
        int idx = ListFactory.levelIndex(getSize() - 1, shift);
        if (node != null) {
            withTail = Arrays.copyOf(node, 32);
        } else {
            withTail = new Object[32];
        }
        if (shift == 5) {
            withTail[idx] = tail;
            return withTail;
        }
        withTail[idx] = pushTailPath(shift - 5, (Object[]) withTail[idx], tail);
        return withTail;
    }

    /**
     * Removes the element at index from this subtree and moves every later trie element one step
     * left. pair.target brings in the element for the subtree's last slot and leaves holding the
     * element taken from its front, or the removed element in the target leaf.
     */
    public final Object[] removeTailPath(Object[] newRoot, int shift, int index, TaggedCallbackHolder pair) {
        int endi;
        int i;
        int index2 = ListFactory.levelIndex(index, shift);
        if (shift == 0) {
            Object[] copy;
            if (index2 == 0) {
                copy = new Object[32];
            } else {
                copy = Arrays.copyOf(newRoot, 32);
            }
            Object[] root = copy;
            ArrayUtils.copyInto(index2, index2 + 1, 32, newRoot, root);

            root[31] = pair.target;
            pair.target = newRoot[index2];
            return root;
        }
        // A node that is not full only has live children up to the one holding tailOffset()-1; a
        // full node uses all 32.
        if (newRoot[31] == null) {
            i = index2;
            endi = ListFactory.levelIndex(tailOffset() - 1, shift);
        } else {
            i = index2;
            endi = 31;
        }
        Object[] removeTailPath = Arrays.copyOf(newRoot, 32);
        int nextShift = shift - 5;
        int i3 = i + 1;
        // Later children are processed from the last one down, so each one's front element fills
        // the free last slot of the child before it.
        if (i3 <= endi) {
            int i4 = endi;
            while (true) {
                Object obj2 = removeTailPath[i4];
                obj2.getClass();
                Object[] removeTailPath2 = removeTailPath((Object[]) obj2, nextShift, 0, pair);
                removeTailPath[i4] = removeTailPath2;
                if (i4 == i3) {
                    break;
                }
                i4--;
            }
        }
        Object obj3 = removeTailPath[i];
        obj3.getClass();
        removeTailPath[index2] = removeTailPath((Object[]) obj3, nextShift, index, pair);
        return removeTailPath;
    }
}
