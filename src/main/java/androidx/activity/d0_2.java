/*
 * Holds two public static int identifier values, both non-final and reassignable.
 */
package androidx.activity;

public final class d0_2 {
    public static int report_drawn = 2131428360;
    public static int view_tree_on_back_pressed_dispatcher_owner = 2131428583;
}
