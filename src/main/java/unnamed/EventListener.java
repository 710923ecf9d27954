/*
 * Callback interface with one method that receives an Event.
 */
package unnamed;

public interface EventListener {
    void accept(Event event);
}
