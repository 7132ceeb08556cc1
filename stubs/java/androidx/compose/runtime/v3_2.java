// Bridge: androidx.compose.runtime.v3_2 stands for androidx.compose.runtime.SnapshotStateKt (Compose runtime 1.12.0);
// a(flow, composer) is collectAsState(flow), f(value) is mutableStateOf(value), h(block) is snapshotFlow(block).
package androidx.compose.runtime;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public final class v3_2 {
    private v3_2() {
    }

    public static <T> State<T> a(StateFlow<? extends T> stateFlow, Composer composer) {
        return SnapshotStateKt.collectAsState(stateFlow, EmptyCoroutineContext.INSTANCE, composer, 0, 0);
    }

    public static <T> MutableState<T> f(T value) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    public static <T> Flow<T> h(Function0<? extends T> block) {
        return SnapshotStateKt.snapshotFlow(block);
    }
}
