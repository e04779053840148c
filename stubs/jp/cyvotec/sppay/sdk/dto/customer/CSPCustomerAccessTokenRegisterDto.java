// Stands in for the payment SDK's jp.cyvotec.sppay.sdk.dto.customer.CSPCustomerAccessTokenRegisterDto (the SDK is not served).
package jp.cyvotec.sppay.sdk.dto.customer;

/** The customer access token the app's server issued for the card registration. */
public class CSPCustomerAccessTokenRegisterDto {
    String cAccessToken;

    public void setcAccessToken(String cAccessToken) {
        this.cAccessToken = cAccessToken;
    }

    public String getcAccessToken() {
        return cAccessToken;
    }
}
