/*
 * Handles a successful config response: stores it only when meta reports success and the payload
 * is present, and posts an error when the response has no data.
 */
package ui.screen.builder

import app.config2.ErrorMessages
import app.menu.Result
import com.brivotor.core.domain.model.FirstConfigData

internal class FirstConfigFetch(
    private val viewModel: FirstConfigViewModel
) : suspend (Result.Success<FirstConfigData>) -> Unit {
    override suspend fun invoke(input: Result.Success<FirstConfigData>){
        if (input.data != null){
            // Otherwise nothing is stored or posted.
            if(input.data?.meta?.isSuccess() == true && input.data?.data != null){
                viewModel.firstConfigState.value = input.data
                viewModel.requestState.value = input
            }
        }else{
            viewModel.postMessage("${ErrorMessages.errorApiNull}/config/8/11.8.1")
        }
    }
}
