package unnamed;

import java.io.Serializable;

/**
 * Every query except findTransition goes to the static BaseZoneInfo.delegate, so all instances
 * give the same answers.
 */
public final class DelegatingZoneInfo extends BaseZoneInfo implements Serializable {
    @Override
    public final int getOffset(int i) {
        return BaseZoneInfo.delegate.getOffset(i);
    }

    @Override
    public final int getCount() {
        return BaseZoneInfo.delegate.getCount();
    }

    @Override
    public final long getLatestTimestamp() {
        return BaseZoneInfo.delegate.getLatestTimestamp();
    }

    @Override
    public final long findTransition(long start, long end) {
        throw null;
    }
}
