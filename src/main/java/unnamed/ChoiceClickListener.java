/*
 * Opens a single-choice dialog for one setting. The current value comes from the entry or from
 * SharedPreferences, and its index among values is found. The labels are shown in an inflated list
 * whose adapter and ChoiceItemClickListener share that index. The listener also receives a
 * ChoiceSelectionHandler built from the same entry, values, labels and summary, plus the dialog
 * itself.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import hd.uhd.live.wallpapers.topwallpapers.activities.previews.LiveGlittersPreviewActivity;

public final class ChoiceClickListener implements View.OnClickListener {
    public final RequestQueue settingsEntry;
    public final SharedPreferences preferences;
    public final String defaultValue;
    public final String[] values;
    public final LiveGlittersPreviewActivity activity;
    public final int titleRes;
    public final String[] labels;
    public final TextView summary;

    public ChoiceClickListener(RequestQueue settingsEntry, SharedPreferences preferences, String defaultValue,
            String[] values, LiveGlittersPreviewActivity activity, int titleRes, String[] labels, TextView summary) {
        this.settingsEntry = settingsEntry;
        this.preferences = preferences;
        this.defaultValue = defaultValue;
        this.values = values;
        this.activity = activity;
        this.titleRes = titleRes;
        this.labels = labels;
        this.summary = summary;
    }

    @Override
    public final void onClick(View view) {
        RequestQueue entry = settingsEntry;
        // A value already held on the entry wins over the stored preference; defaultValue is used
        // only when neither gives one.
        String currentValue = entry.value != null ? (String) entry.value
                : preferences.getString((String) entry.key, defaultValue);
        // Stays -1 when the current value matches none of values, for example a stored string no
        // longer in the list.
        int selectedIndex = -1;
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(currentValue)) {
                selectedIndex = i;
                break;
            }
        }

        ChoiceSelectionHandler selectionListener = new ChoiceSelectionHandler(entry, values, summary, labels);
        LiveGlittersPreviewActivity activity2 = activity;
        View dialogView = LayoutInflater.from(activity2).inflate(R.layout.dialog_choice_pick_multi, null);
        ((TextView) dialogView.findViewById(R.id.dialog_title_tv))
                .setText("Choose " + activity2.getString(titleRes));

        // One-element array so the adapter and the item listener read and write the same selected
        // index.
        final int[] selectedIndexHolder = new int[] { selectedIndex };
        ListView choiceList = dialogView.findViewById(R.id.choices_list);
        choiceList.setAdapter(new ChoiceListAdapter(activity2, labels, selectedIndexHolder));

        final AppAlertDialog dialog = new AppAlertDialogBuilder(activity2).setView(dialogView).create();
        // A fully transparent ColorDrawable replaces the window background, leaving only the
        // inflated layout visible.
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        choiceList.setOnItemClickListener(
                new ChoiceItemClickListener(selectedIndexHolder, selectionListener, dialog));

        AppUtils.bindDialogLifecycle(dialog);
        dialog.show();
    }
}
