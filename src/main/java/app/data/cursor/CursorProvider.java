/*
 * Supplies a Cursor on demand by running the stored function on the stored query arguments each
 * time get is called.
 */
package app.data.cursor;

import app.animation.ChainedFunction;

import app.data.db.DatabaseHelper;
import app.data.provider.ValueProvider;

import android.database.Cursor;

public final class CursorProvider implements ValueProvider {
    public final DatabaseHelper.QueryArgs queryArgs;
    public final ChainedFunction cursorFactory;

    public CursorProvider(DatabaseHelper.QueryArgs queryArgs, ChainedFunction cursorFactory) {
        this.queryArgs = queryArgs;
        this.cursorFactory = cursorFactory;
    }

    @Override
    public Object get() {
        DatabaseHelper.QueryArgs queryArgs = this.queryArgs;
        // A non-Cursor result throws ClassCastException here; null passes through.
        return (Cursor) cursorFactory.invoke(queryArgs);
    }
}
