/*
 * Suspend function object that posts the no-internet error through the view model's postMessage.
 */
package app.request

import app.config2.ErrorMessages

class CreateJobLambda(
    private val viewModel: RequestBaseViewModel<Any>
): suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.postMessage(ErrorMessages.errorNoInternet)
    }
}
