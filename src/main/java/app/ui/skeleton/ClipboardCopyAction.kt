/*
 * Builds a click handler that, each time it runs, puts a log entry's text on the system clipboard
 * as plain text and shows that text in a toast.
 */
package app.ui.skeleton

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.brivotor.core.util.showToast

internal fun ClipboardCopyAction(
    context: Context,
    log: LogEntry
): () -> Unit {
    return {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val text = log.logText
        clipboard.setPrimaryClip(ClipData.newPlainText("", text))

        showToast("$text\nkopyalandı")
    }
}
