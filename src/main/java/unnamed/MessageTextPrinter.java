/*
 * Renders a GeneratedMessage as indented text by reflection. printMessage finds the message's
 * getters, setters and has-methods, decides which fields hold non-default values and hands each
 * one to printField. printField writes one line per value, as name: value, or as name { ... } for
 * nested messages and map entries, recursing back into printMessage with two more spaces of
 * indent. Field names are turned from camelCase into snake_case, and unknown fields are printed by
 * field number after the known ones.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public abstract class MessageTextPrinter {
    /**
     * A fixed run of 80 spaces that appendIndent copies from in chunks.
     */
    public static final char[] spaces = new char[80];

    static {
        Arrays.fill(spaces, ' ');
    }

    /**
     * Writes indentCount spaces in pieces of at most 80, so 170 becomes 80, 80 and 10. Zero or a
     * negative count writes nothing.
     */
    public static void appendIndent(StringBuilder builder, int indentCount) {
        while (indentCount > 0) {
            int chunkSize = indentCount > spaces.length ? spaces.length : indentCount;
            builder.append(spaces, 0, chunkSize);
            indentCount -= chunkSize;
        }
    }

    /**
     * Lists and maps write no line themselves: each element or entry is printed under the same
     * name, so an empty list or map prints nothing.
     */
    public static void printField(StringBuilder outputBuilder, int indentLevel, String fieldName, Object fieldValue) {
        if (fieldValue instanceof List) {
            for (Object item : (List<?>) fieldValue) {
                printField(outputBuilder, indentLevel, fieldName, item);
            }
            return;
        }

        if (fieldValue instanceof Map) {
            for (Object entry : ((Map<?, ?>) fieldValue).entrySet()) {
                printField(outputBuilder, indentLevel, fieldName, entry);
            }
            return;
        }

        // Each printed value starts on a new line at the current indent.
        outputBuilder.append('\n');
        appendIndent(outputBuilder, indentLevel);

        // An empty name is written as is. The conversion lowercases the first letter and puts an
        // underscore before every other capital, so fooBar becomes foo_bar and URL becomes u_r_l;
        // the digits of unknown-field numbers pass through unchanged.
        if (!fieldName.isEmpty()) {
            // Convert camelCase to snake_case.
            StringBuilder nameBuilder = new StringBuilder();
            nameBuilder.append(Character.toLowerCase(fieldName.charAt(0)));

            for (int i = 1; i < fieldName.length(); i++) {
                char c = fieldName.charAt(i);
                if (Character.isUpperCase(c)) {
                    nameBuilder.append("_");
                }
                nameBuilder.append(Character.toLowerCase(c));
            }

            fieldName = nameBuilder.toString();
        }

        outputBuilder.append(fieldName);

        // Strings are encoded as UTF-8 and escaped by the same routine as ByteString values before
        // they are quoted.
        if (fieldValue instanceof String) {
            outputBuilder.append(": \"");
            String str = (String) fieldValue;
            ByteString byteString = ByteString.EMPTY;
            byte[] bytes = str.getBytes(Internal.UTF_8);
            ByteRef byteRef = new ByteRef(bytes);
            outputBuilder.append(AlarmScheduler.escapeBytes(byteRef));
            outputBuilder.append('"');
        } else if (fieldValue instanceof ByteString) {
            outputBuilder.append(": \"");
            outputBuilder.append(AlarmScheduler.escapeBytes((ByteString) fieldValue));
            outputBuilder.append('"');
        } else if (fieldValue instanceof GeneratedMessage) {
            outputBuilder.append(" {");
            printMessage((GeneratedMessage) fieldValue, outputBuilder, indentLevel + 2);
            outputBuilder.append("\n");
            appendIndent(outputBuilder, indentLevel);
            outputBuilder.append("}");
        } else if (fieldValue instanceof Map.Entry) {
            outputBuilder.append(" {");
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) fieldValue;
            printField(outputBuilder, indentLevel + 2, "key", entry.getKey());
            printField(outputBuilder, indentLevel + 2, "value", entry.getValue());
            outputBuilder.append("\n");
            appendIndent(outputBuilder, indentLevel);
            outputBuilder.append("}");
        } else {
            outputBuilder.append(": ");
            outputBuilder.append(fieldValue);
        }
    }

    public static void printMessage(GeneratedMessage message, StringBuilder outputBuilder, int indentLevel) {
        // Keeping getters in a TreeMap makes fields print in alphabetical order of getter name.
        // Only non-static methods with names of at least three characters count; setters are
        // matched by name alone, while getters and has-methods must be public and take no
        // arguments.
        Set<String> setterNames = new HashSet<>();
        Map<String, Method> hasAccessors = new HashMap<>();
        Map<String, Method> getAccessors = new TreeMap<>();

        Method[] methods = message.getClass().getDeclaredMethods();

        for (Method method : methods) {
            if (!Modifier.isStatic(method.getModifiers()) && method.getName().length() >= 3) {
                if (method.getName().startsWith("set")) {
                    setterNames.add(method.getName());
                } else if (Modifier.isPublic(method.getModifiers()) && method.getParameterTypes().length == 0) {
                    if (method.getName().startsWith("has")) {
                        hasAccessors.put(method.getName(), method);
                    } else if (method.getName().startsWith("get")) {
                        getAccessors.put(method.getName(), method);
                    }
                }
            }
        }

        for (Map.Entry<String, Method> accessorEntry : getAccessors.entrySet()) {
            // Strips the get prefix, so getUserName gives UserName.
            String propertyName = accessorEntry.getKey().substring(3);

            // A getter such as getTagsList that returns java.util.List is printed as the repeated
            // field tags; OrBuilderList getters and a bare getList are not handled this way.
            if (propertyName.endsWith("List")
                    && !propertyName.endsWith("OrBuilderList")
                    && !propertyName.equals("List")) {

                Method listGetter = accessorEntry.getValue();

                if (listGetter != null && listGetter.getReturnType().equals(List.class)) {
                    Object listValue = GeneratedMessage.invokeGetter(listGetter, message);
                    printField(
                            outputBuilder,
                            indentLevel,
                            propertyName.substring(0, propertyName.length() - 4),
                            listValue
                    );
                    continue;
                }
            }

            // Likewise, getLabelsMap returning java.util.Map prints as labels, but only when it is
            // public and not marked @Deprecated.
            if (propertyName.endsWith("Map") && !propertyName.equals("Map")) {
                Method mapGetter = accessorEntry.getValue();

                if (mapGetter != null
                        && mapGetter.getReturnType().equals(Map.class)
                        && !mapGetter.isAnnotationPresent(Deprecated.class)
                        && Modifier.isPublic(mapGetter.getModifiers())) {

                    Object mapValue = GeneratedMessage.invokeGetter(mapGetter, message);
                    printField(
                            outputBuilder,
                            indentLevel,
                            propertyName.substring(0, propertyName.length() - 3),
                            mapValue
                    );
                    continue;
                }
            }

            // Any other getter counts as a field only if a setter with the matching name exists.
            if (!setterNames.contains("set" + propertyName)) {
                continue;
            }

            // A getXBytes getter is skipped when getX exists, so a string field is not printed a
            // second time as bytes.
            if (propertyName.endsWith("Bytes")
                    && getAccessors.containsKey("get"
                    + propertyName.substring(0, propertyName.length() - 5))) {
                continue;
            }

            Method valueGetter = accessorEntry.getValue();
            Method hasCheck = hasAccessors.get("has" + propertyName);

            if (valueGetter == null) {
                continue;
            }

            Object currentValue = GeneratedMessage.invokeGetter(valueGetter, message);

            boolean isEmpty;

            // Without a has-method, a value is skipped when it equals its type's default: false,
            // 0, a zero float or double, an empty string or ByteString, the default message
            // instance, or the first enum constant. Any other type is always printed. When a
            // has-method exists, its result alone decides.
            if (hasCheck == null) {
                if (currentValue instanceof Boolean) {
                    isEmpty = !(Boolean) currentValue;
                } else if (currentValue instanceof Integer) {
                    isEmpty = (Integer) currentValue == 0;
                } else if (currentValue instanceof Float) {
                    // Comparing raw bits means only +0.0 counts as empty; -0.0 and NaN are
                    // printed.
                    isEmpty = Float.floatToRawIntBits((Float) currentValue) == 0;
                } else if (currentValue instanceof Double) {
                    isEmpty = Double.doubleToRawLongBits((Double) currentValue) == 0L;
                } else if (currentValue instanceof String) {
                    isEmpty = currentValue.equals("");
                } else if (currentValue instanceof ByteString) {
                    isEmpty = currentValue.equals(ByteString.EMPTY);
                } else if (currentValue instanceof MessageLite) {
                    // This is an identity check, so a distinct message that equals the default is
                    // still printed.
                    isEmpty = currentValue
                            == ((MessageLite) currentValue).getDefaultInstanceForType();
                } else if (currentValue instanceof Enum) {
                    isEmpty = ((Enum) currentValue).ordinal() == 0;
                } else {
                    isEmpty = false;
                }
            } else {
                isEmpty = !(Boolean) GeneratedMessage.invokeGetter(hasCheck, message);
            }

            if (!isEmpty) {
                printField(outputBuilder, indentLevel, propertyName, currentValue);
            }
        }

        // Unknown fields follow the known ones in stored order. The name is the tag shifted right
        // by 3, which drops the wire type, so tag 18 prints as field 2.
        UnknownFieldSet unknownFields = message.unknownFields;
        if (unknownFields != null) {
            for (int i = 0; i < unknownFields.count; i++) {
                int tag = unknownFields.tags[i];
                String fieldNumber = String.valueOf(tag >>> 3);
                Object fieldValue = unknownFields.values[i];
                printField(outputBuilder, indentLevel, fieldNumber, fieldValue);
            }
        }
    }
}
