/*
 * Describes its owning future by reading the completer through the owner's reference and reporting
 * the completer's tag, or a fixed message once that reference yields null.
 */
package unnamed;

public final class CompleterFuture extends AtomicTarget {
    public final GuardedFuture owner;

    public CompleterFuture(GuardedFuture owner) {
        this.owner = owner;
    }

    @Override
    public final String describe() {
        FutureCompleter completer = (FutureCompleter) this.owner.completerRef.get();
        if (completer == null) {
            return "Completer object has been garbage collected, future will fail soon";
        }
        return "tag=[" + completer.tag + "]";
    }
}
