/*
 * The static helpers take the raw value, not a Result. Equality and hash code depend only on the
 * held value.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

// Holds either a plain value or a ResultFailure.
public final class Result implements Serializable {
    public final Object value;

    public Result(Object value) {
        this.value = value;
    }

    public static final Result success(Object value) {
        return new Result(value);
    }

    /**
     * Returns the failure's cause for a ResultFailure and null for anything else, including null.
     */
    public static final Throwable exceptionOrNull(Object result) {
        Throwable exception;
        if (result instanceof ResultFailure) {
            exception = ((ResultFailure)result).cause;
        } else {
            exception = null;
        }

        return exception;
    }

    public static final boolean isSuccess(Object value) {
        // Null and any non-failure value count as success.
        return !(value instanceof ResultFailure);
    }

    @Override
    public final int hashCode() {
        Object current = this.value;
        // A null value hashes to 0, which matches Objects.equals treating two nulls as equal.
        return current != null ? current.hashCode() : 0;
    }

    @Override
    public final String toString() {
        String text;
        if (this.value instanceof ResultFailure) {
            text = ((ResultFailure)this.value).toString();
        } else {
            // A success prints as Success(value). For example, 3 gives "Success(3)" and null gives
            // "Success(null)".
            StringBuilder builder = new StringBuilder("Success(");
            Object current = this.value;
            builder = builder.append(current).append(')');
            text = builder.toString();
        }

        return text;
    }

    @Override
    public final boolean equals(Object object) {
        boolean equal;
        if (object instanceof Result && Objects.equals(this.value, ((Result)object).value)) {
            equal = true;
        } else {
            equal = false;
        }

        return equal;
    }
}
