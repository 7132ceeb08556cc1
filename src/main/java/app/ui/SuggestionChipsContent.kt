package app.ui

import android.content.Context
import android.os.Build
import androidx.lifecycle.LifecycleOwner
import ui.screen.builder.CellContentRenderer
import app.menu.GlobalsViewModel
import app.ui.settings.LifecycleObserverDisposable
import app.ui.settings.NavBarLifecycleObserver
import com.brivotor.core.domain.model.NavBarConfig

class SuggestionChipsContent(
    val data: Any,
    val kind: Int,
    val context: Any?,
    val extra: Any?,
) : Function1<Any, Any?> {
    /**
     * The kind value picks what p1 and the stored fields are cast to. A mismatched pairing throws
     * ClassCastException.
     */
    override fun invoke(p1: Any): Any? {
        return when (kind) {
            // One LazyRow entry is emitted per tab, and the tab count is taken when invoke runs.
            0 -> run {
                val `$this$LazyRow` = p1 as l0.b0_2
                val tabs = data as ArrayList<*>
                `$this$LazyRow`.b(
                    tabs.size,
                    ListItemAccessor(tabs, 0),
                    s1.d_2(2039820996, TabLambda(tabs, context as n0.p0_2, extra as l0.k0_2), true)
                )
                Unit
            }
            // Registers the observer on the owner's lifecycle and returns the disposable holding
            // both. p1 is not used here.
            1 -> run {
                val observer = NavBarLifecycleObserver(extra as NavBarConfig, context as GlobalsViewModel)
                (data as LifecycleOwner).lifecycle.addObserver(observer)
                LifecycleObserverDisposable(data, observer)
            }
            else -> run {
                val `$this$ChipRow` = p1 as e0.d_2
                val items = (data as u0.c_2).a
                for (item in items) {
                    // Items of any other type are skipped without adding a chip.
                    when (item) {
                        is u0.d_2 -> {
                            val onClick = w0.l_2.a(item)
                            var icon: s1.d_2? = null
                            // A chip gets an icon only when item.c is nonzero.
                            if (item.c != 0) {
                                icon = s1.d_2(-1930700965, w0.l_2.b(item), true)
                            }
                            val state = extra as u0.g_2
                            e0.d_2.b(`$this$ChipRow`, onClick, icon, androidx.compose.runtime.t2_2(6, item, state), 6)
                        }
                        is u0.h_2 -> run {
                            // These chips are added only on API 28 or higher with a non-null
                            // Context. Otherwise the item adds nothing.
                            if (Build.VERSION.SDK_INT >= 28) {
                                val context = context as Context?
                                if (context != null) {
                                    val result = item.b
                                    // A negative c builds the chip from the result itself.
                                    // Otherwise c indexes result.actions and must be within range,
                                    // or the lookup throws.
                                    if (item.c < 0) {
                                        val onClick = w0.t_2(result)
                                        val icon = result.icon
                                        var iconContent: s1.d_2? = null
                                        if (icon != null) {
                                            iconContent = s1.d_2(-1123224187, CellContentRenderer(icon, 1), true)
                                        }
                                        e0.d_2.b(`$this$ChipRow`, onClick, iconContent, androidx.compose.runtime.m_2(3, context, result), 6)
                                    } else {
                                        val action = result.actions[item.c]
                                        val first = item.c == 0
                                        val onClick = ListItemCountTitleContent(action, 1)
                                        var icon: s1.d_2? = null
                                        // The first action always gets an icon. Later ones get one
                                        // only if shouldShowIcon() is true.
                                        if (first || action.shouldShowIcon()) {
                                            icon = s1.d_2(-1261173016, j0.w1_2(action, 1), true)
                                        }
                                        e0.d_2.b(`$this$ChipRow`, onClick, icon, androidx.compose.foundation.lazy.layout.t_2(action, 14), 6)
                                    }
                                }
                            }
                        }
                        is u0.f_2 -> {
                            // Appended straight to the row's list rather than added through
                            // e0.d_2.b.
                            `$this$ChipRow`.a.add(e0.a_2.a_6)
                        }
                    }
                }
                Unit
            }
        }
    }
}
