/*
 * Creates a new data source over the stored Context each time one is requested.
 */
package app.media;

import android.content.Context;

import o6.f_2;

public final class ContextDataSourceFactory implements f_2.a_2 {
    public final Context context;

    public ContextDataSourceFactory(Context context) {
        this.context = context;
    }

    @Override
    public final f_2 createDataSource() {
        return new o6.a_2(context);
    }
}
