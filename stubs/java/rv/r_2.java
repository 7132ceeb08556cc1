// Bridge: rv.r_2 stands for okhttp3.Handshake (OkHttp 4.12): it wraps the real handshake; a() is
// peerCertificates().
package rv;

import java.security.cert.Certificate;
import java.util.List;
import okhttp3.Handshake;

public final class r_2 {
    public final Handshake handshake;

    public r_2(Handshake handshake) {
        this.handshake = handshake;
    }

    public List<Certificate> a() {
        return handshake.peerCertificates();
    }
}
