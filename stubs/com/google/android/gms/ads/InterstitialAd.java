// Stand-in for the ad service's full-screen ad (no ad service is rebuilt here): no ad server is
// reachable, so loadAd loads nothing, isLoaded answers false and show does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void setAdListener(AdListener adListener) {
    }

    /**
     * The real class answers true after an ad loads.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
