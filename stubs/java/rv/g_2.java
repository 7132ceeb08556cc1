// Bridge: rv.g_2 stands for okhttp3.CertificatePinner (OkHttp 4.12): it wraps the real pinner; b is its
// certificate chain cleaner (null unless one is set).
package rv;

import okhttp3.CertificatePinner;
import okhttp3.internal.tls.CertificateChainCleaner;

public final class g_2 {
    public final CertificatePinner pinner;
    public final CertificateChainCleaner b;

    public g_2(CertificatePinner pinner) {
        this.pinner = pinner;
        this.b = pinner.getCertificateChainCleaner$okhttp();
    }
}
