/*
 * Abstract base record whose constructor starts the inherited count at zero.
 */
package unnamed;

public abstract class CountedBase extends BaseRecord {

    public CountedBase() {
        this.count = 0;
    }

}
