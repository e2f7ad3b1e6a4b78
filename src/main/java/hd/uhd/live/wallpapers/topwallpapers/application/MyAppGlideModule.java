/*
 * Configures Glide for the whole app. Every request decodes bitmaps and GIF frames in RGB_565 by
 * default. GlideUrl network loads go through a custom OkHttp client with short timeouts and two
 * interceptors, the second of which rewrites each request URL through ServerSetting.rewrite before
 * it is sent. Glide finds this class through the @GlideModule annotation and calls applyOptions
 * and registerComponents itself while it initializes.
 */
package hd.uhd.live.wallpapers.topwallpapers.application;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import java.io.InputStream;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import unnamed.RequestInterceptor;

@GlideModule
public class MyAppGlideModule extends AppGlideModule {
  @Override
  public final void applyOptions(Context context, GlideBuilder builder) {
    // RGB_565 takes 2 bytes per pixel instead of 4 for ARGB_8888, which halves bitmap memory. It
    // is only a preference, so Glide may still decode images that need alpha as ARGB_8888.
    DecodeFormat format = DecodeFormat.PREFER_RGB_565;
    RequestOptions baseOptions = new RequestOptions();
    RequestOptions _options =
      baseOptions
        .set(Downsampler.DECODE_FORMAT, format)
        .set(GifOptions.DECODE_FORMAT, format);

    // Set default options for Glide
    builder.setDefaultRequestOptions(_options);
  }

  @Override
  public final void registerComponents(Context context, Glide glide, Registry registry) {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    // Connecting is limited to 2.5 s and each read to 7.5 s. A timeout surfaces as a failed Glide
    // load.
    builder.connectTimeout(2500L, TimeUnit.MILLISECONDS);
    builder.readTimeout(7500L, TimeUnit.MILLISECONDS);
    builder.addInterceptor(new RequestInterceptor(2));
    // Application interceptors run in the order they are added, so RequestInterceptor sees the
    // original URL and this lambda swaps in the rewritten one afterwards.
    builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
        .url(ServerSetting.rewrite(chain.request().url().toString())).build()));
    OkHttpClient client = builder.build();

    // Replacing the default GlideUrl loader makes every URL fetch by Glide use this client.
    registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
  }
}
