/*
 * Mutable event holder with an active flag, a timestamp and a state record.
 */
package unnamed;

public final class StateEvent extends TaskBase{

    public boolean active;
    public long timestamp;
    public StateRecord state;

    public StateEvent(){
        super(0);
    }
}
