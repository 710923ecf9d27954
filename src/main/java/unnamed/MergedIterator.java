/*
 * Joins two key sources into one stream of string keys and drains the integer iterator before
 * touching the string iterator; the owner argument is not stored.
 */
package unnamed;

import java.util.Iterator;

// iterates all integers of the first iterator as strings, then all strings of the second
public final class MergedIterator implements Iterator<StringKey> {
    public final Iterator<Integer> ints;
    public final Iterator<String> strings;
    
    public MergedIterator(final KeyContainer owner, final Iterator<Integer> ints, final Iterator<String> strings) {

        this.ints = ints;
        this.strings = strings;
    }
    
    @Override
    public final boolean hasNext() {

        return this.ints.hasNext() || this.strings.hasNext();
    }
    
    @Override
    public final StringKey next() {
        // Checking ints first keeps every integer key ahead of every string key; once both are
        // empty, Checks.noMoreElements runs and null is returned only if that call returns.
        if (this.ints.hasNext()) {
            return new StringKey(this.ints.next().toString());
        }
        if (this.strings.hasNext()) {
            return new StringKey(this.strings.next());
        }
        Checks.noMoreElements();
        return null;
    }

}
