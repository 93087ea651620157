/*
 * Result screen that shows a saved image, given by its path in the "FinalImage" extra, and shares
 * it to a chosen target. The "BtnShow" extra decides whether a Done button appears. Done and the
 * back key both lead to the rating helper, which either shows its dialog or finishes the screen.
 * Each share button calls shareImage with a key string, and the switch there maps the key to one
 * target package or to an open chooser.
 */
package com.nornerio.tools.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nornerio.tools.MyApplication;
import com.nornerio.tools.R;
import com.nornerio.tools.utils.AdManager;

import java.io.File;

public class FinalActivity extends AppCompatActivity {

    ImageView whatsapp, facebook, messanger, inastagram, google, more;
    ImageView finalImageview;
    TextView doneTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final);

        //   Show Interstitial Ad.
        AdManager.interstitialShow(2);

        doneTxt = findViewById(R.id.doneTxt);
        // Only the exact value "yes" shows the Done button; the storage gallery passes "no".
        if(getIntent().getStringExtra("BtnShow").equals("yes")) {
            doneTxt.setVisibility(View.VISIBLE);

        } else {
            doneTxt.setVisibility(View.GONE);
        }

        whatsapp = findViewById(R.id.whatsapp);
        facebook = findViewById(R.id.facebook);
        messanger = findViewById(R.id.messanger);
        inastagram = findViewById(R.id.inastagram);
        google = findViewById(R.id.google);
        more = findViewById(R.id.more);

        finalImageview = findViewById(R.id.finalImageview);

        // If the image cannot be loaded, the stack trace is printed and the view stays empty; the
        // share buttons still read the same extra.
        try {
            Uri uri = Uri.fromFile(new File(getIntent().getStringExtra("FinalImage")));
            finalImageview.setImageURI(uri);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //on click Done button
        doneTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Done goes through the overridden back handler, so it behaves the same as the
                // back key.
                onBackPressed();
            }
        });

        //on click whatsapp
        whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareImage("whatsapp");
            }
        });

        //on click facebook
        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareImage("facebook");
            }
        });

        //on click messanger
        messanger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This key must match the "messamger" case in shareImage character for character,
                // or the tap falls through to the open chooser.
                shareImage("messamger");
            }
        });

        //on click inastagram
        inastagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareImage("instagram");
            }
        });

        //on click google
        google.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareImage("google");
            }
        });

        //on click more
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareImage("");
            }
        });
    }

    /**
     * appName names the app to share to. Unknown names, including the empty one from "more",
     * fall to an unrestricted chooser.
     */
    public void shareImage(String appName) {
        // The file is rebuilt from the intent on each call, so every share sends the image this
        // screen was opened with.
        final Uri uriImage = FileProvider.getUriForFile(FinalActivity.this,getPackageName()+".provider",new File(getIntent().getStringExtra("FinalImage")));
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // setFlags replaces any flags already on the intent, which leaves only the new-task flag.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, uriImage);
        shareIntent.putExtra(Intent.EXTRA_TEXT,"Hey please check this awesome application \nhttps://play.google.com/store/apps/details?id="+getPackageName());
        // Every share uses the PNG MIME type, and the text extra sends a store link along with the
        // image.
        shareIntent.setType("image/png");
        switch (appName) {
            case "whatsapp":
                // setPackage limits the chooser to this one package; if that package is not
                // installed, the chooser offers no target.
                shareIntent.setPackage("com.whatsapp");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
                break;
            case "facebook":
                shareIntent.setPackage("com.facebook.katana");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
                break;
            case "messamger":
                shareIntent.setPackage("com.facebook.orca");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
                break;
            case "instagram":
                shareIntent.setPackage("com.instagram.android");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
                break;
            case "google":
                shareIntent.setPackage("com.google.android.apps.plus");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
                break;
            default:
                startActivity(Intent.createChooser(shareIntent, "Share with"));
                break;
        }
    }



    @Override
    public void onBackPressed() {
        // With 5, the rating dialog shows about one time in five; otherwise the activity finishes,
        // so the default back handling never runs.
        MyApplication.displayRatingDialogue(this, 5);
    }

}
