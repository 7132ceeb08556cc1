/*
 * Each value must be a map: emit casts it, so a non-map value throws ClassCastException.
 */
package app.menu

import kotlinx.coroutines.flow.FlowCollector

// Forwards only non-empty maps.
class FilteringCollector<T>(private val upstream: FlowCollector<T>) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    if ((value as Map<*, *>).isNotEmpty()) {
      upstream.emit(value)
    }
  }
}
