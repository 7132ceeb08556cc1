/*
 * Dispatches a no-argument call to one of thirteen branches chosen by the integer `selector`, each
 * of which casts the captured `target` to the type that branch expects, so a selector paired with
 * the wrong target type fails with a cast exception. The branches touch UI state (editor, press,
 * focus, selection, indication, scroll and pager objects), view models and player holders. Branch
 * 8 is the largest: it enumerates classpath roots and parses the end records and central directory
 * of each jar to build read-only zip file systems. Results vary by branch: true, Unit, floats, a
 * list of pairs or null.
 */
package app.compat

import androidx.compose.foundation.LocalIndication
import androidx.compose.runtime.r3_2
import checks.Preconditions
import com.brivotor.core.App
import com.brivotor.core.util.PodcastPlayerHolder
import files.BufferedInput
import files.FilePath
import files.ZipFileSystem
import files.buffer
import focus.TargetNode
import interaction.ClickableNode
import interaction.IndicationFactory
import interaction.IndicationSource
import interaction.ScrollPosition
import nodes.DrawInvalidation
import nodes.NodeLocals
import nodes.Nodes
import app.player.JwPlayerViewModel
import press.PressState
import progress.ScopeHolder
import ranges.TextRanges
import resources.EndRecord
import resources.ResourceFileSystem
import resources.ZipFiles
import selection.HandlePosition
import selection.SelectionManager
import story.StoryViewModel
import textrange.SelectionRange
import java.io.File
import java.io.IOException
import java.net.URI

/**
 * Runs one of several actions; `selector` picks the branch and `target`
 * carries the captured value (typed by branch).
 */
