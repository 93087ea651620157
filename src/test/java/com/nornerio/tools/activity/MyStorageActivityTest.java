/*
 * Robolectric tests for MyStorageActivity, which lists images in the folder named after the app on
 * external storage. One test fills the folder with four small PNGs, then checks a three-column
 * grid whose tapped cell opens FinalActivity with "BtnShow" set to "no". The other test runs with
 * an empty folder and checks the empty state below a banner.
 */
package com.nornerio.tools.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.nornerio.tools.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyStorageActivityTest {

    @Test
    public void listsTheAppFolderInAGridAndOpensATappedImage() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
        // Four 10x10 files fill a three-column grid as one full row plus one cell.
        for (int i = 0; i < 4; i++) {
            CaptureActivityTest.writePng(new File(folder, i + ".png"), 10, 10);
        }
        MyStorageActivity activity = Robolectric.buildActivity(MyStorageActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recyclerview_mycollage);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.noItemFound).getVisibility());

        // Idling the main looper lets the RecyclerView lay out its children; before that,
        // getChildAt would find none.
        shadowOf(Looper.getMainLooper()).idle();
        // The grid is unscrolled, so child 1 is adapter position 1. That position matches
        // arrayList.get(1) in the check below.
        grid.getChildAt(1).findViewById(R.id.gallery_image).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FinalActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(activity.arrayList.get(1), next.getStringExtra("FinalImage"));
        assertEquals("no", next.getStringExtra("BtnShow"));
    }

    @Test
    public void emptyFolderShowsNoItemFoundUnderTheBanner() {
        MyStorageActivity activity = Robolectric.buildActivity(MyStorageActivity.class).setup().get();
        // The banner layout holds exactly one child, the banner view added on creation.
        assertEquals(1, ((RelativeLayout) activity.findViewById(R.id.layout_bannerAds)).getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noItemFound).getVisibility());
        // An empty folder leaves the grid with no adapter at all, rather than an empty one.
        assertNull(((RecyclerView) activity.findViewById(R.id.recyclerview_mycollage)).getAdapter());
    }
}
