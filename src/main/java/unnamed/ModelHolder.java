package unnamed;

/**
 * Holds one TypeSwitchHolder, set at construction and never changed.
 */
public final class ModelHolder {
    public final TypeSwitchHolder model;

    public ModelHolder(TypeSwitchHolder model) {
        this.model = model;
    }
}
