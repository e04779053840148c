// Stands in for the payment SDK's jp.cyvotec.sppay.sdk.api.customer.CSPCustomerAccessTokenRegister
// (the SDK is not served). The token is kept in this process.
package jp.cyvotec.sppay.sdk.api.customer;

import jp.cyvotec.sppay.sdk.api.initialize.CSPSdkInitialize;
import jp.cyvotec.sppay.sdk.dto.customer.CSPCustomerAccessTokenRegisterDto;

/** Registers the customer's access token with the started SDK. */
public class CSPCustomerAccessTokenRegister {
    private static String token;
    private final CSPCustomerAccessTokenRegisterDto dto = new CSPCustomerAccessTokenRegisterDto();

    public CSPCustomerAccessTokenRegisterDto getDto() {
        return dto;
    }

    public boolean execute() {
        String value = dto.getcAccessToken();
        if (!CSPSdkInitialize.isStarted() || value == null || value.trim().isEmpty()) return false;
        token = value;
        return true;
    }

    /** The registered token, or null. */
    public static String registeredToken() {
        return token;
    }
}
