package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.time.Duration;

/**
 * Exposes a duration, continuation-based resolution, and typed getters.
 */
public interface TypedValueSource {
    Duration getDescriptor();

    Object resolveValue(Continuation continuation);

    Boolean getBooleanValue();

    Double getDoubleValue();
}
