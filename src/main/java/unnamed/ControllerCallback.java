/*
 * Receives an ironSource controller payload and forwards it, with the stored owner and target, to
 * one of two static Zb routines picked by type.
 */
package unnamed;

import android.app.Activity;

import com.ironsource.H8;
import com.ironsource.Zb;

import org.json.JSONException;

public final class ControllerCallback implements com.ironsource.sdk.controller.l.a {
   public final int type;
   public final Zb owner;
   public final Object target;

   public ControllerCallback(Zb owner, Object target, int type) {
      this.type = type;
      this.owner = owner;
      this.target = target;
   }

   @Override
   public final void a(com.ironsource.sdk.controller.f.a payload) throws JSONException {
      int type = this.type;
      Object target = this.target;
      Zb owner = this.owner;
      // Type 0 requires an H8 target; any other type casts the target to Activity.
      switch(type) {
      case 0:
         Zb.d(owner, (H8)target, payload);
         return;
      default:
         Zb.g(owner, (Activity)target, payload);
      }
   }
}
