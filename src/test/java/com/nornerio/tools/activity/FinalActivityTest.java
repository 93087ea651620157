/*
 * Robolectric tests for FinalActivity. open() builds it with "FinalImage" pointing at final.png on
 * external storage and a given "BtnShow" value. The tests check that the done text appears only
 * for "yes" and that one of two openings shows an interstitial. They also check that each share
 * icon targets one package and that the rating dialog's buttons behave as expected.
 */
package com.nornerio.tools.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.nornerio.tools.MyApplication;
import com.nornerio.tools.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FinalActivityTest {

    static FinalActivity open(String btnShow) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinalActivity.class)
                .putExtra("FinalImage", new File(Environment.getExternalStorageDirectory(), "final.png").getPath())
                .putExtra("BtnShow", btnShow);
        return Robolectric.buildActivity(FinalActivity.class, intent).setup().get();
    }

    @Test
    public void doneShowsOnlyForYesAndEverySecondOpeningShowsTheInterstitial() {
        // Taking a baseline makes the check count only toasts shown during this test.
        int shown = ShadowToast.shownToastCount();
        assertEquals(View.VISIBLE, open("yes").findViewById(R.id.doneTxt).getVisibility());
        assertEquals(View.GONE, open("no").findViewById(R.id.doneTxt).getVisibility());
        // Of the two openings, exactly one shows the interstitial, which appears as a toast
        // reading "Ad".
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertEquals("Ad", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachShareIconRestrictsTheChooserToItsAppAndMoreToNone() {
        FinalActivity activity = open("no");
        int[] icons = {R.id.whatsapp, R.id.facebook, R.id.messanger, R.id.inastagram, R.id.google, R.id.more};
        // Entry i here belongs to icon i. The null for "more" means the share intent names no
        // package, so the chooser may list any app.
        String[] packages = {"com.whatsapp", "com.facebook.katana", "com.facebook.orca",
                "com.instagram.android", "com.google.android.apps.plus", null};
        for (int i = 0; i < icons.length; i++) {
            activity.findViewById(icons[i]).performClick();
            // Each click starts a chooser whose EXTRA_INTENT holds the actual share intent. Taking
            // it off the queue leaves the next click's intent for the next pass.
            Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(packages[i], share.getPackage());
            assertEquals(Uri.parse("content://com.nornerio.tools.provider/external/final.png"),
                    share.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    @Test
    public void ratingDialogRateUsOpensTheStoreAndNoThanksFinishes() {
        FinalActivity activity = open("yes");
        MyApplication.displayRatingDialogue(activity, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.rate_us).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        // Rate us opens the store page for the app's own package and leaves the activity running.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.nornerio.tools"), store.getData());
        assertFalse(activity.isFinishing());

        // A second dialog is shown so no thanks is pressed on a fresh instance, which
        // getLatestDialog returns.
        MyApplication.displayRatingDialogue(activity, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.no_thanks).performClick();
        assertTrue(activity.isFinishing());
    }
}
