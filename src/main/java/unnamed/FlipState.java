package unnamed;

/**
 * One particle image of a glitter config. A null or empty filepath means a bundled image; colored
 * images get the share 1 - whiteColored of the picks, white ones whiteColored.
 */
public final class FlipState {
    public String filepath;
    public boolean colored;
}
