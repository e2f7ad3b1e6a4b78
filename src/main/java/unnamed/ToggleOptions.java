/*
 * Options value that is either unset or holds an explicit boolean; two instances are equal only
 * when both flags match.
 */
package unnamed;

import java.util.Objects;

public final class ToggleOptions extends Options {
	static {
		// Ensures BuildVersion is initialized before the fields below.
		int sdkInt = BuildVersion.SDK_INT;
	}

	/**
	 * These evaluate to the strings "1" and "2".
	 */
	public static final String FIELD_FIRST = Integer.toString(1, 36);
	public static final String FIELD_SECOND = Integer.toString(2, 36);
	public static final BundleCreator CREATOR = new BundleCreator(9);
	/**
	 * False for the no-argument form, which also fixes value at false, so unset never equals an
	 * explicit false.
	 */
	public final boolean hasValue;
	public final boolean value;

	public ToggleOptions(boolean value) {
		hasValue = true;
		this.value = value;
	}

	public ToggleOptions() {
		hasValue = false;
		value = false;
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj instanceof ToggleOptions) {
			return hasValue == ((ToggleOptions) obj).hasValue && value == ((ToggleOptions) obj).value;
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return Objects.hash(Boolean.valueOf(hasValue), Boolean.valueOf(value));
	}
}
