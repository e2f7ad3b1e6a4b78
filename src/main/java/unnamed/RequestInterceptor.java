package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Interceptor of the HTTP client that Glide loads images through (MyAppGlideModule, kind 2).
 * Nothing in the tree tells what kind 2 added to a request, so the request goes on as built.
 */
public final class RequestInterceptor implements Interceptor {
    public final int kind;

    public RequestInterceptor(int kind) {
        this.kind = kind;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        switch (this.kind) {
            case 2:
            default:
                return chain.proceed(chain.request());
        }
    }
}
