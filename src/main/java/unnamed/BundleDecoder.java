/*
 * Turns a Bundle back into a BundleValue.
 */
package unnamed;

import android.os.Bundle;

public abstract interface BundleDecoder {
   BundleValue fromBundle(Bundle bundle);
}
