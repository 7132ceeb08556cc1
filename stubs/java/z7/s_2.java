// Bridge: z7.s_2 stands for androidx.navigation.NavHostController (navigation 2.8.6), made as
// rememberNavController makes one: with the Compose and dialog navigators.
package z7;

import android.content.Context;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.ComposeNavigator;
import androidx.navigation.compose.DialogNavigator;

public class s_2 extends NavHostController {
    public s_2(Context context) {
        super(context);
        getNavigatorProvider().addNavigator(new ComposeNavigator());
        getNavigatorProvider().addNavigator(new DialogNavigator());
    }
}
