/*
 * Connects back-press callbacks to a back dispatcher that is built lazily on first use.
 * addCallback wraps each BackPressCallback in a handler tied to a lifecycle owner, pushes it onto
 * the dispatcher's handler stack, and observes the owner's lifecycle. It also stores a closeable
 * that detaches that observer. onBackPressed and the platform OnBackInvokedDispatcher inputs both
 * act on the same dispatcher, so getDispatcher is the shared point of state.
 */
package unnamed;

import android.window.OnBackInvokedDispatcher;

public final class BackCallbackHelper {
    public final Runnable fallbackRunnable;
    public final LazyValue dispatcherLazy;

    public BackCallbackHelper(Runnable runnable) {
        this.fallbackRunnable = runnable;
        // The dispatcher is not created here; the factory runs on the first getDispatcher call.
        IndexedLambda factory = new IndexedLambda(this, 21);
        this.dispatcherLazy = new LazyValue(factory);
    }

    public final void addCallback(LifecycleProvider owner, BackPressCallback callback) {
        LifecycleHandle lifecycle = owner.getLifecycle();
        // An owner that is already destroyed gets no handler, observer or closeable.
        if (((LifecycleTracker) lifecycle).currentState == LifecycleStage.DESTROYED) {
            return;
        }
        OwnedCallback ownedCallback = new OwnedCallback(owner, callback);
        BackHandlerAdapter handler = new BackHandlerAdapter(callback, ownedCallback);
        callback.handlers.add(handler);
        handler.updateEnabled(false);
        HandlerRegistry registry = getDispatcher().handlerRegistry;
        if (registry.registeredHandlers.add(handler)) {
            DispatcherCore core = registry.core;
            if (handler.registry == null) {
                // addFirst puts the newest handler at the front of the stack before refresh runs.
                core.handlerStack.addFirst(handler);
                handler.registry = registry;
                core.refresh();
            } else {
                ErrorHelper.failWith("Handler '", handler, "' is already registered with a dispatcher");
            }
        }
        LifecycleCallbackObserver observer = new LifecycleCallbackObserver(handler, this, lifecycle);
        lifecycle.addObserver(observer);
        AutoCloseable autoCloseable = () -> lifecycle.removeObserver(observer);
        callback.closeables.add(autoCloseable);
    }

    public final BackDispatcher getDispatcher() {
        return (BackDispatcher) dispatcherLazy.getValue();
    }

    public final void onBackPressed() {
        getDispatcher().dispatch();
    }

    public final void setOnBackInvokedDispatcher(OnBackInvokedDispatcher onBackInvokedDispatcher) {
        getDispatcher().handlerRegistry.addInput(new DispatcherInput(onBackInvokedDispatcher, 0), 1);
        getDispatcher().handlerRegistry.addInput(new DispatcherInput(onBackInvokedDispatcher, 1000000), 0);
    }
}
