/*
 * Reacts to audio becoming noisy. The broadcast side posts this same object to the handler, and
 * run then calls updatePlayWhenReady(-1, 3, false) on a player, provided the ReviewListener
 * payload is registered. Kind 0 reaches the player through VideoSurfaceCallbacks, and any other
 * kind through PlayerCallbacks.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

public final class NoisyAudioReceiver extends BroadcastReceiver implements Runnable {
   public final Object target;
   public final Object payload;
   public final Handler handler;
   public final int kind;

   public NoisyAudioReceiver(Object payload, Handler handler, Object target, int kind) {
      this.kind = kind;
      this.payload = payload;
      this.handler = handler;
      this.target = target;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      int kind = this.kind;
      Handler handler = this.handler;
      switch(kind) {
      case 0:
         if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
            // Posting defers the player call to the handler's thread, and the registered flag is
            // read only when run executes, not when the broadcast arrived.
            handler.post(this);
         }
         break;
      default:
         if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
            handler.post(this);
         }
      }

   }

   @Override
   public final void run() {
      int kind = this.kind;
      Object target = this.target;
      Object payload = this.payload;
      switch(kind) {
      case 0:
         if (((ReviewListener)payload).registered) {
            ((VideoSurfaceCallbacks)target).videoView.updatePlayWhenReady(-1, 3, false);
         }
         break;
      default:
         if (((ReviewListener)payload).registered) {
            MediaPlayerCore player = ((PlayerCallbacks)target).player;
            int state = MediaPlayerCore.defaultState;
            player.updatePlayWhenReady(-1, 3, false);
         }
      }

   }
}
