package unnamed;

/**
 * Pairs a provided class with a way to wrap data objects as DataFetcher.
 */
public interface ConverterFactory {
   Class getProvidedClass();

   DataFetcher adapt(Object data);
}
