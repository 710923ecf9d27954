package unnamed;

/**
 * Marks an enum whose constants carry fixed wire numbers, as protobuf-lite enums do.
 */
public interface NumberedValue {
}
