// Bridge: bt.j_2 stands for dagger.hilt.android.internal.modules.ApplicationContextModule (Hilt runtime);
// a is the application context it holds.
package bt;

import android.content.Context;

public final class j_2 {
    public final Context a;

    public j_2(Context applicationContext) {
        this.a = applicationContext;
    }
}
