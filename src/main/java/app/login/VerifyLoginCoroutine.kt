/*
 * Starts password verification for a login token and turns the repository callback into events:
 * true yields Success, false or onError yields Failure, and cancel posts nothing.
 */
package app.login

import app.error.ErrorMessage
import callback.Callback
import jp.co.mivivio.data.api.response.model.LoginData

internal suspend fun LoginViewModel.verifyLogin(
    loginData: LoginData,
    fanshipId: String,
    navigateWeb: String?
) {
    // A missing token is sent as an empty string.
    verifyRepository.requestPasswordVerification(
        context,
        loginData.token ?: "",
        VerifyLoginCoroutine.VerifyCallback(this, fanshipId, loginData, navigateWeb)
    )
}

private object VerifyLoginCoroutine {

    class VerifyCallback(
        private val viewModel: LoginViewModel,
        private val fanshipId: String,
        private val loginData: LoginData,
        private val navigateWeb: String?
    ) : Callback {

        override fun onResult(result: Any?) {
            val verified = result as Boolean
            if (!verified) {
                viewModel.events.post(LoginEvent.Failure)
                return
            }
            // fanshipId becomes the customer id; a null token or navigateWeb becomes an empty
            // string.
            viewModel.events.post(
                LoginEvent.Success(
                    fanshipId,
                    loginData.token ?: "",
                    navigateWeb ?: ""
                )
            )
        }

        /**
         * The error code and message are not used; every error posts the same Failure.
         */
        override fun onError(code: ErrorMessage, message: String?) {
            viewModel.events.post(LoginEvent.Failure)
        }

        override fun onCancel() {
            // no-op
        }
    }
}
