/*
 * Glide model loader that accepts Uri models with an http or https scheme. It rebuilds each one as
 * a GlideUrl from its string form and lets the wrapped loader do the actual loading.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoader.LoadData;
import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class UriSchemeModelLoader implements ModelLoader {
    /**
     * The match is exact and case-sensitive. A Uri with no scheme yields null, which the set does
     * not contain, so it is rejected.
     */
    public static final Set<String> allowedSchemes = Collections.unmodifiableSet(new HashSet(Arrays.asList("http", "https")));
    public final ModelLoader urlLoader;

    public UriSchemeModelLoader(ModelLoader modelLoader) {
        this.urlLoader = modelLoader;
    }

    @Override
    public final boolean handles(Object model) {
        Uri uri = (Uri) model;
        return allowedSchemes.contains(uri.getScheme());
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, Options options) {
        // The model is cast without a check, so Glide is expected to call this only after handles
        // returned true; a non-Uri model throws ClassCastException.
        Uri uri = (Uri) model;
        return this.urlLoader.buildLoadData(new GlideUrl(uri.toString()), width, height, options);
    }
}
