/*
 * Saves a side sheet's state value together with the superclass's saved state so it can be
 * restored from a Parcel. The Parcel constructor reads the superclass part first and then the int,
 * the same order writeToParcel writes them, and the two must stay in step.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetSavedState extends RenderSettings {
    public static final Parcelable.Creator<SideSheetSavedState> CREATOR = new StateCreator(7);
    public final int sideSheetState;

    public SideSheetSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.sideSheetState = parcel.readInt();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.sideSheetState);
    }

    public SideSheetSavedState(SideSheetBehavior sideSheetBehavior) {
        super(AbsSavedState.EMPTY_STATE);
        this.sideSheetState = sideSheetBehavior.state;
    }
}
