/*
 * A parcelable entry holding an id from TaggedFrame, a label and a url. writeToParcel writes the
 * three strings in the order the Parcel constructor reads them back, and CREATOR is the parcel
 * factory Android uses to rebuild instances.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableUrlEntry extends TaggedFrame {

    public static final Parcelable.Creator<ParcelableUrlEntry> CREATOR =
            new UrlEntryCreator(28);

    public final String label;
    public final String url;

    public ParcelableUrlEntry(String entryId, String description, String url) {
        super(entryId);
        this.label = description;
        this.url = url;
    }

    /**
     * Reads id, label and url in the same order writeToParcel writes them; changing one order
     * without the other would swap the fields.
     */
    public ParcelableUrlEntry(Parcel in) {
        super(in.readString());
        this.label = in.readString();
        this.url = in.readString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ParcelableUrlEntry other = (ParcelableUrlEntry) obj;
        // id is compared with equals, while label and url may be null and are compared
        // null-safely.
        return id.equals(other.id)
                && BuildInfo.nullSafeEquals(label, other.label)
                && BuildInfo.nullSafeEquals(url, other.url);
    }

    @Override
    public int hashCode() {
        int result = HashCodes.combine(527, 31, id);
        // A null label or url adds 0 to the hash, which keeps the hash in line with the null-safe
        // equals.
        result = (result + (label != null ? label.hashCode() : 0)) * 31;
        return result + (url != null ? url.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The label is left out of the string form.
        return id + ": url=" + url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(label);
        dest.writeString(url);
    }

}
