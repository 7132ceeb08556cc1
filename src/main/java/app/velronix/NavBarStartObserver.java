/*
 * Watches a lifecycle and, when the owner reaches ON_START, builds a DetailHeaderContent from the
 * nav bar config, view model, item list and pager state. It then publishes that header as a
 * composable block in the view model's screen-state content slot. All other lifecycle events leave
 * the slot untouched.
 */
package app.velronix;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.brivotor.core.domain.model.NavBarConfig;

import app.menu.GlobalsViewModel;
import app.pager.SliderPageState;

import composition.ComposableBlock;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

import kotlin.Unit;

public final class NavBarStartObserver implements LifecycleEventObserver {
    public final GlobalsViewModel viewModel;
    public final NavBarConfig navBarConfig;
    public final ArrayList items;
    public final SliderPageState pageState;

    public NavBarStartObserver(NavBarConfig navBarConfig, GlobalsViewModel globalsViewModel,
                               ArrayList arrayList, SliderPageState pageState) {
        this.viewModel = globalsViewModel;
        this.navBarConfig = navBarConfig;
        this.items = arrayList;
        this.pageState = pageState;
    }

    // On start, puts the detail header into the view model's content slot.
    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        // Each start builds a new block, so a stop followed by a restart replaces the slot value
        // with a fresh one instead of reusing the old one.
        if (event == Lifecycle.Event.ON_START) {
            GlobalsViewModel viewModel = this.viewModel;
            MutableState<Function2<Composer, Integer, Unit>> slot = viewModel.screenState.content;
            DetailHeaderContent headerContent = new DetailHeaderContent(this.navBarConfig, viewModel, this.items,
                    this.pageState);
            // The header is wrapped to fit the slot's Function2 type; setting a MutableState lets
            // composables that read the slot see the new value and recompose.
            ComposableBlock block = new ComposableBlock(1111533067, headerContent, true);
            ((androidx.compose.runtime.MutableState) slot).setValue(block);
        }
    }
}
