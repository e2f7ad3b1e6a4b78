/*
 * Runs one deferred callback picked by the integer type: values 0 to 10 have their own cases and
 * any other value runs the default case. A caller can therefore hand a single Runnable to a
 * handler or executor and later have it reach a result registry, a listener set, a view pager
 * update or a library callback. Each constructor only stores a target, an argument and a position.
 * run casts target and arg to the classes the chosen case expects, so the type code and the
 * objects passed in must match, or a ClassCastException follows.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.unity3d.ads.InitializationListener;
import com.unity3d.services.core.properties.SdkProperties;

import java.util.concurrent.CopyOnWriteArraySet;

public final class CallbackTask implements Runnable {
    /**
     * Selects the case in run; nothing checks it against the actual classes of target and arg.
     */
    public final int type;
    /**
     * An int passed through to the callee; cases 5 and 6 treat -1 as no flag to record.
     */
    public final int position;
    public final Object target;
    public final Object arg;

    /**
     * Fills the same fields as the (target, arg, position, type) constructor, with position and
     * arg swapped in the parameter list; Java picks between the two by the static types of the
     * second and third arguments.
     */
    public CallbackTask(final Object target, final int position, final Object arg, final int type) {
        this.type = type;
        this.target = target;
        this.position = position;
        this.arg = arg;
    }

    /**
     * Always builds a type 8 task; the controller is not stored, and the pager, view and position
     * are later handed to ViewPagerUtils.updatePage.
     */
    public CallbackTask(final ViewPagerController controller, final ViewPager2 target, final View arg, final int position) {
        this.type = 8;
        this.target = target;
        this.arg = arg;
        this.position = position;
    }

    public CallbackTask(final Object target, final Object arg, final int position, final int type) {
        this.type = type;
        this.target = target;
        this.arg = arg;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                // Delivers an activity result: the request code in position maps to a registration
                // key, and the key maps to a callback wrapper.
                final ResultRegistry registry = (ActivityResultRegistryImpl) this.target;
                final Object result = ((ResultData) this.arg).value;
                final String key = (String) registry.requestCodeToKey.get(this.position);
                // An unknown request code ends the task without any effect.
                if (key != null) {
                    final CallbackWrapper callbackWrapper = (CallbackWrapper) registry.keyToCallback.get(key);
                    ResultCallback callback;
                    if (callbackWrapper != null) {
                        callback = callbackWrapper.callback;
                    }
                    else {
                        callback = null;
                    }
                    // With no live callback, the result is stored under its key in
                    // parsedPendingResults and any entry in pendingResults is removed;
                    // launchedKeys is left unchanged.
                    if (callback == null) {
                        registry.pendingResults.remove(key);
                        registry.parsedPendingResults.put(key, result);
                        return;
                    }
                    // remove returns true only while the key is still marked launched, so a result
                    // is delivered at most once, and any further result for that key is dropped
                    // here.
                    if (registry.launchedKeys.remove(key)) {
                        callback.onActivityResult(result);
                    }
                }
                return;
            }
            case 1: {
                final ResultRegistry registry = (ActivityResultRegistryImpl) this.target;
                final IntentSender.SendIntentException exception = (IntentSender.SendIntentException) this.arg;
                // Reports the failed IntentSender launch as result code 0, with the exception
                // packed into an Intent extra, so it arrives through dispatchResult like any other
                // result rather than as a thrown exception.
                registry.dispatchResult(this.position, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception));
                return;
            }
            case 2: {
                ((com.inmobi.media.f80) this.target).onGreatestScrollPercentageIncreased(this.position, (Bundle) this.arg);
                return;
            }
            case 3: {
                ((IndexedConsumer) ((HolderWrapper) this.target).delegate).accept(this.position, this.arg);
                return;
            }
            case 4: {
                final ListenerNotifier listenerNotifier = (ListenerNotifier) this.target;
                ((ClientListener) this.arg).onEvent(listenerNotifier.eventType, listenerNotifier.handler, this.position);
                return;
            }
            case 5: {
                final EventInvoker eventInvoker = (EventInvoker) this.arg;
                // Iterating a CopyOnWriteArraySet walks a snapshot, so listeners added or removed
                // during invoke do not disturb this loop; released entries are skipped.
                for (final ListenerEntry listenerEntry : (CopyOnWriteArraySet<ListenerEntry>) this.target) {
                    if (!listenerEntry.released) {
                        // Any position other than -1 is recorded in the entry's flags before the
                        // listener runs, and every entry reached is marked as owing an
                        // iteration-finished event.
                        if (this.position != -1) {
                            listenerEntry.flags.add(this.position);
                        }
                        listenerEntry.needsIterationFinishedEvent = true;
                        eventInvoker.invoke(listenerEntry.listener);
                    }
                }
                return;
            }
            case 6: {
                final EventInvoker2 eventInvoker2 = (EventInvoker2) this.arg;
                // Same walk as case 5, over the second listener entry type.
                for (final ListenerEntry2 listenerEntry2 : (CopyOnWriteArraySet<ListenerEntry2>) this.target) {
                    if (!listenerEntry2.released) {
                        if (this.position != -1) {
                            listenerEntry2.flags.add(this.position);
                        }
                        listenerEntry2.needsIterationFinishedEvent = true;
                        eventInvoker2.invoke(listenerEntry2.listener);
                    }
                }
                return;
            }
            case 7: {
                final ConnectionHolder connectionHolder = (ConnectionHolder) this.target;
                // Pair.first must be an Integer and Pair.second an EventHandler; the Integer is
                // unboxed, so a null first element throws NullPointerException.
                final Pair pair = (Pair) this.arg;
                ((ResultCallbackRegistry) ((ConnectionState) connectionHolder.connection).callbacks).dispatch((Integer) pair.first, (EventHandler) pair.second, this.position);
                return;
            }
            case 8: {
                ViewPagerUtils.updatePage((ViewPager2) this.target, (View) this.arg, this.position);
                return;
            }
            case 9: {
                SdkProperties.d((InitializationListener) this.target, this.position, (String) this.arg);
                return;
            }
            case 10: {
                com.inmobi.media.lo.a((com.inmobi.media.b70) this.target, (com.inmobi.media.lo) this.arg, this.position);
                return;
            }
            default: {
                // Every type outside 0 to 10 lands here.
                com.inmobi.media.p6.a((com.inmobi.media.p6) this.target, (com.inmobi.media.b70) this.arg, this.position);
                return;
            }
        }
    }
}
