/*
 * Turns a JSON object into an instance, and an instance back into JSON, using the field bindings
 * held by its FieldBindings. read creates the instance with createInstance and reads each member.
 * It looks up the member name in deserializedFields and either skips it or hands it to readField.
 * After the closing brace, build produces the final result. write emits each serialized field
 * binding in list order. IllegalAccessException is reported through ErrorReporter rather than
 * thrown.
 */
package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.List;

/**
 * Reads and writes an object field by field, using the field bindings of its
 * type.
 */
public abstract class ReflectiveTypeAdapter extends ReflectiveAdapterBase {
    public final FieldBindings holder;

    public ReflectiveTypeAdapter(final FieldBindings holder) {
        this.holder = holder;
    }

    /**
     * Creates the instance that {@link #readField} then fills in.
     */
    public abstract Object createInstance();

    /**
     * Reads a field from the JSON and writes it to its corresponding field in
     * the object.
     */
    public abstract void readField(Object instance, final JsonStreamReader reader, final FieldBinding field)
            throws IllegalAccessException, MalformedURLException, UnknownHostException, JsonFormatException;

    /** Completes the creation of this type after deserialization. */
    public abstract Object build(final Object instance);

    @Override
    public final Object read(final JsonStreamReader reader) throws MalformedURLException, UnknownHostException, JsonFormatException {
        // 9 is the token for a JSON null
        if (reader.peek() == 9) {
            reader.nextNull();
            return null;
        }
        // The instance is created before the opening brace is consumed, so readField always has a
        // target to fill.
        final Object instance = createInstance();
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                final String name = reader.nextName();
                final FieldBinding field = (FieldBinding) this.holder.deserializedFields.get(name);
                // JSON members that have no binding are skipped, so unknown names do not cause a
                // failure.
                if (field == null) {
                    reader.skipValue();
                } else {
                    readField(instance, reader, field);
                }
            }
        } catch (IllegalStateException e) {
            // An IllegalStateException from the reader, such as an unexpected token, is rethrown
            // as InvalidJsonException.
            throw new InvalidJsonException(e);
        } catch (IllegalAccessException e) {
            LiveWallpaperUtils unused = ReflectionLog.helper;
            ErrorReporter.report("Unexpected IllegalAccessException occurred (Gson 2.14.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                    e);
            // On this path, read returns null without calling endObject or build.
            return null;
        }
        reader.endObject();
        // build runs only after the whole object, including its closing brace, has been consumed.
        return build(instance);
    }

    @Override
    public final void write(final JsonStreamWriter writer, final Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        try {
            // The order of serializedFields sets the order of the members in the output.
            for (final FieldBinding field : (List<FieldBinding>) this.holder.serializedFields) {
                field.write(writer, value);
            }
        } catch (IllegalAccessException e) {
            LiveWallpaperUtils unused = ReflectionLog.helper;
            ErrorReporter.report("Unexpected IllegalAccessException occurred (Gson 2.14.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                    e);
            // This return comes before endObject, so the object begun above is not closed by this
            // method.
            return;
        }
        writer.endObject();
    }
}
