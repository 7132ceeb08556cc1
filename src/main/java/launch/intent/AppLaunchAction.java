/*
 * Function1 invoked with a DismissibleState. It calls LaunchHandlers.launchApp with the captured
 * context, resolved activity, default flag, package name and a SelectionDefaults built from
 * timeoutMillis, then closes the state.
 */
package launch.intent;

import android.content.Context;
import android.content.pm.ResolveInfo;

import ui.text.SelectionDefaults;

import kotlin.jvm.functions.Function1;

import ui.dialog.DismissibleState;

import kotlin.Unit;

public final class AppLaunchAction implements Function1 {

    public final Context context;
    public final ResolveInfo resolveInfo;
    public final boolean isDefault;
    public final String packageName;
    public final long timeoutMillis;

    public AppLaunchAction(Context context, ResolveInfo resolveInfo, boolean isDefault, String packageName, long timeoutMillis) {
        this.context = context;
        this.resolveInfo = resolveInfo;
        this.isDefault = isDefault;
        this.packageName = packageName;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a DismissibleState; any other type fails this cast with
        // ClassCastException.
        DismissibleState state = (DismissibleState) obj;
        Boolean isDefaultValue = isDefault;
        LaunchHandlers.launchApp.invoke(context, resolveInfo, isDefaultValue, packageName, new SelectionDefaults(timeoutMillis));
        // close runs only after launchApp returns, so if launchApp throws, the state stays open.
        state.close();
        return Unit.INSTANCE;
    }
}
