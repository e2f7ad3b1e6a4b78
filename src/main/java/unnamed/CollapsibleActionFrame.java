/*
 * Wraps a view that must implement CollapsibleActionView in a FrameLayout built from its context;
 * any other view throws ClassCastException before it is added.
 */
package unnamed;

import android.view.CollapsibleActionView;
import android.view.View;
import android.widget.FrameLayout;

public final class CollapsibleActionFrame extends FrameLayout implements CollapsibleActionViewCompat {
   public final CollapsibleActionView actionView;

   public CollapsibleActionFrame(View view) {
      super(view.getContext());
      this.actionView = (CollapsibleActionView)view;
      this.addView(view);
   }
}
