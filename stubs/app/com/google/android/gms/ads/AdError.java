// Stand-in for the ad SDK, which no registry here serves: initialisation completes, no ad is ever filled.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
