// Stand-in for the ad service's interstitial ad. There is no ad service here: a load answers the
// listener's onError, nothing is ever loaded, and showing shows nothing.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad. */
    public void a() {
        // Always fails at once, whereas the real SDK fetches an ad and answers later.
        if (listener != null) {
            listener.onError(this, new AdError(0, "no ad service in this build"));
        }
    }

    /** Whether an ad is loaded. */
    public boolean b() {
        return false;
    }

    /** Shows the loaded ad. */
    public void c() {
    }
}
