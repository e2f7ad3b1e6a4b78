/*
 * Callback that takes an album, a label string and a handled flag.
 */
package unnamed;

public interface ActionHandler
{
    void handle( LiveAlbumInfo album, String label, boolean isHandled );
}
