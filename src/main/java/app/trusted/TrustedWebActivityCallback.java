/*
 * Binder callback interface whose descriptor string turns each '$' into '.' when the class loads.
 */
package app.trusted;

import android.os.IInterface;

public interface TrustedWebActivityCallback extends IInterface {
    public static final String CALLBACK_DESCRIPTOR = "android$support$customtabs$trusted$ITrustedWebActivityCallback".replace('$', '.');
}
