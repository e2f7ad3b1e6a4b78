/*
 * Builds, once when the class loads, the four static serialization objects for one key type: a
 * parameters serializer, a parameters parser, a key serializer and a key parser. Both parsers get
 * the same type URL bytes, which are converted once from the string.
 */
package unnamed;

/** Serialization objects for AES-GCM-SIV keys. */
public abstract class AesGcmSivKeys {
    public static final ParamsSerializer keyType;

    public static final ParamsParser keyTemplate;

    public static final KeyDataSerializer serializer;

    public static final KeyDataParser keyDerivation;

    static {
        TypeUrlBytes template =
                TypeUrlUtil.toBytes("type.googleapis.com/google.crypto.tink.AesGcmSivKey");
        keyType =
                new ParamsSerializer(GcmSivParameters.class);
        keyTemplate =
                new ParamsParser(template);
        serializer =
                new KeyDataSerializer(GcmSivKey.class);
        AppLog parserFunction = new AppLog(15);
        keyDerivation =
                new KeyDataParser(template, parserFunction);
    }
}
