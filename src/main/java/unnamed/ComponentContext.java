/*
 * ContextWrapper that carries shared services: settings, loaders, request factory, listeners, load
 * policy and error listener. The cache entry goes only into a LazyComponentHolder, whose get
 * result getComponent casts to ComponentRegistry.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.List;

public final class ComponentContext extends ContextWrapper {
	public static final ValueKey EMPTY_KEY = new ValueKey();

	public final DownloadErrorListener scheduler;

	public final RequestFactory requestManager;
	public final ValueSource2 dataLoader;
	public final SettingsStore settings;

	public final ListenerMap eventListener;
	public final List listeners;
	public final LoadPolicy policy;
	public final LazyComponentHolder componentHolder;

	public PendingTask currentTask;

	public ComponentContext(Context context, SettingsStore settings,
			CacheEntry3 cacheEntry,
			ValueSource2 dataLoader, RequestFactory requestManager,
			ListenerMap eventListener,
			List listeners,
			LoadPolicy policy,
			DownloadErrorListener scheduler) {
		// Wraps the application context rather than the passed one, so holding this object does
		// not keep a short-lived context such as an Activity alive.
		super(context.getApplicationContext());

		this.settings = settings;
		this.dataLoader = dataLoader;
		this.requestManager = requestManager;
		this.listeners = listeners;
		this.eventListener = eventListener;
		this.policy = policy;
		this.scheduler = scheduler;

		componentHolder = new LazyComponentHolder(cacheEntry);
	}

	public final ComponentRegistry getComponent() {
		return (ComponentRegistry) componentHolder.get();
	}
}
