/*
 * Renders any subclass as JSON text by writing it through JsonWriterHelper into a StringBuilder.
 */
package unnamed;

import java.io.IOException;

public abstract class JsonSerializable {
	@Override
	public final String toString() {
		try {
			StringBuilder stringBuilder = new StringBuilder();
			JsonWriter jsonWriter = new JsonWriter(new StringWriterAdapter(stringBuilder));
			jsonWriter.strictness = 1;
			JsonWriterHelper.INSTANCE.getClass();
			JsonWriterHelper.write(jsonWriter, this);
			return stringBuilder.toString();
		} catch (IOException iOException) {
			// An IOException is rethrown unchecked, so toString never throws a checked exception.
			throw new AssertionError(iOException);
		}
	}
}
