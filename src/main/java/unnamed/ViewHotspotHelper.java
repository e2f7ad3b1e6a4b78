/*
 * Forwards a touch hotspot position to a view's drawables through drawableHotspotChanged.
 */
package unnamed;

import android.view.View;

public abstract class ViewHotspotHelper {

  public static void setHotspot(View view, float x, float y) {
    view.drawableHotspotChanged(x, y);
  }
}
