package hd.uhd.live.wallpapers.topwallpapers.application;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.util.concurrent.TimeUnit;

import unnamed.AnimatedDecodeOptions;
import unnamed.ColorFormat;
import unnamed.ComponentRegistry;
import unnamed.DecodeOptions;
import unnamed.GlideModuleBase;
import unnamed.HttpClient;
import unnamed.HttpClientBuilder;
import unnamed.HttpUrlLoaderFactory;
import unnamed.HttpUtil;
import unnamed.LoaderBuilder;
import unnamed.OptionsFactory;
import unnamed.RequestInterceptor;
import unnamed.TypedEntry;
import unnamed.ValueBase;

/**
 * Makes all of Glide's default decodes use RGB_565 and routes its URL loads through an HTTP client
 * with short timeouts.
 */
public class MyAppGlideModule extends GlideModuleBase {
  @Override
  public final void applyOptions(Context context, LoaderBuilder builder) {
    // The same format is set for static and animated decodes, so both use RGB_565 rather than the
    // default.
    ColorFormat format = ColorFormat.PREFER_RGB_565;
    ValueBase baseOptions = new TypedEntry();
    TypedEntry _options =
      (TypedEntry) baseOptions
        .set(DecodeOptions.DECODE_FORMAT, format)
        .set(AnimatedDecodeOptions.DECODE_FORMAT, format);

    // Set default options for Glide
    builder.defaultOptionsFactory = new OptionsFactory(_options, 26);
  }

  @Override
  public final void registerComponents(Context context, Glide glide, ComponentRegistry registry) {
    HttpClientBuilder builder = new HttpClientBuilder();
    // Connections fail after 2.5 s and reads after 7.5 s.
    builder.connectTimeout = HttpUtil.checkDuration(2500L, TimeUnit.MILLISECONDS);
    builder.readTimeout = HttpUtil.checkDuration(7500L, TimeUnit.MILLISECONDS);
    builder.addInterceptor(new RequestInterceptor(2));
    HttpClient client = new HttpClient(builder);

    // Replaces the registered URL loader, so Glide's network fetches use this client and its
    // timeouts and interceptor.
    registry.replace(new HttpUrlLoaderFactory(client));
  }
}
