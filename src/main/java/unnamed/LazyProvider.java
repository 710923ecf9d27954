package unnamed;

public final class LazyProvider implements ValueProvider {
  public static final Object UNINITIALIZED = new Object();

  public volatile ValueProvider provider;
  public volatile Object value = UNINITIALIZED;

  public LazyProvider(ValueProvider provider) {
    this.provider = provider;
  }

  @Override
  public Object get() {
    Object result = value;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = value;
        if (result == UNINITIALIZED) {
          result = provider.get();
          value = result;
          provider = null;
        }
      }
    }
    return result;
  }
}
