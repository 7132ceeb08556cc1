/*
 * One-argument function whose kind picks one of twelve branches: predicates (0, 8 and the
 * default), setters on views and state (1 to 7 and 9) and one node step of a drag-and-drop start
 * traversal (10). Setters return Unit, predicates a Boolean and kind 10 the TraversalAction for
 * the visited node. Only kind 10 reads startEvent and root, which only the three-argument
 * constructor fills. A kind-10 instance made with the primary constructor therefore fails at
 * startEvent!!.
 */
package app.animation

import androidx.compose.runtime.t3_2
import checks.Failures
import collect.IntSet
import com.yandex.div.core.player.DivPlayerView
import com.yandex.div.core.view2.divs.widgets.DivImageView
import divmodel.Element
import divmodel.ImageScale
import divmodel.VideoScale
import divs.Converters
import divs.ImageBinder
import dragdrop.DragDropNode
import lists.ListFactory
import material.PickerState
import popup.PopupWindowView
import semantics.NodeInfo
import semantics.SemanticsKeys
import semantics.SemanticsReceiver
import semantics.SemanticsSetters
import text.StyledText
import transition.StateTransition
import uinode.TraversalAction
import units.PackedSize
import widgets.InputView

class MultiActionFunction(
    val target: Any?,
    val kind: Int
) : (Any?) -> Any? {

    // The start event and the node whose traversal kind 10 runs; only kind 10 sets them.
    private var startEvent: androidx.compose.runtime.g0_2? = null
    private var root: DragDropNode? = null

    /**
     * The accepted holder is the target; the start event and the node are kept for kind 10.
     */
    constructor(runtime: androidx.compose.runtime.g0_2, node: DragDropNode, accepted: kotlin.jvm.internal.a0_2) : this(accepted, 10) {
        startEvent = runtime
        root = node
    }

    /**
     * Only the view becomes the target; the resulting instance is kind 2.
     */
    constructor(binder: ImageBinder, view: DivImageView) : this(view, 2)

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                // True when the argument differs from the value of the transition's target state,
                // which must itself be a State.
                val transition = target as StateTransition<*>
                val targetValue = (transition.targetState as androidx.compose.runtime.State<*>).value
                arg != targetValue
            }
            1 -> {
                // A Group element pops the deque's last entry. The deque must not be empty then,
                // or removeLast throws.
                if (arg is Element.Group) {
                    (target as ArrayDeque<*>).removeLast()
                }
                Unit
            }
            2 -> {
                val scale = arg as ImageScale
                (target as DivImageView).setImageScale(Converters.toImageScale(scale))
                Unit
            }
            3 -> {
                val hint = arg as String
                (target as InputView).setHint(hint)
                Unit
            }
            4 -> {
                val scale = arg as VideoScale
                (target as DivPlayerView).setScale(scale)
                Unit
            }
            5 -> {
                // A null argument clears the selection. Otherwise the millis become a canonical
                // date whose year must lie within yearRange, else IllegalArgumentException is
                // thrown before the selection changes.
                val millis = arg as Long?
                val state = target as PickerState
                val selected = state.selectedDateState
                if (millis != null) {
                    val date = state.calendarModel.canonicalDate(millis)
                    val range = state.yearRange
                    val year = date.year
                    if (year !in range) {
                        throw IllegalArgumentException("The provided date's year ($year) is out of the years range of $range.")
                    }
                    (selected as androidx.compose.runtime.MutableState<Any?>).value = date
                } else {
                    (selected as androidx.compose.runtime.MutableState<Any?>).value = null
                }
                Unit
            }
            6 -> {
                val receiver = arg as SemanticsReceiver
                // The target string is wrapped as one styled text and stored as the receiver's
                // TEXT list, then the kind is set to 0.
                val text = StyledText(6, target as String, null)
                receiver.set(SemanticsKeys.TEXT, ListFactory.of(text))
                SemanticsSetters.setKind(receiver, 0)
                Unit
            }
            7 -> {
                (target as () -> Any?).invoke()
                Unit
            }
            8 -> {
                // True when the node's id is in the target set.
                val id = (arg as NodeInfo).id
                (target as IntSet).contains(id)
            }
            9 -> {
                // A fresh PackedSize with the same packed value is stored, then the popup
                // recomputes its position for the new content size.
                val packedValue = (arg as PackedSize).packedValue
                val size = PackedSize(packedValue)
                val popup = target as PopupWindowView
                popup.popupContentSize = size
                popup.updatePosition()
                Unit
            }
            10 -> {
                val node = arg as DragDropNode
                val action: TraversalAction
                // Detached nodes are skipped together with their subtrees.
                if (!node.isAttached) {
                    action = TraversalAction.SkipSubtreeAndContinueTraversal
                } else {
                    // A leftover reference is reported but not thrown. The node's target is then
                    // started for this session; a node that starts one registers its interest.
                    if (node.selfReference != null) {
                        Failures.report("DragAndDropTarget self reference must be null at the start of a drag and drop session")
                    }
                    // The result of onDragAndDropStart becomes selfReference. A non-null result
                    // counts as started, and the node then registers its interest with the
                    // drag-and-drop manager of root's owner.
                    node.selfReference = node.onDragAndDropStart(startEvent!!)
                    val started = node.selfReference != null
                    if (started) root!!.requireOwner().dragAndDropManager.registerNodeInterest(node)
                    val accepted = target as kotlin.jvm.internal.a0_2
                    // The shared flag only goes from false to true, so after the traversal it
                    // tells whether any visited node started.
                    accepted.b = accepted.b || started
                    action = TraversalAction.ContinueTraversal
                }
                action
            }
            else -> {
                // True when the graph's map m has no entry under the destination's g.
                val destination = arg as androidx.navigation.i_2
                val graph = target as androidx.navigation.e_2
                val containsKey = graph.m.containsKey(destination.g)
                !containsKey
            }
        }
    }
}
