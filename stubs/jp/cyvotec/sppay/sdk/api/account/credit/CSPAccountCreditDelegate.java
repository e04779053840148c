// Stands in for the payment SDK's jp.cyvotec.sppay.sdk.api.account.credit.CSPAccountCreditDelegate (the SDK is not served).
package jp.cyvotec.sppay.sdk.api.account.credit;

import android.content.Intent;

/** The host of a card registration: it shows and closes the card company's authentication page. */
public interface CSPAccountCreditDelegate {
    void showWebPage(Intent intent);

    void dismissWebPage(Intent intent);
}
