/*
 * Shows a single image: newInstance stores the image path in the arguments under "path", and
 * onCreateView inflates the photo layout and has Glide load that path into its ImageView.
 */
package com.cd.fatsc.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.cd.fatsc.R;
import com.cd.fatsc.ui.BaseFragment;

public class PhotoFragment extends BaseFragment {

    public static PhotoFragment newInstance(String path){
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        PhotoFragment photoFragment = new PhotoFragment();
        photoFragment.setArguments(bundle);
        return photoFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo, container, false);
        ImageView image = view.findViewById(R.id.image);
        // Relies on the arguments set by newInstance; the "path" key here must match the one
        // written there.
        String path = getArguments().getString("path");
        Glide.with(getContext()).load(path).into(image);
        return view;
    }

}
