// Bridge: f.b_2 stands for androidx.activity.contextaware.OnContextAvailableListener (androidx.activity);
// a(activity) is onContextAvailable, called with the activity whose context became available.
package f;

import android.content.Context;
import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public interface b_2 extends OnContextAvailableListener {
    void a(ComponentActivity owner);

    @Override
    default void onContextAvailable(Context context) {
        a((ComponentActivity) context);
    }
}
