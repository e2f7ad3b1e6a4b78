/*
 * Mutable bag of settings for building an alert dialog: icon, custom and footer views, up to three
 * buttons with their texts and listeners, an optional list adapter with checked state and a
 * selection listener, and the cancelable flag. Callers fill the public fields after construction.
 * Code that builds the dialog then reads them.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

public final class AlertDialogParams {

    public final ContextThemeWrapper context;

    public final LayoutInflater inflater;

    public DialogInterface.OnClickListener itemClickListener;
    public Drawable icon;
    public boolean cancelable;
    public View customView;
    public View footerView;
    public String positiveButtonKey;
    public String negativeButtonKey;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
    public CharSequence neutralButtonText;
    public DialogInterface.OnClickListener neutralButtonListener;
    public ListAdapter adapter;
    /**
     * Starts at -1, below every valid list index, so no item begins checked.
     */
    public int checkedItem = -1;
    public og2 selectionListener;
    public boolean checkable;

    public AlertDialogParams(ContextThemeWrapper context) {
        this.context = context;
        // Dialogs built from these params can be cancelled unless a caller clears this flag.
        this.cancelable = true;
        // The inflater is taken from the themed context, so views inflated through it use that
        // context's theme.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.inflater = layoutInflater;
    }
}
