package app.ui;

/**
 * Each kind reads a different value from the same object: kind 0 reads through j(), kind 1 calls
 * h(), and any other kind calls i().
 */
public final class ViewModelAccessor implements mu.a_2 {
    public final int kind;
    public final l0.k0_2 viewModel;

    public ViewModelAccessor(l0.k0_2 viewModel, int kind) {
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
            default:
                return this.viewModel.i();
        }
    }
}
