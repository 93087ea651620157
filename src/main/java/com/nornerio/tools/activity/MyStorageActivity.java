/*
 * Gallery screen that lists every entry in an app-named folder at the root of external storage and
 * shows them as thumbnails in a three-column grid. getImageData fills the activity's arrayList
 * with absolute paths. The inner adapter reads that same list for its count and for each cell, so
 * the list must be filled before the adapter is set. An empty folder shows the no-items view
 * instead. Tapping a thumbnail opens the result screen for that path with its Done button hidden.
 */
package com.nornerio.tools.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.nornerio.tools.R;
import com.nornerio.tools.utils.AdManager;

import java.io.File;
import java.util.ArrayList;

public class MyStorageActivity extends AppCompatActivity {

    ImageView iv_arrowBack;
    RecyclerView recyclerview;
    ArrayList<String> arrayList;
    LinearLayout noItemFound;
    GridLayoutManager gridLayoutManager;
    ImageGalleryAdapter imageGalleryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_storage);

        RelativeLayout layout_bannerAds = findViewById(R.id.layout_bannerAds);
        AdManager.bannerAds(layout_bannerAds);

        //   Show Interstitial Ad.
        AdManager.interstitialShow(2);

        iv_arrowBack = findViewById(R.id.iv_arrowBack);
        noItemFound = findViewById(R.id.noItemFound);

        recyclerview = findViewById(R.id.recyclerview_mycollage);

        gridLayoutManager = new GridLayoutManager(MyStorageActivity.this, 3);
        recyclerview.setLayoutManager(gridLayoutManager);

        //on click back button
        iv_arrowBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        getImageData();
    }

    //get image data from destination folder
    public void getImageData() {
        arrayList = new ArrayList<>();

        // The folder name comes from the app_name string resource, so renaming the app changes
        // which folder is read.
        File directory = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.app_name));
        if (directory.isDirectory())
        {
            // listFiles returns null on an I/O error, and the check below treats that as an empty
            // folder.
            File[] files = directory.listFiles();
            if (files != null)
            {
                for (int i = 0; i < files.length; i++)
                {
                    // Every entry is added without a type filter, in the order listFiles returns
                    // them.
                    arrayList.add(files[i].getAbsolutePath());
                }
            }
        }

        // When the list is empty no adapter is attached, so the grid stays blank and only the
        // no-items view shows.
        if(arrayList.size() == 0) {
            noItemFound.setVisibility(View.VISIBLE);
        } else {
            imageGalleryAdapter = new ImageGalleryAdapter(MyStorageActivity.this);
            recyclerview.setAdapter(imageGalleryAdapter);
        }
    }

    // ImageGalleryAdapter's inner class
    public class ImageGalleryAdapter extends RecyclerView.Adapter<ImageGalleryAdapter.SubAdapter> {
        Context context;
        ImageView imageView;

        public ImageGalleryAdapter(Context context) {
            this.context = context;
        }

        @Override
        @NonNull
        public SubAdapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Because the item is inflated with a null parent, the layout params of the item root
            // are not applied.
            return new SubAdapter(LayoutInflater.from(context).inflate(R.layout.item_mystorageimage, null));
        }


        @Override
        public void onBindViewHolder(@NonNull final SubAdapter subAdapter, final int position) {
            // The binding is posted to the main thread's queue, so it runs after this call returns
            // rather than during the layout pass.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    imageView = subAdapter.itemView.findViewById(R.id.gallery_image);

                    // DiskCacheStrategy.ALL keeps both the source and the decoded image on disk,
                    // and each image is center-cropped into its cell.
                    Glide.with(context).load(arrayList.get(position)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()).into(imageView);

                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // "no" hides the Done button on the result screen, where the back key
                            // then shows the rating dialog or finishes the screen.
                            startActivity(new Intent(MyStorageActivity.this, FinalActivity.class).putExtra("FinalImage", arrayList.get(position)).putExtra("BtnShow", "no"));
                        }
                    });
                }
            });

        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }


        public class SubAdapter extends RecyclerView.ViewHolder {
            public SubAdapter(@NonNull View itemView) {
                super(itemView);
            }
        }
    }
}
