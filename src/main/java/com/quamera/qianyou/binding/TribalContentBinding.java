/*
 * Binds the two required views of the tribal_content_tjh layout, an LRecyclerView and a TextView,
 * under a LinearLayout root. inflate creates the layout, optionally attaches it to a parent, and
 * passes the root to bind. bind looks up both ids in order and throws naming the first one that is
 * missing.
 */
package com.quamera.qianyou.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.quamera.qianyou.R;

public final class TribalContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LRecyclerView recyclerView;

  @NonNull
  public final TextView listGameText;

  private TribalContentBinding(@NonNull LinearLayout rootView,
      @NonNull LRecyclerView recyclerView, @NonNull TextView listGameText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.listGameText = listGameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TribalContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TribalContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root comes back instead of the parent.
    View root = inflater.inflate(R.layout.tribal_content_tjh, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TribalContentBinding bind(@NonNull View rootView) {
    // id keeps the id of the view being looked up, to name it if it is missing.
    int id;
    // Each break leaves id set to the lookup that failed, so the exception below can name it.
    missingId: {
      id = R.id.card_recycler;
      LRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.list_Game;
      TextView listGameText = rootView.findViewById(id);
      if (listGameText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a LinearLayout.
      return new TribalContentBinding((LinearLayout) rootView, recyclerView, listGameText);
    }
    // For example, a missing list_Game yields a message ending in that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
