// Bridge: rv.a_2 stands for okhttp3.Address (OkHttp 4.12): it wraps the real address; h is its url.
package rv;

import okhttp3.Address;

public final class a_2 {
    public final Address address;
    public final t_2 h;

    public a_2(Address address) {
        this.address = address;
        this.h = new t_2(address.url());
    }
}
