/*
 * Shows a menu and its opened submenus as a stack of popup windows, each submenu placed beside the
 * item that opened it. Menus added before show() wait in pendingMenus; show() opens each as a
 * ShownMenuEntry in showingMenus and hooks layout and attach listeners to the anchor. Each entry
 * records its open direction so closing a submenu restores its parent's direction. Closing the
 * last menu removes the listeners and calls the dismiss listener.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

public final class CascadingMenuPopup extends MenuPopup implements View.OnKeyListener, PopupWindow.OnDismissListener {
    public final MenuLayoutListener globalLayoutListener = new MenuLayoutListener(this, 2);
    public final AnchorAttachListener attachStateListener = new AnchorAttachListener(this, 0);
    /**
     * Holds menus added while nothing is showing; show() opens each in order, then empties the
     * list.
     */
    public final ArrayList pendingMenus = new ArrayList();
    /**
     * Holds the open menus from root to deepest. The root's window decides isShowing, and the last
     * entry's list is what getListView returns.
     */
    public final ArrayList showingMenus = new ArrayList();
    public boolean forceShowIcon;
    public final MenuItemListener itemClickListener = new MenuItemListener(this, 10);
    public PopupWindow.OnDismissListener dismissListener;
    public boolean hasHorizontalOffset;
    public boolean hasVerticalOffset;
    public View anchorView;
    public boolean hasAnimation;
    // 1 opens submenus to the right of their parent, 0 to the left.
    public int dropDirection;
    /**
     * Gravity resolved against the anchor's layout direction. Only setAnchorView and setGravity
     * recompute it, and only when their value changes.
     */
    public int dropDownGravity = 0;
    /**
     * Anchor captured by show(). Listeners come off it, and the visible display frame is read from
     * it, even if setAnchorView later changes anchorView.
     */
    public View shownAnchor;
    public final Context context;
    public int gravity = 0;
    public int horizontalOffset;
    public final boolean overflowOnly;
    public final int popupStyleAttr;
    public int verticalOffset;
    public final Handler handler;
    public final int menuMaxWidth;
    public boolean showTitle;
    public MenuCallback callback;
    /**
     * Observer the global layout listener was added to, or null when none is registered; set back
     * to null when the last menu closes.
     */
    public ViewTreeObserver viewTreeObserver;

    public CascadingMenuPopup(Context context, View anchor, int popupStyle, boolean overflowOnly) {
        this.context = context;
        anchorView = anchor;
        this.popupStyleAttr = popupStyle;
        this.overflowOnly = overflowOnly;
        forceShowIcon = false;
        // Left-to-right anchors start with submenus opening to the right; right-to-left anchors
        // start to the left.
        dropDirection = anchor.getLayoutDirection() != View.LAYOUT_DIRECTION_RTL ? 1 : 0;
        Resources res = context.getResources();
        // Widest a menu may be: half the screen width or the dimension resource, whichever is
        // larger. On a 1080-pixel-wide display that is 540 unless the resource is bigger.
        menuMaxWidth = Math.max(res.getDisplayMetrics().widthPixels / 2, res.getDimensionPixelSize(2131165207));
        handler = new Handler();
    }

    @Override
    public final boolean isShowing() {
        ArrayList arrayList = this.showingMenus;
        // Only the root window is checked, so the whole cascade counts as showing while the first
        // menu's popup is up.
        return arrayList.size() > 0 && ((ShownMenuEntry) arrayList.get(0)).window.z.isShowing();
    }

    /**
     * A submenu that is already open just takes focus, and one with no visible items is refused.
     * Otherwise it is added, which shows it at once if the cascade is up or queues it, and the
     * callback is told.
     */
    @Override
    public final boolean onSubMenuSelected(Menu2 subMenu) {
        ArrayList arrayList = this.showingMenus;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ShownMenuEntry shownMenuEntry = (ShownMenuEntry) arrayList.get(i);
            if (subMenu == shownMenuEntry.menu) {
                shownMenuEntry.window.c.requestFocus();
                return true;
            }
        }
        if (!subMenu.hasVisibleItems()) {
            return false;
        }
        addMenu(subMenu);
        MenuCallback menuCallback = this.callback;
        if (menuCallback != null) {
            menuCallback.collapseItem(subMenu);
        }
        return true;
    }

    @Override
    public final boolean isSubMenuPopup() {
        return false;
    }

    @Override
    public final void onMenuClosed(ActionPresenter menu, boolean allMenusAreClosing) {
        // Finds the closing menu's index in the stack; -1, for a menu not shown here, means
        // nothing happens.
        ArrayList arrayList = this.showingMenus;
        int size = arrayList.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                i = -1;
                break;
            } else if (menu == ((ShownMenuEntry) arrayList.get(i)).menu) {
                break;
            } else {
                i++;
            }
        }
        if (i >= 0) {
            int i2 = i + 1;
            // The menu directly above the closing one is asked to close before this entry is
            // removed.
            if (i2 < arrayList.size()) {
                ((ShownMenuEntry) arrayList.get(i2)).menu.close(false);
            }
            ShownMenuEntry shownMenuEntry = (ShownMenuEntry) arrayList.remove(i);
            ActionPresenter menuBuilder = shownMenuEntry.menu;
            ListPopupWindow menuPopupHelper = shownMenuEntry.window;
            PopupWindow popupWindow = menuPopupHelper.z;
            menuBuilder.removePresenter(this);
            // When hasAnimation is set, the exit transition and animation style are cleared before
            // the window is dismissed.
            if (this.hasAnimation) {
                PopupTransitionHelper.setExitTransition(popupWindow, null);
                popupWindow.setAnimationStyle(0);
            }
            menuPopupHelper.dismiss();
            int size2 = arrayList.size();
            if (size2 > 0) {
                // The new top entry's recorded direction is restored, so the next submenu opens
                // the way its parent did. With no entries left, the direction resets from the
                // anchor's layout direction.
                this.dropDirection = ((ShownMenuEntry) arrayList.get(size2 - 1)).position;
            } else {
                View findViewById = this.anchorView;
                if (findViewById.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                    this.dropDirection = 0;
                } else {
                    this.dropDirection = 1;
                }
            }
            // When the last menu is gone, remaining windows are dismissed and the callback is
            // told. The layout and attach listeners come off, then the dismiss listener is called,
            // so it must have been set.
            if (size2 == 0) {
                dismiss();
                MenuCallback callback = this.callback;
                if (callback != null) {
                    callback.setItemExpanded(menu, true);
                }
                ViewTreeObserver viewTreeObserver = this.viewTreeObserver;
                if (viewTreeObserver != null) {
                    if (viewTreeObserver.isAlive()) {
                        this.viewTreeObserver.removeGlobalOnLayoutListener(this.globalLayoutListener);
                    }
                    this.viewTreeObserver = null;
                }
                this.shownAnchor.removeOnAttachStateChangeListener(this.attachStateListener);
                this.dismissListener.onDismiss();
                return;
            }
            // When every menu is closing, the root is closed too.
            if (allMenusAreClosing) {
                ((ShownMenuEntry) arrayList.get(0)).menu.close(false);
            }
        }
    }

    @Override
    public final void dismiss() {
        ArrayList arrayList = this.showingMenus;
        int size = arrayList.size();
        if (size > 0) {
            // Works on a snapshot, deepest first, because each window's dismissal calls onDismiss
            // here, which can close menus and change showingMenus.
            ShownMenuEntry[] shownMenuEntryArr = (ShownMenuEntry[]) arrayList.toArray(new ShownMenuEntry[size]);
            for (int i = size - 1; i >= 0; i--) {
                ShownMenuEntry shownMenuEntry = shownMenuEntryArr[i];
                if (shownMenuEntry.window.z.isShowing()) {
                    shownMenuEntry.window.dismiss();
                }
            }
        }
    }

    @Override
    public final void setCallback(MenuCallback cb) {
        this.callback = cb;
    }

    @Override
    public final void notifyAdapters() {
        ArrayList arrayList = this.showingMenus;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            // A title header wraps the adapter in a HeaderViewListAdapter, so it is unwrapped to
            // reach the MenuAdapter.
            ListAdapter adapter = ((ShownMenuEntry) arrayList.get(i)).window.c.getAdapter();
            if (adapter instanceof HeaderViewListAdapter) {
                HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter) adapter;
                ((MenuAdapter) headerAdapter.getWrappedAdapter()).notifyDataSetChanged();
            } else {
                ((MenuAdapter) adapter).notifyDataSetChanged();
            }
        }
    }

    @Override
    public final ListView2 getListView() {
        ArrayList arrayList = this.showingMenus;
        if (arrayList.isEmpty()) {
            return null;
        }
        return ((ShownMenuEntry) ListUtils.getFromEnd(arrayList, 1)).window.c;
    }

    @Override
    public final void addMenu(ActionPresenter menu) {
        menu.addPresenter(this, this.context);
        // Menus added while the cascade is up are shown at once; otherwise they wait for show().
        if (isShowing()) {
            showMenu(menu);
        } else {
            this.pendingMenus.add(menu);
        }
    }

    @Override
    public final void setAnchorView(View anchor) {
        // Gravity is resolved again because the new anchor may have a different layout direction.
        if (this.anchorView != anchor) {
            this.anchorView = anchor;
            this.dropDownGravity = Gravity.getAbsoluteGravity(this.gravity, anchor.getLayoutDirection());
        }
    }

    @Override
    public final void setForceShowIcon(boolean forceShow) {
        this.forceShowIcon = forceShow;
    }

    @Override
    public final void setGravity(int gravity) {
        if (this.gravity != gravity) {
            this.gravity = gravity;
            this.dropDownGravity = Gravity.getAbsoluteGravity(gravity, this.anchorView.getLayoutDirection());
        }
    }

    @Override
    public final void onDismiss() {
        // Finds the entry nearest the root whose window has stopped showing and closes its menu.
        // If every window still shows, nothing happens.
        ArrayList arrayList = this.showingMenus;
        int size = arrayList.size();
        ShownMenuEntry shownMenuEntry = null;
        int i = 0;
        while (true) {
            if (i >= size) {
                break;
            }
            ShownMenuEntry shownMenuEntry2 = (ShownMenuEntry) arrayList.get(i);
            if (!shownMenuEntry2.window.z.isShowing()) {
                shownMenuEntry = shownMenuEntry2;
                break;
            }
            i++;
        }
        if (shownMenuEntry != null) {
            shownMenuEntry.menu.close(false);
        }
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the release of the MENU key is handled, and it dismisses every open window; all
        // other keys are passed on.
        if (event.getAction() != KeyEvent.ACTION_UP || keyCode != KeyEvent.KEYCODE_MENU) {
            return false;
        }
        dismiss();
        return true;
    }

    @Override
    public final void setHorizontalOffset(int x) {
        // The flag records that an offset was set, so even 0 overrides the popup's own. Offsets
        // apply only to menus placed without a parent item view.
        this.hasHorizontalOffset = true;
        this.horizontalOffset = x;
    }

    @Override
    public final void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public final void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    @Override
    public final void setVerticalOffset(int y) {
        this.hasVerticalOffset = true;
        this.verticalOffset = y;
    }

    @Override
    public final void show() {
        if (!isShowing()) {
            ArrayList arrayList = this.pendingMenus;
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ActionPresenter menu = (ActionPresenter) it.next();
                showMenu(menu);
            }
            arrayList.clear();
            View view = this.anchorView;
            this.shownAnchor = view;
            if (view != null) {
                // The global layout listener is added only when no observer was held, so it is not
                // registered twice. The observer reference is refreshed each time.
                boolean z = this.viewTreeObserver == null;
                ViewTreeObserver treeObserver = this.viewTreeObserver = this.shownAnchor.getViewTreeObserver();
                if (z) {
                    treeObserver.addOnGlobalLayoutListener(this.globalLayoutListener);
                }
                this.shownAnchor.addOnAttachStateChangeListener(this.attachStateListener);
            }
        }
    }

    /**
     * Builds a popup for one menu and pushes it onto showingMenus. When the parent item's row is
     * on screen, a submenu is placed beside it, left or right by dropDirection and the free space.
     * Otherwise the popup drops from the anchor with any explicit offsets.
     */
    public final void showMenu(ActionPresenter menu) {
        boolean z;
        View menuItemView;
        ShownMenuEntry nextCandidate;
        Context context = this.context;
        LayoutInflater inflater = LayoutInflater.from(context);
        MenuAdapter adapter = new MenuAdapter(menu, inflater, this.overflowOnly, 2131558411);
        // The root's adapter flag c follows forceShowIcon, while a submenu's is set only when at
        // least one visible item has an icon. A root without forceShowIcon keeps the adapter's
        // default.
        if (!isShowing() && this.forceShowIcon) {
            adapter.c = true;
        } else if (isShowing()) {
            int size = menu.items.size();
            int i = 0;
            while (true) {
                if (i >= size) {
                    z = false;
                    break;
                }
                MenuItem item = menu.getItem(i);
                if (item.isVisible() && item.getIcon() != null) {
                    z = true;
                    break;
                }
                i++;
            }
            adapter.c = z;
        }
        int menuWidth = MenuPopup.l(adapter, context, this.menuMaxWidth);
        MenuPopupWindow menuPopup = new MenuPopupWindow(context, null, popupStyleAttr, 0);
        menuPopup.C = this.itemClickListener;
        menuPopup.p = this;
        PopupWindow popupWindow = menuPopup.z;
        popupWindow.setOnDismissListener(this);
        menuPopup.o = this.anchorView;
        menuPopup.l = this.dropDownGravity;
        menuPopup.y = true;
        popupWindow.setFocusable(true);
        popupWindow.setInputMethodMode(2);
        menuPopup.o(adapter);
        menuPopup.q(menuWidth);
        menuPopup.l = this.dropDownGravity;
        ArrayList arrayList = this.showingMenus;
        View view = null;
        // With a parent open, finds the parent's item whose submenu is this menu, then that item's
        // row view.
        if (arrayList.size() > 0) {
            nextCandidate = (ShownMenuEntry) ListUtils.getFromEnd(arrayList, 1);
            ActionPresenter parentMenu = nextCandidate.menu;
            int size2 = parentMenu.items.size();
            int i2 = 0;
            MenuItem menuItem = null;
            while (true) {
                if (i2 >= size2) {
                    break;
                }
                MenuItem item2 = parentMenu.getItem(i2);
                if (item2.hasSubMenu() && menu == item2.getSubMenu()) {
                    menuItem = item2;
                    break;
                }
                i2++;
            }
            if (menuItem == null) {
                menuItemView = null;
            } else {
                ListView2 itemsView = nextCandidate.window.c;
                ListAdapter listAdapter = itemsView.getAdapter();
                MenuAdapter menuAdapter = null;
                int headersCount = 0;
                if (listAdapter instanceof HeaderViewListAdapter) {
                    HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter) listAdapter;
                    headersCount = headerAdapter.getHeadersCount();
                    menuAdapter = (MenuAdapter) headerAdapter.getWrappedAdapter();
                } else {
                    menuAdapter = (MenuAdapter) listAdapter;
                }
                int count = menuAdapter.getCount();
                int adapterPosition = -1;
                for (int j = 0; j < count; j++) {
                    if (menuItem == menuAdapter.getItem(j)) {
                        adapterPosition = j;
                        break;
                    }
                }
                if (adapterPosition == -1) {
                    menuItemView = null;
                } else {
                    // Turns the adapter position into a child index: an item at position 4 with
                    // one header and first visible position 2 is child 3. An index outside the
                    // visible children gives no view.
                    int trueAdapterPosition = adapterPosition + headersCount - itemsView.getFirstVisiblePosition();
                    menuItemView = (trueAdapterPosition < 0 || trueAdapterPosition >= itemsView.getChildCount()) ? null : itemsView.getChildAt(trueAdapterPosition);
                }
            }
            view = menuItemView;
        } else {
            nextCandidate = null;
        }
        if (view != null) {
            // Submenus are made non-touch-modal so touches outside them reach the windows behind.
            // Up to API 28 this goes through the reflected method D when present, ignoring any
            // failure.
            if (Build.VERSION.SDK_INT <= 28) {
                Method method2 = MenuPopupWindow.D;
                if (method2 != null) {
                    try {
                        method2.invoke(popupWindow, false);
                    } catch (Exception unused) {
                    }
                }
            } else {
                PopupWindowApi23.setTouchModal(popupWindow, false);
            }
            PopupTransitionHelper.setEnterTransition(popupWindow, null);
            View itemsView = ((ShownMenuEntry) arrayList.get(arrayList.size() - 1)).window.c;
            int[] itemsLocation = new int[2];
            itemsView.getLocationOnScreen(itemsLocation);
            Rect visibleRect = new Rect();
            this.shownAnchor.getWindowVisibleDisplayFrame(visibleRect);
            int dropDirection = this.dropDirection;
            boolean shouldOpenSubMenuRight;
            if (dropDirection == 1) {
                // Opening right is kept while there is room: a list at x 100 that is 300 wide,
                // with a 250-wide menu, reaches 650, which fits a frame ending at 1080.
                shouldOpenSubMenuRight = itemsLocation[0] + itemsView.getWidth() + menuWidth <= visibleRect.right;
            } else {
                // Opening left switches to right only when the menu would cross x 0; at x 100, a
                // 250-wide menu would start at -150.
                shouldOpenSubMenuRight = itemsLocation[0] - menuWidth < 0;
            }
            this.dropDirection = shouldOpenSubMenuRight ? 1 : 0;
            int xOffset = 0;
            int yOffset = 0;
            // From API 26 the parent's row becomes the popup anchor, so offsets start at zero.
            // Earlier, they start at the row's position relative to the original anchor, measured
            // from right edges when gravity is right.
            if (Build.VERSION.SDK_INT >= 26) {
                menuPopup.o = view;
                xOffset = 0;
                yOffset = 0;
            } else {
                int[] anchorLocation = new int[2];
                this.anchorView.getLocationOnScreen(anchorLocation);
                int[] viewLocation = new int[2];
                view.getLocationOnScreen(viewLocation);
                if ((this.dropDownGravity & 7) == 5) {
                    anchorLocation[0] = this.anchorView.getWidth() + anchorLocation[0];
                    viewLocation[0] = view.getWidth() + viewLocation[0];
                }
                xOffset = viewLocation[0] - anchorLocation[0];
                yOffset = viewLocation[1] - anchorLocation[1];
            }
            // With right gravity, opening right adds the menu width and opening left subtracts the
            // row width. Otherwise, opening right adds the row width and opening left subtracts
            // the menu width.
            if ((this.dropDownGravity & 5) == 5) {
                xOffset += shouldOpenSubMenuRight ? menuWidth : -view.getWidth();
            } else {
                xOffset += shouldOpenSubMenuRight ? view.getWidth() : -menuWidth;
            }
            menuPopup.f = xOffset;
            menuPopup.k = true;
            menuPopup.j = true;
            menuPopup.k(yOffset);
        } else {
            // Without a parent row, explicit offsets apply only when set, and rect a is copied
            // rather than shared.
            if (this.hasHorizontalOffset) {
                menuPopup.f = this.horizontalOffset;
            }
            if (this.hasVerticalOffset) {
                menuPopup.k(this.verticalOffset);
            }
            Rect rect = this.a;
            menuPopup.x = rect != null ? new Rect(rect) : null;
        }
        // Each entry keeps the direction in force when it opened, for onMenuClosed to restore.
        ShownMenuEntry currentMenuEntry = new ShownMenuEntry(menuPopup, menu, this.dropDirection);
        arrayList.add(currentMenuEntry);
        menuPopup.show();
        ListView2 dropDownListView = menuPopup.c;
        dropDownListView.setOnKeyListener(this);
        // Only the root gets a title header, added disabled and unselectable when showTitle is on
        // and the menu has a title. The popup is shown again after the header is added.
        if (nextCandidate == null && this.showTitle && menu.headerTitle != null) {
            FrameLayout title = (FrameLayout) inflater.inflate(2131558418, dropDownListView, false);
            TextView headerTitle = (TextView) title.findViewById(android.R.id.title);
            title.setEnabled(false);
            headerTitle.setText(menu.headerTitle);
            dropDownListView.addHeaderView(title, null, false);
            menuPopup.show();
        }
    }

}
