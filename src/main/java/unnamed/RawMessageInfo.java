/*
 * Holds a default instance, an info string and an objects array, and decodes an integer of flags
 * from the start of the string. getSyntax reduces those flags to 1, 2 or 3.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzhr;

public final class RawMessageInfo {
   public final zzhr defaultInstance;
   public final String info;
   public final int flags;
   public final Object[] objects;

   public RawMessageInfo(zzhr defaultInstance, String info, Object[] objects) {
      this.defaultInstance = defaultInstance;
      this.info = info;
      this.objects = objects;
      char firstChar = info.charAt(0);
      // A first character below 0xD800 is the whole value.
      if (firstChar < '\ud800') {
         this.flags = firstChar;
      } else {
         // Each character at or above 0xD800 carries 13 more bits of the flags
         int result = firstChar & 8191;
         int shift = 13;

         int i;
         for(int pos = 1; (i = info.charAt(pos++)) >= '\ud800'; shift += 13) {
            result |= (i & 8191) << shift;
         }

         this.flags = result | i << shift;
      }
   }

   public final int getSyntax() {
      int type = this.flags;
      // Bit 0 takes precedence: it gives 1 whatever bit 2 holds. Otherwise, bit 2 selects 3 over
      // 2.
      if ((type & 1) != 0) {
         return 1;
      } else {
         return (type & 4) == 4 ? 3 : 2;
      }
   }
}
