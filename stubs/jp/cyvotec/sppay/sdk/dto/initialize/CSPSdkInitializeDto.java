// Stands in for the payment SDK's jp.cyvotec.sppay.sdk.dto.initialize.CSPSdkInitializeDto (the SDK is not served).
package jp.cyvotec.sppay.sdk.dto.initialize;

import android.content.Context;

import java.util.Map;

import jp.cyvotec.sppay.sdk.constants.CSPSdkMode;

/** What the SDK is started with. */
public class CSPSdkInitializeDto {
    CSPSdkMode mode;
    Context applicationContext;
    Map<Object, Object> param;

    public void setMode(CSPSdkMode mode) {
        this.mode = mode;
    }

    public CSPSdkMode getMode() {
        return mode;
    }

    public void setApplicationContext(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public void setParam(Map<Object, Object> param) {
        this.param = param;
    }
}
