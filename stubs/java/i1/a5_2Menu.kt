// Bridge helper for i1.a5_2Calls.a: material3 ExposedDropdownMenuBoxScope.ExposedDropdownMenu (material3 1.3.1)
// with its own defaults for the scroll state, shape, colours, elevations and border.
@file:JvmName("a5_2Menu")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package i1

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
@JvmName("menu")
fun menu(
    scope: ExposedDropdownMenuBoxScope,
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier,
    content: @Composable ColumnScope.() -> Unit,
) = with(scope) { ExposedDropdownMenu(expanded, onDismissRequest, modifier, content = content) }
