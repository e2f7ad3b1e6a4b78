/*
 * Click listener for MainActivity's feedback dialog, with behavior chosen by an integer code and a
 * boolean flag. Code 0 always dismisses the dialog. It then either opens an email chooser
 * restricted to the Gmail app or opens the app's Google Play listing. Any other code dismisses the
 * dialog and, when the flag is false, shows it again through showFeedbackDialog(true).
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;

public final class MainActivityClickListener2 implements View.OnClickListener {

    public final int action;

    public final MainActivity activity;

    public final boolean emailFeedback;

    public MainActivityClickListener2(MainActivity mainActivity, boolean z, int i) {
        this.action = i;
        this.activity = mainActivity;
        this.emailFeedback = z;
    }

    @Override
    public final void onClick(View view) {

        int action = this.action;
        boolean emailFeedback = this.emailFeedback;
        MainActivity activity = this.activity;
        switch (action) {
            case 0:

                activity.feedbackDialog.dismiss();

                // The flag picks the branch: true composes an email, and false opens the store
                // listing.
                if (emailFeedback) {
                    Intent intent = new Intent("android.intent.action.SEND");
                    // Recipient and subject come from string resources, with " - Feedback"
                    // appended to the subject.
                    intent.putExtra("android.intent.extra.EMAIL", new String[]{activity.getString(2131951837)});
                    intent.putExtra("android.intent.extra.SUBJECT", activity.getString(2131951647) + " - Feedback");
                    // The body starts with five blank lines so the user types above the device
                    // details from AppInfoUtils.
                    intent.putExtra("android.intent.extra.TEXT", "\n\n\n\n\n".concat(AppInfoUtils.getDeviceInfo())
);
                    intent.setType("text/html");
                    // Pinning the package means only Gmail's activities can match the send intent
                    // offered in the chooser.
                    intent.setPackage("com.google.android.gm");
                    activity.startActivity(Intent.createChooser(intent, "Send email..."));
                } else {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=hd.uhd.live.wallpapers.topwallpapers")));
                }
                break;
            default:

                activity.feedbackDialog.dismiss();

                // With the flag true, this code only closes the dialog.
                if (!emailFeedback) {
                    activity.showFeedbackDialog(true);
                }
                break;
        }
    }
}
