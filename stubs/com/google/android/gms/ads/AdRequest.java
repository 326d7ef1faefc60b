// Stand-in for the ad service's AdRequest (not the real SDK): a request that asks for nothing.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
