/*
 * Acts as a ViewModel factory that ignores the creation extras and passes the requested class's
 * Java class to a2.p_2.k.
 */
package app.scope

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

object ViewModelFactoryProvider: ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        return a2.p_2.k(modelClass.java)
    }
}
