/*
 * Handler callback that flushes pending iteration-finished events to the listeners of a
 * ListenerHolder2 target. Type 0 builds EventFlags and calls onIterationFinished, and any other
 * type builds an EventFlagsSnapshot and calls onIterationEnd. Each entry's builder and pending
 * flag are reset before its callback, so each pending event is sent once. A flush stops early when
 * another message of the same what value is queued.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerNotifyCallback implements Handler.Callback {
    public final int type;
    public final Object target;

    public ListenerNotifyCallback(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    private final boolean flushIterationEndEvents(Message message) {
        ListenerHolder2 listenerHolder2 = (ListenerHolder2) this.target;
        // The copy-on-write set is iterated as a snapshot, so callbacks that add or remove
        // listeners do not disturb this loop.
        for (ListenerEntry listenerEntry : (CopyOnWriteArraySet<ListenerEntry>) listenerHolder2.listeners) {
            IterationEndListener iterationEndListener = (IterationEndListener) listenerHolder2.iterationFinishedEvent;
            if (!listenerEntry.released && listenerEntry.needsIterationFinishedEvent) {
                EventFlagsSnapshot flags = listenerEntry.flagsBuilder.buildSnapshot();
                // The builder is swapped before the callback runs, so events recorded during the
                // callback go into the next batch.
                listenerEntry.flagsBuilder = new EventFlagsBuilder(1);
                listenerEntry.needsIterationFinishedEvent = false;
                iterationEndListener.onIterationEnd(listenerEntry.listener, flags);
            }
            // A queued message 1 will run this flush again, so the remaining listeners are left
            // for it.
            if (((LoopHandlerRef) listenerHolder2.handlerRef).handler.hasMessages(1)) {
                break;
            }
        }
        // Returning true tells the Handler the message was handled.
        return true;
    }

    private final boolean flushIterationFinishedEvents(Message message) {
        ListenerHolder2 listenerHolder2 = (ListenerHolder2) this.target;
        for (ListenerEntry2 listenerEntry2 : (CopyOnWriteArraySet<ListenerEntry2>) listenerHolder2.listeners) {
            EventInvoker eventInvoker = (EventInvoker) listenerHolder2.iterationFinishedEvent;
            if (!listenerEntry2.released && listenerEntry2.needsIterationFinishedEvent) {
                EventFlags flags = listenerEntry2.flagsBuilder.build();
                listenerEntry2.flagsBuilder = new EventFlagsBuilder(0);
                listenerEntry2.needsIterationFinishedEvent = false;
                eventInvoker.onIterationFinished(listenerEntry2.listener, flags);
            }
            if (((MainHandlerRef) listenerHolder2.handlerRef).handler.hasMessages(0)) {
                break;
            }
        }
        return true;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (this.type) {
            case 0:
                return flushIterationFinishedEvents(message);
            default:
                return flushIterationEndEvents(message);
        }
    }
}
