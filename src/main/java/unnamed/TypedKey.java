/*
 * Key pairing a name with KeyType.DEFAULT; equals and hashCode both combine type and name, and a
 * null name makes both throw NullPointerException.
 */
package unnamed;

public final class TypedKey {
  public final KeyType type;
  public final String name;

  public TypedKey(String name) {
    this.type = KeyType.DEFAULT;
    this.name = name;
  }

  @Override
  public final boolean equals(Object other) {
    if (!(other instanceof TypedKey)) {
      return false;
    }
    TypedKey otherKey = (TypedKey) other;
    return this.type.equals(otherKey.type) && this.name.equals(otherKey.name);
  }

  @Override
  public final int hashCode() {
    return this.type.hashCode() ^ this.name.hashCode();
  }
}
