/*
 * Declares STATE_INIT, set to 0 once when the class loads.
 */
package unnamed;

public abstract class ConstantsHolder {
    public static final int STATE_INIT;

    static {
        STATE_INIT = 0;
        ConstantsHolder.class.getClassLoader();
    }
}
