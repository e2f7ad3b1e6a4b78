package unnamed;

import android.view.View;

/**
 * A view click; kind picks the owner. 4: the set-wallpaper button of the downloads list
 * (ContainerLiveWallpapers): TaskRunnable3 13 opens the live wallpaper picker (or the "No Support!"
 * dialog).
 */
public final class ViewClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public ViewClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 4:
                view.post(new TaskRunnable3(this, 13));
                return;
            default:
        }
    }
}
