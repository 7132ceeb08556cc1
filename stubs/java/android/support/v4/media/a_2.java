// Bridge: android.support.v4.media.a_2 stands for a minified string helper: j(a, b, c) is the
// concatenation a + b + c.
package android.support.v4.media;

public final class a_2 {
    private a_2() {
    }

    public static String j(String first, String second, String third) {
        return first + second + third;
    }
}
