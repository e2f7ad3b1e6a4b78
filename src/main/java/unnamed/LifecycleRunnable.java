/*
 * Deferred call into the stored manager: run passes it to one of five static methods on the
 * manager's class, chosen by kind, with 0, 1, 2 and 3 each mapped to its own method.
 */
package unnamed;

public final class LifecycleRunnable implements Runnable {
   public final com.ironsource.lifecycle.b lifecycleManager;
   public final int kind;

   public LifecycleRunnable(com.ironsource.lifecycle.b lifecycleManager, int kind) {
      this.kind = kind;
      this.lifecycleManager = lifecycleManager;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      com.ironsource.lifecycle.b manager = this.lifecycleManager;
      switch(kind) {
      case 0:
         com.ironsource.lifecycle.b.a(manager);
         break;
      case 1:
         com.ironsource.lifecycle.b.b(manager);
         break;
      case 2:
         com.ironsource.lifecycle.b.c(manager);
         break;
      case 3:
         com.ironsource.lifecycle.b.e(manager);
         break;
      // Every other kind, negative ones included, calls d.
      default:
         com.ironsource.lifecycle.b.d(manager);
      }

   }
}
