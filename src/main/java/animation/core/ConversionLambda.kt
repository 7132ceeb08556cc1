/*
 * Implements many unrelated one-argument conversions in a single function object, chosen by the
 * branch number fixed at construction. Each branch casts its argument to the type it expects, so a
 * wrong input type throws ClassCastException. Some branches build a value, some run a side effect
 * and return Unit, and some only check the type. Any branch number outside 0 to 15 treats the
 * argument as a coroutine context element and returns it only if it is a Dispatcher.
 */
package animation.core

import android.content.Context
import androidx.compose.runtime.a0_2
import androidx.compose.ui.layout.z_2
import androidx.compose.ui.platform.LocalContext
import curves.Curves
import draw.MeasureScopeHolder
import entries.EmptyEntries
import foundation.LocalNavHostHolder
import foundation.NavHostIndex
import foundation.NavHostLocal
import foundation.NavHostSpec
import geometry.Bounds
import geometry.PackedFloat2
import grid.PairHolder
import input.TextEditRequest
import json.JsonValue
import kotlin.coroutines.CoroutineContext
import dispatch.Dispatcher
import model.ScopeHolder
import platform.LocalDensityHolder
import pointer.ComposerLocal
import printer.appendQuoted
import semantics.SemanticsReceiver
import units.DensityMarker
import work.WorkState

class ConversionLambda(val branch:Int):(Any?)->Any?{
    override fun invoke(state:Any?):Any?{
        return when(branch){
            0 ->{
                val vec = state as PackedFloat2Value
                // Packs both floats' raw bits into one Long, with v1 in the high 32 bits and v2 in
                // the low 32 bits. The mask stops a negative v2 bit pattern from sign-extending
                // over v1. For example, v1=1f (0x3F800000) and v2=0f give 0x3F80000000000000.
                PackedFloat2(vec.v1.toRawBits().toLong() shl 32 or (vec.v2.toRawBits().toLong() and 0xFFFFFFFFL))

            }
            1 ->{
                state as TextEditRequest
                Unit
            }
            2 ->{
                val model = state as MeasureScopeHolder
               model.dispose()
                Unit
            }
            3 ->{

                // Yields null when the nav-host holder lookup gives null. Otherwise it combines
                // the context, the density marker and the holder's id and ref into a NavHostSpec.
                fun request(composerScope:a0_2):NavHostSpec?{
                    val context = composerScope.a(LocalContext) as Context
                    val local = composerScope.a(LocalDensityHolder.Local) as DensityMarker
                    val holder = composerScope.a(LocalNavHostHolder.Local) as NavHostLocal?
                   return holder?.let{
                        NavHostSpec(context = context,
                            local, it.id, it.ref)}
                }


                request(state as a0_2)
            }
            4 ->{
                val scalar = state as Int
                NavHostIndex(scalar)
            }
            5 ->{
                val builder = state as FrameSpec.ArrayBuilder
                // Sets duration 1332 and adds two entries: one at 0 with value 0 and the standard
                // curve, and one at 666, exactly half the duration, with value 290.
                builder.duration = 1332
                builder.addEntry(0, 0.0f).curve = Curves.standard
                builder.addEntry(666, 290.0f)
                Unit
            }
            6 ->{
                val vec = state as ComposerLocal
                true
            }
            7 ->{
                val requestComposer = state as ComposerLocal
                // True for every kind except 2.
                requestComposer.kind != 2
            }
            8 ->{
                val node = state as ScopeHolder
                true
            }
            9 ->{
                state as z_2.a_2
                Unit
            }
            10 ->{
                val state1 = state as List<*>
                // Expects a list with at least two numbers in its first two slots. Each goes
                // through toInt, so a stored 3.9 becomes 3.
                PairHolder((state1[0] as Number).toInt(), (state1[1] as Number).toInt())
            }
            11 ->{
                state as Int
                EmptyEntries
            }
            12 ->{
                val entry = state as Map.Entry<*,*>
                val key = entry.key as String
                val value = entry.value as JsonValue
                val builder = StringBuilder()
                // The result is the key written by appendQuoted, then ':', then the value's
                // toString form.
                appendQuoted(builder, key)
                builder.append(':').append(value).toString()
            }
            13 ->{
                // Returns the argument itself once the cast succeeds.
                state as WorkState.Step
            }
            14 ->{
                state as SemanticsReceiver
                Unit
            }
            15 ->{
                state as Bounds
                Unit
            }
            else ->{
                (state as CoroutineContext.Element) as? Dispatcher
            }
        }
    }
}
