// Stand-in for the Facebook Audience Network SDK, which no registry here serves. It never has an
// ad: a load fills none and isAdLoaded() stays false, so the screens go on without one.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    /**
     * Ignored; unlike the SDK, no callback ever fires.
     */
    public void setAdListener(InterstitialAdListener listener) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
