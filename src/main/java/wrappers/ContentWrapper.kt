package wrappers

import androidx.compose.runtime.Composable
import com.brivotor.core.ContentWrapperLambda

/** Shows content as it is, through ContentWrapperLambda. */
@Composable
fun ContentWrapper(content: @Composable () -> Unit) {
    ContentWrapperLambda(content)()
}
