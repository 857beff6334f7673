// Stand-in for the ad service's listener (no ad service is rebuilt here): Game1 overrides
// onAdLoaded, which this stand-in never calls, since no ad ever loads.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
