// Stand-in: com.google.android.ump.FormError of Google's User Messaging Platform: the error a consent
// request or form reports (the stand-ins never report one).
package com.google.android.ump;

public final class FormError {
}
