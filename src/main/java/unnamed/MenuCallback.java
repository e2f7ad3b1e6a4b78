package unnamed;

/**
 * Implemented by listeners that collapse or expand items of an ActionPresenter menu.
 */
public interface MenuCallback {
   boolean collapseItem(ActionPresenter menu);

   void setItemExpanded(ActionPresenter menu, boolean expanded);
}
