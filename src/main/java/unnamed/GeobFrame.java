/*
 * Holds one GEOB ID3 frame: a MIME type, a filename, a description and raw bytes, with "GEOB"
 * passed to the superclass. writeToParcel writes the three strings and then the bytes. The Parcel
 * constructor reads them back in the same order, and the two must stay in step. equals and
 * hashCode cover all four fields and compare byte contents rather than array identity.
 */
package unnamed;

import androidx.media3.common.util.Util;
import androidx.media3.extractor.metadata.id3.Id3Frame;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * General Encapsulated Object (GEOB) ID3 frame.
 */
public final class GeobFrame extends Id3Frame {
    /**
     * Rebuilds frames from a Parcel through the Parcel constructor, and makes typed arrays of the
     * requested size.
     */
    public static final Parcelable.Creator<GeobFrame> CREATOR = new Parcelable.Creator<GeobFrame>() {
        @Override
        public GeobFrame createFromParcel(Parcel in) {
            return new GeobFrame(in);
        }

        @Override
        public GeobFrame[] newArray(int size) {
            return new GeobFrame[size];
        }
    };
    public final byte[] data;
    public final String description;
    public final String filename;
    public final String mimeType;

    public GeobFrame(String mimeType, String filename, String description, byte[] data) {
        super("GEOB");
        this.mimeType = mimeType;
        this.filename = filename;
        this.description = description;
        this.data = data;
    }

    public GeobFrame(Parcel in) {
        super("GEOB");
        mimeType = in.readString();
        filename = in.readString();
        description = in.readString();
        data = in.createByteArray();
    }

    @Override
    public String toString() {
        // The byte payload is left out, so frames that differ only in data print the same.
        return id + ": mimeType=" + mimeType + ", filename=" + filename + ", description=" + description;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GeobFrame other = (GeobFrame) obj;
        return Util.areEqual(mimeType, other.mimeType)
                && Util.areEqual(filename, other.filename)
                && Util.areEqual(description, other.description)
                && Arrays.equals(data, other.data);
    }

    @Override
    public int hashCode() {
        // Combines each field with the multiplier 31. A null string counts as 0, which matches the
        // null-safe comparisons in equals.
        int result = 17;
        result = 31 * result + (mimeType != null ? mimeType.hashCode() : 0);
        result = 31 * result + (filename != null ? filename.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + Arrays.hashCode(data);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mimeType);
        dest.writeString(filename);
        dest.writeString(description);
        dest.writeByteArray(data);
    }
}
