/*
 * Restores values from saved forms, with one conversion per branch number fixed at construction.
 * Branch 0 unpacks a Long into two floats. Branches 4, 6 and 8 rebuild selection, paragraph-style
 * and text-edit objects from positional lists, and branch 5 parses a language tag. Optional list
 * slots stored as false or null restore to null; other slots go through the matching saver, and
 * required ones are forced with !!, so an absent one throws NullPointerException. Several branches
 * only check the argument's type and return Unit.
 */
package animation.core

import android.util.Log
import java.util.Locale
import androidx.compose.ui.layout.z_2
import geometry.PackedFloat2
import input.TextEditRequest
import intl.LocaleHolder
import nav.NavDefault
import nav.NavGraphScope
import semantics.SemanticsReceiver
import style.ChildHolder
import style.IndentStyle
import style.LineBreakRule
import style.LineHeightRule
import style.LogUiHolder
import style.MotionStyle
import style.ScalarValue
import style.TextStyleBridge
import text.ParagraphStyleHolder
import text.PlatformStyle
import text.SelectionDefaults
import text.StyledText
import text.indentSaver
import text.lineBreakSaver
import text.lineHeightSaver
import text.motionSaver
import text.platformStyleSaver
import text.rangeSaver
import text.styledTextSaver
import text.unitSaver
import units.UnitValue
import util.packRange

class ConversionSwitch(val branch:Int) : (Any?) -> Any?{
    override fun invoke(state:Any?):Any?{
        return when(branch){
            0 ->{
                val packed = state as PackedFloat2
                // Reverses the packing: the high 32 bits give x and the low 32 bits give y. For
                // example, 0x3F80000040000000 yields x=1f and y=2f.
                val x = Float.fromBits((packed.value shr 32).toInt())
                val y = Float.fromBits((packed.value and 0xFFFFFFFFL).toInt())
                PackedFloat2Value(x, y)
            }
            1 ->{
                state as SemanticsReceiver
                Unit
            }
            // True unless the edit style is also a ParagraphStyleHolder.
            2 ->{
                (state as StyledText.TextEditStyle) !is ParagraphStyleHolder
            }
            3 ->{
                ScalarValue(state as Int)
            }
            4 ->{
                val r = state as List<*>
                // Both bounds are required, so a null element throws.
                val start = (r[0] as Int?)!!
                val end = (r[1] as Int?)!!
                SelectionDefaults(packRange(start, end))
            }
            5 ->{
                val processor = state as String
                val locale = Locale.forLanguageTag(processor)
                // forLanguageTag does not reject a malformed tag such as en_US; it returns a
                // locale whose tag is und. So this branch only logs and still returns the holder
                // with that locale.
                if (locale.toLanguageTag() == "und"){
                    Log.e("Locale", "The language tag $processor is not well-formed. Locale is resolved to Undetermined. Note that underscore '_' is not a valid subtag delimiter and must be replaced with '-'.")
                }
                LocaleHolder(locale)
            }
            6 ->{
                val iter=state as List<*>
                // The list is read as nine positional slots in a fixed order: align, direction,
                // unit, indent, platform style, line height, line break, bridge and motion.
                val align = (iter[0] as ChildHolder?)!!
                val direction = (iter[1] as LogUiHolder?)!!
                val rawUnit = iter[2]
                // The unit slot is required: either a null slot or a null result from unitSaver
                // throws.
                val unitValue = (if (rawUnit != null) unitSaver.restore(rawUnit) as UnitValue? else null)!!
                // a stored false or null means the optional value was absent
                val rawIndent = iter[3]
                val indent = if (rawIndent == false || rawIndent == null) null
                    else (indentSaver.restore as (Any) -> Any?).invoke(rawIndent) as IndentStyle?
                val rawPlatform = iter[4]
                val platform = if (rawPlatform == false || rawPlatform == null) null
                    else (platformStyleSaver.restore as (Any) -> Any?).invoke(rawPlatform) as PlatformStyle?
                val rawHeight = iter[5]
                val heightRule = if (rawHeight == false || rawHeight == null) null
                    else (lineHeightSaver.restore as (Any) -> Any?).invoke(rawHeight) as LineHeightRule?
                val rawBreak = iter[6]
                // Unlike the other optional-style slots, a missing line-break rule throws, because
                // its value is passed on directly.
                val lineBreak = (if (rawBreak == false || rawBreak == null) null
                    else (lineBreakSaver.restore as (Any) -> Any?).invoke(rawBreak) as LineBreakRule?)!!
                val bridge = (iter[7] as TextStyleBridge?)!!
                val rawMotion = iter[8]
                val motion = if (rawMotion == false || rawMotion == null) null
                    else (motionSaver.restore as (Any) -> Any?).invoke(rawMotion) as MotionStyle?
                ParagraphStyleHolder(
                    align.attr,
                    direction.observe,
                    unitValue.packed,
                    indent,
                    platform,
                    heightRule,
                    lineBreak.value,
                    bridge.value,
                    motion
                )
            }
            7 ->{
                state as Int
                Unit
            }
            8 ->{
                val apply = state as List<*>
                val rawText = apply[0]
                // Both slots are required. A false or null slot becomes null and is then forced
                // with !!, which throws.
                val text = (if (rawText == false || rawText == null) null
                    else (styledTextSaver.restore as (Any) -> Any?).invoke(rawText) as StyledText?)!!
                val rawRange = apply[1]
                val range = (if (rawRange == false || rawRange == null) null
                    else (rangeSaver.restore as (Any) -> Any?).invoke(rawRange) as SelectionDefaults?)!!
                // This restore path always passes null as the third argument.
                TextEditRequest(text, range.packed, null)
            }
            9 ->{
                state as z_2.a_2
                Unit
            }
            10 ->{
                state as z_2.a_2
                Unit
            }
            11 ->{
                state as TextEditRequest
                Unit
            }
            else ->{
                // Any branch number outside 0 to 11 expects a NavGraphScope, ignores it and always
                // returns NavDefault.
                state as NavGraphScope
                NavDefault
            }
        }
    }
}
