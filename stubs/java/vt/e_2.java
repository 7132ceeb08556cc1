// Stand-in: vt.e_2 stands for a custom-toast library (not served). a(context, message, textColor,
// backgroundColor) makes a plain Android Toast whose text shows in the given colours; h is the library's
// switch that nothing here turns on.
package vt;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public final class e_2 {
    public static boolean h;

    private e_2() {
    }

    @SuppressWarnings("deprecation")
    public static Toast a(Context context, CharSequence message, int textColor, int backgroundColor) {
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(textColor);
        text.setBackgroundColor(backgroundColor);
        text.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        text.setPadding(padding, padding, padding, padding);
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(text);
        return toast;
    }
}
