/*
 * Turns a repeatable setting into a RepeatableSpec for each converter by vectorizing the wrapped
 * factory. It compares by value, so factories with equal settings are equal.
 */
package animation.core

/**
 * Repeats the duration based spec of [specFactory] for a fixed number of [iterations].
 */
class RepeatableSpecFactory<T>(
    val iterations: Int,
    val specFactory: SpecFactoryProvider<T>,
    val repeatMode: RepeatMode,
    val initialStartOffset: Long
) : AnimationSpecFactory<T> {

    override fun <V : AnimationVector> vectorize(converter: TwoWayConverter<T, V>):
        VectorizedAnimationSpec<V> {
        // Each call builds a new RepeatableSpec, and the millisecond offset is converted to
        // nanoseconds there.
        return RepeatableSpec(
            iterations, specFactory.vectorize(converter), repeatMode, initialStartOffset
        )
    }

    override fun equals(other: Any?): Boolean {
        return other is RepeatableSpecFactory<*> &&
            other.iterations == iterations &&
            other.specFactory == specFactory &&
            other.repeatMode == repeatMode &&
            other.initialStartOffset == initialStartOffset
    }

    /**
     * Combines the same four fields that equals compares, so equal factories hash equally.
     */
    override fun hashCode(): Int =
        ((31 * iterations + specFactory.hashCode()) * 31 + repeatMode.hashCode()) * 31 +
            initialStartOffset.hashCode()
}
