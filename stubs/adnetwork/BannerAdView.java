/*
 * Stand-in for an ad network's banner view: the ad network is not part of this project, so
 * this plain strip with the word "Ad" marks where its banner shows.
 */
package adnetwork;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class BannerAdView extends TextView {

    public BannerAdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
        setBackgroundColor(Color.YELLOW);
        setTextColor(Color.BLACK);
    }
}
