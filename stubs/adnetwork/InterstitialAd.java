/*
 * Stand-in for an ad network's interstitial ad: the ad network is not part of this project, so
 * show() only makes itself seen with a short "Ad" toast.
 */
package adnetwork;

import android.content.Context;
import android.widget.Toast;

public class InterstitialAd {

    private final Context context;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void show() {
        Toast.makeText(context, "Ad", Toast.LENGTH_SHORT).show();
    }
}
