// Stand-in for the ad service's ad (an ad service is not rebuilt here).
package com.facebook.ads;

public interface Ad {
}
