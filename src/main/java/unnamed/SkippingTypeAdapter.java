/*
 * A Gson adapter that discards whatever JSON value it meets on read and returns null, and always
 * writes JSON null, so the matching values never round-trip.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class SkippingTypeAdapter extends TypeAdapter {
   @Override
   public final Object read(JsonReader reader) throws IOException {
      // skipValue consumes the whole value, nested objects and arrays included, so the reader is
      // left at the next token.
      reader.skipValue();
      return null;
   }

   @Override
   public final void write(JsonWriter writer, Object value) throws IOException {
      writer.nullValue();
   }

   @Override
   public final String toString() {
      return "AnonymousOrNonStaticLocalClassAdapter";
   }
}
