/*
 * Abstract base on a zzic owner whose release step takes the owner's g field, passes it to zzic.l,
 * then calls its u method.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzhz;
import com.google.android.gms.measurement.internal.zzic;

public abstract class MeasurementComponentBase extends BaseCodec {
    public MeasurementComponentBase(zzic zzicInstance) {
        super(zzicInstance);
    }

    @Override
    public final void release() {
        zzhz measurement = ((zzic) this.owner).g;
        zzic.l(measurement);
        measurement.u();
    }
}
