/*
 * Holds one immutable set of configuration values, built either from explicit arguments or by
 * reading a Parcel field by field in a fixed order. The entries list is read-only in both cases;
 * from a Parcel it is filled with IdTimestampPair objects, each read as an int followed by a long.
 */
package unnamed;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ConfigSnapshot {
    public final long startTime;
    public final boolean flagB;
    public final boolean flagC;
    public final boolean flagD;
    public final List entries;
    public final long sequence;
    public final boolean flagG;
    public final long deadline;
    public final int codeI;
    public final int codeJ;
    public final int codeK;

    public ConfigSnapshot(long startTime, boolean flagB, boolean flagC, boolean flagD, ArrayList entries, long sequence, boolean flagG, long deadline, int codeI, int codeJ, int codeK) {
        this.startTime = startTime;
        this.flagB = flagB;
        this.flagC = flagC;
        this.flagD = flagD;
        // unmodifiableList wraps rather than copies, so later changes the caller makes to the
        // passed ArrayList still show through entries.
        this.entries = Collections.unmodifiableList(entries);
        this.sequence = sequence;
        this.flagG = flagG;
        this.deadline = deadline;
        this.codeI = codeI;
        this.codeJ = codeJ;
        this.codeK = codeK;
    }

    public ConfigSnapshot(Parcel parcel) {
        this.startTime = parcel.readLong();
        // Only a byte of exactly 1 reads as true; 0, 2 or any other value gives false.
        this.flagB = parcel.readByte() == 1;
        this.flagC = parcel.readByte() == 1;
        this.flagD = parcel.readByte() == 1;
        // The pair count must come before the pairs; a negative count makes the ArrayList
        // constructor throw IllegalArgumentException.
        int size = parcel.readInt();
        ArrayList<IdTimestampPair> pair = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            pair.add(new IdTimestampPair(parcel.readInt(), parcel.readLong()));
        }
        this.entries = Collections.unmodifiableList(pair);
        this.sequence = parcel.readLong();
        this.flagG = (parcel.readByte() == 1);
        this.deadline = parcel.readLong();
        this.codeI = parcel.readInt();
        this.codeJ = parcel.readInt();
        this.codeK = parcel.readInt();
    }
}
