/*
 * Holds a badge's display settings as public fields and flattens them into a Parcel. The
 * no-argument constructor gives starting values, while the int constructor leaves every field
 * unset. writeToParcel writes the fields in one fixed order, so whatever reads the parcel back
 * must read them in exactly that order. Adding, removing or reordering a write shifts every value
 * after it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public final class BadgeState implements Parcelable {
    /**
     * The creator is AnimatorManager with selector 9, so that object, not this class, rebuilds a
     * BadgeState from a parcel.
     */
    public static final Parcelable.Creator<BadgeState> CREATOR = new AnimatorManager(9);
    /**
     * Boxed fields such as this one can be null, and writeSerializable keeps that null. Primitive
     * fields always carry a value.
     */
    public Integer backgroundColor;
    public int badgeRadius;
    public Integer badgeWidth;
    public Integer badgeHeight;
    public Integer badgeTextColor;
    public Integer borderColor;
    public Integer borderWidth;
    public Integer badgeOffsetX;
    public int alpha;
    public String text;
    public int layoutWidth;
    public int layoutHeight;
    public int maxCount;
    public CharSequence contentDescriptionText;
    public CharSequence contentDescription;
    public int contentDescriptionResId;
    public Integer badgeOffsetY;
    public Integer badgeShadowColor;
    public Integer badgeStrokeColor;
    public Integer badgeStrokeWidth;
    public Integer paddingStart;
    public Integer paddingEnd;
    public Integer paddingTop;
    public Integer badgeTextSize;
    public Integer paddingBottom;
    public Integer badgeGravity;
    public Boolean visible;
    public Locale locale;
    public Boolean autoHide;
    public Integer badgeTextStyle;
    public int resourceId;

    /**
     * Starts alpha at 255, layoutWidth, layoutHeight and maxCount at -2, and visible at true.
     * Every other boxed field stays null.
     */
    public BadgeState() {
        this.alpha = 255;

        this.layoutWidth = -2;

        this.layoutHeight = -2;

        this.maxCount = -2;
        this.visible = Boolean.TRUE;
    }

    // Leaves every field at its type default
    public BadgeState(int unused) {}

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        CharSequence contentDescription2;
        dest.writeInt(this.resourceId);
        dest.writeSerializable(this.backgroundColor);
        dest.writeSerializable(this.badgeTextColor);
        dest.writeSerializable(this.borderColor);
        dest.writeSerializable(this.borderWidth);
        dest.writeSerializable(this.badgeWidth);
        dest.writeSerializable(this.badgeHeight);
        dest.writeSerializable(this.badgeOffsetX);
        dest.writeInt(this.alpha);
        dest.writeString(this.text);
        dest.writeInt(this.layoutWidth);
        dest.writeInt(this.layoutHeight);
        dest.writeInt(this.maxCount);
        // Both CharSequence fields are flattened to String through toString, so any styling spans
        // are dropped, and a null field is written as a null string.
        CharSequence contentDescriptionText2 = this.contentDescriptionText;
        String str = null;
        if (contentDescriptionText2 != null) {
            contentDescription2 =  contentDescriptionText2;
        } else {
            contentDescription2 = null;
        }
        dest.writeString( (contentDescription2 != null) ? ((CharSequence) contentDescription2).toString() : str);
        CharSequence contentDescription3 = this.contentDescription;
        if (contentDescription3 != null) {
            str = contentDescription3.toString();
        }
        dest.writeString( str);
        dest.writeInt(this.contentDescriptionResId);
        dest.writeSerializable(this.badgeOffsetY);
        dest.writeSerializable(this.badgeShadowColor);
        dest.writeSerializable(this.badgeStrokeColor);
        dest.writeSerializable(this.badgeStrokeWidth);
        dest.writeSerializable(this.paddingStart);
        dest.writeSerializable(this.paddingEnd);
        dest.writeSerializable(this.paddingTop);
        dest.writeSerializable(this.badgeTextSize);
        dest.writeSerializable(this.paddingBottom);
        dest.writeSerializable(this.badgeGravity);
        dest.writeSerializable(this.visible);
        // Locale is Serializable, so it travels through the same writeSerializable path as the
        // boxed values.
        dest.writeSerializable(this.locale);
        dest.writeSerializable(this.autoHide);
        dest.writeSerializable(this.badgeTextStyle);
    }

}
