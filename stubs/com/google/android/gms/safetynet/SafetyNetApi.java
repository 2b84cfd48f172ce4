package com.google.android.gms.safetynet;

/** Stand-in for Google Play services' SafetyNet API types: the reCAPTCHA response alone. */
public interface SafetyNetApi {

    class RecaptchaTokenResponse {

        private final String tokenResult;

        public RecaptchaTokenResponse(String tokenResult) {
            this.tokenResult = tokenResult;
        }

        public String getTokenResult() {
            return tokenResult;
        }
    }
}
