// Bridge: rv.g0_2 stands for okhttp3.Response (OkHttp 4.12): it wraps the real response; q is isSuccessful(),
// e is code(), close() closes it.
package rv;

import java.io.Closeable;
import okhttp3.Response;

public final class g0_2 implements Closeable {
    public final Response response;
    public final boolean q;
    public final int e;

    public g0_2(Response response) {
        this.response = response;
        this.q = response.isSuccessful();
        this.e = response.code();
    }

    @Override
    public void close() {
        response.close();
    }
}
