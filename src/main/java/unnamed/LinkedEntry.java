/*
 * Doubly linked node holding an int key and a list of values; toString shows only the key.
 */
package unnamed;

import java.util.LinkedList;

public final class LinkedEntry {
    public LinkedEntry next;
    public int key;
    public LinkedList values;
    public LinkedEntry previous;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LinkedEntry(key: ");
        return EnumUtils.appendAndBuild(this.key, ")", sb);
    }
}
