/*
 * Modifier element that creates a SourceBinderNode holding its mapper in d. e pushes the current
 * mapper onto an existing node, so a reused node picks up a new mapper.
 */
package unnamed;

public final class SourceBinder extends mf2 {
    public final ValueMapper mapper;

    public SourceBinder(ValueMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public final hf2 d() {
        SourceBinderNode state = new SourceBinderNode();
        state.mapper = mapper;
        return state;
    }

    @Override
    public final void e(hf2 options) {
        SourceBinderNode state = (SourceBinderNode) options;
        state.mapper = mapper;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SourceBinder)) return false;
        SourceBinder that = (SourceBinder) o;
        // Mappers are compared by identity, and equal references always share a hashCode.
        return mapper == that.mapper;
    }

    @Override
    public final int hashCode() {
        // mapper must not be null here, or hashCode throws NullPointerException.
        return mapper.hashCode() + 38347;
    }
}
