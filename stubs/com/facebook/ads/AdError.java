// Stand-in for the ad service's error (an ad service is not rebuilt here): a code and a message.
package com.facebook.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int a() {
        return code;
    }

    public String b() {
        return message;
    }
}
