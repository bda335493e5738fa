/*
 * Gives typed access to the single LRecyclerView inside a layout whose root is a LinearLayout.
 * inflate builds the tree, and bind finds the list by ID and wraps it together with the root.
 */
package com.quamera.qianyou.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.quamera.qianyou.R;

public final class GonglueTjhBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LRecyclerView myRecycler;

  private GonglueTjhBinding(@NonNull LinearLayout rootView, @NonNull LRecyclerView myRecycler) {
    this.rootView = rootView;
    this.myRecycler = myRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GonglueTjhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GonglueTjhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gonglue_tjh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GonglueTjhBinding bind(@NonNull View rootView) {
    // Looks up ID myrecycler. If it is absent, bind throws NullPointerException carrying that ID's
    // full resource name instead of returning a binding with a null list.
    int id = R.id.myrecycler;
    LRecyclerView myRecycler = rootView.findViewById(id);
    if (myRecycler == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout, or this cast throws ClassCastException even though the list
    // itself was found.
    return new GonglueTjhBinding((LinearLayout) rootView, myRecycler);
  }
}
