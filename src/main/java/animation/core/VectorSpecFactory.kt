package animation.core

/**
 * [AnimationSpecFactory] whose specs are duration based.
 */
interface VectorSpecFactory<T> : AnimationSpecFactory<T> {
    /**
     * Narrows the return type so that callers get a duration based spec.
     */
    override fun <V : AnimationVector> vectorize(converter: TwoWayConverter<T, V>): VectorizedDurationSpec<V>
}
