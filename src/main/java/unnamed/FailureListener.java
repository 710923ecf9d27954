/*
 * Callback that receives the SharedReference involved and the Throwable behind the failure.
 */
package unnamed;

public interface FailureListener {
    void onFailure(SharedReference ref, Throwable cause);
}
