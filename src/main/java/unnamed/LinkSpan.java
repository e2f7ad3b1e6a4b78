/*
 * Clickable text span that opens one of two web pages through AppUtils.openUrl, or, for the
 * category grid, hands the click to openpolicies. The InAppProActivity constructor also supplies a
 * theme value that updateDrawState applies as the link colour.
 */
package unnamed;

import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;

import hd.uhd.live.wallpapers.topwallpapers.activities.CatGridViewActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.InAppProActivity;

public final class LinkSpan extends ClickableSpan {

   // 0 opens the terms of use, anything else the privacy policy
   public final int linkType;
   public final InAppProActivity activity;
   /**
    * Resolved theme attribute whose data field is used as the link colour.
    */
   public final TypedValue typedValue;
   // Set only for the category grid's About text; activity and typedValue are then null.
   public final CatGridViewActivity gridActivity;

   /**
    * Leaves activity and typedValue null, so onClick takes the grid branch and updateDrawState
    * keeps the default styling.
    */
   public LinkSpan(CatGridViewActivity gridActivity, int linkType) {
      this.linkType = linkType;
      this.activity = null;
      this.typedValue = null;
      this.gridActivity = gridActivity;
   }

   public LinkSpan(InAppProActivity activity, TypedValue typedValue, int linkType) {
      super();
      this.linkType = linkType;
      this.activity = activity;
      this.typedValue = typedValue;
      this.gridActivity = null;
   }

   @Override
   public final void onClick( View view0) {
      // The grid's About text opens the privacy policy.
      if (this.gridActivity != null) {
         this.gridActivity.openpolicies(view0);
         return;
      }
      // Only 0 returns early. Any other linkType falls through to the privacy policy page below.
      switch (this.linkType) {
         case 0:
            InAppProActivity proActivity = this.activity;
            AppUtils.openUrl(proActivity, Uri.parse("https://www.appsite.example/terms_of_use.html"));
            return;

         default:
      }
      InAppProActivity proActivity = this.activity;
      AppUtils.openUrl(proActivity, Uri.parse("https://www.appsite.example/privacypolicy.html"));

   }

   @Override
   public final void updateDrawState( TextPaint textPaint) {
      // Without a theme colour the default link styling stays.
      if (this.typedValue == null) {
         super.updateDrawState(textPaint);
         return;
      }


      // Both cases do the same thing: default link styling first, then the theme colour, so
      // setColor overrides the default link colour.
      switch (this.linkType) {

         case 0:
            super.updateDrawState(textPaint);
            textPaint.setColor(this.typedValue.data);
            return;
         default:
            super.updateDrawState(textPaint);
            textPaint.setColor(this.typedValue.data);

      }
   }



}
