/*
 * Bundles five callbacks in one function object, chosen by kind. Kind 0 draws WeekSelector, 1
 * fills a builder for a text selection, 2 calls J and i on its receivers, 3 calls a two-string
 * composable, and any other kind invokes a y0.a_2. Each branch casts target, arg and both
 * parameters to the types it needs, so every kind must be constructed with matching values. Kind 1
 * maps a stored packed range and may reuse a cached TextClassification taken under a try-lock. It
 * adds entries around one processTapOutside call before finishing with s0.d_2.a.
 */
package app.ui

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.textclassifier.TextClassification
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.brivotor.core.domain.model.Config
import kotlinx.coroutines.CoroutineScope

internal class MultiActionLambda2(
    private val kind: Int,
    private val target: Any?,
    private val arg: Any?,
) : Function2<Any?, Any?, Any> {

    /**
     * Reorders its arguments into the primary constructor. The unused parameter is dropped.
     */
    constructor(target: Any?, unused: Int, kind: Int, arg: Any?) : this(kind, target, arg)

    override fun invoke(p1: Any?, p2: Any?): Any {
        val extra = arg
        val subject = target
        return when (kind) {
            0 -> {
                WeekSelector(
                    subject as app.home.viewmodel.LiveScoreViewModel,
                    extra as Config,
                    p1 as Composer,
                    updateChangedFlags(1),
                )
                Unit
            }
            1 -> {
                val builder = p1 as t0.a_2
                val context = p2 as Context
                val selectionHolder = subject as c1.s1_2
                // isSelectable and copiedText are read once here and passed to s0.d_2.a at the end
                // of every path that reaches it.
                val isSelectable = selectionHolder.m.value
                val copiedText = selectionHolder.n()?.c

                // Maps the stored range through the offset mapping
                val adjustedLinkRange = selectionHolder.w?.let { linkRange ->
                    val mapping = selectionHolder.b
                    // Start is read from the high 32 bits and end from the low 32 bits. For
                    // example, packed (3 shl 32) or 7 gives 3 and 7, each passed through mapping.b
                    // before being combined again.
                    val packed = linkRange.a
                    val start = mapping.b((packed shr 32).toInt())
                    val end = mapping.b((packed and 0xffffffffL).toInt())
                    h3.m0_2(a2.g_2.m(start, end))
                }

                val touchRect = selectionHolder.i

                // Built before any branch. It is invoked on every path through this kind, with or
                // without a classification.
                val processTapOutside = c1.y1_2(selectionHolder, 0, extra as CoroutineScope, context)

                // TextClassification.getActions, used below, needs API level 28. Older devices
                // take the plain path.
                val canUseTextClassification = Build.VERSION.SDK_INT >= 28
                if (canUseTextClassification && copiedText != null && adjustedLinkRange != null && touchRect != null) {
                    // If touchRect is not a c1.z_2, the builder gets only the processTapOutside
                    // call before s0.d_2.a.
                    val holder = touchRect as? c1.z_2

                    if (holder != null) {
                        val lock = holder.e
                        var result: TextClassification? = null

                        // Reuse the cached classification only for the same text and range
                        if (lock.tryLock()) {
                            val cache = holder.g.value as c1.h1_2?
                            if (cache != null) {
                                val sameRange = h3.m0_2.b(adjustedLinkRange.a, cache.b)
                                // The cache is used only when both the mapped range and the copied
                                // text match. Any difference leaves result null.
                                if (sameRange && copiedText == cache.a) {
                                    result = cache.c
                                }
                            }
                            lock.b(null)
                        }

                        val classification = result
                        if (classification == null) {
                            processTapOutside.invoke(builder)
                        } else {
                            val xOffset = holder.h

                            // When actions exist, the first one is added with index 0. Without
                            // actions, an entry with index -1 is added only when there is an icon
                            // or label and also an intent or click listener.
                            if (classification.actions.isNotEmpty()) {
                                builder.a.g(u0.h_2(xOffset, classification, 0))
                            } else {
                                val hasAssistContent =
                                    classification.icon != null || !TextUtils.isEmpty(classification.label)
                                val hasIntent =
                                    classification.intent != null || classification.onClickListener != null
                                if (hasAssistContent && hasIntent) {
                                    builder.a.g(u0.h_2(xOffset, classification, -1))
                                }
                            }

                            // Runs after the primary classification entry, so that entry is added
                            // before processTapOutside and the remaining actions after it.
                            processTapOutside.invoke(builder)

                            val actions = classification.actions
                            val actionCount = actions.size

                            // Index 0 is skipped because it was added above. With three actions,
                            // indexes 1 and 2 are added here.
                            for (index in 0 until actionCount) {
                                if (index > 0) {
                                    builder.a.g(u0.h_2(xOffset, classification, index))
                                }
                            }
                        }
                    } else {
                        processTapOutside.invoke(builder)
                    }

                    s0.d_2.a(builder, context, isSelectable, copiedText, adjustedLinkRange.a)
                } else {
                    // Without classification support
                    processTapOutside.invoke(builder)
                    // Without copied text or a mapped range, only processTapOutside runs.
                    if (copiedText != null && adjustedLinkRange != null) {
                        s0.d_2.a(builder, context, isSelectable, copiedText, adjustedLinkRange.a)
                    }
                }

                Unit
            }
            2 -> {
                val star = p1 as u2.b1_2
                val constraints = p2 as t3.a_2
                // The j0.m_2 result and extra go into SlotContentLambda. star.J's result and
                // constraints.a then go to subject.i, whose value this branch returns instead of
                // Unit.
                val cur = j0.m_2(star, constraints.a)

                val canScroll = star.J(
                    Unit,
                    s1.d_2(-431986394, SlotContentLambda(1, extra as s1.d_2, cur), true),
                )
                (subject as u2.d0_2).i(star, canScroll, constraints.a)
            }
            3 -> {
                val composer = p1 as Composer
                val second = extra as String
                a5.n_2.e(subject as String, second, composer, updateChangedFlags(1))
                Unit
            }
            else -> {
                val composer = p1 as Composer
                (subject as y0.a_2).b(extra as () -> Any?, composer, updateChangedFlags(7))
                Unit
            }
        }
    }
}
