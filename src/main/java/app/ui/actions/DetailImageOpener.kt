package app.ui.actions

import app.config2.LinkScheme
import com.brivotor.core.domain.cellmodel.ClickItemData
import com.brivotor.core.domain.model.DetailImageModel
import com.brivotor.core.util.handleClickItem

/**
 * The detail image's click (kind 1 of the lowered click actions): opens the image's video link, or
 * the image itself when there is no video link.
 */
class DetailImageOpener(private val detailImage: DetailImageModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val external = detailImage.haberVideo?.external ?: (LinkScheme.IMAGE.value + detailImage.image)
        handleClickItem(ClickItemData(external = external))
    }
}
