/*
 * Fans lifecycle events out to every ListenerRecord in the shared list: each notify method builds
 * one runnable per record, carrying this notifier, the record's listener and a code or payload,
 * and hands it to BuildVersion.postOrRun with that record's own handler. Because the list is a
 * CopyOnWriteArrayList, each loop walks a snapshot, so records added or removed during a
 * notification do not affect that round.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerNotifier {
    /**
     * Stored as passed in, so it is shared with the caller; every element must be a
     * ListenerRecord, or the casting loops fail with a ClassCastException.
     */
    public final CopyOnWriteArrayList listeners;
    public final int eventType;
    public final EventHandler handler;
    /**
     * 初始化
     */
    public ListenerNotifier(CopyOnWriteArrayList listeners, int eventType, EventHandler handler) {
        this.listeners = listeners;
        this.eventType = eventType;
        this.handler = handler;
    }

    public final void notifyCancelled() {
        for (ListenerRecord listenerRecord : (CopyOnWriteArrayList<ListenerRecord>)listeners) {
            ClientListener clientListener = listenerRecord.listener;
            BuildVersion.postOrRun(listenerRecord.handler, new NotifyRunnable(this, clientListener, 2));
        }
    }

    public final void notifyCompleted() {
        for (ListenerRecord listenerRecord : (CopyOnWriteArrayList<ListenerRecord>)listeners) {
            ClientListener clientListener = listenerRecord.listener;
            BuildVersion.postOrRun(listenerRecord.handler, new NotifyRunnable(this, clientListener, 1));
        }
    }

    /**
     * The progress value is passed through unchanged in each CallbackTask.
     */
    public final void notifyProgress(int progress) {
        for (ListenerRecord listenerRecord : (CopyOnWriteArrayList<ListenerRecord>)listeners) {
            ClientListener clientListener = listenerRecord.listener;
            BuildVersion.postOrRun(listenerRecord.handler, new CallbackTask(this, clientListener, progress, 4));
        }
    }

    public final void notifyError(Exception exception) {
        for (ListenerRecord listenerRecord : (CopyOnWriteArrayList<ListenerRecord>)listeners) {
            ClientListener clientListener = listenerRecord.listener;
            BuildVersion.postOrRun(listenerRecord.handler, new ErrorRunnable(this, clientListener, exception, 0));
        }
    }

    public final void notifyStarted() {
        for (ListenerRecord listenerRecord : (CopyOnWriteArrayList<ListenerRecord>)listeners) {
            ClientListener clientListener = listenerRecord.listener;
            BuildVersion.postOrRun(listenerRecord.handler, new NotifyRunnable(this, clientListener, 0));
        }
    }
}
