/*
 * The same four fields serve three uses, depending on what collection holds. Over a
 * HashBuilderMap, position is the cursor, lastIndex the entry to remove, and expectedModCount the
 * expected modification count. Over a ByteBuffer, readShortAt reads at an offset of lastIndex
 * below a bound held in expectedModCount. For view tags, position is the tag key, collection is
 * the expected Class, lastIndex the minimum SDK for the subclass accessors, and expectedModCount
 * the content-change type sent to accessibility. The subclass supplies the accessors and the
 * shouldUpdate test used by applyTag.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import java.nio.ByteBuffer;

public abstract class ViewTagIterator {
    public int position;
    public int lastIndex;
    public Object collection;
    public int expectedModCount;

    public ViewTagIterator() {
        // Creates the shared cache, with argument 10, if none exists yet; the int constructor
        // skips this.
        if (SharedCache.instance == null) {
            SharedCache.instance = new SharedCache(10);
        }
    }

    public int readShortAt(int position) {
        int out = 0;
        // Positions at or beyond the bound return 0. Example: lastIndex 8 and position 4 read
        // bytes 12 and 13 in the buffer's byte order.
        if (position < this.expectedModCount) {
            return ((ByteBuffer) collection).getShort(position + this.lastIndex);
        }
        return out;
    }

    public void checkForComodification() {
        // When the counts differ, the change is reported through Logger2.concurrentModification.
        if (((HashBuilderMap) collection).modCount != this.expectedModCount) {
            Logger2.concurrentModification();
        }
    }

    public void skipUnset() {
        while (true) {
            int position = this.position;
            HashBuilderMap collection = (HashBuilderMap) this.collection;
            if (position >= collection.length) {
                return;
            }
            // Slots with a negative presence value are unused and skipped, so position stops at
            // the next live slot or at length.
            if (collection.presence[position] >= 0) {
                return;
            }
            else {
                this.position = position + 1;
            }
        }
    }

    public void applyTag(View view, Object compare) {
        Object viewTag;
        // From SDK lastIndex on, the subclass writes the value directly.
        if (Build.VERSION.SDK_INT >= this.lastIndex) {
            setValue(view, compare);
        } else {
            int sdkInt = Build.VERSION.SDK_INT;
            int minSdk = this.lastIndex;
            if (sdkInt >= minSdk) {
                viewTag = getValue(view);
            } else {
                // On older platforms the value lives in a view tag keyed by position; a tag of the
                // wrong type counts as absent (null).
                viewTag = view.getTag(this.position);
                if (!((Class) this.collection).isInstance(viewTag)) {
                    viewTag = null;
                }
            }
            if (this.shouldUpdate(viewTag, compare)) {
                A11yDelegate delegateCompat = null;
                // An accessibility delegate is ensured before the tag is set. An A11yBridge is
                // unwrapped to its delegate, any other delegate is wrapped, and a missing one gets
                // a fresh A11yDelegate.
                View.AccessibilityDelegate delegate = ViewAccess.getAccessibilityDelegate(view);
                if (delegate != null) {
                    if (delegate instanceof A11yBridge) {
                        delegateCompat = ((A11yBridge) delegate).delegate;
                    }
                    else {
                        delegateCompat = new A11yDelegate(delegate);
                    }
                }
                ViewAccess.setAccessibilityDelegate(view, delegateCompat == null ? new A11yDelegate() : delegateCompat);
                view.setTag(this.position, compare);
                ViewAccess.notifyContentChanged(view, this.expectedModCount);
            }
        }
    }

    public boolean hasNext() {
        int position = this.position;
        HashBuilderMap collection = (HashBuilderMap) this.collection;
        // This points at a live entry only after skipUnset has moved position past unused slots.
        return position < collection.length;
    }

    public void remove() {
        HashBuilderMap collection = (HashBuilderMap) this.collection;
        this.checkForComodification();
        if (this.lastIndex != -1) {
            collection.checkMutable();
            collection.removeEntryAt(this.lastIndex);
            // Resetting lastIndex makes a second remove fail, and syncing expectedModCount stops
            // this iterator's own removal from being reported as a concurrent change.
            this.lastIndex = -1;
            this.expectedModCount = collection.modCount;
        } else {
            CameraLog.fail("Call next() before removing element from the iterator.");
        }
    }

    public abstract Object getValue(View p0);

    public abstract void setValue(View p0, Object p1);

    /**
     * Receives the current tag value (null if absent or of the wrong type) and the new value;
     * applyTag writes only when this returns true.
     */
    public abstract boolean shouldUpdate(Object p0, Object p1);

    public ViewTagIterator(int unused) {}
}