class SwitchingAction(val target: Any, val selector: Int) : () -> Any? {
    override fun invoke(): Any? = when (selector) {
        // Returns true after performing the handler so callers treating the result as a consumed
        // flag see success.
        0 -> { (target as EditorSession).handler.perform()
                    true }
        1 -> { (target as PressState).pressed = false
                    Unit }
        // Drops the pending request first, then schedules remeasure, relayout and redraw for the
        // node's layout node, in that order; the branch always returns true.
        2 -> { val l = target as TargetNode
                    l.pendingRequest = null
                    Nodes.layoutNodeOf(l).requestRemeasure()
                    Nodes.layoutNodeOf(l).requestRelayout()
                    DrawInvalidation.invalidate(l)
                    true }
        // true unless the packed value is the "unspecified" marker
        3 -> { (target as HandlePosition).packedOffset() and 0x7fffffff7fffffffL != 9205357640488583168L }
        4 -> { val s1 = target as SelectionManager
                    // Builds a value whose selection spans the whole text, from 0 to its length;
                    // for empty text that is the collapsed range 0..0.
                    val e0 = SelectionManager.createValue(s1.currentValue().annotatedText, TextRanges.of(0, s1.currentValue().annotatedText.text.length))
                    s1.onValueChange.invoke(e0)
                    // After notifying the listener, both the previous selection and the cached old
                    // value take the new selection, and then the toolbar is updated with true.
                    s1.previousSelection = SelectionRange(e0.selection)
                    s1.oldValue = s1.oldValue.copy(selection = e0.selection)
                    s1.updateToolbar(true)
                    Unit }
        5 -> { val a3 = LocalIndication
                    val a = target as ClickableNode
            // Reads the indication currently provided through `LocalIndication` for this clickable
            // node.
            val s0 = NodeLocals.currentValueOf(a, a3) as IndicationSource
            if (s0 !is IndicationFactory) {
                Preconditions.fail("clickable only supports IndicationNodeFactory instances provided to LocalIndication, but Indication was provided instead. Either migrate the Indication implementation to implement IndicationNodeFactory, or use the other clickable overload that takes an Indication parameter, and explicitly pass LocalIndication.current there. You can also use ComposeFoundationFlags.isNonComposedClickableEnabled to temporarily opt-out; note that this flag will be removed in a future release and is only intended to be a temporary migration aid. The Indication instance provided here was: $s0")
            }
            val p5 = a.indicationFactory
            a.indicationFactory = s0 as IndicationFactory
            // Rebuilding happens only when a factory was already set and the new one differs; the
            // first assignment, where `p5` is null, just stores the factory.
            if (p5 != null && s0 != p5) {
                val p2 = a.indicationNode
                // With no existing indication node and deferral on, nothing is rebuilt; otherwise
                // any existing node is undelegated and cleared before a new one is created.
                if (p2 != null || !a.deferIndication) {
                    if (p2 != null) a.undelegate(p2)
                    a.indicationNode = null
                    a.createIndicationIfNeeded()
                }
            }
            Unit }
        // Exposes the holder's integer state as a float.
        6 -> { ((target as ScrollPosition).holder.valueState as r3_2).intValue.toFloat() }
        7 -> { val l = target as ScopeHolder
            (l.current() / l.limit()).let { if (it >= 1f) 1f else 0.3f } }
        // Classpath roots: plain directories, plus jar files opened as zip file systems
        8 -> { val f = target as ResourceFileSystem
    val cl = f.classLoader
    // Resources found under the empty name are classpath directory roots; only those with the
    // `file` protocol are kept, each paired with the system file system.
    val fileEntries = cl.getResources("").toList().mapNotNull {
        when (it.protocol) {
            "file" -> Pair(f.systemFileSystem, FilePath.get(File(it.toURI())))
            else -> null
        }
    }
    // Each jar on the classpath is located through its manifest resource.
    val jarEntries = cl.getResources("META-INF/MANIFEST.MF").toList().mapNotNull {
        val url = it.toString()
        // For a URL like `jar:file:/libs/a.jar!/META-INF/MANIFEST.MF`, `bang` is the index of `!`,
        // and `substring(4, bang)` yields `file:/libs/a.jar`; any other form gives -1 and the
        // entry is dropped.
        val bang = if (url.startsWith("jar:file:")) url.indexOf("!") else -1
        when {
            bang != -1 -> {
                val file = File(URI.create(url.substring(4, bang)))
                val resolved = FilePath.get(file)
                val fileSystem = f.systemFileSystem

                // The jar stays open only while its records are parsed; both the failure path and
                // the success path below close it.
                val jarIfs = fileSystem.openReadOnly(resolved)
                val zipFileSystem = try {
                    // Scan backwards for the end of central directory record
                    var scanOffset = jarIfs.size() - 22
                    if (scanOffset < 0L) {
                        throw IOException("not a zip: size=" + jarIfs.size())
                    }
                    // The scan goes back at most 65536 bytes past the last possible record start,
                    // matching the zip comment's 16-bit length; for a 1000-byte file, `scanOffset`
                    // starts at 978 and `stopOffset` is 0.
                    val stopOffset = maxOf(scanOffset - 65536L, 0L)
                    lateinit var eocd: BufferedInput
                    var diskNumber = 0
                    var centralDirDisk = 0
                    var entryCount = 0L
                    var totalEntryCount = 0L
                    while (true) {
                        // Opens a fresh buffered source at each candidate offset and closes it on
                        // every path before the offset moves back by one byte.
                        eocd = jarIfs.source(scanOffset).buffer()
                        try {
                            if (eocd.readIntLe() == 101010256) {
                                diskNumber = eocd.readShortLe().toInt() and 0xffff
                                centralDirDisk = eocd.readShortLe().toInt() and 0xffff
                                entryCount = (eocd.readShortLe().toInt() and 0xffff).toLong()
                                totalEntryCount = (eocd.readShortLe().toInt() and 0xffff).toLong()
                                break
                            }
                        } catch (e: Throwable) {
                            eocd.close()
                            throw e
                        }
                        eocd.close()
                        scanOffset--
                        if (scanOffset < stopOffset) {
                            throw IOException("not a zip: end of central directory signature not found")
                        }
                    }

                    var commentByteCount = 0
                    lateinit var record: EndRecord
                    try {
                        // Multi-disk archives are refused: the per-disk and total entry counts
                        // must match, and both disk numbers must be zero.
                        if (entryCount != totalEntryCount || diskNumber != 0 || centralDirDisk != 0) {
                            throw IOException("unsupported zip: spanned")
                        }
                        // The four skipped bytes precede the central directory offset, which is
                        // read as unsigned 32 bits.
                        eocd.skip(4L)
                        val centralDirectoryOffset = eocd.readIntLe().toLong() and 0xffffffffL
                        commentByteCount = eocd.readShortLe().toInt() and 0xffff
                        record = EndRecord(entryCount, centralDirectoryOffset, commentByteCount)
                        // The comment bytes are consumed here but not kept.
                        eocd.readUtf8(commentByteCount)
                    } catch (e: Throwable) {
                        eocd.close()
                        throw e
                    }
                    eocd.close()

                    // A zip64 locator just before the record replaces the counts and offset
                    val locatorOffset = scanOffset - 20
                    if (locatorOffset > 0L) {
                        jarIfs.source(locatorOffset).buffer().use { locator ->
                            if (locator.readIntLe() == 117853008) {
                                val zip64Disk = locator.readIntLe()
                                val zip64RecordOffset = locator.readLongLe()
                                // The locator's disk count must be 1 and its disk number 0,
                                // otherwise the archive counts as spanned.
                                if (locator.readIntLe() != 1 || zip64Disk != 0) {
                                    throw IOException("unsupported zip: spanned")
                                }
                                jarIfs.source(zip64RecordOffset).buffer().use { zip64 ->
                                    val signature = zip64.readIntLe()
                                    if (signature != 101075792) {
                                        throw IOException("bad zip: expected " + ZipFiles.hex(101075792) + " but was " + ZipFiles.hex(signature))
                                    }
                                    // Skips the record size and two version fields to reach the
                                    // disk numbers.
                                    zip64.skip(12L)
                                    val zip64DiskNumber = zip64.readIntLe()
                                    val zip64CentralDirDisk = zip64.readIntLe()
                                    val zip64EntryCount = zip64.readLongLe()
                                    if (zip64EntryCount != zip64.readLongLe() || zip64DiskNumber != 0 || zip64CentralDirDisk != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    // Skips the central directory size to reach its 64-bit offset;
                                    // the record is rebuilt with the zip64 values but keeps the
                                    // comment length read earlier.
                                    zip64.skip(8L)
                                    val zip64CentralDirOffset = zip64.readLongLe()
                                    record = EndRecord(zip64EntryCount, zip64CentralDirOffset, commentByteCount)
                                }
                            }
                        }
                    }

                    val entries = buildList {
                        jarIfs.source(record.centralDirectoryOffset).buffer().use { central ->
                            for (i in 0L..<record.entryCount) {
                                val e = ZipFiles.readEntry(central).also {
                                    // Every local header must start before the central directory;
                                    // an entry pointing at or beyond it aborts the whole jar.
                                    if (it.offset >= record.centralDirectoryOffset) {
                                        throw IOException("bad zip: local file header offset >= central directory offset")
                                    }
                                }
                                // Only entries whose canonical path `keepPath` accepts enter the
                                // index.
                                if (ResourceFileSystem.keepPath(e.canonicalPath)) add(e)
                            }
                        }
                    }

                    ZipFileSystem(resolved, fileSystem, ZipFiles.buildIndex(entries))
                } catch (e: Throwable) {
                    // A close failure during error handling is attached to the original exception
                    // as suppressed instead of replacing it.
                    try {
                        jarIfs.close()
                    } catch (closeError: Throwable) {
                        e.addSuppressed(closeError)
                    }
                    throw e
                }
                // A failure to close after a successful read is ignored
                try {
                    jarIfs.close()
                } catch (ignored: Throwable) {
                }

                // Each jar's zip file system is paired with the root path, whereas directories are
                // paired with their own path.
                Pair(zipFileSystem, ResourceFileSystem.ROOT)
            }
            else -> null
        }
    }

    // Directory roots come first in the result, followed by jar roots.
    fileEntries + jarEntries }
        // Yields null when no pager position is set.
        9 -> { (target as JwPlayerViewModel).pagerPosition?.currentPage() }
        10 -> { (target as PodcastPlayerHolder).stop()
        Unit }
        11 -> { ((target as StoryViewModel).activeIndex as r3_2).a(-1)
        val preferences = App.Session.current().preferences
        // After the index update, the session preferences record the current time as the
        // last-opened moment and are saved.
        preferences.lastOpenedAt = System.currentTimeMillis()
        preferences.save()
        Unit }
        else -> { (target as Function0<*>).invoke()
        Unit }
    }
}
