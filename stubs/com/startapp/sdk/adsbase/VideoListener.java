// A stand-in for the StartApp SDK, not the SDK.
package com.startapp.sdk.adsbase;

public interface VideoListener {
    void onVideoCompleted();
}
