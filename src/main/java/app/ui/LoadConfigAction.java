package app.ui;

import com.brivotor.core.domain.model.Config;

public final class LoadConfigAction implements mu.a_2 {
    public final int $cellId;
    public final Config $config;
    public final l0.k0_2 $navigator;
    public final yu.c0_2 $scope;

    public LoadConfigAction(yu.c0_2 scope, l0.k0_2 navigator, int cellId, Config config) {
        this.$scope = scope;
        this.$navigator = navigator;
        this.$cellId = cellId;
        this.$config = config;
    }

    @Override
    public final Object invoke() {
        // Passes the scope, navigator, cell id and config into a new ScrollToCenterJob; this call
        // does nothing else.
        yu.f_2.b(this.$scope, dv.o_2.a, null, new ScrollToCenterJob(this.$navigator, this.$cellId, this.$config, null), 2);
        return yt.e0_2.a;
    }
}
