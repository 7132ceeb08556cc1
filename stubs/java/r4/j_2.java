// Bridge: r4.j_2 stands for androidx.core.content.pm.ShortcutInfoCompat (androidx.core 1.13), whose fields
// are package-private: this holds the ones that its callers set, a mContext, b mId, c mIntents, d mLabel,
// e mLongLabel, f mIcon, g mExtras. a_2 stands for its Api33Impl: a(builder) sets the excluded surfaces (none).
package r4;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.os.PersistableBundle;
import androidx.core.graphics.drawable.IconCompat;

public final class j_2 {
    public Context a;
    public String b;
    public Intent[] c;
    public CharSequence d;
    public CharSequence e;
    public IconCompat f;
    public PersistableBundle g;

    public static final class a_2 {
        private a_2() {
        }

        public static void a(ShortcutInfo.Builder builder) {
            builder.setExcludedFromSurfaces(0);
        }
    }
}
