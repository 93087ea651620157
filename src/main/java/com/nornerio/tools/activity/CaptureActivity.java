/*
 * Shows the image whose path is stored in the default string preference and offers four actions on
 * it: edit, share, close, and a bottom sheet that toggles the stored boolean preference. The File
 * built in onCreate is kept in a field, so the edit and share listeners use the same path. Editing
 * hands the path to the photo editor and finishes this screen. Sharing sends the image through a
 * FileProvider content URI, and a banner ad is placed last.
 */
package com.nornerio.tools.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nornerio.tools.MyApplication;
import com.nornerio.tools.R;
import com.nornerio.tools.singlephotoeditor.EditImageActivity;
import com.nornerio.tools.utils.AdManager;

import java.io.File;

public class CaptureActivity extends AppCompatActivity {

    File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);


        // The path must have been saved before this screen opens; a later change to the preference
        // is not seen until the activity is recreated.
        file = new File(MyApplication.getDefaultString(this));
        final ImageView editImage = findViewById(R.id.editImage);
        ImageView endiImage = findViewById(R.id.endiImage);


        editImage.setImageURI(Uri.fromFile(file));
        endiImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //BottomSheet Dialog
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(CaptureActivity.this);
                // A new sheet is built on every tap, so its button styles start from the layout
                // and are then set from the preference.
                bottomSheetDialog.setContentView(R.layout.dialog_showpop);

                final TextView enableBtn = bottomSheetDialog.findViewById(R.id.enableBtn);
                final TextView disableBtn = bottomSheetDialog.findViewById(R.id.disableBtn);



                // Only the button that matches the stored value is highlighted here; the other
                // keeps the layout's styling until a click swaps the two.
                if (MyApplication.getDefaultBoolean(CaptureActivity.this)) {
                    enableBtn.setBackgroundResource(R.drawable.btn_select);
                    enableBtn.setTextColor(getResources().getColor(R.color.colorBlack));

                } else {
                    disableBtn.setBackgroundResource(R.drawable.btn_select);
                    disableBtn.setTextColor(getResources().getColor(R.color.colorBlack));
                }

                //On click Enable Button
                enableBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The value is saved before the styles change, so the preference already
                        // holds it when the sheet closes.
                        MyApplication.setDefaultBoolean(CaptureActivity.this, true);

                        enableBtn.setBackgroundResource(R.drawable.btn_select);
                        enableBtn.setTextColor(getResources().getColor(R.color.colorBlack));
                        disableBtn.setBackgroundResource(R.drawable.btn_unselect);
                        disableBtn.setTextColor(getResources().getColor(R.color.colorDarkGray));

                        // Dismissal waits 300 ms so the swapped highlight is visible before the
                        // sheet goes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bottomSheetDialog.dismiss();
                            }
                        }, 300);
                    }
                });

                //On click disable Button
                disableBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MyApplication.setDefaultBoolean(CaptureActivity.this, false);

                        disableBtn.setBackgroundResource(R.drawable.btn_select);
                        disableBtn.setTextColor(getResources().getColor(R.color.colorBlack));
                        enableBtn.setBackgroundResource(R.drawable.btn_unselect);
                        enableBtn.setTextColor(getResources().getColor(R.color.colorDarkGray));

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bottomSheetDialog.dismiss();
                            }
                        }, 300);
                    }
                });

                bottomSheetDialog.show();

            }
        });

        //On click Edit Icon
        findViewById(R.id.editIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The editor receives the path in the "FilePath" extra; finishing here means that
                // going back from the editor does not return to this preview.
                startActivity(new Intent(CaptureActivity.this, EditImageActivity.class).putExtra("FilePath",file.toString()));
                finish();

            }
        });

        //On click Share Icon
        findViewById(R.id.shareIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The authority is the package name plus ".provider" and must match the
                // FileProvider declared for this app, or getUriForFile throws.
                final Uri uriImage = FileProvider.getUriForFile(CaptureActivity.this,getPackageName()+".provider",file);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // Grants the receiving app read access to the content URI, which it could not open
                // otherwise.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, uriImage);
                shareIntent.setType("image/*");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        //on click close button
        findViewById(R.id.closeIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //Banner Ads
        AdManager.bannerAds(findViewById(R.id.adsLayout));

    }
}
