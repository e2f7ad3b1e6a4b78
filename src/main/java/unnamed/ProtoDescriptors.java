/*
 * Holds one static descriptor built from the STRING and MESSAGE types and the value of zznr.z().
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzaev;
import com.google.android.gms.internal.measurement.zzagm;
import com.google.android.gms.internal.measurement.zznr;

public abstract class ProtoDescriptors {
    public static final zzaev descriptor = new zzaev(zzagm.STRING, zzagm.MESSAGE, zznr.z());
}
