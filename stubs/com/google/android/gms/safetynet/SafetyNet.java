package com.google.android.gms.safetynet;

import android.app.Activity;

/**
 * Stand-in for Google Play services' SafetyNet, a verification service that cannot run here: the
 * client it hands out passes every reCAPTCHA check (see SafetyNetClient).
 */
public final class SafetyNet {

    private SafetyNet() {
    }

    public static SafetyNetClient getClient(Activity activity) {
        return new SafetyNetClient();
    }
}
