// Bridge: yu.c0_2 stands for kotlinx.coroutines.CoroutineScope (kotlinx.coroutines 1.10).
package yu;

import kotlinx.coroutines.CoroutineScope;

public interface c0_2 extends CoroutineScope {
}
