/*
 * Turns each audio focus change into a TouchUpTask posted to the given Handler, so the change is
 * handled on that handler's thread rather than the caller's.
 */
package unnamed;

import android.media.AudioManager;
import android.os.Handler;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    public final Object lock;

    public final Handler handler;
    public final int focusType;

    public AudioFocusListener(Object lock, Handler handler, int focusType) {
        this.focusType = focusType;
        this.lock = lock;
        this.handler = handler;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        // A focusType of 0 posts the task with mode 0; any other value posts it with mode 1.
        switch (focusType) {
            case 0:
                handler.post(new TouchUpTask(this, focusChange, 0));
                break;
            default:
                handler.post(new TouchUpTask(this, focusChange, 1));
                break;
        }
    }
}
