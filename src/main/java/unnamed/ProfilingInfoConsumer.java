/*
 * Consumer that stores an integer as JSON: each accepted Integer is wrapped in a ProfilingInfo and
 * an envelope, encoded with JsonCodec.DEFAULT, and written to the path the holder's store resolves
 * for profileId and "profiling-manager-info".
 */
package unnamed;

import java.io.IOException;
import java.util.function.Consumer;

public final class ProfilingInfoConsumer implements Consumer {

    public final ValueHolder holder;

    public final String profileId;

    public ProfilingInfoConsumer(ValueHolder holder, String profileId) {
        this.holder = holder;
        this.profileId = profileId;
    }

    @Override
    public final void accept(Object obj) {
        String str = this.profileId;
        // Any argument that is not an Integer fails this cast with a ClassCastException.
        Integer num = (Integer) obj;
        // The store is read from the holder on every call, so whatever value the holder has at
        // that moment is used.
        ProfilingStore store = (ProfilingStore) this.holder.value;
        int intValue = num.intValue();
        ProfilingInfo info = new ProfilingInfo(intValue);
        ProfilingInfoEnvelope envelope = new ProfilingInfoEnvelope(info);
        try {
            String json = JsonCodec.DEFAULT.encode(envelope);
            // IOExceptions from encoding or writing are swallowed, so a failed write is lost
            // without notice.
            ProfilingStore.writeText(store.storage.resolvePath(str, "profiling-manager-info"), json);
        } catch (IOException e) {
        }
    }

}
