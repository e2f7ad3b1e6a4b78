/*
 * Holds a Custom Tabs service binder together with one session and its component, so it can ask
 * whether engagement signals are supported and register a listener for them. Each call passes a
 * fresh extras bundle. A SecurityException from the service becomes UnsupportedOperationException,
 * while RemoteException reaches the caller.
 */
package unnamed;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;
import android.support.customtabs.ICustomTabsService;

public final class CustomTabsEngagementSignals {
   public final ICustomTabsService service;
   public final SessionCallback sessionToken;
   public final ComponentName componentName;

   public CustomTabsEngagementSignals(ICustomTabsService service, SessionCallback sessionToken, ComponentName componentName) {
      this.service = service;
      this.sessionToken = sessionToken;
      this.componentName = componentName;
   }

   public final boolean isEngagementSignalsAvailable() throws RemoteException {
      Bundle extras = new Bundle();
      Bundle defaults = Bundle.EMPTY;
      if (defaults != null) {
         extras.putAll(defaults);
      }

      try {
         // The session token tells the service which Custom Tabs session is asking.
         boolean available = this.service.isEngagementSignalsApiAvailable(this.sessionToken, extras);
         return available;
      } catch (SecurityException e) {
         throw new UnsupportedOperationException("This method isn't supported by the Custom Tabs implementation.", e);
      }
   }

   public final void setEngagementSignalsCallback(com.inmobi.media.f80 listener) throws RemoteException {
      Bundle extras = new Bundle();
      Bundle defaults = Bundle.EMPTY;
      if (defaults != null) {
         extras.putAll(defaults);
      }

      // The listener is wrapped in a binder stub so the service process can call it back; only its
      // binder crosses to the service.
      IInterface callback = new EngagementSignalsCallbackStub(listener);

      try {
         this.service.setEngagementSignalsCallback(this.sessionToken, callback.asBinder(), extras);
      } catch (SecurityException e) {
         throw new UnsupportedOperationException("This method isn't supported by the Custom Tabs implementation.", e);
      }
   }
}
