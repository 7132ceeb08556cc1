/*
 * Holds the app's custom C2D message permission name as a constant.
 */
package tr.Dorrara;

public final class Manifest
{

    public static final class permission
    {
        public static final String C2D_MESSAGE="tr.Dorrara.permission.C2D_MESSAGE";
    }

}
