package unnamed;

import java.util.ArrayList;

/**
 * Base type that merges a list of inputs into one WorkData.
 */
public abstract class InputMerger {
    public static final int mode;

    static {
        // mode is always 0.
        mode = 0;
        LogTags.tag("InputMerger");
    }

    public abstract WorkData merge(ArrayList arrayList);
}
