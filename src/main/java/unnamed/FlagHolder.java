package unnamed;

/**
 * A usage token: active while held; release() ends it once.
 */
public class FlagHolder {
    public final int kind;
    public boolean active;

    public FlagHolder(int kind) {
        this.kind = kind;
    }

    public FlagHolder(int kind, boolean active) {
        this.kind = kind;
        this.active = active;
    }

    public void release() {
        active = false;
    }
}
