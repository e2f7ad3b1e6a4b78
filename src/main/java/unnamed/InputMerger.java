package unnamed;

import androidx.work.Data;
import androidx.work.Logger;
import java.util.ArrayList;

/**
 * Base type that merges a list of inputs into one Data.
 */
public abstract class InputMerger {
    public static final int mode;

    static {
        // mode is always 0.
        mode = 0;
        Logger.tagWithPrefix("InputMerger");
    }

    public abstract Data merge(ArrayList arrayList);
}
