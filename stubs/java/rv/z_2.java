// Bridge: rv.z_2 stands for okhttp3.Request (OkHttp 4.12): it wraps the real request; a is its url, c() its
// newBuilder(). rv.z_2.a_2 stands for Request.Builder, whose field a is the url that the built request gets.
package rv;

import okhttp3.Request;

public final class z_2 {
    public final Request request;
    public final t_2 a;

    public z_2(Request request) {
        this.request = request;
        this.a = new t_2(request.url());
    }

    /** Builds the request from the builder, with the builder's url. */
    public z_2(a_2 builder) {
        this(builder.builder.url(builder.a.url).build());
    }

    public a_2 c() {
        return new a_2(request.newBuilder(), a);
    }

    public static final class a_2 {
        final Request.Builder builder;
        public t_2 a;

        a_2(Request.Builder builder, t_2 url) {
            this.builder = builder;
            this.a = url;
        }
    }
}
