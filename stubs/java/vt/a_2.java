// Stand-in: vt.a_2 stands for the colour resources of the custom-toast library (vt.e_2): normalColor is
// the dark toast colour, defaultTextColor the light one (Android's own colours).
package vt;

public final class a_2 {
    public static final int normalColor = android.R.color.black;
    public static final int defaultTextColor = android.R.color.white;

    private a_2() {
    }
}
