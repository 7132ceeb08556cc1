/*
 * Click action that launches a ScrollToCenterJob in the stored coroutine scope, using the list
 * state, cell id and Config, and then returns.
 */
package app.ui;

import com.brivotor.core.domain.model.Config;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class LoadConfigAction implements kotlin.jvm.functions.Function0 {
    public final int $cellId;
    public final Config $config;
    public final androidx.compose.foundation.lazy.LazyListState $navigator;
    public final kotlinx.coroutines.CoroutineScope $scope;

    public LoadConfigAction(kotlinx.coroutines.CoroutineScope scope, androidx.compose.foundation.lazy.LazyListState navigator, int cellId, Config config) {
        this.$scope = scope;
        this.$navigator = navigator;
        this.$cellId = cellId;
        this.$config = config;
    }

    @Override
    public final Object invoke() {
        // The job is launched rather than run in place, so invoke returns before the scroll
        // happens. The job's last constructor argument is null.
        BuildersKt.launch(this.$scope, dv.o_2.a, CoroutineStart.DEFAULT, new ScrollToCenterJob(this.$navigator, this.$cellId, this.$config, null));
        return Unit.INSTANCE;
    }
}
