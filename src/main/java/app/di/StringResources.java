/*
 * One static, non-final int field holding a literal value.
 */
package app.di;

public final class StringResources {

    public static int loading = 2131886088;
}
