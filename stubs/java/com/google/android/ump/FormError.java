// Stand-in: com.google.android.ump.FormError of Google's User Messaging Platform: the error a consent
// request or form reports.
package com.google.android.ump;

public final class FormError {
    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
