package app.ui

import app.widget.DataWidget
import com.brivotor.core.domain.model.Data

/**
 * Content lambda that renders [data] through the data widget (the v1 info bar's renderer).
 */
class DataWidgetContentRenderer(@JvmField val data: Data) : (Any?, Any?) -> Any? {

  override fun invoke(p0: Any?, p1: Any?): Any? {
    val composer = p0 as androidx.compose.runtime.Composer
    val int_1 = (p1 as Number).toInt()
    if ((int_1 and 3) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      val content = s1.e_2.b(-189702541, DataSectionBody(), composer)
      val changed = Data.`$stable` or 0x30
      // Only Data's stability bits plus 0x30 are passed as flags. The caller's int_1 is not
      // forwarded.
      DataWidget(data, content, composer, changed)
    }
    return Unit
  }

}
