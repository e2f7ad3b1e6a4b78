/*
 * Registers this key type's key managers, primitive wrappers, serializations and key creators
 * once, when the class loads. The static block first checks a one-entry table of primitive
 * factories for duplicate primitive classes and then calls registerKeyTypes. Any
 * GeneralSecurityException is wrapped so that the class fails to initialize. registerKeyTypes
 * registers the wrappers before the managers. In FIPS mode it stops after the first set, so the
 * KeysetMessage key manager, its serializations and its creator are registered only outside that
 * mode.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;

/**
 * Registers the key managers, primitive wrappers, serializations and key
 * creators of this key type.
 */
public abstract class KeyRegistry {
    static {
        PrimitiveFactoryEntry[] list = new PrimitiveFactoryEntry[]{new PrimitiveFactoryEntry(8, KeyPrimitive.class)};
        HashMap hashMap = new HashMap();
        PrimitiveFactoryEntry classification = list[0];
        // With one entry and a fresh map, this check is false, so the duplicate-factory branch is
        // not taken here.
        boolean containsKey = hashMap.containsKey(classification.primitiveClass);
        Class primitive = classification.primitiveClass;
        if (!containsKey) {
            hashMap.put(primitive, classification);
            Class firstPrimitive = list[0].primitiveClass;
            Collections.unmodifiableMap(hashMap);
            int configNameField = RegistryConfig.CONFIG_NAME_FIELD_NUMBER;
            try {
                registerKeyTypes();
            } catch (GeneralSecurityException e) {
                // A failed registration makes class initialization fail, so any later use of
                // KeyRegistry in the same class loader fails as well.
                throw new ExceptionInInitializerError(e);
            }
        } else {
            AppLog.fail(MessageFormatter.appendClassName(primitive, new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
        }
    }

    public static void registerKeyTypes() throws GeneralSecurityException {
        KeyManagerRegistry.registerWrapper(AeadWrappers.DEFAULT);
        KeyManagerRegistry.registerWrapper(LegacyAeadWrappers.DEFAULT);
        AeadKeyManager outputPrefixConverter = new AeadKeyManager();
        KeyManagerRegistry.registerKeyManager(outputPrefixConverter, true);
        ParamsSerializer unusedSerializer = AeadKeySerializations.PARAMETERS_SERIALIZER;
        SerializationRegistry serializations = SerializationRegistry.GLOBAL;
        serializations.registerParametersSerializer(AeadKeySerializations.PARAMETERS_SERIALIZER);
        serializations.registerParametersParser(AeadKeySerializations.PARAMETERS_PARSER);
        serializations.registerKeySerializer(AeadKeySerializations.KEY_SERIALIZER);
        serializations.registerKeyParser(AeadKeySerializations.KEY_PARSER);
        KeyCreationRegistry creators = KeyCreationRegistry.GLOBAL;
        creators.add(AeadKeyManager.KEY_CREATOR);
        // Everything after this return is registered only when FIPS mode is off.
        if (FipsMode.enabled()) {
            return;
        }
        PrimitiveFactoryEntry[] serializationEntries = new PrimitiveFactoryEntry[]{new PrimitiveFactoryEntry(0, KeyPrimitive.class)};
        KeyManagerRegistry.registerKeyManager(new AeadKeyManager(KeysetMessage.class, serializationEntries, 0), true);
        serializations.registerParametersSerializer(KeysetMessageSerializations.PARAMETERS_SERIALIZER);
        serializations.registerParametersParser(KeysetMessageSerializations.PARAMETERS_PARSER);
        serializations.registerKeySerializer(KeysetMessageSerializations.KEY_SERIALIZER);
        serializations.registerKeyParser(KeysetMessageSerializations.KEY_PARSER);
        creators.add(AeadKeyManager.PROTO_KEY_CREATOR);
    }
}
