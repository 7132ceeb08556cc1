/*
 * Turns a typed animation spec into a vector animation factory via a converter.
 */
package animation.core

interface SpecProvider <T> {
    fun  <V : AnimationVector>   vectorize(converter: TwoWayConverter<T,V>)       : VecAnimationFactory<V>
}
