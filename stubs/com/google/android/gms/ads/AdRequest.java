// Stand-in for the ad SDK's request (not served here).
package com.google.android.gms.ads;

public class AdRequest {

    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    boolean mTest;

    public static class Builder {

        private final AdRequest mRequest = new AdRequest();

        /**
         * This stub ignores the device id and only flags the request as a test request, while the
         * real builder records each id it is given.
         */
        public Builder addTestDevice(String deviceId) {
            mRequest.mTest = true;
            return this;
        }

        public AdRequest build() {
            return mRequest;
        }
    }
}
