package unnamed;

import com.bumptech.glide.load.data.DataRewinder;

/**
 * Pairs a provided class with a way to wrap data objects as DataRewinder.
 */
public interface ConverterFactory {
   Class getProvidedClass();

   DataRewinder adapt(Object data);
}
