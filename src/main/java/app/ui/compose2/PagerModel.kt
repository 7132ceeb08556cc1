/*
 * Holds the pager settings the indicator reads (page count, overlay mode and indicator config),
 * plus sliding, looping and timing options.
 */
package app.ui.compose2

import com.brivotor.core.domain.model.Config

data class PagerModel(
    val pageCount: Int,
    val interval: Long,
    val autoSlide: Boolean = true,
    val infiniteLoop: Boolean,
    val isOverImage: Boolean = false,
    val indicator: Config.Indicator?,
    val duration: Int = 1000,
    val isTransition: Boolean = false
)
