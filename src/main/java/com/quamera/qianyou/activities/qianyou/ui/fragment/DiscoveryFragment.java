/*
 * Shows a fixed page: onCreateView only inflates the layout without attaching it to the container
 * and returns it, with no listeners, data loading or kept state.
 */
package com.quamera.qianyou.activities.qianyou.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quamera.qianyou.R;

public class DiscoveryFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_add_page,container,false);

        return view;
    }
}
