/*
 * Process-wide access point for a transport runtime, built once through a component created by
 * initialize(Context). getInstance asks that component's provider for the runtime, so initialize
 * must come first. Before that, getInstance calls AppLog.fail with Not initialized! and returns
 * null. buildRequest turns an Event into a TransportRequest bound to this runtime, with a cct
 * transport context.
 */
package unnamed;

import android.content.Context;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

public final class TransportRuntime {
	public static volatile TransportRuntimeComponent instance = null;
	public final TimeSource clock;
	public final EventLogWorker store;
	public final Scheduler scheduler;
	public final TimeSource logger;

	public TransportRuntime(TimeSource timeSource, TimeSource timeSource2, EventLogWorker eventLogWorker, Scheduler scheduler, MetricsHolder metricsHolder) {
		this.logger = timeSource;
		this.clock = timeSource2;
		this.store = eventLogWorker;
		this.scheduler = scheduler;
		((Executor) metricsHolder.executor).execute(new TaskRunnable(metricsHolder, 23));
	}

	public static TransportRuntime getInstance() {
		TransportRuntime transportRuntime;
		TransportRuntimeComponent transportRuntimeComponent = instance;
		if (transportRuntimeComponent == null) {
			AppLog.fail("Not initialized!");
			return null;
		}
		transportRuntime = (TransportRuntime) transportRuntimeComponent.provider.get();
		return transportRuntime;
	}

	public static void initialize(Context context) {
		// Double-checked locking on the volatile field. The second check under the class lock
		// keeps two racing callers from both building a component, and calls after the first are
		// ignored, whatever context they pass.
		if (instance == null) {
			synchronized (TransportRuntime.class) {
				if (instance == null) {
					ComponentBuilder componentBuilder = new ComponentBuilder();
					// getClass() throws if context is null.
					context.getClass();
					componentBuilder.context = context;
					instance = componentBuilder.build();
				}
			}
		}
	}

	public final TransportRequest buildRequest(Event event) {
		Set unmodifiableSet;
		if (event instanceof Event) {
			unmodifiableSet = Collections.unmodifiableSet(Event.SUPPORTED_ENCODINGS);
		} else {
			unmodifiableSet = Collections.singleton(new EncodingName("proto"));
		}
		ResourceHolder2 resourceHolder2 = TransportContext.builder();
		event.getClass();
		resourceHolder2.backendName = "cct";
		String str = event.id;
		String str2 = event.name;
		// extras is null only when both id and name are null. Otherwise it is built from 1$, id, a
		// backslash and name (empty when null) and encoded as UTF-8.
		resourceHolder2.extras = str2 == null && str == null ? null
				: LogUtils.concat("1$", str, "\\", str2 == null ? "" : str2).getBytes(Charset.forName("UTF-8"));
		TransportContext transportContext = resourceHolder2.build();
		return new TransportRequest(unmodifiableSet, transportContext, this);
	}
}
