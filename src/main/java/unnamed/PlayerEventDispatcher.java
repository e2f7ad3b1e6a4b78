/*
 * Forwards one kind of player change, chosen by eventType, from a PlayerSnapshot stored at
 * construction to the listener passed to invoke. Cases 0 to 8 cover loading, player state,
 * playback state, play-when-ready, suppression reason, is-playing, playback parameters,
 * error-changed and error. Any other value sends the tracks. One instance can be invoked for many
 * listeners, and each receives values read from the same snapshot.
 */
package unnamed;

public final class PlayerEventDispatcher implements EventInvoker2 {
    public final int eventType;
    public final PlayerSnapshot state;

    public PlayerEventDispatcher(PlayerSnapshot playerSnapshot, int i) {
        this.eventType = i;
        this.state = playerSnapshot;
    }

    @Override
    public final void invoke(Object obj) {
        int i = this.eventType;
        PlayerSnapshot playerSnapshot = this.state;
        // The argument must be a PlayerEventListener, otherwise a ClassCastException is thrown.
        PlayerEventListener playerEventListener = (PlayerEventListener) obj;
        switch (i) {
            case 0: {
                int token = PlayerCore.INIT_TOKEN;
                // One loading change fires two callbacks, both with the same isLoading value.
                playerEventListener.onLoadingChanged(playerSnapshot.isLoading);
                playerEventListener.onIsLoadingChanged(playerSnapshot.isLoading);
                return;
            }
            case 1: {
                int token = PlayerCore.INIT_TOKEN;
                // Case 1 passes both values in a single call, while cases 2 and 3 report playback
                // state and play-when-ready on their own.
                playerEventListener.onPlayerStateChanged(playerSnapshot.playWhenReady, playerSnapshot.playbackState);
                return;
            }
            case 2: {
                int token = PlayerCore.INIT_TOKEN;
                playerEventListener.onPlaybackStateChanged(playerSnapshot.playbackState);
                return;
            }
            case 3: {
                int token = PlayerCore.INIT_TOKEN;
                playerEventListener.onPlayWhenReadyChanged(playerSnapshot.playWhenReady, playerSnapshot.playWhenReadyChangeReason);
                return;
            }
            case 4: {
                int token = PlayerCore.INIT_TOKEN;
                playerEventListener.onPlaybackSuppressionReasonChanged(playerSnapshot.playbackSuppressionReason);
                return;
            }
            case 5: {
                int token = PlayerCore.INIT_TOKEN;
                playerEventListener.onIsPlayingChanged(playerSnapshot.isPlaying());
                return;
            }
            case 6: {
                int token = PlayerCore.INIT_TOKEN;
                playerEventListener.onPlaybackParametersChanged(playerSnapshot.playbackParameters);
                return;
            }
            case 7: {
                int token = PlayerCore.INIT_TOKEN;
                // Cases 7 and 8 both pass playbackError: case 7 calls onPlayerErrorChanged and
                // case 8 calls onPlayerError.
                playerEventListener.onPlayerErrorChanged(playerSnapshot.playbackError);
                return;
            }
            case 8: {
                int token = PlayerCore.INIT_TOKEN;
                playerEventListener.onPlayerError(playerSnapshot.playbackError);
                return;
            }
            default: {
                int token = PlayerCore.INIT_TOKEN;
                // Every eventType outside 0 to 8 lands here; tracks must be a TrackSnapshot or the
                // cast fails.
                playerEventListener.onTracksChanged((TrackSnapshot) playerSnapshot.trackSelectorResult.tracks);
                return;
            }
        }
    }
}
