/*
 * Gives a protobuf message's default instance, syntax and legacy flag.
 */
package unnamed;

import com.google.protobuf.MessageLite;
import com.google.protobuf.ProtoSyntax;

public interface ProtoMessageInfo {
   MessageLite getDefaultInstance();

   boolean isLegacy();

   ProtoSyntax getSyntax();
}
