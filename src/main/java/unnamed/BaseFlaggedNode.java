/*
 * Abstract FlagHolder base whose constructor always passes 0 to RemoteStubBase.
 */
package unnamed;

public abstract class BaseFlaggedNode extends RemoteStubBase implements FlagHolder {
    public static final int DEFAULT_FLAGS = 0;

    protected BaseFlaggedNode() {
        super(0);
    }
}
