/*
 * Robolectric tests that start the app the way the launcher does. One test checks that the first
 * screen is MyStorageActivity and renders it to a file. The other checks that the app's asset font
 * has taken the place of Typeface.SERIF, so views asking for serif draw with it.
 */
package com.nornerio.tools;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nornerio.tools.activity.MyStorageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** Starts the app from its launcher entry and saves the screen it opens to target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherOpensMyStorage() throws Exception {
        // The launch intent is read from the manifest, so the test follows whatever activity is
        // declared as the launcher entry.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.nornerio.tools");
        // The activity class is taken from the intent's component name rather than written in the
        // test, and setup() carries it through create, start and resume.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        assertTrue(activity instanceof MyStorageActivity);

        View screen = activity.getWindow().getDecorView();
        // The decor view is already laid out by setup(), so its size is not zero. A zero width or
        // height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The relative path resolves against the test's working directory, and the target folder
        // must already exist for the stream to open.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void appFontStandsForSerifOnTheScreens() {
        MyStorageActivity activity = Robolectric.buildActivity(MyStorageActivity.class).setup().get();
        // assertSame needs one object. It passes only when createFromAsset for this asset returns
        // the very instance that now sits in the SERIF field.
        assertSame(Typeface.createFromAsset(activity.getAssets(), "ProximaNovaSoft-Medium_5.otf"), Typeface.SERIF);
        // The system serif family is a different object from the replaced field.
        assertNotSame(Typeface.create("serif", Typeface.NORMAL), Typeface.SERIF);
        TextView noItems = (TextView) ((LinearLayout) activity.findViewById(R.id.noItemFound)).getChildAt(0);
        // A TextView given the serif typeface reads the Typeface.SERIF field, so identity here
        // shows the text picked up the asset font.
        assertSame(Typeface.SERIF, noItems.getTypeface());
    }
}
