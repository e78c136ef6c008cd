// A stand-in for the StartApp SDK, not the SDK.
package com.startapp.sdk.adsbase;

public class Ad {
    String errorMessage;

    /**
     * @return why the last load failed, null after a load that succeeded
     */
    public String getErrorMessage() {
        return errorMessage;
    }
}
