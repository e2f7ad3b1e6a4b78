package unnamed;

/** Whether a clock config lets the user move and resize its elements ("adjustable"). */
public final class ClockAdjustInfo {
    public boolean adjustable;
}
