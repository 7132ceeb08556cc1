/*
 * Supplier that returns one of three values read from a LazyListState, chosen by kind, and reads
 * it afresh on every call.
 */
package app.ui;

public final class ViewModelAccessor implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final androidx.compose.foundation.lazy.LazyListState viewModel;

    public ViewModelAccessor(androidx.compose.foundation.lazy.LazyListState viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.viewModel.j().g();
            case 1:
                return this.viewModel.h();
            // Any kind other than 0 and 1 reads i().
            default:
                return this.viewModel.i();
        }
    }
}
