/*
 * Reacts to an action provider's visibility changes by flagging the attached host's presenter for
 * refresh and refreshing it.
 */
package unnamed;

import android.view.ActionProvider;

public final class ActionProviderVisibilityListener
    implements ActionProvider.VisibilityListener {

  public final ActionProvider provider;
  public DispatchHolder host;

  public ActionProviderVisibilityListener(ActionBarHost holder, ActionProvider provider) {
    this.provider = provider;
  }

  @Override public final void onActionProviderVisibilityChanged(boolean isVisible) {
    ActionBarPresenter presenter;

    // Changes arriving before host is assigned are ignored.
    if (host != null) {
      presenter = ((ActionViewHolder) host.target).presenter;
      presenter.needsRefresh = true;
      presenter.refresh(true);
    }
  }
}
