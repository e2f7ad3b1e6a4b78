/*
 * Contract for reading and setting the tint list and tint mode on a compound button's button
 * drawable.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface CompoundButtonTintable {
  ColorStateList getSupportButtonTintList();

  void setSupportButtonTintList(ColorStateList tint);

  void setSupportButtonTintMode(PorterDuff.Mode tintMode);
}
