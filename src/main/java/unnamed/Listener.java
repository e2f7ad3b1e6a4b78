/*
 * Pair of callbacks receiving an AttachTarget on attach and on detach.
 */
package unnamed;

public interface Listener {
    void onAttach(AttachTarget visitor);

    void onDetach(AttachTarget dialog);
}
