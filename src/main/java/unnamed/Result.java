package unnamed;

import java.io.Serializable;

// Holds either a plain value or an e83 failure.
public final class Result implements Serializable {
    public final Object value;

    public Result(Object value) {
        this.value = value;
    }

    public static final Result success(Object value) {
        return new Result(value);
    }

    public static final Throwable exceptionOrNull(Object result) {
        Throwable exception;
        if (result instanceof e83) {
            exception = ((e83)result).a;
        } else {
            exception = null;
        }

        return exception;
    }

    public static final boolean isSuccess(Object value) {
        return !(value instanceof e83);
    }

    @Override
    public final int hashCode() {
        Object current = this.value;
        return current != null ? current.hashCode() : 0;
    }

    @Override
    public final String toString() {
        String text;
        if (this.value instanceof e83) {
            text = ((e83)this.value).toString();
        } else {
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
        if (object instanceof Result && LiveWallpaperUtils.areEqual(this.value, ((Result)object).value)) {
            equal = true;
        } else {
            equal = false;
        }

        return equal;
    }
}
