/*
 * Adds banner views to given layouts and shows interstitials on a schedule. A static counter is
 * shared by every caller.
 */
package com.nornerio.tools.utils;

import android.widget.RelativeLayout;

import com.nornerio.tools.MyApplication;

import adnetwork.BannerAdView;
import adnetwork.InterstitialAd;

public class AdManager {

    private static int interstitialCount;

    public static void bannerAds(RelativeLayout layout) {
        layout.addView(new BannerAdView(layout.getContext()), RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Shows an interstitial ad on every n-th call.
     */
    public static void interstitialShow(int n) {
        interstitialCount++;
        // With n = 2, calls 1 to 4 show an ad on calls 2 and 4. An n of zero throws
        // ArithmeticException.
        if (interstitialCount % n == 0) {
            new InterstitialAd(MyApplication.context).show();
        }
    }
}
