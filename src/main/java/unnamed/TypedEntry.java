/*
 * Glide request options subtype whose equals also requires the other object to be a TypedEntry.
 */
package unnamed;

import com.bumptech.glide.request.BaseRequestOptions;

public class TypedEntry extends BaseRequestOptions<TypedEntry> {

    @Override
    public final boolean equals(Object o) {
        return o instanceof TypedEntry && super.equals(o);
    }
}
