// Stands in for the payment SDK's jp.cyvotec.sppay.sdk.api.initialize.CSPSdkInitialize (the SDK is
// not served). It keeps the SDK's state in this process; nothing reaches a payment host.
package jp.cyvotec.sppay.sdk.api.initialize;

import jp.cyvotec.sppay.sdk.dto.initialize.CSPSdkInitializeDto;

/** Starts the SDK: it needs a mode and an application context. */
public class CSPSdkInitialize {
    private static CSPSdkInitializeDto started;
    private final CSPSdkInitializeDto dto = new CSPSdkInitializeDto();

    public CSPSdkInitializeDto getDto() {
        return dto;
    }

    public boolean execute() {
        if (dto.getMode() == null || dto.getApplicationContext() == null) return false;
        started = dto;
        return true;
    }

    /** Whether the SDK has been started in this process. */
    public static boolean isStarted() {
        return started != null;
    }
}
