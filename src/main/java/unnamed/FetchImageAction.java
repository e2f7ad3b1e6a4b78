package unnamed;

/**
 * Row of item_s: a static image that was already shown with an ad, so the next view skips it.
 */
public final class FetchImageAction {
    // _id of the row; 0 lets SQLite assign one.
    public int rowId;
    public final String name;

    public FetchImageAction(String name) {
        this.name = name;
    }
}
