/*
 * A modifier element whose created node is a DelegatingListener pointing at this adapter's source;
 * on update, the existing node is repointed at the new source rather than recreated. Two adapters
 * are equal only when they hold the very same source object.
 */
package unnamed;

final class ContinuationAdapter extends MarkerModifier {
    public final ContinuationSource source;

    public ContinuationAdapter(ContinuationSource source) {
        this.source = source;
    }

    @Override // unnamed.MarkerModifier
    public final ModifierNodeBase createInstance() {
        DelegatingListener delegatingListener = new DelegatingListener();
        delegatingListener.delegate = this.source;
        return delegatingListener;
    }

    @Override // unnamed.MarkerModifier
    public final void updateInstance(ModifierNodeBase modifierNodeBase) {
        ((DelegatingListener) modifierNodeBase).delegate = this.source;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContinuationAdapter)) {
            return false;
        }
        ContinuationSource continuationSource = ((ContinuationAdapter) obj).source;
        // This is a reference comparison, while hashCode uses source.hashCode(). The two stay
        // consistent, because identical objects have the same hash.
        return this.source == continuationSource;
    }

    @Override
    public final int hashCode() {
        return this.source.hashCode();
    }
}
