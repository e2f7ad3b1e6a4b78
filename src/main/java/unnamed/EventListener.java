/*
 * Callback that receives an integer event code with a response object.
 */
package unnamed;

public interface EventListener {
    void onEvent(int event, Object response);
}
