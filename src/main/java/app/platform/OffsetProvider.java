/*
 * Computes layout.d.b.d(position) on every invoke, so each result is read from the holder's
 * current d field.
 */
package app.platform;

import app.platform.e0_2;

public final class OffsetProvider implements kotlin.jvm.functions.Function0 {
    public final e0_2 layout;
    public final int position;

    @Override
    public final Object invoke() {
        return this.layout.d.b.d(this.position);
    }

    public OffsetProvider(e0_2 holder, int pos) {
        this.layout = holder;
        this.position = pos;
    }
}
