/*
 * Calls the delegate Provider until one call returns, then caches that result with double-checked
 * locking and drops the delegate.
 */
package unnamed;

import javax.inject.Provider;

public final class LazyProvider implements Provider {
  public static final Object UNINITIALIZED = new Object();

  public volatile Provider provider;
  /**
   * The UNINITIALIZED sentinel lets a null result be cached too.
   */
  public volatile Object value = UNINITIALIZED;

  public LazyProvider(Provider provider) {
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
