package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Record support for a JVM without records: isRecord answers false for every class, and the three
 * record lookups throw UnsupportedOperationException, so callers must check isRecord first and
 * never reach them.
 */
public final class DisabledRecordSupport extends LiveWallpaperUtils {
    @Override
    public final boolean isRecord(Class cls) {
        // Returning false for any class keeps callers away from the throwing methods below.
        return false;
    }

    @Override
    public final Method getRecordAccessor(Class cls, Field field) {
        throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
    }

    @Override
    public final String[] getRecordComponentNames(Class cls) {
        throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
    }

    @Override
    public final Constructor getCanonicalConstructor(Class cls) {
        throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
    }
}
