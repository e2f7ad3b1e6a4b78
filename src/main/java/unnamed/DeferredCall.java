/*
 * A Runnable that, when run, passes its two stored objects to one of two static calls chosen by
 * kind: kind 0 calls Fe.j, and any other kind calls Ge$a.c.
 */
package unnamed;

import com.ironsource.Fe;
import com.ironsource.Ge$a;

public final class DeferredCall implements Runnable  {
   public final int kind;
   public final com.ironsource.xe first;
   public final com.ironsource.se second;

   public DeferredCall(com.ironsource.xe first, com.ironsource.se second, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final void run() {
      switch(this.kind) {
         case 0:
            Fe.j(this.first, this.second);
            break;
         default:
            Ge$a.c(this.first, this.second);
      }

   }
}
