// Stand-in: com.google.android.ump.ConsentForm of Google's User Messaging Platform: its dismissal listener.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
