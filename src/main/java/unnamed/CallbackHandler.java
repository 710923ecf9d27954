/*
 * Callback contract that adds event handling with a holder and arguments, plus a completion
 * notice.
 */
package unnamed;

public interface CallbackHandler extends CallbackBase {

    void handleEvent(MultiTypeHolder manager, CallbackArgs args);


    void notifyComplete();
}
