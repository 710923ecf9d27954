/*
 * Holds one thread's name, importance value and frames, with equality over all three and a
 * toString that prints them.
 */
package unnamed;

import java.util.List;

public final class ThreadSnapshot extends ThreadEntry {
    public final String name;
    public final int importance;
    public final List frames;
    
    public ThreadSnapshot(int importance, String name, List frames) {
        super();
        this.name = name;
        this.importance = importance;
        this.frames = frames;
    }
    
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof ThreadEntry) {
            ThreadSnapshot other = (ThreadSnapshot) obj;
            return (this.name.equals(other.name) && this.importance == other.importance && this.frames.equals(other.frames));
        } else {
            return false;
        }
    }
    
    /**
     * Mixes the three fields with the multiplier 1000003, in the same order as equals, so
     * snapshots that are equal also hash alike.
     */
    @Override
    public final int hashCode() { return (((this.name.hashCode() ^ 1000003) * 1000003 ^ this.importance) * 1000003 ^ this.frames.hashCode()); }
    
    @Override
    public final String toString() { return "Thread{name=" + this.name + ", importance=" + this.importance + ", frames=" + this.frames + '}'; }
}
