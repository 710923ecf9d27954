/*
 * Declares a single refresh() callback for implementers to run.
 */
package unnamed;

public interface Refreshable {
    public void refresh();
}
