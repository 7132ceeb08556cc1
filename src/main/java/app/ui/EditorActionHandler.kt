/*
 * Implements a one-argument function whose meaning depends on kind, with the four constructor
 * fields cast to different types in each branch. Kind 0 takes layout coordinates and stores a Dp
 * offset that centres the item on the smaller screen dimension, less the averaged horizontal
 * padding, but only while the target state still holds 0.dp. Kind 1 takes a controller and
 * dispatches on the ordinal of an enum value, calling controller and editor-state members and, for
 * two ordinals, writing a BooleanRef. Any other kind fills a list scope with the subject list
 * repeated 100 times, with separators between entries. Every path returns Unit.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.base.OffsetMapper
import app.compat.ClickHandler
import app.compat.SelectionMapper
import com.brivotor.core.domain.cellmodel.CellData
import com.brivotor.core.domain.model.CardData
import com.brivotor.core.domain.model.Config
import com.brivotor.core.util.UiHelper
import kotlin.jvm.internal.Ref
import app.cards.CellItemContent
import app.cards.ItemSlots

/**
 * The fields carry no fixed type; each branch casts them, and a value of the wrong type throws
 * ClassCastException at that cast.
 */
class EditorActionHandler(
    val subject: Any?,
    val kind: Int,
    val editor: Any?,
    val extra: Any?
) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        val subject = subject
        val kind = kind
        val editor = editor
        val extra = extra

        // Only 0 and 1 are matched exactly; every other kind, negatives included, takes the
        // list-building branch.
        when (kind) {

            0 -> {
                    val coords = input as LayoutCoordinates
                    val screenWidth = UiHelper.minScreenDimension
                    val itemWidthPx = coords.size.width

                    // Half the gap left when the item is centred; a 1080 dimension and a 680 item
                    // give 200, and an item wider than the dimension gives a negative value.
                    val centeredStartPx = (screenWidth - itemWidthPx) / 2
                    // toDp needs the Density held in subject, so the pixel gap becomes Dp at the
                    // current density.
                    val scrollOffset = with(subject as Density) { centeredStartPx.toDp() }
                    val padding = extra as Config.Padding

                    val startVal = padding.left
                    val endVal = padding.right
                    // Mean of the left and right padding; left 8 and right 12 give 10, so both
                    // sides count equally.
                    val avgPadding = (startVal + endVal) / 2

                    // The averaged padding, converted by UiHelper.quarterUnitsToDp, is taken off
                    // the centred start, so the result can be below zero for wide items or large
                    // padding.
                    val finalOffset = scrollOffset - UiHelper.quarterUnitsToDp(avgPadding)

                    @Suppress("UNCHECKED_CAST")
                    val paddingState = editor as MutableState<Dp>
                    // Only the first non-zero result sticks: once written, later layout passes
                    // leave the state alone even if the item width changes, while a computed 0.dp
                    // leaves the guard open for the next call.
                    if (paddingState.value == 0.dp) {
                        paddingState.value = finalOffset
                    }
                    return Unit
            }


                1 -> {

                // Here input is the controller, and the fields hold the enum action, the editor
                // state and a BooleanRef; only ordinals 44 and 45 write that flag, which the
                // caller reads after the call.
                val controller = input as c1.j1_2
                val editAction = subject as r0.r0_2
                val editorState = editor as r0.m1_2
                val result = extra as Ref.BooleanRef

                // Dispatch on the ordinal of the key command
                when (editAction.ordinal) {
                    // Ordinals 17 to 19 go to editorState.b rather than the controller and skip
                    // the length check.
                    17 -> {
                        editorState.b.f(false)
                    }

                    18 -> {
                        editorState.b.q()
                    }

                    19 -> {
                        editorState.b.h()
                    }

                    // Most controller branches first set controller.e.a to null and then act only
                    // when controller.g.c has a non-zero length, so on empty text nothing happens
                    // beyond that reset.
                    0 -> {
                        controller.e.a = null

                        val textLength = controller.g.c.length
                        if (textLength > 0) {
                            // When h3.m0_2.c holds for controller.f, controller.g() runs instead;
                            // otherwise controller.e() picks whether h3.m0_2.f or h3.m0_2.e
                            // supplies the index passed twice to o.
                            if (h3.m0_2.c(controller.f)) {
                                controller.g()
                            } else {
                                if (controller.e()) {
                                    val edge = h3.m0_2.f(controller.f)
                                    controller.o(edge, edge)
                                } else {
                                    val edge = h3.m0_2.e(controller.f)
                                    controller.o(edge, edge)
                                }
                            }
                        }
                    }

                    // Mirror of ordinal 0: controller.k() replaces controller.g(), and the f and e
                    // helpers swap for each result of controller.e().
                    1 -> {
                        controller.e.a = null

                        if (controller.g.c.length > 0) {
                            if (h3.m0_2.c(controller.f)) {
                                controller.k()
                            } else {
                                if (controller.e()) {
                                    val edge = h3.m0_2.e(controller.f)
                                    controller.o(edge, edge)
                                } else {
                                    val edge = h3.m0_2.f(controller.f)
                                    controller.o(edge, edge)
                                }
                            }
                        }
                    }

                    // Ordinals 3 and 2 mirror each other by swapping controller.d() and
                    // controller.c() for each result of controller.e(); when the chosen call
                    // returns null, o is not called.
                    3 -> {
                        val state = controller.e
                        state.a = null

                        if (controller.g.c.length > 0) {
                            // The direction decides which edge is used
                            if (controller.e()) {
                                state.a = null
                                if (controller.g.c.length > 0) {
                                    controller.d()?.let { idx ->
                                        controller.o(idx, idx)
                                    }
                                }
                            } else {
                                state.a = null
                                if (controller.g.c.length > 0) {
                                    controller.c()?.let { idx ->
                                        controller.o(idx, idx)
                                    }
                                }
                            }
                        }
                    }

                    2 -> {
                        val state = controller.e
                        state.a = null

                        if (controller.g.c.length > 0) {
                            // The direction decides which edge is used
                            if (controller.e()) {
                                state.a = null
                                if (controller.g.c.length > 0) {
                                    controller.c()?.let { idx ->
                                        controller.o(idx, idx)
                                    }
                                }
                            } else {
                                state.a = null
                                if (controller.g.c.length > 0) {
                                    controller.d()?.let { idx ->
                                        controller.o(idx, idx)
                                    }
                                }
                            }
                        }
                    }

                    // Ordinals 4 to 7 call one controller method each, with no reset of
                    // controller.e.a and no length check.
                    5 -> {
                        controller.j()
                    }

                    4 -> {
                        controller.h()
                    }

                    // Ordinals 10 and 11 step from controller.c by -1 and +1 through controller.f,
                    // and 13 and 14 do the same from controller.i through controller.r; a null
                    // start skips the call, and none of these four resets controller.e.a.
                    10 -> {
                        if (controller.g.c.length > 0) {
                            val currentState = controller.c
                            if (currentState != null) {
                                val nextIdx = controller.f(currentState, -1)
                                controller.o(nextIdx, nextIdx)
                            }
                        }
                    }

                    11 -> {
                        if (controller.g.c.length > 0) {
                            val currentState = controller.c
                            if (currentState != null) {
                                val nextIdx = controller.f(currentState, 1)
                                controller.o(nextIdx, nextIdx)
                            }
                        }
                    }

                    13 -> {
                        if (controller.g.c.length > 0) {
                            val currentState = controller.i
                            if (currentState != null) {
                                val nextIdx = controller.r(currentState, -1)
                                controller.o(nextIdx, nextIdx)
                            }
                        }
                    }

                    14 -> {
                        if (controller.g.c.length > 0) {
                            val currentState = controller.i
                            if (currentState != null) {
                                val nextIdx = controller.r(currentState, 1)
                                controller.o(nextIdx, nextIdx)
                            }
                        }
                    }

                    6 -> {
                        controller.m()
                    }

                    7 -> {
                        controller.l()
                    }

                    // Ordinals 8 and 9 choose between m() and l() by controller.e(), in opposite
                    // order, after the usual reset and length check.
                    8 -> {
                        controller.e.a = null

                        if (controller.g.c.length > 0) {
                            if (controller.e()) {
                                controller.m()
                            } else {
                                controller.l()
                            }
                        }
                    }

                    9 -> {
                        controller.e.a = null

                        if (controller.g.c.length > 0) {
                            if (controller.e()) {
                                controller.l()
                            } else {
                                controller.m()
                            }
                        }
                    }

                    // Ordinals 15 and 16 pass 0 or the current length twice to o; for a
                    // 12-character text, 16 calls o(12, 12).
                    15 -> {
                        controller.e.a = null

                        if (controller.g.c.length > 0) {
                            controller.o(0, 0)
                        }
                    }

                    16 -> {
                        controller.e.a = null
                        val text = controller.g
                        if (text.c.length > 0) {
                            val len = text.c.length
                            controller.o(len, len)
                        }
                    }

                    // Ordinals 20 to 25 differ only in the mapper object handed to controller.q; a
                    // non-null result goes to editorState.a, and a null one changes nothing here.
                    20 -> {
                        val editCommands = controller.q(ValueMapper(10))

                        if (editCommands != null) {
                            editorState.a(editCommands)
                        }
                    }

                    21 -> {
                        val editCommands = controller.q(ClickHandler(9))

                        if (editCommands != null) {
                            editorState.a(editCommands)
                        }
                    }

                    22 -> {
                        val editCommands = controller.q(SelectionMapper(14))

                        if (editCommands != null) {
                            editorState.a(editCommands)
                        }
                    }

                    23 -> {
                        val editCommands = controller.q(OffsetMapper(10))

                        if (editCommands != null) {
                            editorState.a(editCommands)
                        }
                    }

                    24 -> {
                        val editCommands = controller.q(MappingLambda(6))

                        if (editCommands != null) {
                            editorState.a(editCommands)
                        }
                    }

                    25 -> {
                        val editCommands = controller.q(ComposeValueMapper(12))

                        if (editCommands != null) {
                            editorState.a(editCommands)
                        }
                    }

                    // When editorState.e is false the newline goes through editorState.a as a
                    // one-element list; otherwise nothing is inserted and the flag takes the
                    // result of text.c.r.b(editorState.l).
                    44 -> {
                        if (!editorState.e) {
                            val entry = listOf(
                                m3.b_2("\n", 1)
                            )
                            editorState.a(entry)
                        } else {
                            val text = editorState.a.x
                            result.element = text.c.r.b(editorState.l)
                        }
                    }

                    // Same test as ordinal 44, but when editorState.e is true the flag is set to
                    // false rather than computed.
                    45 -> {
                         if (!editorState.e) {
                             val entry = listOf(
                                 m3.b_2("\t", 1)
                             )
                             editorState.a(entry)
                         } else {
                             result.element = false
                         }
                    }

                    // Passes 0 and the full length, so for a 12-character text this calls o(0,
                    // 12).
                    26 -> {
                        controller.e.a = null
                        val text = controller.g
                        if (text.c.length > 0) {
                            controller.o(0, text.c.length)
                        }
                    }

                    // Ordinals 27 to 42 repeat earlier branches and then call controller.n(): 27
                    // and 28 call g() and k() directly, 35 and 36 repeat 3 and 2, 37 and 38 repeat
                    // 4 and 5, 39 and 40 repeat 6 and 7, 41 and 42 repeat 8 and 9, 29 to 32 repeat
                    // 10, 11, 13 and 14, and 33 and 34 repeat 15 and 16; n() runs even when the
                    // text is empty.
                    27 -> {
                        controller.g()
                        controller.n()
                    }

                    28 -> {
                        controller.k()
                        controller.n()
                    }

                    35 -> {
                        val state = controller.e
                        state.a = null
                        if (controller.g.c.length > 0) {
                            if (controller.e()) {
                                state.a = null
                                if (controller.g.c.length > 0) {
                                    controller.d()?.let { idx ->
                                        controller.o(idx, idx)
                                    }
                                }
                            } else {
                                state.a = null
                                if (controller.g.c.length > 0) {
                                    controller.c()?.let { idx ->
                                        controller.o(idx, idx)
                                    }
                                }
                            }
                        }
                        controller.n()
                    }

                    36 -> {
                        val state = controller.e
                        state.a = null
                        if (controller.g.c.length > 0) {
                            if (controller.e()) {
                                state.a = null
                                if (controller.g.c.length > 0) {
                                    controller.c()?.let { idx ->
                                        controller.o(idx, idx)
                                    }
                                }
                            } else {
                                state.a = null
                                if (controller.g.c.length > 0) {
                                    controller.d()?.let { idx ->
                                        controller.o(idx, idx)
                                    }
                                }
                            }
                        }
                        controller.n()
                    }

                    38 -> {
                        controller.j()
                        controller.n()
                    }

                    37 -> {
                        controller.h()
                        controller.n()
                    }

                    39 -> {
                        controller.m()
                        controller.n()
                    }

                    40 -> {
                        controller.l()
                        controller.n()
                    }

                    41 -> {
                        controller.e.a = null
                        if (controller.g.c.length > 0) {
                            if (controller.e()) {
                                controller.m()
                            } else {
                                controller.l()
                            }
                        }
                        controller.n()
                    }

                    42 -> {
                        controller.e.a = null
                        if (controller.g.c.length > 0) {
                            if (controller.e()) {
                                controller.l()
                            } else {
                                controller.m()
                            }
                        }
                        controller.n()
                    }

                    29 -> {
                        if (controller.g.c.length > 0) {
                            controller.c?.let { state ->
                                val nextIdx = controller.f(state, -1)
                                controller.o(nextIdx, nextIdx)
                            }
                        }
                        controller.n()
                    }

                    30 -> {
                        if (controller.g.c.length > 0) {
                            controller.c?.let { state ->
                                val nextIdx = controller.f(state, 1)
                                controller.o(nextIdx, nextIdx)
                            }
                        }
                        controller.n()
                    }

                    31 -> {
                        if (controller.g.c.length > 0) {
                            controller.i?.let { state ->
                                val nextIdx = controller.r(state, -1)
                                controller.o(nextIdx, nextIdx)
                            }
                        }
                        controller.n()
                    }

                    32 -> {
                        if (controller.g.c.length > 0) {
                            controller.i?.let { state ->
                                val nextIdx = controller.r(state, 1)
                                controller.o(nextIdx, nextIdx)
                            }
                        }
                        controller.n()
                    }

                    33 -> {
                        controller.e.a = null
                        if (controller.g.c.length > 0) {
                            controller.o(0, 0)
                        }
                        controller.n()
                    }

                    34 -> {
                        controller.e.a = null
                        val text = controller.g
                        if (text.c.length > 0) {
                            val len = text.c.length
                            controller.o(len, len)
                        }
                        controller.n()
                    }

                    43 -> {
                        controller.e.a = null
                        if (controller.g.c.length > 0) {
                            // Both arguments come from the low half of controller.f: a packed
                            // value of (5L shl 32) or 9L gives 9 and calls o(9, 9), and a low half
                            // of 2^31 or more turns negative after toInt.
                            val packed = controller.f
                            // Lower 32 bits of the packed range
                            val end = (packed and 0xFFFFFFFFL).toInt()
                            controller.o(end, end)
                        }
                    }

                    46 -> {
                        // Before the node changes, when editorState.h exists, an m3.e0_2 built
                        // from controller.h, controller.g, controller.f and 4 is passed to its a
                        // method.
                        val bin = editorState.h
                        if (bin != null) {
                            val selection = controller.f
                            bin.a(m3.e0_2.a(controller.h, controller.g, selection, 4))
                        }

                        // Undo
                        val binUndo = editorState.h
                        var editRequest: m3.e0_2? = null

                        // Undo moves binUndo.b to the node in its a field, takes the old head's
                        // payload a.c length off binUndo.d, joins that payload onto binUndo.c with
                        // r0.a2_2.a_2, and replays the payload of the new head; a head with no a
                        // field stays in place, so the last node is never removed and nothing is
                        // invoked.
                        if (binUndo != null) {
                            val undoOp = binUndo.b
                            if (undoOp != null) {
                                val nextOp = undoOp.a
                                if (nextOp != null) {
                                    binUndo.b = nextOp
                                    // With d at 30 and a removed payload whose a.c has length 5, d
                                    // drops to 25; redo adds the same 5 back.
                                    binUndo.d -= undoOp.b.a.c.length
                                    val newRedo = undoOp.b
                                    binUndo.c = r0.a2_2.a_2(binUndo.c, newRedo)
                                    editRequest = nextOp.b
                                }
                            }

                            if (editRequest != null) {
                                editorState.k.invoke(editRequest)
                            }
                        }
                    }

                    47 -> {
                        // Redo
                        val binRedo = editorState.h
                        var editRequest: m3.e0_2? = null

                        if (binRedo != null) {
                            // Redo takes the head of binUndo.c, makes its a field the new head,
                            // pushes its payload onto binUndo.b with r0.a2_2.a_2 and adds its a.c
                            // length to d; unlike undo it needs no second node and invokes k with
                            // the removed payload itself.
                            val redoOp = binRedo.c
                            if (redoOp != null) {
                                binRedo.c = redoOp.a
                                val op = redoOp.b

                                val undoStack = binRedo.b
                                val merged = r0.a2_2.a_2(undoStack, op)
                                binRedo.b = merged

                                binRedo.d += op.a.c.length
                                editRequest = redoOp.b
                            }

                            if (editRequest != null) {
                                editorState.k.invoke(editRequest)
                            }
                        }
                    }

                    // 12 and 48 are accepted and ignored; every ordinal from 0 to 48 has a branch,
                    // so only higher ordinals throw NoWhenBranchMatchedException.
                    12, 48 -> {}

                    else -> {
                        throw NoWhenBranchMatchedException()
                    }
                }

                // Every ordinal path returns Unit, so the BooleanRef is the only value the caller
                // gets back.
                return Unit
            }

            else -> {
                // Here input is the list-building scope, subject the CardData list, editor the
                // Config and extra the list stored on each cell.
                val contentLambda = input as l0.b0_2 // LazyListScope

                // The whole list is emitted 100 times; with 3 cards this adds 300 item entries and
                // 299 divider and spacer pairs.
                for (i in 0 until 100) {
                    val indexedList = subject as List<*>
                    indexedList.forEachIndexed { index, element ->
                        val item = element as CardData
                        val isNotFirst = index != 0

                        // Separators before every item except the very first one
                        if (i != 0 || isNotFirst) {
                            contentLambda.d(ItemSlots.dividerSlot)
                            contentLambda.d(ItemSlots.spacerSlot)
                        }

                        val cellData = CellData(data = item)

                        cellData.config = editor as Config
                        // position is the index within the list, so each pass gives its cards the
                        // same positions, 0 to n-1.
                        cellData.position = index
                        cellData.externalList = extra as ArrayList<*>

                        // Render Content
                        val composableLambda = CellItemContent(cellData)

                        // The content is wrapped by s1.d_2 with the fixed integer shown and true,
                        // and is added after any separators for the same card.
                        val wrappedLambda = s1.d_2(
                            -1420165907,
                            composableLambda,
                            true
                        )

                        contentLambda.d(wrappedLambda)
                    }
                }

                return Unit
            }
        }
    }
}
