/*
 * Covers five constraint kinds chosen by type: 0 charging, 1 battery not low, 2 and 3 network, and
 * any other value storage not low. hasConstraint tells whether a work spec asks for this kind.
 * isConstrained turns the source's latest value into true when the constraint is unmet.
 */
package unnamed;

import android.os.Build;

public final class SimpleConstraintController extends BaseConstraintController {
    public final int type;

    public SimpleConstraintController(ConstraintSource constraintTracker, int type) {
        super(constraintTracker);
        this.type = type;
    }

    @Override
    public final boolean hasConstraint(WorkSpecRecord workSpec) {
        switch (this.type) {
            case 0:
                return workSpec.constraints.requiresCharging;
            case 1:
                return workSpec.constraints.requiresBatteryNotLow;
            case 2:
                // Type 2 matches only network type value 2; type 3 matches value 3, and also 6
                // from API 30.
                return workSpec.constraints.requiredNetworkType == 2;
            case 3: {
                int networkType = workSpec.constraints.requiredNetworkType;
                return networkType == 3 || (Build.VERSION.SDK_INT >= 30 && networkType == 6);
            }
            default:
                return workSpec.constraints.requiresStorageNotLow;
        }
    }

    @Override
    public final boolean isConstrained(Object value) {
        switch (this.type) {
            case 0:
                // Boolean kinds are unmet when the value is false; a null value fails on unboxing.
                boolean z = !((Boolean) value).booleanValue();
                return z;
            case 1:
                return !((Boolean) value).booleanValue();
            case 2: {
                NetworkState state = (NetworkState) value;
                // Validation is required only from API 26; below that, a connection alone is
                // enough.
                if (Build.VERSION.SDK_INT >= 26) {
                    return !state.isConnected || !state.isValidated;
                }
                return !state.isConnected;
            }
            case 3: {
                NetworkState state = (NetworkState) value;
                return !state.isConnected || state.isMetered;
            }
            default:
                return !((Boolean) value).booleanValue();
        }
    }
}
