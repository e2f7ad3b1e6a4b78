package unnamed;

import android.widget.NumberPicker;

/**
 * Custom interval pickers: when the day (kind 0) or hour (kind 1) picker changes, the minute
 * picker's bounds follow the same rule as when the dialog opens: at least 1 minute at 0 days 0
 * hours, at most 59 at 7 days 23 hours, else 0 to 60.
 */
public final class NumberPickerListener implements NumberPicker.OnValueChangeListener {
    public final NumberPicker minutePicker;
    public final NumberPicker otherPicker;
    public final NumberPicker picker;
    public final int kind;

    public NumberPickerListener(NumberPicker minutePicker, NumberPicker otherPicker, NumberPicker picker, int kind) {
        this.minutePicker = minutePicker;
        this.otherPicker = otherPicker;
        this.picker = picker;
        this.kind = kind;
    }

    @Override
    public final void onValueChange(NumberPicker numberPicker, int oldValue, int newValue) {
        int days;
        int hours;
        switch (this.kind) {
            case 0:
                days = newValue;
                hours = this.otherPicker.getValue();
                break;
            case 1:
                days = this.otherPicker.getValue();
                hours = newValue;
                break;
            default:
                return;
        }
        this.minutePicker.setMinValue(days == 0 && hours == 0 ? 1 : 0);
        this.minutePicker.setMaxValue(days == 7 && hours == 23 ? 59 : 60);
    }
}
