/*
 * Gives a component a one-shot initialize step carried out by the subclass's doInitialize, with
 * counters kept on the owning CrashReporterCore.
 */
package unnamed;

public abstract class InitializableComponent extends ScopedComponent {
    public boolean initialized = false;

    public InitializableComponent(CrashReporterCore crashReporterCore) {
        super(crashReporterCore);
        ((CrashReporterCore) this.owner).registeredComponents++;
    }

    public abstract boolean doInitialize();

    public final void checkInitialized() {
        if (!this.initialized) {
            Preconditions2.illegalState("Not initialized");
        }
    }

    /**
     * Only a false return from doInitialize counts as done; a true return leaves the component
     * uninitialized, so initialize may be called again.
     */
    public final void initialize() {
        if (!this.initialized) {
            if (!doInitialize()) {
                ((CrashReporterCore) this.owner).initializedComponents.incrementAndGet();
                this.initialized = true;
            }
        } else {
            Preconditions2.illegalState("Can't initialize twice");
        }
    }
}
