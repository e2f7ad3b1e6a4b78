/*
 * Keeps plain coloured strips sized to the status bar and navigation bar for several screens,
 * updating them each time window insets are dispatched. Each call runs one switch branch, which
 * looks for a strip already in the hierarchy by its tag or builds a new one, sizes it to the
 * matching inset edge, and stores it in a View field of the activity so later calls reuse it. The
 * activity (read through the holder in owner), the theme used for colour lookups and one scratch
 * TypedValue are fixed when the listener is built. Every branch hands back the insets it received,
 * unconsumed.
 */
package unnamed;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import hd.uhd.live.wallpapers.topwallpapers.activities.AdjustLiveClockActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.AutoWallpaperChangerActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.CatGridViewActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.InAppProActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.MyFavorites;
import hd.uhd.live.wallpapers.topwallpapers.activities.OnBoardingActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.SplashScreenNew;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.CustomGlitterWallpaperActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.settings.LiveClockGlitterSettingsActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.settings.LiveWallpaperChangerSettingsActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.settings.SettingsActivity;

/**
 * The window-insets listener that TaskRunnable4 posts for each screen. The kind field picks the
 * branch in onApplyWindowInsets, and the types held in owner, state and extra depend on the kind.
 * If the stored objects do not match what a branch expects, the casts fail with ClassCastException.
 */
public final class MultiTaskCallback implements OnApplyWindowInsetsListener {
    /**
     * Picks the switch branch. The values with their own case are 0, 1, 2, 4, 6, 7, 8, 9, 10, 11
     * and 16; any other value reaches the default branch.
     */
    public final int kind;
    /**
     * Must be a TaskRunnable4. Its fourth field is read again on every dispatch, not copied here,
     * so the activity it holds at dispatch time is the one updated.
     */
    public final Object owner;
    /**
     * Must be a Resources.Theme. Every branch resolves its colour attributes against it.
     */
    public final Object state;
    /**
     * Must be a TypedValue. Every resolveAttribute call overwrites it, so it carries no meaning
     * from one call to the next.
     */
    public final Object extra;

    /**
     * kind is the last parameter but the first field assigned. Callers pass owner, state and extra
     * before it.
     */
    public MultiTaskCallback(Object owner, Object state, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.state = state;
        this.extra = extra;
    }

