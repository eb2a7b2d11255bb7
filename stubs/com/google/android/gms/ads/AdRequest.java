package com.google.android.gms.ads;

/**
 * Stand-in for the mobile ads SDK, which no registry here serves: an ad request.
 */
public final class AdRequest {

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
