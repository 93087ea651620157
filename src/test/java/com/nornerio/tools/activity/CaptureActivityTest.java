/*
 * Robolectric tests for CaptureActivity, which previews the capture whose path is stored through
 * MyApplication.setDefaultString. Each test starts from open(), which writes a blank 40x20 PNG,
 * stores its path and builds the activity. The tests cover the popup sheet that toggles a stored
 * boolean, sharing through a content URI, closing, and the edit path. That path runs through
 * EditImageActivity into FinalActivity.
 */
package com.nornerio.tools.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.BottomSheetDialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.nornerio.tools.MyApplication;
import com.nornerio.tools.R;
import com.nornerio.tools.singlephotoeditor.EditImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureActivityTest {

    /**
     * Writes a fully transparent ARGB PNG of the given size, creating missing parent folders
     * first. MyStorageActivityTest also calls it.
     */
    static void writePng(File file, int width, int height) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Opens the preview of a stored 40x20 capture. */
    static CaptureActivity open() throws IOException {
        File capture = new File(Environment.getExternalStorageDirectory(), "capture.png");
        writePng(capture, 40, 20);
        // The path must be stored before the activity is built, because the preview shown at
        // creation comes from it.
        MyApplication.setDefaultString(RuntimeEnvironment.getApplication(), capture.getPath());
        return Robolectric.buildActivity(CaptureActivity.class).setup().get();
    }

    @Test
    public void showsTheStoredCapture() throws IOException {
        ImageView editImage = open().findViewById(R.id.editImage);
        // A width of 40 shows that the stored, unrotated 40x20 file was loaded.
        assertEquals(40, editImage.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void popupSheetMarksStoresAndClosesOnTheChoice() throws IOException {
        CaptureActivity activity = open();
        int black = activity.getResources().getColor(R.color.colorBlack);
        // Running both starting values means each button is checked once as the marked one and
        // once as the other.
        for (boolean stored : new boolean[] {false, true}) {
            MyApplication.setDefaultBoolean(activity, stored);
            activity.findViewById(R.id.endiImage).performClick();
            BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
            // The button matching the stored value is the marked one, drawn in black.
            TextView marked = sheet.findViewById(stored ? R.id.enableBtn : R.id.disableBtn);
            TextView other = sheet.findViewById(stored ? R.id.disableBtn : R.id.enableBtn);
            assertEquals(black, marked.getCurrentTextColor());
            assertNotEquals(black, other.getCurrentTextColor());

            // Choosing the other button flips the stored boolean and moves the black colour to it.
            other.performClick();
            assertEquals(!stored, MyApplication.getDefaultBoolean(activity));
            assertEquals(black, other.getCurrentTextColor());
            assertNotEquals(black, marked.getCurrentTextColor());
            // After 299 ms the sheet is still open, and one more millisecond closes it. This pins
            // the dismissal to exactly 300 ms after the choice.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(299));
            assertTrue(sheet.isShowing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            assertFalse(sheet.isShowing());
        }
    }

    @Test
    public void shareOffersAContentUriAndCloseFinishes() throws IOException {
        CaptureActivity activity = open();
        activity.findViewById(R.id.shareIcon).performClick();
        // getNextStartedActivity removes the intent it returns, so later calls see only later
        // starts.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The file under external storage is offered as the path external/capture.png under the
        // app's provider authority, not as a file path.
        assertEquals(Uri.parse("content://com.nornerio.tools.provider/external/capture.png"),
                share.getParcelableExtra(Intent.EXTRA_STREAM));
        // Sharing leaves the preview open, unlike close.
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.closeIcon).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editRotatesAndSavesIntoTheAppFolderForFinalActivity() throws IOException {
        CaptureActivity activity = open();
        activity.findViewById(R.id.editIcon).performClick();
        // Edit closes the preview at once. The intent it started is fed straight into
        // EditImageActivity below.
        assertTrue(activity.isFinishing());
        Intent edit = shadowOf(activity).getNextStartedActivity();
        EditImageActivity editor = Robolectric.buildActivity(EditImageActivity.class, edit).setup().get();

        editor.findViewById(R.id.rotateBtn).performClick();
        editor.findViewById(R.id.saveBtn).performClick();
        Intent done = shadowOf(editor).getNextStartedActivity();
        assertEquals(FinalActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("yes", done.getStringExtra("BtnShow"));
        File saved = new File(done.getStringExtra("FinalImage"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name)),
                saved.getParentFile());
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        // One rotate turns the 40x20 capture into 20x40. These sizes show that the rotated bitmap
        // is what was saved.
        assertEquals(20, png.getWidth());
        assertEquals(40, png.getHeight());
        assertTrue(editor.isFinishing());
    }
}
