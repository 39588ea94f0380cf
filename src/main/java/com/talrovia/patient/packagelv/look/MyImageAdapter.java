/*
 * Builds one zoomable PhotoView page per URL, fills it through Picasso, and closes the host
 * activity when the page is tapped. Each page is keyed by the view itself and leaves the container
 * when the pager discards it.
 */
package com.talrovia.patient.packagelv.look;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import io.rong.photoview.PhotoView;

import java.util.List;

public class MyImageAdapter extends PagerAdapter {
    public static final String         TAG       = MyImageAdapter.class.getSimpleName();
    private             List<String>   imageUrls = null;
    private             AppCompatActivity activity;


    public MyImageAdapter(List<String> imageUrls, AppCompatActivity activity) {
        this.imageUrls = imageUrls;
        this.activity = activity;
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
        final String url = imageUrls.get(position);
        PhotoView imageView = new PhotoView(activity);
        // Picasso loads the image asynchronously, so the page is added at once and the picture
        // appears when loading finishes.
        Picasso.with(activity)
                .load(url)
                .into(imageView);
        container.addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // A tap on any image finishes the activity that was passed to the constructor.
                activity.finish();
            }
        });
        return imageView;
    }

    @Override
    public int getCount() {
        // A null list reports zero pages, so the pager never asks instantiateItem for an entry
        // from it.
        if (null != imageUrls) {
            return imageUrls.size();
        }
        return 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged instead of
        // reusing the existing views.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o)
    {
        // This identity check works because instantiateItem returns the PhotoView itself as the
        // page key.
        return view == o;
    }


}
