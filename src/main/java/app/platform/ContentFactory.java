/*
 * Casts its four arguments to du.h_2, Context, f0_2 and o3.c_2 and returns a new z_2 built from
 * them in that order.
 */
package app.platform;

import android.content.Context;

import app.platform.f0_2;
import app.platform.z_2;

import kotlin.jvm.functions.Function4;

public final class ContentFactory implements Function4 {

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        du.h_2 source = (du.h_2) obj;
        return new z_2(source, (Context) obj2, (f0_2) obj3, (o3.c_2) obj4);
    }
}
