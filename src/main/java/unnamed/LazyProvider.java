package unnamed;

import com.google.firebase.inject.Provider;

/**
 * Calls delegate at most once; UNINITIALIZED marks "not yet computed", so a null result is cached
 * too.
 */
public final class LazyProvider implements Provider {
	public static final Object UNINITIALIZED = new Object();
	public volatile Object value;
	public volatile Provider delegate;

	/**
	 * @param delegate this value is the Provider used by this wrapper to get the value.
	 */
	public LazyProvider(Provider delegate) {
		this.value = UNINITIALIZED;
		this.delegate = delegate;
	}

	/**
	 * Gets the underlying value.
	 */
	@Override
	public final Object get() {
		Object result = this.value;
		if (result == UNINITIALIZED) {
			synchronized (this) {
				// Read again under the lock so a concurrent caller's result is reused.
				result = this.value;
				if (result == UNINITIALIZED) {
					result = this.delegate.get();
					this.value = result;
					// Clear out reference to delegate.
					this.delegate = null;
				}
			}
		}
		return result;
	}
}
