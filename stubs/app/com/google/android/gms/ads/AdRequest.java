// Stand-in for the ad SDK, which no registry here serves: initialisation completes, no ad is ever filled.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
