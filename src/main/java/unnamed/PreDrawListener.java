/*
 * One pre-draw listener type that serves three owners selected by kind: two sizer objects held
 * through weak references and a CoordinatorLayout held directly. For the sizers, each pre-draw
 * pass computes the target width and height from the view's current size, layout params and
 * padding, and once both are usable it delivers them to every pending SizeCallback, unregisters
 * the sizer's listener and clears the callbacks. Every path returns true, so the draw is never
 * cancelled.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
  public final int kind;
  public final Object target;

  /**
   * The weak reference means a registered listener does not keep the sizer alive; once the sizer
   * is collected, onPreDraw does nothing.
   */
  public PreDrawListener(CustomTargetSizer sizer) {
    this.kind = 0;
    this.target = new WeakReference(sizer);
  }

  public PreDrawListener(ViewTargetSizer sizer) {
    this.kind = 1;
    this.target = new WeakReference(sizer);
  }

  public PreDrawListener(CoordinatorLayout coordinatorLayout) {
    this.kind = 2;
    this.target = coordinatorLayout;
  }

  @Override
  public final boolean onPreDraw() {
    switch (this.kind) {
      case 0:
        Log.isLoggable("CustomViewTarget", 2);
        CustomTargetSizer customSizer = (CustomTargetSizer) ((WeakReference) this.target).get();
        if (customSizer == null) {
          return true;
        }
        // With no pending callbacks there is nothing to deliver, so measuring is skipped.
        ArrayList arrayList = customSizer.callbacks;
        View view = customSizer.view;
        if (arrayList.isEmpty()) {
          return true;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Missing layout params count as 0 for the requested dimension.
        int width = customSizer.getTargetDimen(view.getWidth(), layoutParams != null ? layoutParams.width : 0, view.getPaddingLeft() + view.getPaddingRight());
        ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
        int height = customSizer.getTargetDimen(view.getHeight(), layoutParams2 != null ? layoutParams2.height : 0, view.getPaddingTop() + view.getPaddingBottom());
        // A dimension is ready when it is positive or exactly Integer.MIN_VALUE; for example width
        // 0 with height 300 waits for a later pass and leaves the listener registered.
        if ((width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE)) {
          // Iterates over a copy, so callbacks that add or remove entries during onSizeReady do
          // not disturb this loop.
          ArrayList callbacksCopy = new ArrayList(arrayList);
          int size = callbacksCopy.size();
          for (int i = 0; i < size; i++) {
            ((SizeCallback) callbacksCopy.get(i)).onSizeReady(width, height);
          }
          ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
          // Removal goes through the observer only while it is alive; the field is then nulled and
          // the callbacks cleared, so later passes stop at the empty check.
          if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnPreDrawListener(customSizer.layoutListener);
          }
          customSizer.layoutListener = null;
          arrayList.clear();
        }
        return true;
      case 1:
        // Same flow as the case above, applied to a ViewTargetSizer.
        Log.isLoggable("ViewTarget", 2);
        ViewTargetSizer viewSizer = (ViewTargetSizer) ((WeakReference) this.target).get();
        if (viewSizer == null) {
          return true;
        }
        ArrayList arrayList3 = viewSizer.callbacks;
        View view2 = viewSizer.view;
        if (arrayList3.isEmpty()) {
          return true;
        }
        ViewGroup.LayoutParams layoutParams3 = view2.getLayoutParams();
        int width2 = viewSizer.getTargetDimen(view2.getWidth(), layoutParams3 != null ? layoutParams3.width : 0, view2.getPaddingLeft() + view2.getPaddingRight());
        ViewGroup.LayoutParams layoutParams4 = view2.getLayoutParams();
        int height2 = viewSizer.getTargetDimen(view2.getHeight(), layoutParams4 != null ? layoutParams4.height : 0, view2.getPaddingTop() + view2.getPaddingBottom());
        if ((width2 > 0 || width2 == Integer.MIN_VALUE) && (height2 > 0 || height2 == Integer.MIN_VALUE)) {
          ArrayList callbacksCopy2 = new ArrayList(arrayList3);
          int size2 = callbacksCopy2.size();
          for (int i2 = 0; i2 < size2; i2++) {
            ((SizeCallback) callbacksCopy2.get(i2)).onSizeReady(width2, height2);
          }
          ViewTreeObserver viewTreeObserver2 = view2.getViewTreeObserver();
          if (viewTreeObserver2.isAlive()) {
            viewTreeObserver2.removeOnPreDrawListener(viewSizer.layoutListener);
          }
          viewSizer.layoutListener = null;
          arrayList3.clear();
        }
        return true;
      default:
        ((CoordinatorLayout) this.target).n(0);
        return true;
    }
  }
}
