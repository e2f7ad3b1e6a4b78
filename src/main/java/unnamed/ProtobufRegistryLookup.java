package unnamed;

public abstract class ProtobufRegistryLookup {
  // Null when the class is not on the classpath.
  public static final Class<?> extensionRegistryClass;

  static {
    Class<?> clazz;
    try {
      // Looking the class up by name keeps this class loadable when protobuf is absent.
      clazz = Class.forName("com.google.protobuf.ExtensionRegistry");
    } catch (ClassNotFoundException e) {
      clazz = null;
    }
    extensionRegistryClass = clazz;
  }
}
