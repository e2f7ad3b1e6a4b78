package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import hd.uhd.live.wallpapers.topwallpapers.activities.InAppProActivity;

/**
 * Offers the pro version: the title and text say why, "Go Pro" opens the pro screen. The texts
 * travel in the arguments so a recreated dialog shows them again.
 */
public final class ProUpsellDialog extends DialogFragment {

    public ProUpsellDialog() {
    }

    public ProUpsellDialog(Context context, String title, String message) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        setArguments(args);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("message"))
                .setPositiveButton("Go Pro", (dialog, which) ->
                        startActivity(new Intent(requireContext(), InAppProActivity.class)))
                .setNegativeButton("Close", null)
                .create();
    }
}
