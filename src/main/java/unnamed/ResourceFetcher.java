/*
 * Loads one Android resource by id as an AssetFileDescriptor, Drawable or InputStream depending on
 * the model's type, and delivers it to a callback. enqueue opens the resource synchronously and
 * keeps it in data; execute later closes whatever enqueue kept.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

public final class ResourceFetcher implements CancellableCall {

    /**
     * Last result from enqueue; null until then, and execute does nothing while it is null.
     */
    public Object data;

    public final Resources.Theme theme;

    public final Resources resources;

    public final ResourceModel model;

    public final int resourceId;

    public ResourceFetcher(Resources.Theme theme, Resources resources, ResourceModel resourceModel, int resourceId) {
        this.theme = theme;
        this.resources = resources;
        this.model = resourceModel;
        this.resourceId = resourceId;
    }

    @Override
    public final Class getResponseClass() {
        ResourceModel resourceModel = this.model;
        // Type 0 maps to AssetFileDescriptor, 1 to Drawable, and any other value to InputStream;
        // enqueue and execute use the same mapping.
        switch (resourceModel.type) {
            case 0:
                return AssetFileDescriptor.class;
            case 1:
                return Drawable.class;
            default:
                return InputStream.class;
        }
    }

    @Override
    public final void execute() {
        Object obj = this.data;
        if (obj != null) {
            try {
                ResourceModel resourceModel = this.model;
                switch (resourceModel.type) {
                    case 0:
                        ((AssetFileDescriptor) obj).close();
                        return;
                    // A Drawable holds no stream, so nothing is closed.
                    case 1:
                        Drawable drawable = (Drawable) obj;
                        return;
                    default:
                        ((InputStream) obj).close();
                        return;
                }
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Loading finishes inside enqueue, so there is nothing in flight to stop.
     */
    @Override
    public final void cancel() {
    }

    @Override
    public final void enqueue(FetchPriority priority, DataCallback callback) {
        try {
            ResourceModel resourceModel = this.model;
            Resources.Theme theme = this.theme;
            Resources resources = this.resources;
            int id = this.resourceId;
            Object result;
            switch (resourceModel.type) {
                case 0:
                    result = resources.openRawResourceFd(id);
                    break;
                case 1:
                    Context context = resourceModel.context;
                    result = DrawableUtils.loadDrawable(context, context, id, theme);
                    break;
                default:
                    result = resources.openRawResource(id);
                    break;
            }
            // data is set before the callback runs, so a callback that calls execute closes this
            // same result.
            this.data = result;
            callback.onDataReady(result);
        } catch (Resources.NotFoundException e) {
            // Only a missing resource reaches onLoadFailed; any other exception propagates to the
            // caller.
            callback.onLoadFailed(e);
        }
    }

    @Override
    public final int getPriority() {
        return 1;
    }
}
