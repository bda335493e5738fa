/*
 * Binds an item layout whose root LinearLayout holds two TextViews and an ImageView; the root also
 * serves as the public container field. inflate builds the tree, and bind resolves the children by
 * ID or throws.
 */
package com.quamera.qianyou.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamera.qianyou.R;

public final class SortRightItemClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tag;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView name;

  private SortRightItemClassBinding(@NonNull LinearLayout rootView, @NonNull TextView tag,
      @NonNull ImageView image, @NonNull LinearLayout container, @NonNull TextView name) {
    this.rootView = rootView;
    this.tag = tag;
    this.image = image;
    this.container = container;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortRightItemClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortRightItemClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. parent only shapes layout params unless
    // attachToParent adds the root, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_sort_right_item_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortRightItemClassBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The tag field is filled from the ID biaoqian, so the layout must use that ID.
      id = R.id.biaoqian;
      TextView tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // Taken from a cast of the root between lookups, so a root that is not a LinearLayout fails
      // with ClassCastException only after biaoqian and image were found.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // container and rootView are the same object, so changes made through either field affect
      // one view.
      return new SortRightItemClassBinding((LinearLayout) rootView, tag, image, container, name);
    }
    // Reached only via break. id is then biaoqian, image or name, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
