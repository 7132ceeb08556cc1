/*
 * For a given density, builds a b0.i2_2 that pairs the shared RectToBoundsLambda with a fresh
 * OffsetClampLambda bound to that density.
 */
package app.animation

object SpringDefaults {

    val ConverterFactoryLambda = { density: e2.c_2 ->
        val toBounds = RectToBoundsLambda
        val fromBounds = OffsetClampLambda(density)
        b0.i2_2(toBounds, fromBounds)
    }

}
