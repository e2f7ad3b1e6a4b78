/*
 * Consumer that ignores its message and meta and dispatches event 22 through the dispatcher of the
 * host's target, which must be an EventTarget.
 */
package unnamed;

public final class GlitterClickListener2 implements Consumer2 {
   public final CallbackHolder host;

   public GlitterClickListener2(CallbackHolder host) {
      this.host = host;
   }

   @Override
   public final void accept(Message2 message, Meta meta) {
      ((EventTarget)this.host.target).dispatcher.dispatch(22);
   }
}
