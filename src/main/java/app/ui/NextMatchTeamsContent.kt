/*
 * Composes a next-match header inside a ConstraintLayout scope: a home team row, a center box with
 * the match info and an away team row, with both rows constrained against the center reference.
 * Each pass that is not skipped first writes the visibility state and resets the scope. It then
 * emits the three layout nodes by the same sequence: remember constraints, build a constrained
 * modifier, create or reuse the node, set measure policy, locals, key hash and modifier, emit
 * children, close with endNode. The home row shows name then logo and the away row logo then name,
 * so they mirror each other around the center.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui

import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.NextMatchModel
import com.brivotor.core.util.UiHelper
import app.ui.common.resolveColor
import app.ui.theme.AppFonts as FontTypes

class NextMatchTeamsContent(
    private val visibilityState: androidx.compose.runtime.MutableState<Unit>,
    private val layoutScope: ConstraintLayoutScope,
    private val onAction: () -> Unit,
    private val match: NextMatchModel.Match,
    private val config: Config
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as androidx.compose.runtime.Composer
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Written on every pass that is not skipped, before any layout work.
            visibilityState.value = Unit

            // reset restarts reference creation, so the three createRef calls below yield the same
            // references on every recomposition; without it the constraints remembered against
            // centerRef would be rebuilt each pass.
            layoutScope.reset()
            composer.startReplaceGroup(1286250013)
            // the references returned by createRef() belong to this same layout scope
            layoutScope.createRefs()
            val homeRef = layoutScope.createRef()
            val centerRef = layoutScope.createRef()
            val awayRef = layoutScope.createRef()

            val homeArrangement = Arrangement.spacedBy(UiHelper.dpToPx(2.0f))
            val centerVertically = androidx.compose.ui.Alignment.CenterVertically
            val modifier = androidx.compose.ui.Modifier
            val empty = androidx.compose.runtime.Composer.Empty

            // home team row
            composer.startReplaceGroup(-1898164312)
            // The home constraints capture centerRef, so they are rebuilt only when that reference
            // changes or when nothing is remembered yet.
            val homeCenterChanged = composer.changed(centerRef)
            var homeConstraints = composer.rememberedValue()
            if (homeCenterChanged || homeConstraints === empty) {
                homeConstraints = HomeTeamConstraints(centerRef)
                composer.updateRememberedValue(homeConstraints)
            }
            composer.endReplaceGroup()
            val homeModifier = with(layoutScope) { modifier.constrainAs(homeRef, homeConstraints as androidx.constraintlayout.compose.ConstrainScope.() -> Unit) }
            val homePolicy = j0.j1_2.a(homeArrangement, centerVertically, composer, 48)
            val homeKeyHash = composer.compoundKeyHash.hashCode()
            val homeLocals = composer.currentCompositionLocalMap
            val homeMaterialized = androidx.compose.ui.c_2.d(composer, homeModifier)
            // The same node constructor serves all three nodes, so they differ only in policy,
            // modifier and children.
            val constructor = w2.g_2.a_2.b_5
            // With no applier, y_2.c runs and a NullPointerException is thrown, so no node is
            // started.
            if (composer.applier == null) {
                androidx.compose.runtime.y_2.c()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // Inserting means this node is composed for the first time, so it is created;
            // otherwise the existing node is reused and only the setters below update it.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = w2.g_2.a_2.f
            a1.e1_2.E(composer, homePolicy, setMeasurePolicy)
            val setLocals = w2.g_2.a_2.e_4
            a1.e1_2.E(composer, homeLocals, setLocals)
            val setKeyHash = w2.g_2.a_2.g
            // The key hash is stored and applied only on insert or when it differs from the
            // remembered one, so unchanged passes skip that update.
            if (composer.inserting || composer.rememberedValue() != homeKeyHash) {
                composer.updateRememberedValue(homeKeyHash)
                composer.apply(homeKeyHash, setKeyHash)
            }
            val setModifier = w2.g_2.a_2.d_4
            a1.e1_2.E(composer, homeMaterialized, setModifier)

            val homeTeamName = match.homeTeamName
            // A missing team name shows as empty text and does not fail.
            val homeName: String = homeTeamName ?: ""
            // Size, color and font all come from config.title, so the home and away names always
            // look alike.
            val homeFontSize = UiHelper.toSp(UiHelper.quarterUnitsToDp(config.title.fontSize))
            val homeColor = resolveColor(config, config.title.fontColorDark)
            val homeFont = FontTypes.fontFamily(config.title.fontType)
            // A fixed 31-unit width with basicMarquee scrolls long names instead of widening the
            // row. TextAlign.End keeps the home name next to its logo and the center, while the
            // away call passes a null alignment.
            i1.qb_2.b(
                homeName,
                modifier.width(UiHelper.dpToPx(31.0f)).basicMarquee(),
                homeColor, homeFontSize, null, homeFont, 0L, androidx.compose.ui.text.style.TextAlign.End, 0L, 0, false, 1, 0, null, null,
                composer, 0, 3072, 122288
            )
            d0.r0_2.a(
                p9.r_2.a(match.homeTeamLogo, composer, 0), "homeTeamLogo",
                modifier.size(UiHelper.dpToPx(5.0f)), null, null, 0.0f,
                null, composer, 48, 120
            )
            // Closes the home row; the name and logo emitted above are its only children.
            composer.endNode()

            // match info box in the middle
            composer.startReplaceGroup(-1898121897)
            var centerConstraints = composer.rememberedValue()
            // ScoreBoxConstraints captures nothing, so it is remembered once with no key and never
            // rebuilt.
            if (centerConstraints === empty) {
                centerConstraints = ScoreBoxConstraints
                composer.updateRememberedValue(centerConstraints)
            }
            composer.endReplaceGroup()
            val centerModifier = with(layoutScope) { modifier.constrainAs(centerRef, centerConstraints as androidx.constraintlayout.compose.ConstrainScope.() -> Unit) }
            // The center node uses a TopStart-aligned policy, and MatchCenterInfo is its only
            // child.
            val centerPolicy = j0.f_2.d(androidx.compose.ui.Alignment.TopStart, false)
            val centerKeyHash = composer.compoundKeyHash.hashCode()
            val centerLocals = composer.currentCompositionLocalMap
            val centerMaterialized = androidx.compose.ui.c_2.d(composer, centerModifier)
            if (composer.applier == null) {
                androidx.compose.runtime.y_2.c()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            a1.e1_2.E(composer, centerPolicy, setMeasurePolicy)
            a1.e1_2.E(composer, centerLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != centerKeyHash) {
                composer.updateRememberedValue(centerKeyHash)
                composer.apply(centerKeyHash, setKeyHash)
            }
            a1.e1_2.E(composer, centerMaterialized, setModifier)
            MatchCenterInfo.show(match, composer, 0)
            composer.endNode()

            // away team row
            val awayArrangement = Arrangement.spacedBy(UiHelper.dpToPx(2.0f))
            composer.startReplaceGroup(-1898103736)
            // Same scheme as the home row: the constraints are rebuilt only when centerRef
            // changes.
            val awayCenterChanged = composer.changed(centerRef)
            var awayConstraints = composer.rememberedValue()
            if (awayCenterChanged || awayConstraints === empty) {
                awayConstraints = AwayTeamConstraints(centerRef)
                composer.updateRememberedValue(awayConstraints)
            }
            composer.endReplaceGroup()
            val awayModifier = with(layoutScope) { modifier.constrainAs(awayRef, awayConstraints as androidx.constraintlayout.compose.ConstrainScope.() -> Unit) }
            val awayPolicy = j0.j1_2.a(awayArrangement, centerVertically, composer, 48)
            val awayKeyHash = composer.compoundKeyHash.hashCode()
            val awayLocals = composer.currentCompositionLocalMap
            val awayMaterialized = androidx.compose.ui.c_2.d(composer, awayModifier)
            if (composer.applier == null) {
                androidx.compose.runtime.y_2.c()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            a1.e1_2.E(composer, awayPolicy, setMeasurePolicy)
            a1.e1_2.E(composer, awayLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != awayKeyHash) {
                composer.updateRememberedValue(awayKeyHash)
                composer.apply(awayKeyHash, setKeyHash)
            }
            a1.e1_2.E(composer, awayMaterialized, setModifier)
            d0.r0_2.a(
                p9.r_2.a(match.awayTeamLogo, composer, 0), "awayTeamLogo",
                modifier.size(UiHelper.dpToPx(5.0f)), null, null, 0.0f,
                null, composer, 48, 120
            )
            val awayTeamName = match.awayTeamName
            val awayName: String = awayTeamName ?: ""
            val awayFontSize = UiHelper.toSp(UiHelper.quarterUnitsToDp(config.title.fontSize))
            val awayColor = resolveColor(config, config.title.fontColorDark)
            val awayFont = FontTypes.fontFamily(config.title.fontType)
            i1.qb_2.b(
                awayName,
                modifier.width(UiHelper.dpToPx(31.0f)).basicMarquee(),
                awayColor, awayFontSize, null, awayFont, 0L, null, 0L, 0, false, 1, 0, null, null,
                composer, 0, 3072, 122800
            )
            composer.endNode()
            // Closes the group opened before the references were created; every start above must
            // stay paired with its end.
            composer.endReplaceGroup()
        }
        return Unit
    }
}
