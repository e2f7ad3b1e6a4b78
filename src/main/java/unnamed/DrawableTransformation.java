package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.security.MessageDigest;

/** Transformation wrapper class for drawable. */
public final class DrawableTransformation implements Transformation {

  public final Transformation wrapped;
  public final boolean isRequired;

  /**
   * Creates a drawable transformation.
   *
   * @param wrapped the bitmap specific transformation to be wrapped.
   * @param isRequired whether a drawable that cannot be converted to a bitmap fails the
   *     transformation instead of being returned unchanged.
   */
  public DrawableTransformation(Transformation wrapped, boolean isRequired) {
    this.wrapped = wrapped;
    this.isRequired = isRequired;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // The cache key comes only from the wrapped transformation, which matches equals and hashCode.
    wrapped.updateDiskCacheKey(messageDigest);
  }

  @Override
  public ValueSource transform(
      Context context, ValueSource toTransform, int outWidth, int outHeight) {
    BitmapPool bitmapPool = com.bumptech.glide.a.b(context).a;
    Drawable drawable = (Drawable) toTransform.get();
    DrawableResource bitmapResource =
        DrawableConverter.convert(bitmapPool, drawable, outWidth, outHeight);
    if (bitmapResource != null) {
      ValueSource transformed = wrapped.transform(context, bitmapResource, outWidth, outHeight);
      // When the wrapped transformation returns the converted resource unchanged, that resource is
      // cleared. The original drawable resource is then returned instead of a re-wrapped copy.
      if (!transformed.equals(bitmapResource)) {
        return new DrawableResource(context.getResources(), transformed);
      } else {
        transformed.clear();
        return toTransform;
      }
    } else {
      // Null signals failure only when isRequired is set. Otherwise the unconvertible drawable
      // passes through untouched.
      if (isRequired) {
        Log.reportFailure("Unable to convert ", drawable, " to a Bitmap");
        return null;
      } else {
        return toTransform;
      }
    }
  }

  /**
   * isRequired is ignored, so wrappers of equal transformations match whatever that flag is.
   */
  @Override
  public boolean equals(Object o) {
    if (o instanceof DrawableTransformation) {
      DrawableTransformation other = (DrawableTransformation) o;
      return wrapped.equals(other.wrapped);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return wrapped.hashCode();
  }
}
