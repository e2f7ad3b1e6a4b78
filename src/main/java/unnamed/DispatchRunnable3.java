/*
 * Runnable that runs one of three static cp routines on a stored target, picked by kind: 0 runs b,
 * 1 runs c, and any other value runs a.
 */
package unnamed;

public final class DispatchRunnable3 implements Runnable {
   public final int kind;
   public final com.inmobi.media.cp target;

   public DispatchRunnable3(com.inmobi.media.cp target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      com.inmobi.media.cp target = this.target;
      switch(kind) {
         case 0:
            com.inmobi.media.cp.b(target);
            return;
         case 1:
            com.inmobi.media.cp.c(target);
            return;
         default:
            com.inmobi.media.cp.a(target);
      }
   }
}
