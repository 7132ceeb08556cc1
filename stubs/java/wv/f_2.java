// Bridge: wv.f_2 stands for okhttp3.internal.http.RealInterceptorChain (OkHttp 4.12): it wraps the real chain;
// e is its request, b(request) is proceed(request).
package wv;

import java.io.IOException;
import okhttp3.Interceptor;
import rv.g0_2;
import rv.u_2;
import rv.z_2;

public final class f_2 implements u_2.a_2 {
    public final Interceptor.Chain chain;
    public final z_2 e;

    public f_2(Interceptor.Chain chain) {
        this.chain = chain;
        this.e = new z_2(chain.request());
    }

    public g0_2 b(z_2 request) throws IOException {
        return new g0_2(chain.proceed(request.request));
    }
}
