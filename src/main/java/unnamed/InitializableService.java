/*
 * Base for measurement services that are initialized at most once. The first constructor
 * increments field A on the host. initialize calls doInitialize and marks the service initialized
 * only when doInitialize returns false, incrementing the host's C at that point.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzic;

public abstract class InitializableService extends MeasurementComponentBase {
    public boolean initialized;

    public InitializableService(zzic measurementHost) {
        super(measurementHost);
        ((zzic) this.component).A++;
    }

    /**
     * Only logs when the service is not yet initialized; it never throws.
     */
    public final void checkInitialized() {
        if (this.initialized) {
        } else {
            AppLog.print("Not initialized");
        }
    }

    public final void initialize() {
        if (this.initialized) {
            AppLog.print("Can't initialize twice");
        } else if (!doInitialize()) {
            ((zzic) this.component).C.incrementAndGet();
            this.initialized = true;
        }
    }

    public abstract boolean doInitialize();

    // Unlike the other constructor, this one leaves the host's counter unchanged.
    public InitializableService(zzic measurementHost, int flag) {
        super(measurementHost);
    }
}
