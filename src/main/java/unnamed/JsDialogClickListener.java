/*
 * Forwards a dialog button click to one of three static methods of f60, chosen by kind: 0 picks a,
 * 1 picks b and any other value picks c. Each gets the stored JsResult, the dialog and the button
 * index.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class JsDialogClickListener implements DialogInterface.OnClickListener {
   public final JsResult result;
   public final int kind;

   public JsDialogClickListener(JsResult result, int kind) {
      this.kind = kind;
      this.result = result;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      int kind = this.kind;
      JsResult result = this.result;
      switch(kind){
      case 0:
         com.inmobi.media.f60.a(result, dialog, which);
         break;
      case 1:
         com.inmobi.media.f60.b(result, dialog, which);
         break;
      default:
         com.inmobi.media.f60.c(result, dialog, which);
         break;
      }

   }
}
