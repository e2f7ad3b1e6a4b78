/*
 * Implements zzlk by forwarding each method to a zzez service. The arguments are packed into a
 * call object, and that object is passed to service.a. Methods that return a value also pass a
 * fresh zzcm reply. They take the result through zzcm.N0 with the expected class from reply.M0,
 * and substitute a default where that result is null. Only i calls service.d directly.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzcm;
import com.google.android.gms.internal.measurement.zzez;
import com.google.android.gms.measurement.internal.zzlk;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MeasurementProxy implements zzlk {
   public final zzez service;

   public MeasurementProxy(zzez service) {
      this.service = service;
   }

   @Override
   public final void a(String origin, String name, Bundle params) {
      // a and e build the same BundleEventCall and differ only in the final argument: 1 here and 0
      // in e.
      final zzez target = this.service;
      target.a(new BundleEventCall(target, origin, name, params, 1));
   }

   @Override
   public final void b(Bundle params) {
      final zzez target = this.service;
      target.a(new BundleCall(target, params, 1));
   }

   @Override
   public final void c(String name) {
      // c and d differ only in NamedCall's final argument: 1 here and 0 in d.
      final zzez target = this.service;
      target.a(new NamedCall(target, name, 1));
   }

   @Override
   public final void d(String name) {
      final zzez target = this.service;
      target.a(new NamedCall(target, name, 0));
   }

   @Override
   public final void e(String origin, String name, Bundle params) {
      final zzez target = this.service;
      target.a(new BundleEventCall(target, origin, name, params, 0));
   }

   @Override
   public final List f(String origin, String name) {
      zzcm reply = new zzcm();
      final zzez target = this.service;
      target.a(new ListQueryCall(target, origin, name, reply));
      List list = (List) zzcm.N0(reply.M0(5000L), List.class);
      // A null result becomes Collections.EMPTY_LIST, which is immutable.
      return list == null ? Collections.EMPTY_LIST : list;
   }

   @Override
   public final int g(String origin) {
      zzcm reply = new zzcm();
      final zzez target = this.service;
      target.a(new CountQueryCall(target, origin, reply, 1));
      Integer count = (Integer) zzcm.N0(reply.M0(10000L), Integer.class);
      // A null count falls back to 25.
      return count == null ? 25 : count;
   }

   @Override
   public final Map h(String origin, String prefix, boolean includeInternal) {
      zzcm reply = new zzcm();
      final zzez target = this.service;
      target.a(new MapQueryCall(target, origin, prefix, includeInternal, reply));
      BaseBundle bundle = reply.M0(5000L);
      // A null or empty bundle gives Collections.EMPTY_MAP. Otherwise only Double, Long and String
      // values are copied, so a bundle {a=1L, b=true} yields {a=1}.
      if (bundle != null && bundle.size() != 0) {
         int size = bundle.size();
         HashMap properties = new HashMap(size);
         Set<String> keys = bundle.keySet();

         for (String key : keys) {
            Object value = bundle.get(key);
            if (value instanceof Double || value instanceof Long || value instanceof String) {
               properties.put(key, value);
            }
         }

         return properties;
      } else {
         return Collections.EMPTY_MAP;
      }
   }

   @Override
   public final long i() {
      return service.d();
   }

   @Override
   public final String j() {
      zzcm reply = new zzcm();
      final zzez target = this.service;
      // j and m use the four-argument StringQueryCall with 3 and 4, while l and o use the
      // three-argument form with 1 and 0. Each of them can return null, because the String cast
      // lets null through.
      target.a(new StringQueryCall(target, reply, 3, false));
      return (String) zzcm.N0(reply.M0(500L), String.class);
   }

   @Override
   public final String l() {
      zzcm reply = new zzcm();
      final zzez target = this.service;
      target.a(new StringQueryCall(target, reply, 1));
      // l passes 50L to M0, where j, m and o pass 500L.
      return (String) zzcm.N0(reply.M0(50L), String.class);
   }

   @Override
   public final String m() {
      zzcm reply = new zzcm();
      final zzez target = this.service;
      target.a(new StringQueryCall(target, reply, 4, false));
      return (String) zzcm.N0(reply.M0(500L), String.class);
   }

   @Override
   public final String o() {
      zzcm reply = new zzcm();
      final zzez target = this.service;
      target.a(new StringQueryCall(target, reply, 0));
      return (String) zzcm.N0(reply.M0(500L), String.class);
   }


}
