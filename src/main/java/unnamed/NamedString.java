/*
 * Passes the given name straight to NamedBase and adds nothing more.
 */
package unnamed;

public final class NamedString extends NamedBase {
    public NamedString(String name) {
        super(name);
    }
}
