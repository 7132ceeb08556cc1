/*
 * Draws a compact podcast player bar for a PodcastPlayerHolder and loads the current playlist
 * episode into its ExoPlayer. Three values are remembered across recompositions: a follow-playback
 * flag, a coroutine scope and a manual seek position. All three are shared with the seek bar's
 * drag and tap handlers. The layout is built by hand with nested nodes: an outer column holds a
 * row and then a seek bar. The row holds a title column and a controls row. Every startNode is
 * matched by an endNode in reverse order. A restart scope registered at the end lets this function
 * be re-run alone.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.player

import androidx.compose.ui.Alignment
import android.net.Uri
import androidx.compose.runtime.Composer
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import colors.ThemeColors
import androidx.compose.runtime.mutableStateOf
import com.brivotor.core.util.isDarkTheme
import com.brivotor.core.util.PlaybackUiState
import com.brivotor.core.util.PodcastPlayerHolder
import com.brivotor.core.util.UiHelper
import app.ui.skeleton.SurfaceComposables
import composeinternal.CoroutineScopes
import composeinternal.KeyHashUpdater
import composeinternal.LambdaKeyHashUpdater
import app.compat.ComposeNodeSetter
import androidx.compose.ui.graphics.RectangleShape
import graphics.ColorDefaults
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import images.ImageComposables
import imaging.ImageRenderer
import kotlinx.coroutines.CoroutineScope
import lambdas.ComposableLambdas
import layout.BoxLayout
import layout.ColumnScopeHelper
import androidx.compose.foundation.layout.Arrangement
import layout.RowLayout
import layoututil.SpacerComposables
import material.SettingsLabel
import material.SliderDefaults
import androidx.compose.foundation.clickable
import node.ComposeNodeFactory
import androidx.compose.ui.input.pointer.pointerInput
import app.di.DrawableResources
import textutil.TextSizes
import theme.AppColorLocals
import app.ui.theme.AppFonts
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.aspectRatio

@Suppress("unused")
fun PlayerScreen(holder: PodcastPlayerHolder, composer: Composer, changed: Int) {
    // The restart group opened here is closed by endRestartGroup at the bottom. There the function
    // registers itself as the code to re-run when state it read changes.
    val composer = composer.startRestartGroup(1051585105)
    // When holder is unchanged, 2 is ORed in, and the test passes only if bit 0 of changed is
    // clear. For example, changed 0 gives (0 or 2) and 3 = 2, a skip. When holder has changed, 4
    // is ORed in, which leaves the low bits alone. Then changed 0 gives 0 and the body runs. A
    // restart passes changed or 1, which gives 3, so the body always runs.
    if (((changed or (if (composer.changed(holder)) 4 else 2)) and 3) == 2 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val playlist: List<PodcastPlayerItem>? = PlaybackUiState.current().playlist
        // With a null or empty playlist, nothing is emitted, but the restart scope below is still
        // registered, so the bar appears once a playlist arrives.
        if (!playlist.isNullOrEmpty()) {
            composer.startReplaceGroup(-193046253)
            var pointerState = composer.rememberedValue()
            val empty = Composer.Empty
            if (pointerState == empty) {
                // Following starts as true, so the seek bar first shows the player's own position
                // (bufferTick) rather than a manual seek value.
                pointerState = mutableStateOf(true)
                composer.updateRememberedValue(pointerState)
            }
            val followPlayback = pointerState as MutableState<Boolean>
            composer.endReplaceGroup()

            var scopeValue = composer.rememberedValue()
            if (scopeValue == empty) {
                // The scope is created once from the composition's coroutine context and then
                // reused. Gesture handlers built from it see the same scope on every pass.
                scopeValue = CoroutineScopes.create(composer.applyCoroutineContext, composer)
                composer.updateRememberedValue(scopeValue)
            }
            val coroutineScope = scopeValue as CoroutineScope

            composer.startReplaceGroup(-193041322)
            var animValue = composer.rememberedValue()
            if (animValue == empty) {
                // The manual seek position starts at 0 and is read by the seek bar only while
                // following is false.
                animValue = mutableFloatStateOf(0.0f)
                composer.updateRememberedValue(animValue)
            }
            val seekPosition = animValue as MutableFloatState
            composer.endReplaceGroup()

            // The item is loaded into the player only when the playlist, the episode index or the
            // replay flag changes, so other redraws (a pause, the position ticks) leave the player
            // as it is.
            val currentIndex = PlaybackUiState.current().currentMediaIndex
            composer.startReplaceGroup(-193038114)
            // Using or rather than || makes all three changed() calls run on every pass. Each call
            // records its value in its own slot, and a short-circuit would skip some calls, so
            // later slots would no longer match.
            val itemChanged = composer.changed(playlist) or composer.changed(currentIndex) or composer.changed(PlaybackUiState.current().isReplay)
            var loadedItem = composer.rememberedValue()
            if (itemChanged || loadedItem == empty) {
                // The media item is built from the URL of the playlist entry at currentIndex.
                val mediaItem = MediaItem.fromUri(Uri.parse(playlist[currentIndex].url))
                // setMediaItem replaces whatever the holder's player had loaded, then prepare and
                // play start the new item. The remembered MediaItem only marks that this load has
                // happened.
                val exoPlayer: ExoPlayer = holder.player
                exoPlayer.setMediaItem(mediaItem)
                exoPlayer.prepare()
                exoPlayer.play()
                loadedItem = mediaItem
                composer.updateRememberedValue(loadedItem)
            }
            composer.endReplaceGroup()
            // This container hosts the replay handling. It passes the current isReplay flag
            // together with a SmallPlayerReplay block built from the holder.
            SurfaceComposables.Container(null, 0L,
                ComposableLambdas.remember(468841388, { inner: Composer, flags: Int ->
                    if ((flags and 3) == 2 && inner.skipping) {
                        inner.skipToGroupEnd()
                    } else {
                        val playRequested = PlaybackUiState.current().isReplay
                        inner.startReplaceGroup(2071630201)
                        val h = holder
                        val holderChanged = inner.changed(h)
                        var effect = inner.rememberedValue()
                        // The replay block is rebuilt only on first composition or when a
                        // different holder instance is passed.
                        if (holderChanged || effect == Composer.Empty) {
                            effect = SmallPlayerReplay(h)
                            inner.updateRememberedValue(effect)
                        }
                        val block = effect as Function2<*, *, *>
                        inner.endReplaceGroup()
                        androidx.compose.runtime.v0_2.c(inner, playRequested, block)
                    }
                    Unit
                }, composer), composer, 384, 3)

            val baseModifier = Modifier
            val fillWidth = baseModifier.fillMaxWidth(1.0f)
            val colorsLocal = AppColorLocals.colors
            // The background colour is read from the AppColorLocals composition local, so it
            // follows whatever colour set the surrounding theme provides.
            val backgroundModifier = fillWidth.background(composer.consume(colorsLocal).background, RectangleShape)

            val columnArrangement = Arrangement.Top
            val startAlignment = Alignment.Start
            val columnPolicy = BoxLayout.measurePolicy(columnArrangement, startAlignment, composer, 0)
            val columnKeyHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val columnModifier = androidx.compose.ui.c_2.d(composer, backgroundModifier)
            val nodeConstructor = ComposeNodeFactory.nodeConstructor
            // A new layout node is created only on first insertion; on later passes the existing
            // node is reused and only its properties are updated.
            composer.startNode()
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeNodeFactory.setMeasurePolicy
            // The measure policy, composition locals, key hash and modifier are applied to the
            // node in this order. The same order repeats for every node below.
            ComposeNodeSetter.set(composer, columnPolicy, setMeasurePolicy)

            val setCompositionLocals = ComposeNodeFactory.setCompositionLocals
            ComposeNodeSetter.set(composer, columnLocals, setCompositionLocals)

            val setCompositeKeyHash = ComposeNodeFactory.setCompositeKeyHash
            // The compound key hash is written only when the node is new or when the remembered
            // hash differs from the current one.
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                KeyHashUpdater.update(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
            }

            val setModifier = ComposeNodeFactory.setModifier
            ComposeNodeSetter.set(composer, columnModifier, setModifier)

            // Row layout
            val centerVertically = Alignment.CenterVertically
            val rowWidth = baseModifier.fillMaxWidth(1.0f)
            val endPadding = UiHelper.dp(2.0f)
            // This padding leaves the start edge at 0 and puts 2 UiHelper.dp units on the top, end
            // and bottom.
            val paddedRow = rowWidth.padding(0.dp, UiHelper.dp(2.0f), endPadding, UiHelper.dp(2.0f))
            // The row centres its children vertically and lays them out from the start. It holds
            // the title column and the controls row.
            val rowPolicy = RowLayout.measurePolicy(Arrangement.Start, centerVertically, composer, 48)
            val rowKeyHash = composer.compoundKeyHash
            val rowLocals = composer.currentCompositionLocalMap
            val rowModifier = androidx.compose.ui.c_2.d(composer, paddedRow)
            composer.startNode()
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            ComposeNodeSetter.set(composer, rowPolicy, setMeasurePolicy)
            ComposeNodeSetter.set(composer, rowLocals, setCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                KeyHashUpdater.update(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash)
            }
            ComposeNodeSetter.set(composer, rowModifier, setModifier)

            // Title and subtitle column
            val columnHelper = ColumnScopeHelper
            // The title column takes weight 0.6 against the controls row's 0.4, so it gets 60% of
            // the row width left after padding.
            val titleColumnWeight = columnHelper.weight(0.6f, baseModifier)
            val titleColumnPolicy = BoxLayout.measurePolicy(columnArrangement, startAlignment, composer, 0)
            val titleColumnKeyHash = composer.compoundKeyHash
            val titleColumnLocals = composer.currentCompositionLocalMap
            val titleColumnModifier = androidx.compose.ui.c_2.d(composer, titleColumnWeight)
            composer.startNode()
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            ComposeNodeSetter.set(composer, titleColumnPolicy, setMeasurePolicy)
            ComposeNodeSetter.set(composer, titleColumnLocals, setCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != titleColumnKeyHash) {
                KeyHashUpdater.update(titleColumnKeyHash, composer, titleColumnKeyHash, setCompositeKeyHash)
            }
            ComposeNodeSetter.set(composer, titleColumnModifier, setModifier)

            // The title is read again from the current index in PlaybackUiState, so it follows the
            // episode being played.
            val title = playlist[PlaybackUiState.current().currentMediaIndex].title
            val primaryColor = ThemeColors.primary
            val titleSize = UiHelper.dpToSp(UiHelper.dp(4.5f))
            val titleLineHeight = TextSizes.scaled(4.8f)
            val titleFont = AppFonts.fontFamily("semiBold")
            // basicMarquee scrolls titles too long for the 60% column instead of cutting them off.
            val titleModifier = baseModifier.basicMarquee()
                .padding(start = UiHelper.dp(4.0f))
            // These aliases are captured by the seek bar lambda further down.
            val scope = coroutineScope
            val follow = followPlayback
            val seek = seekPosition
            SettingsLabel.show(title, titleModifier, primaryColor, titleSize, null, titleFont, 0L, null, titleLineHeight, 0, false, 0, 0, null, null, composer, 384, 0, 129968)

            // The subtitle is the current entry's catName. It is drawn in the theme's
            // secondaryText colour, smaller than the title.
            val subtitle = playlist[PlaybackUiState.current().currentMediaIndex].catName
            val subtitleColor = composer.consume(colorsLocal).secondaryText
            val subtitleSize = UiHelper.dpToSp(UiHelper.dp(3.0f))
            val subtitleLineHeight = TextSizes.scaled(3.0f)
            val subtitleFont = AppFonts.fontFamily("semiBold")
            SettingsLabel.show(subtitle,
                baseModifier.basicMarquee()
                    .padding(start = UiHelper.dp(4.0f)), subtitleColor, subtitleSize, null, subtitleFont, 0L, null, subtitleLineHeight, 0,
                false, 0, 0, null, null, composer, 0, 0, 129968)

            // This closes the title column; the next node is the controls row, a sibling inside
            // the same row.
            composer.endNode()
            // Inner row
            val spacedBy = Arrangement.spacedBy(UiHelper.dp(2.0f))
            val controlsWeight = columnHelper.weight(0.4f, baseModifier)
            val controlsPadding = controlsWeight.padding(UiHelper.dp(2.0f))
            val controlsPolicy = RowLayout.measurePolicy(spacedBy, centerVertically, composer, 48)
            val controlsKeyHash = composer.compoundKeyHash
            val controlsLocals = composer.currentCompositionLocalMap
            val controlsModifier = androidx.compose.ui.c_2.d(composer, controlsPadding)
            composer.startNode()
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            ComposeNodeSetter.set(composer, controlsPolicy, setMeasurePolicy)
            ComposeNodeSetter.set(composer, controlsLocals, setCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != controlsKeyHash) {
                KeyHashUpdater.update(controlsKeyHash, composer, controlsKeyHash, setCompositeKeyHash)
            }
            ComposeNodeSetter.set(composer, controlsModifier, setModifier)

            val isDark = isDarkTheme()
            val prevDark = DrawableResources.small_player_prev_dark
            val prev = DrawableResources.small_player_prev
            // The previous-episode icon uses its dark variant when isDarkTheme() is true and the
            // light one otherwise.
            val prevPainter = ImageRenderer.load((if (!isDark) prev else prevDark).toInt(), 0, composer)
            val prevModifier = columnHelper.weight(0.2f, baseModifier).aspectRatio(1.0f)
            composer.startReplaceGroup(-86961586)
            val prevChanged = composer.changed(holder)
            var prevClick = composer.rememberedValue()
            // The click handler is rebuilt only when the holder changes, so the clickable modifier
            // gets the same lambda on each pass.
            if (prevChanged || prevClick == empty) {
                prevClick = { holder.playPrevious() }
                composer.updateRememberedValue(prevClick)
            }
            val onPrevious = prevClick as () -> Unit
            composer.endReplaceGroup()
            ImageComposables.image(prevPainter, null, prevModifier.clickable(onClick = onPrevious), null, null, 0.0f, null, composer, 48, 120)

            // The play/pause slot is the widest control, at weight 0.3 with a square aspect ratio.
            SurfaceComposables.Container(columnHelper.weight(0.3f, baseModifier).aspectRatio(1.0f), 0L,
                ComposableLambdas.remember(-1286596946, { inner: Composer, flags: Int ->
                    if ((flags and 3) == 2 && inner.skipping) {
                        inner.skipToGroupEnd()
                    } else {
                        val h = holder
                        // The holder's isPlayingState value is passed on together with
                        // PlayPauseToggle content built from the same holder.
                        val value = h.isPlayingState.value
                        androidx.compose.animation.b_2.b(value, null, null, null, "", null,
                            ComposableLambdas.remember(447240075, PlayPauseToggle(h), inner), inner, 1597440, 46)
                    }
                    Unit
                }, composer), composer, 384, 2)

            val isDarkNext = isDarkTheme()
            val nextDark = DrawableResources.small_player_next_dark
            val next = DrawableResources.small_player_next
            // The next-episode icon uses the same theme-based choice of variant as the previous
            // button.
            val nextPainter = ImageRenderer.load((if (!isDarkNext) next else nextDark).toInt(), 0, composer)
            val nextModifier = columnHelper.weight(0.2f, baseModifier).aspectRatio(1.0f)
            composer.startReplaceGroup(-86903670)
            val nextChanged = composer.changed(holder)
            var nextClick = composer.rememberedValue()
            if (nextChanged || nextClick == empty) {
                nextClick = { holder.playNext() }
                composer.updateRememberedValue(nextClick)
            }
            val onNext = nextClick as () -> Unit
            composer.endReplaceGroup()
            ImageComposables.image(nextPainter, null, nextModifier.clickable(onClick = onNext), null, null, 0.0f, null, composer, 48, 120)

            SpacerComposables.spacer(composer, baseModifier)

            val exitPainter = ImageRenderer.load(DrawableResources.svg_topbar_menu_exit, 0, composer)
            // Only the exit icon is tinted. SrcIn paints its shape in the primary colour used for
            // the title.
            val exitTint = ColorFilter.tint(primaryColor, BlendMode.SrcIn)
            val exitModifier = columnHelper.weight(0.15f, baseModifier).aspectRatio(1.0f)
            composer.startReplaceGroup(-86884526)
            val exitChanged = composer.changed(holder)
            var exitClick = composer.rememberedValue()
            if (exitChanged || exitClick == empty) {
                // The remembered exit handler calls stopPlayback on the holder and, like the other
                // controls, is rebuilt only when the holder changes.
                exitClick = { holder.stopPlayback() }
                composer.updateRememberedValue(exitClick)
            }
            val onExit = exitClick as () -> Unit
            composer.endReplaceGroup()
            ImageComposables.image(exitPainter, null, exitModifier.clickable(onClick = onExit), null, null, 0.0f, exitTint, composer, 1572912, 56)

            // The first endNode closes the controls row and the second closes the outer row,
            // leaving the outer column open for the seek bar.
            composer.endNode()
            composer.endNode()

            // Seek / progress slider
            SurfaceComposables.Container(null, 0L,
                ComposableLambdas.remember(915345270, { inner: Composer, flags: Int ->
                    if ((flags and 3) == 2 && inner.skipping) {
                        inner.skipToGroupEnd()
                    } else {
                        val followState = follow
                        val isFollowing = followState.value
                        val h = holder
                        val seekState = seek
                        val durationState = h.durationState
                        // Progress is a fraction of the duration. For example, while following, a
                        // bufferTick of 30000 against a duration of 120000 gives 0.25. When not
                        // following, a seek position of 60000 gives 0.5.
                        val progress = (if (isFollowing) h.bufferTick.longValue.toFloat() else seekState.floatValue) / durationState.longValue.toFloat()
                        val innerBase = Modifier
                        val barPolicy = BoxLayout.measurePolicy(Arrangement.Top, Alignment.Start, inner, 0)
                        val barKeyHash = inner.compoundKeyHash
                        val barLocals = inner.currentCompositionLocalMap
                        val barColumnModifier = androidx.compose.ui.c_2.d(inner, innerBase)
                        val innerConstructor = ComposeNodeFactory.nodeConstructor
                        if (inner.applier == null) {
                            androidx.compose.runtime.y_2.c()
                        }
                        // The seek bar gets its own column node, emitted through the inner
                        // composer with the same create-or-reuse steps as the outer nodes.
                        inner.startNode()
                        if (inner.inserting) {
                            inner.createNode(innerConstructor)
                        } else {
                            inner.useNode()
                        }
                        ComposeNodeSetter.set(inner, barPolicy, ComposeNodeFactory.setMeasurePolicy)
                        ComposeNodeSetter.set(inner, barLocals, ComposeNodeFactory.setCompositionLocals)
                        val innerSetKeyHash = ComposeNodeFactory.setCompositeKeyHash
                        if (inner.inserting || inner.rememberedValue() != barKeyHash) {
                            LambdaKeyHashUpdater.update(barKeyHash, inner, barKeyHash, innerSetKeyHash)
                        }
                        ComposeNodeSetter.set(inner, barColumnModifier, ComposeNodeFactory.setModifier)
                        val barWidth = innerBase.fillMaxWidth(1.0f)
                        // The bar fills the width and is 1.5 UiHelper.dp units tall. Both pointer
                        // handlers attach to this area.
                        val barModifier = barWidth.height(UiHelper.dp(1.5f))
                        val pointerKey = Unit
                        inner.startReplaceGroup(-86854014)
                        // The drag handler gets the seek state, the follow flag, the holder and
                        // the scope. It is rebuilt when the holder or the scope changes; or keeps
                        // both changed() slots recorded.
                        val dragChanged = inner.changed(h) or inner.changed(scope)
                        var dragHandler = inner.rememberedValue()
                        if (dragChanged || dragHandler == Composer.Empty) {
                            dragHandler = SeekGestureHandler(seekState, followState, h, scope)
                            inner.updateRememberedValue(dragHandler)
                        }
                        val dragInputHandler = dragHandler as PointerInputEventHandler
                        inner.endReplaceGroup()
                        val dragModifier = barModifier.pointerInput(pointerKey, dragInputHandler)

                        inner.startReplaceGroup(-86802772)
                        val tapChanged = inner.changed(h)
                        var tapHandler = inner.rememberedValue()
                        if (tapChanged || tapHandler == Composer.Empty) {
                            // The tap handler gets the seek state, the holder and the follow flag.
                            // Unlike the drag handler it takes no scope, so it is rebuilt only
                            // when the holder changes.
                            tapHandler = TapToSeekHandler(seekState, h, followState)
                            inner.updateRememberedValue(tapHandler)
                        }
                        val tapInputHandler = tapHandler as PointerInputEventHandler
                        inner.endReplaceGroup()
                        // The tap input is chained after the drag input on the same modifier, so
                        // both handlers receive pointer events on the bar.
                        val tapModifier = dragModifier.pointerInput(pointerKey, tapInputHandler)

                        val trackColor = ColorDefaults.track
                        val progressColor = ThemeColors.progress

                        inner.startReplaceGroup(-86862117)
                        // The provider lambda is replaced whenever the computed progress changes,
                        // so the slider always reads the latest fraction.
                        val progressChanged = inner.changed(progress)
                        var progressValue = inner.rememberedValue()
                        if (progressChanged || progressValue == Composer.Empty) {
                            progressValue = { progress }
                            inner.updateRememberedValue(progressValue)
                        }
                        val progressProvider = progressValue as () -> Float
                        inner.endReplaceGroup()
                        SliderDefaults.progress(progressProvider, tapModifier, progressColor, trackColor, 0, 0.0f, null, inner, 3456, 112)
                        // This closes the seek bar's column node opened above.
                        inner.endNode()
                    }
                    Unit
                }, composer), composer, 384, 3)

            // This closes the outer column, the last node left open after the rows and the seek
            // bar.
            composer.endNode()
        }
    }
    val endRestartGroup = composer.endRestartGroup()
    // endRestartGroup returns null when this pass read no state that could trigger a restart.
    // Otherwise PlayerScreen is registered to re-run with changed or 1, which makes the skip test
    // above fail so the body runs.
    if (endRestartGroup != null) {
        endRestartGroup.updateScope { c: Composer, _: Int ->
            PlayerScreen(holder, c, changed or 1)
        }
    }
}
