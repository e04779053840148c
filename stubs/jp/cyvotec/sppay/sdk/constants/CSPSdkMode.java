// Stands in for the payment SDK's jp.cyvotec.sppay.sdk.constants.CSPSdkMode (the SDK is not served).
package jp.cyvotec.sppay.sdk.constants;

/** The SDK's environment: the live one or the first test one. */
public enum CSPSdkMode {
    RELEASE, TEST_R1
}
