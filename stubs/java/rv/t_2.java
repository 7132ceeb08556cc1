// Bridge: rv.t_2 stands for okhttp3.HttpUrl (OkHttp 4.12): it wraps the real url; i is its string form, d its
// host.
// rv.t_2.a_2 stands for HttpUrl.Builder: f parses a url string (against a base when one is given), c builds.
package rv;

import okhttp3.HttpUrl;

public final class t_2 {
    public final HttpUrl url;
    public final String i;
    public final String d;

    public t_2(HttpUrl url) {
        this.url = url;
        this.i = url.toString();
        this.d = url.host();
    }

    public static final class a_2 {
        private HttpUrl parsed;

        public a_2 f(String input, t_2 base) {
            parsed = base == null ? HttpUrl.get(input) : base.url.resolve(input);
            return this;
        }

        public t_2 c() {
            return new t_2(parsed);
        }
    }
}