    /**
     * Adds or resizes plain views behind the system bars of each screen. kind picks the activity
     * type; any kind without its own case is treated as SplashScreenNew. owner holds the TaskRunnable4
     * that carries the activity, state is the theme, and extra is a TypedValue reused as the output of resolveAttribute.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View host, WindowInsetsCompat windowInsets) {
        // The fields are final, so every dispatch to one instance takes the same branch.
        int insetType = this.kind;
        // owner is the TaskRunnable4 that attached this listener; it holds the activity in fourth.
        TaskRunnable4 holder = (TaskRunnable4) this.owner;
        // Cast lazily inside each branch, so a holder whose fourth is the wrong activity type
        // fails only when insets arrive.
        Object activityObj = holder.fourth;
        // A non-Theme object here throws ClassCastException before any branch runs.
        Resources.Theme theme = (Resources.Theme) this.state;
        Object extraInfoObj = this.extra;
        switch (insetType) {
            case 0: {
                // Kind 0 manages only a bottom strip. Unlike most kinds, it re-applies the strip's
                // background on every call, not only when the strip is created.
                AdjustLiveClockActivity activity = (AdjustLiveClockActivity) activityObj;
                TypedValue typedValue = (TypedValue) extraInfoObj;
                WindowInsetsCompat insetsCompat = windowInsets;
                // 16 is WindowInsetsCompat.Type.systemGestures(), the edges reserved for system
                // swipe gestures.
                Insets mainWindowSystemGestureInsets
                        = insetsCompat.getInsets(16);

                // True when either side edge has a gesture inset. For example, left 0 and right 0
                // gives false, and left 30 gives true. The flag then chooses between a theme
                // colour and a drawable background.
                boolean isNavigationButtonEnabled = mainWindowSystemGestureInsets.left > 0 || mainWindowSystemGestureInsets.right > 0;

                // 2 is WindowInsetsCompat.Type.navigationBars(). Only the bottom edge is used, so
                // a bar on a side edge gives a bottom of 0 and a zero-height strip.
                Insets mainWindowNavigationBarInsets = insetsCompat.getInsets(2);

                // findViewWithTag searches host and its descendants. A strip added by an earlier
                // dispatch is found here, so no second strip is stacked on it even when the
                // activity field is null.
                View previousView = host.findViewWithTag("navigationBarBackgroundTag");
                if (previousView != null) {
                    // A found view replaces the cached reference, so the field points at the view
                    // actually in the hierarchy.
                    activity.cachedView = previousView;
                }

                // Creation path. It is reached only when no tagged view exists and the field is
                // still null.
                if (activity.cachedView == null) {
                    activity.cachedView = new View(host.getContext());
                    // This tag is what the lookup above matches. If the two strings stopped
                    // agreeing, each dispatch would add another strip.
                    activity.cachedView.setTag("navigationBarBackgroundTag");
                    // -1 is MATCH_PARENT, so the strip spans the full width. Its height is the
                    // bottom inset; a 126-px navigation bar gives a 126-px strip.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            -1, mainWindowNavigationBarInsets.bottom);
                    // 80 is Gravity.BOTTOM, which pins the strip to the lower edge.
                    layoutParams.gravity = 80;
                    activity.cachedView.setLayoutParams(layoutParams);
                    if (!isNavigationButtonEnabled) {
                        // With resolveRefs true, references are followed to the final value. The
                        // code then uses data as the colour passed to setBackgroundColor.
                        theme.resolveAttribute(2130969281, typedValue, true);
                        activity.cachedView.setBackgroundColor(typedValue.data);
                    } else {
                        // When side gesture insets exist, the strip gets a drawable resource
                        // instead of a flat colour.
                        activity.cachedView.setBackgroundResource(2131231337);
                    }
                    ((ViewGroup) host).addView(activity.cachedView);
                } else {
                    // Update path. Only the height is synced; the width and gravity set at
                    // creation are left as they are.
                    ViewGroup.LayoutParams layoutParams = activity.cachedView.getLayoutParams();
                    // A view with no params is left at its current size rather than given new
                    // params.
                    if (layoutParams != null) {
                        // Comparing first avoids setLayoutParams, which requests a new layout
                        // pass, when the inset height has not changed.
                        if (layoutParams.height != mainWindowNavigationBarInsets.bottom) {
                            layoutParams.height = mainWindowNavigationBarInsets.bottom;
                            activity.cachedView.setLayoutParams(layoutParams);
                        }
                    }
                    // The flag is re-evaluated on every dispatch, so the background follows the
                    // current gesture insets, not those seen when the strip was created.
                    if (!isNavigationButtonEnabled) {
                        theme.resolveAttribute(2130969281, typedValue, true);
                        activity.cachedView.setBackgroundColor(typedValue.data);
                    }else {
                        activity.cachedView.setBackgroundResource(2131231337);
                    }
                }
                // Returned as received, so the insets are not consumed and remain available to
                // other views.
                return windowInsets;
            }
            case 1: {
                // Kind 1 manages only a bottom strip. After creation it is resized but never
                // recoloured.
                AutoWallpaperChangerActivity activity = (AutoWallpaperChangerActivity) activityObj;
                TypedValue typedValue = (TypedValue) extraInfoObj;
                WindowInsetsCompat insetsCompat = windowInsets;
                // Navigation-bar insets; only the bottom edge sizes the strip.
                Insets mainWindowNavigationBarInsets = insetsCompat.getInsets(2);
                // The same tag lookup as the other bottom strips, which keeps repeated dispatches
                // from adding duplicates.
                View previousView = host.findViewWithTag("navigationBarBackgroundTag");
                if (previousView != null) {
                    activity.cachedView = previousView;
                }

                if (activity.cachedView == null) {
                    activity.cachedView = new View(host.getContext());
                    activity.cachedView.setTag("navigationBarBackgroundTag");
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            -1, mainWindowNavigationBarInsets.bottom);
                    layoutParams.gravity = 80;
                    activity.cachedView.setLayoutParams(layoutParams);
                    // The colour comes from the same theme attribute used by kinds 4, 6, 7, 8, 11,
                    // 16 and the default branch.
                    theme.resolveAttribute(2130968866, typedValue, true);
                    activity.cachedView.setBackgroundColor(typedValue.data);
                    ((ViewGroup) host).addView(activity.cachedView);
                } else {
                    ViewGroup.LayoutParams layoutParams = activity.cachedView.getLayoutParams();
                    if (layoutParams != null) {
                        // Resized only when the bottom inset differs from the current height.
                        if (layoutParams.height != mainWindowNavigationBarInsets.bottom) {
                            layoutParams.height = mainWindowNavigationBarInsets.bottom;
                            activity.cachedView.setLayoutParams(layoutParams);
                        }
                    }
                }
                // Insets are passed on unconsumed.
                return windowInsets;
            }
            case 2: {
                // Kind 2 manages two strips: lastClickedView holds the top one and focusedView the
                // bottom one.
                CatGridViewActivity activity = (CatGridViewActivity) activityObj;
                TypedValue typedValue = (TypedValue) extraInfoObj;
                WindowInsetsCompat windowInsetsCompat0 = windowInsets;
                // 1 is WindowInsetsCompat.Type.statusBars(). Its top edge sizes the upper strip.
                Insets mainWindowStatusBarInsets = windowInsetsCompat0.getInsets(1);

                // The status strip has its own tag, so the two lookups in this branch never return
                // each other's view.
                View previousView = host.findViewWithTag("statusBarBackgroundTag");
                if (previousView != null) {
                    activity.lastClickedView = previousView;
                }

                if (activity.lastClickedView == null) {
                    activity.lastClickedView = new View(host.getContext());
                    activity.lastClickedView.setTag("statusBarBackgroundTag");
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            -1, mainWindowStatusBarInsets.top);
                    // 48 is Gravity.TOP, which pins the strip to the upper edge.
                    layoutParams.gravity = 48;
                    activity.lastClickedView.setLayoutParams(layoutParams);
                    theme.resolveAttribute(2130968866, typedValue, true);
                    activity.lastClickedView.setBackgroundColor(typedValue.data);
                    ((ViewGroup) host).addView(activity.lastClickedView);
                } else {
                    // Only the height tracks the status-bar top inset; the colour chosen at
                    // creation stays.
                    ViewGroup.LayoutParams layoutParams = activity.lastClickedView.getLayoutParams();
                    if (layoutParams != null) {
                        if (layoutParams.height != mainWindowStatusBarInsets.top) {
                            layoutParams.height = mainWindowStatusBarInsets.top;
                            activity.lastClickedView.setLayoutParams(layoutParams);
                        }
                    }
                }
                // The navigation part runs after the status part on every call. The two are
                // independent, so one strip can be created while the other is only resized.
                Insets mainWindowNavigationBarInsets = windowInsetsCompat0.getInsets(2);
                // previousView is reused for the second lookup; its first result has already been
                // stored in lastClickedView.
                previousView = host.findViewWithTag("navigationBarBackgroundTag");
                if (previousView != null) {
                    activity.focusedView = previousView;
                }

                if (activity.focusedView == null) {
                    activity.focusedView = new View(host.getContext());
                    activity.focusedView.setTag("navigationBarBackgroundTag");
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            -1, mainWindowNavigationBarInsets.bottom);
                    layoutParams.gravity = 80;
                    activity.focusedView.setLayoutParams(layoutParams);
                    // Exactly "disclaimer" picks one theme attribute, and any other category picks
                    // another. This happens only at creation, so a later change of category does
                    // not recolour an existing strip.
                    if (activity.category.equals("disclaimer")) {
                        theme.resolveAttribute(2130968866, typedValue, true);
                    } else {
                        theme.resolveAttribute(2130969467, typedValue, true);
                    }
                    activity.focusedView.setBackgroundColor(typedValue.data);
                    ((ViewGroup) host).addView(activity.focusedView);
                } else {
                    // Resized to the current bottom inset when it differs; the colour is
                    // untouched.
                    ViewGroup.LayoutParams layoutParams = activity.focusedView.getLayoutParams();
                    if (layoutParams != null) {
                        if (layoutParams.height != mainWindowNavigationBarInsets.bottom) {
                            layoutParams.height = mainWindowNavigationBarInsets.bottom;
                            activity.focusedView.setLayoutParams(layoutParams);
                        }
                    }
                }
                // Both strips are handled before the insets are returned unconsumed.
                return windowInsets;
            }
            case 4: {
                // Kind 4 follows the single bottom-strip pattern and stores the strip in
                // currentView.
                CustomGlitterWallpaperActivity activity = (CustomGlitterWallpaperActivity) activityObj;
                TypedValue typedValue = (TypedValue) extraInfoObj;
                WindowInsetsCompat windowInsetsCompat0 = windowInsets;
                // Only the bottom edge of the navigation-bar insets is used.
                Insets mainWindowNavigationBarInsets = windowInsetsCompat0.getInsets(2);

                View previousView = host.findViewWithTag("navigationBarBackgroundTag");
                if (previousView != null) {
                    activity.currentView = previousView;
                }

                // Built only when neither the tag lookup nor an earlier call supplied a view.
                if (activity.currentView == null) {
                    activity.currentView = new View(host.getContext());
                    activity.currentView.setTag("navigationBarBackgroundTag");
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1,
                            mainWindowNavigationBarInsets.bottom);
                    // Gravity.BOTTOM, with width MATCH_PARENT above.
                    layoutParams.gravity = 80;
                    activity.currentView.setLayoutParams(layoutParams);
                    theme.resolveAttribute(2130968866, typedValue, true);
                    activity.currentView.setBackgroundColor(typedValue.data);
                    ((ViewGroup) host).addView(activity.currentView);
                } else {
                    ViewGroup.LayoutParams layoutParams = activity.currentView.getLayoutParams();
                    if (layoutParams != null) {
                        // A matching height skips the layout request.
                        if (layoutParams.height != mainWindowNavigationBarInsets.bottom) {
                            layoutParams.height = mainWindowNavigationBarInsets.bottom;
                            activity.currentView.setLayoutParams(layoutParams);
                        }
                    }
                }
                // Insets are passed on unconsumed.
                return windowInsets;
            }
            case 6: {
                // Kind 6 follows the single bottom-strip pattern and stores the strip in
                // cachedView.
                InAppProActivity activity = (InAppProActivity) activityObj;
                TypedValue typedValue = (TypedValue) extraInfoObj;
                WindowInsetsCompat windowInsetsCompat0 = windowInsets;
                Insets mainWindowNavigationBarInsets = windowInsetsCompat0.getInsets(2);

                // Finding the tagged view first prevents a duplicate strip after the field has
                // been cleared.
                View previousView = host.findViewWithTag("navigationBarBackgroundTag");
                if (previousView != null) {
                    activity.cachedView = previousView;
                }

                if (activity.cachedView == null) {
                    activity.cachedView = new View(host.getContext());
                    activity.cachedView.setTag("navigationBarBackgroundTag");
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1,
                            mainWindowNavigationBarInsets.bottom);
                    // Gravity.BOTTOM.
                    layoutParams.gravity = 80;
                    activity.cachedView.setLayoutParams(layoutParams);
                    theme.resolveAttribute(2130968866, typedValue, true);
                    activity.cachedView.setBackgroundColor(typedValue.data);
                    ((ViewGroup) host).addView(activity.cachedView);
                } else {
                    ViewGroup.LayoutParams layoutParams = activity.cachedView.getLayoutParams();
                    if (layoutParams != null) {
                        // Synced only on change; the background set at creation is kept.
                        if (layoutParams.height != mainWindowNavigationBarInsets.bottom) {
                            layoutParams.height = mainWindowNavigationBarInsets.bottom;
                            activity.cachedView.setLayoutParams(layoutParams);
                        }
                    }
                }
                // Insets are passed on unconsumed.
                return windowInsets;
            }
            case 7: {
                // Kind 7 follows the same bottom-strip pattern with cachedView.
                LiveClockGlitterSettingsActivity activity = (LiveClockGlitterSettingsActivity) activityObj;
                TypedValue typedValue = (TypedValue) extraInfoObj;
                WindowInsetsCompat windowInsetsCompat0 = windowInsets;
                Insets mainWindowNavigationBarInsets = windowInsetsCompat0.getInsets(2);

                // The existing strip, if any, wins over the cached field.
                View previousView = host.findViewWithTag("navigationBarBackgroundTag");
                if (previousView != null) {
                    activity.cachedView = previousView;
                }

                if (activity.cachedView == null) {
                    activity.cachedView = new View(host.getContext());
                    activity.cachedView.setTag("navigationBarBackgroundTag");
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1,
                            mainWindowNavigationBarInsets.bottom);
                    // Gravity.BOTTOM.
                    layoutParams.gravity = 80;
                    activity.cachedView.setLayoutParams(layoutParams);
                    theme.resolveAttribute(2130968866, typedValue, true);
                    activity.cachedView.setBackgroundColor(typedValue.data);
                    ((ViewGroup) host).addView(activity.cachedView);
                } else {
                    ViewGroup.LayoutParams layoutParams = activity.cachedView.getLayoutParams();
                    if (layoutParams != null) {
                        // A height equal to the bottom inset skips setLayoutParams.
                        if (layoutParams.height != mainWindowNavigationBarInsets.bottom) {
                            layoutParams.height = mainWindowNavigationBarInsets.bottom;
                            activity.cachedView.setLayoutParams(layoutParams);
                        }
                    }
                }
                // Insets are passed on unconsumed.
                return windowInsets;
            }
            case 8: {
                // Kind 8 follows the same bottom-strip pattern with cachedView.
                LiveWallpaperChangerSettingsActivity activity = (LiveWallpaperChangerSettingsActivity) activityObj;
                TypedValue typedValue = (TypedValue) extraInfoObj;
                WindowInsetsCompat windowInsetsCompat0 = windowInsets;
                Insets mainWindowNavigationBarInsets = windowInsetsCompat0.getInsets(2);

                // A tag match keeps the field tied to the strip already in the hierarchy.
                View previousView = host.findViewWithTag("navigationBarBackgroundTag");
                if (previousView != null) {
                    activity.cachedView = previousView;
                }

                if (activity.cachedView == null) {
                    activity.cachedView = new View(host.getContext());
                    activity.cachedView.setTag("navigationBarBackgroundTag");
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1,
                            mainWindowNavigationBarInsets.bottom);
                    // Gravity.BOTTOM.
                    layoutParams.gravity = 80;
                    activity.cachedView.setLayoutParams(layoutParams);
                    theme.resolveAttribute(2130968866, typedValue, true);
                    activity.cachedView.setBackgroundColor(typedValue.data);
                    ((ViewGroup) host).addView(activity.cachedView);
                } else {
                    ViewGroup.LayoutParams layoutParams = activity.cachedView.getLayoutParams();
                    if (layoutParams != null) {
                        // Resized only when the inset changes, for example from 0 to 126 px once
                        // the bar is reported.
                        if (layoutParams.height != mainWindowNavigationBarInsets.bottom) {
                            layoutParams.height = mainWindowNavigationBarInsets.bottom;
                            activity.cachedView.setLayoutParams(layoutParams);
                        }
                    }
                }
                // Insets are passed on unconsumed.
                return windowInsets;
            }
            case 9: {
                // Kind 9 combines both patterns. auxView holds a top strip, and overlayView holds
                // a bottom strip whose background follows the gesture-inset flag on every call, as
                // in kind 0.
                MainActivity activity = (MainActivity) activityObj;
                TypedValue typedValue = (TypedValue) extraInfoObj;
                WindowInsetsCompat windowInsetsCompat0 = windowInsets;
                // Read once, before either strip is touched, so the creation and update paths of
                // the bottom strip see the same flag.
                Insets mainWindowSystemGestureInsets = windowInsetsCompat0.getInsets(16);
                boolean isNavigationButtonEnabled = mainWindowSystemGestureInsets.left > 0 || mainWindowSystemGestureInsets.right > 0;

                // The top edge of the status-bar insets sizes auxView.
                Insets mainWindowStatusBarInsets = windowInsetsCompat0.getInsets(1);

                // The status tag lookup is separate from the navigation tag lookup below.
                View previousView = host.findViewWithTag("statusBarBackgroundTag");
                if (previousView != null) {
                    activity.auxView = previousView;
                }

                if (activity.auxView == null) {
                    activity.auxView = new View(host.getContext());
                    activity.auxView.setTag("statusBarBackgroundTag");
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            -1, mainWindowStatusBarInsets.top);
                    // Gravity.TOP.
                    layoutParams.gravity = 48;
                    activity.auxView.setLayoutParams(layoutParams);
                    theme.resolveAttribute(2130968866, typedValue, true);
                    activity.auxView.setBackgroundColor(typedValue.data);
                    ((ViewGroup) host).addView(activity.auxView);
                } else {
                    ViewGroup.LayoutParams layoutParams = activity.auxView.getLayoutParams();
                    if (layoutParams != null) {
                        // The top strip's colour is set only at creation; here only its height
                        // follows the inset.
                        if (layoutParams.height != mainWindowStatusBarInsets.top) {
                            layoutParams.height = mainWindowStatusBarInsets.top;
                            activity.auxView.setLayoutParams(layoutParams);
                        }
                    }
                }

                // The navigation-bar bottom inset sizes overlayView.
                Insets mainWindowNavigationBarInsets = windowInsetsCompat0.getInsets(2);

                // previousView is reused; its status-bar result is already stored in auxView.
                previousView = host.findViewWithTag("navigationBarBackgroundTag");
                if (previousView != null) {
                    activity.overlayView = previousView;
                }

                if (activity.overlayView == null) {
                    activity.overlayView = new View(host.getContext());
                    activity.overlayView.setTag("navigationBarBackgroundTag");
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            -1, mainWindowNavigationBarInsets.bottom);
                    // Gravity.BOTTOM.
                    layoutParams.gravity = 80;
                    activity.overlayView.setLayoutParams(layoutParams);
                    // With no side gesture insets, the flat colour comes from a different theme
                    // attribute than kind 0 uses.
                    if (!isNavigationButtonEnabled) {
                        theme.resolveAttribute(2130969467, typedValue, true);
                        activity.overlayView.setBackgroundColor(typedValue.data);
                    } else {
                        activity.overlayView.setBackgroundResource(2131231337);
                    }
                    ((ViewGroup) host).addView(activity.overlayView);
                } else {
                    ViewGroup.LayoutParams layoutParams = activity.overlayView.getLayoutParams();
                    if (layoutParams != null) {
                        if (layoutParams.height != mainWindowNavigationBarInsets.bottom) {
                            layoutParams.height = mainWindowNavigationBarInsets.bottom;
                            activity.overlayView.setLayoutParams(layoutParams);
                        }
                    }
                    // Re-applied on each dispatch so the background matches the current flag.
                    if (!isNavigationButtonEnabled) {
                        theme.resolveAttribute(2130969467, typedValue, true);
                        activity.overlayView.setBackgroundColor(typedValue.data);
                    } else {
                        activity.overlayView.setBackgroundResource(2131231337);
                    }
                }
                // Insets are passed on unconsumed.
                return windowInsets;
            }
            case 10: {
                // Kind 10 keeps both strips, pendingView at the top and pendingBottomView at the
                // bottom. Neither strip is recoloured after creation.
                MyFavorites activity = (MyFavorites) activityObj;
                TypedValue typedValue = (TypedValue) extraInfoObj;
                WindowInsetsCompat windowInsetsCompat0 = windowInsets;
                // The top edge of the status-bar insets sizes pendingView.
                Insets mainWindowStatusBarInsets = windowInsetsCompat0.getInsets(1);
                View previousView = host.findViewWithTag("statusBarBackgroundTag");
                if (previousView != null) {
                    activity.pendingView = previousView;
                }

                if (activity.pendingView == null) {
                    activity.pendingView = new View(host.getContext());
                    activity.pendingView.setTag("statusBarBackgroundTag");
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            -1, mainWindowStatusBarInsets.top);
                    // Gravity.TOP.
                    layoutParams.gravity = 48;
                    activity.pendingView.setLayoutParams(layoutParams);
                    theme.resolveAttribute(2130968866, typedValue, true);
                    activity.pendingView.setBackgroundColor(typedValue.data);
                    ((ViewGroup) host).addView(activity.pendingView);
                } else {
                    ViewGroup.LayoutParams layoutParams = activity.pendingView.getLayoutParams();
                    if (layoutParams != null) {
                        // Resized only when the status-bar height changes.
                        if (layoutParams.height != mainWindowStatusBarInsets.top) {
                            layoutParams.height = mainWindowStatusBarInsets.top;
                            activity.pendingView.setLayoutParams(layoutParams);
                        }
                    }
                }
                // Navigation-bar insets; only the bottom edge is used.
                Insets mainWindowNavigationBarInsets = windowInsetsCompat0.getInsets(2);
                // The second lookup reuses previousView after its first result was stored.
                previousView = host.findViewWithTag("navigationBarBackgroundTag");
                if (previousView != null) {
                    activity.pendingBottomView = previousView;
                }

                if (activity.pendingBottomView == null) {
                    activity.pendingBottomView = new View(host.getContext());
                    activity.pendingBottomView.setTag("navigationBarBackgroundTag");
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            -1, mainWindowNavigationBarInsets.bottom);
                    layoutParams.gravity = 80;
                    activity.pendingBottomView.setLayoutParams(layoutParams);
                    // The bottom strip uses a different theme attribute from the top strip.
                    theme.resolveAttribute(2130969467, typedValue, true);
                    activity.pendingBottomView.setBackgroundColor(typedValue.data);
                    ((ViewGroup) host).addView(activity.pendingBottomView);
                } else {
                    ViewGroup.LayoutParams layoutParams = activity.pendingBottomView.getLayoutParams();
                    if (layoutParams != null) {
                        // Only the height is updated; the colour stays as it was at creation.
                        if (layoutParams.height != mainWindowNavigationBarInsets.bottom) {
                            layoutParams.height = mainWindowNavigationBarInsets.bottom;
                            activity.pendingBottomView.setLayoutParams(layoutParams);
                        }
                    }
                }
                // Insets are passed on unconsumed.
                return windowInsets;
            }
            case 11: {
                // Kind 11 manages only a bottom strip, held in pendingView. In kind 10 a field
                // with the same name, on another class, holds the top strip.
                OnBoardingActivity activity = (OnBoardingActivity) activityObj;
                TypedValue typedValue = (TypedValue) extraInfoObj;
                WindowInsetsCompat windowInsetsCompat0 = windowInsets;
                Insets mainWindowNavigationBarInsets = windowInsetsCompat0.getInsets(2);
                // The tag match keeps repeated dispatches from adding more strips.
                View previousView = host.findViewWithTag("navigationBarBackgroundTag");
                if (previousView != null) {
                    activity.pendingView = previousView;
                }

                if (activity.pendingView == null) {
                    activity.pendingView = new View(host.getContext());
                    activity.pendingView.setTag("navigationBarBackgroundTag");
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            -1, mainWindowNavigationBarInsets.bottom);
                    // Gravity.BOTTOM.
                    layoutParams.gravity = 80;
                    activity.pendingView.setLayoutParams(layoutParams);
                    theme.resolveAttribute(2130968866, typedValue, true);
                    activity.pendingView.setBackgroundColor(typedValue.data);
                    ((ViewGroup) host).addView(activity.pendingView);
                } else {
                    ViewGroup.LayoutParams layoutParams = activity.pendingView.getLayoutParams();
                    if (layoutParams != null) {
                        // Synced only when the bottom inset differs.
                        if (layoutParams.height != mainWindowNavigationBarInsets.bottom) {
                            layoutParams.height = mainWindowNavigationBarInsets.bottom;
                            activity.pendingView.setLayoutParams(layoutParams);
                        }
                    }
                }
                // Insets are passed on unconsumed.
                return windowInsets;
            }
            case 16: {
                // Kind 16 follows the single bottom-strip pattern with cachedView.
                SettingsActivity activity = (SettingsActivity) activityObj;
                TypedValue typedValue = (TypedValue) extraInfoObj;
                WindowInsetsCompat windowInsetsCompat0 = windowInsets;
                Insets mainWindowNavigationBarInsets = windowInsetsCompat0.getInsets(2);

                // An existing tagged strip replaces whatever the field held.
                View previousView = host.findViewWithTag("navigationBarBackgroundTag");
                if (previousView != null) {
                    activity.cachedView = previousView;
                }

                if (activity.cachedView == null) {
                    activity.cachedView = new View(host.getContext());
                    activity.cachedView.setTag("navigationBarBackgroundTag");
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1,
                            mainWindowNavigationBarInsets.bottom);
                    // Gravity.BOTTOM.
                    layoutParams.gravity = 80;
                    activity.cachedView.setLayoutParams(layoutParams);
                    theme.resolveAttribute(2130968866, typedValue, true);
                    activity.cachedView.setBackgroundColor(typedValue.data);
                    ((ViewGroup) host).addView(activity.cachedView);
                } else {
                    ViewGroup.LayoutParams layoutParams = activity.cachedView.getLayoutParams();
                    if (layoutParams != null) {
                        // A matching height skips the layout request.
                        if (layoutParams.height != mainWindowNavigationBarInsets.bottom) {
                            layoutParams.height = mainWindowNavigationBarInsets.bottom;
                            activity.cachedView.setLayoutParams(layoutParams);
                        }
                    }
                }
                // Insets are passed on unconsumed.
                return windowInsets;
            }
            default: {
                // Kinds 3, 5, 12 to 15 and any value outside the listed cases reach here. The cast
                // fails unless the held activity is a SplashScreenNew.
                SplashScreenNew activity = (SplashScreenNew) activityObj;
                TypedValue typedValue = (TypedValue) extraInfoObj;
                WindowInsetsCompat windowInsetsCompat0 = windowInsets;
                Insets mainWindowNavigationBarInsets = windowInsetsCompat0.getInsets(2);
                // The same tag lookup as the other bottom strips.
                View previousView = host.findViewWithTag("navigationBarBackgroundTag");
                if (previousView != null) {
                    activity.pendingView = previousView;
                }

                if (activity.pendingView == null) {
                    activity.pendingView = new View(host.getContext());
                    activity.pendingView.setTag("navigationBarBackgroundTag");
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, mainWindowNavigationBarInsets.bottom);
                    // Gravity.BOTTOM.
                    layoutParams.gravity = 80;
                    activity.pendingView.setLayoutParams(layoutParams);
                    theme.resolveAttribute(2130968866, typedValue, true);
                    activity.pendingView.setBackgroundColor(typedValue.data);
                    ((ViewGroup) host).addView(activity.pendingView);
                } else {
                    ViewGroup.LayoutParams layoutParams = activity.pendingView.getLayoutParams();
                    if (layoutParams != null) {
                        // Resized only when the bottom inset changes; the colour set at creation
                        // stays.
                        if (layoutParams.height != mainWindowNavigationBarInsets.bottom) {
                            layoutParams.height = mainWindowNavigationBarInsets.bottom;
                            activity.pendingView.setLayoutParams(layoutParams);
                        }
                    }
                }
                // Insets are passed on unconsumed, as in every branch.
                return windowInsets;
            }
        }
    }


}
