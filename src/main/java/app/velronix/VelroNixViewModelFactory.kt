/*
 * Returns a new VelroNixViewModel on each call, built without dependencies.
 */
package app.velronix

import app.menu.NetworkHelper

object VelroNixViewModelFactory {
    @JvmStatic
    fun provideVelroNixViewModel(networkHelper: NetworkHelper): VelroNixViewModel {
        return VelroNixViewModel()
    }
}
