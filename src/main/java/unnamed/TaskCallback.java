package unnamed;

/**
 * Forwards a background task's result to a callback after letting its owner forget the task.
 * Kind 1: the owner is the TaggedHolder2 that started a LocationTask (its tertiary slot is cleared).
 */
public final class TaskCallback implements ContinuationSource {
    public final Object owner;
    public final int kind;
    public final Object callback;

    public TaskCallback(Object owner, int kind, Object callback) {
        this.owner = owner;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public Object map(Object result) {
        if (this.kind == 1) {
            ((TaggedHolder2) this.owner).tertiary = null;
        }
        LocationTask.deliver(this.callback, result);
        return kotlin.Unit.INSTANCE;
    }
}
