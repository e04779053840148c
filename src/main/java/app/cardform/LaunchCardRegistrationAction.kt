/*
 * Builds an AccessCreditRequest from the access token and the entered card fields, then launches
 * the external registration activity with them as extras. The result comes back to the fragment's
 * onActivityResult under request code 1.
 */
package app.cardform

import android.content.Intent
import app.util.AppConfigs
import jp.cyvotec.sppay.sdk.RegisterCreditCardActivity
import jp.co.mivivio.model.request.AccessCreditRequest

class LaunchCardRegistrationAction(
    private val fragment: CreditCardConfirmationFragment
) : () -> Unit {
    @Suppress("DEPRECATION")
    override fun invoke() {
        val intent = Intent(fragment.context, RegisterCreditCardActivity::class.java)
        val request = AccessCreditRequest(
            fragment.creditCardViewModel.accessToken,
            fragment.cardListViewModel.cardNumberError.value!!.replace(" ", ""),
            AppConfigs.concatStrings(
                fragment.cardListViewModel.monthError.value,
                fragment.cardListViewModel.yearError.value?.substring(2, 4)
            ),
            fragment.cardListViewModel.securityCodeError.value!!
        )
        intent.putExtra("KEY_ENV", false)
        intent.putExtra("KEY_ACC_NUM", request.creditNoMask)
        intent.putExtra("KEY_ACCESS_TOKEN", request.cAccessToken)
        intent.putExtra("KEY_CVV", request.cvv)
        intent.putExtra("KEY_EXPIRY", request.creditYukoKigen)
        fragment.startActivityForResult(intent, 1)
    }
}
