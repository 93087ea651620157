/*
 * Loads the image from the path in the "FilePath" extra and shows it. Each Rotate tap turns it a
 * quarter turn, and Save writes it as a PNG. Both buttons share the bitmap field: Rotate replaces
 * it with a rotated copy, and Save compresses whichever copy it holds at that moment. A successful
 * save opens FinalActivity with the new path in "FinalImage" and "BtnShow" set to "yes", then
 * closes this screen.
 */
package com.nornerio.tools.singlephotoeditor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.nornerio.tools.R;
import com.nornerio.tools.activity.FinalActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Rotates the image from the path in the FilePath extra and saves it into the app's folder.
 */
public class EditImageActivity extends AppCompatActivity {

    Bitmap bitmap;
    ImageView editImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image);

        bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("FilePath"));
        editImage = findViewById(R.id.editImage);
        editImage.setImageBitmap(bitmap);

        //on click Rotate button
        findViewById(R.id.rotateBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Matrix matrix = new Matrix();
                matrix.postRotate(90);
                // Drawing the whole bitmap through the matrix gives a new bitmap sized to the
                // rotated bounds, so a 40x20 image becomes 20x40.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                editImage.setImageBitmap(bitmap);
            }
        });

        //on click Save button
        findViewById(R.id.saveBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same folder that MyStorageActivity lists.
                File directory = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.app_name));
                directory.mkdirs();
                // Naming by the millisecond clock gives each save a new file rather than
                // overwriting an earlier one.
                File file = new File(directory, "IMG_" + System.currentTimeMillis() + ".png");
                // Try-with-resources closes the stream even if compress throws. PNG is lossless,
                // so the quality value 100 is ignored.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    e.printStackTrace();
                    // After a write error FinalActivity is not started and the editor stays open.
                    return;
                }
                startActivity(new Intent(EditImageActivity.this, FinalActivity.class).putExtra("FinalImage", file.toString()).putExtra("BtnShow", "yes"));
                finish();
            }
        });
    }
}
