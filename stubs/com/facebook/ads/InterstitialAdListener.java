// Stand-in for the ad service's interstitial listener (an ad service is not rebuilt here).
package com.facebook.ads;

public interface InterstitialAdListener {
    void a(Ad ad);

    void b(Ad ad);

    void c(Ad ad);

    void d(Ad ad);

    void e(Ad ad);

    void onError(Ad ad, AdError error);
}
