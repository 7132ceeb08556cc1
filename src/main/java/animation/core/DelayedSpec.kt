/*
 * Wraps an animation spec with a repeat mode and a delay in nanoseconds. Vectorizing it wraps the
 * inner spec's vectorized form in VecSpecFactory with the same mode and delay.
 */
package animation.core

class DelayedSpec <T>(val spec: VectorSpecFactory<T>, val easing: RepeatMode, val delayNanos:Long):SpecProvider<T>
{
    override fun <V:AnimationVector> vectorize(converter: TwoWayConverter<T, V>): VecAnimationFactory<V> {
        return VecSpecFactory(spec.vectorize(converter),easing,delayNanos )
    }

    override fun equals(other: Any?): Boolean {
       return if(other is DelayedSpec<*>){
           // The repeat mode is compared by reference, while spec uses equals.
           other.spec == spec && other.easing === easing && other.delayNanos == delayNanos
       }
        else false
    }

    override fun hashCode(): Int {
        var result = spec.hashCode()
        result = 31* result + easing.hashCode()
        return 31*result + delayNanos.hashCode()
    }
}
