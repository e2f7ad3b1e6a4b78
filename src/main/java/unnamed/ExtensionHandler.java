/*
 * Declares the two operations a subclass supplies for protobuf lite extension fields. One reads an
 * extension value from input into a container, given the registry, the extension set and the
 * unknown-field storage. The other writes one map entry through a FieldWriter.
 */
package unnamed;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;
import java.util.Map;

public abstract class ExtensionHandler {

    public abstract Object readExtension(
            Object container,
            com.google.protobuf.s input,
            GeneratedMessageLite.GeneratedExtension extension,
            ExtensionRegistryLite registry,
            com.google.protobuf.q0 extensions,
            Object unknownFields,
            com.google.protobuf.g2 unknownFieldSchema) throws IOException;

    public abstract void writeExtension(FieldWriter writer, Map.Entry entry) throws IOException;
}
