// Bridge: rv.u_2 stands for okhttp3.Interceptor (OkHttp 4.12) and rv.u_2.a_2 for Interceptor.Chain. OkHttp calls
// intercept(Chain): the real chain reaches the implementation wrapped in wv.f_2, and the response it returns is
// unwrapped for OkHttp.
package rv;

import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Response;

public interface u_2 extends Interceptor {
    interface a_2 {
    }

    g0_2 intercept(a_2 chain) throws IOException;

    @Override
    default Response intercept(Interceptor.Chain chain) throws IOException {
        return intercept(new wv.f_2(chain)).response;
    }
}
