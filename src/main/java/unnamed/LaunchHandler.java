package unnamed;

import android.content.Intent;
import android.os.Bundle;

/**
 * Listener of the static grid (ItemListAdapter): asked to open the preview intent of a tapped
 * item, with its extras and the item id that decides whether an ad comes first.
 */
public interface LaunchHandler {
    void launch(Intent intent, Bundle extras, String itemId);
}
