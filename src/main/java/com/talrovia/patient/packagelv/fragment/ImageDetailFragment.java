/*
 * newInstance puts the picture address into the arguments bundle, and onCreateView reads it back,
 * builds a PhotoView and has Glide load the picture into it. Because the address is in the
 * arguments rather than a field, a fragment the system recreates still finds it.
 */
package com.talrovia.patient.packagelv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import io.rong.photoview.PhotoView;

/**
 * One page of the big-picture viewer: the picture at "url", zoomable; a tap closes the viewer.
 */
public class ImageDetailFragment extends Fragment {

    public static ImageDetailFragment newInstance(String url) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PhotoView photoView = new PhotoView(getActivity());
        // getArguments() is only set when the fragment comes from newInstance. Glide.with(this)
        // ties the load to this fragment's lifecycle.
        Glide.with(this).load(getArguments().getString("url")).into(photoView);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check skips finish when the fragment is no longer attached to an activity.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        return photoView;
    }
}
