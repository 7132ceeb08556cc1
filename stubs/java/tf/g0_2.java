// Bridge: tf.g0_2 stands for media3's androidx.media3.common.util.Util (media3-common 1.5.1): a is SDK_INT,
// the device's API level.
package tf;

import androidx.media3.common.util.Util;

public final class g0_2 {
    public static final int a = Util.SDK_INT;

    private g0_2() {
    }
}
