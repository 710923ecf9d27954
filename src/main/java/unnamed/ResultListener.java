/*
 * A single-method callback that receives one result of any type.
 */
package unnamed;

public interface ResultListener {
    public abstract void onResult(Object result);
}
