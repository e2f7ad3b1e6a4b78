package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Implemented by listeners that collapse or expand items of a MenuBuilder menu.
 */
public interface MenuCallback {
   boolean collapseItem(MenuBuilder menu);

   void setItemExpanded(MenuBuilder menu, boolean expanded);
}
