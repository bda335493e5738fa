/*
 * Typed view lookups for the rebate layout: a LinearLayout root holding a TextView and a
 * RecyclerView. inflate creates the layout and calls bind. bind finds both children by id and
 * returns the binding, or throws a NullPointerException naming the first id that is missing.
 */
package com.quamera.qianyou.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quamera.qianyou.R;

public final class RebateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to R.id.get_vouch and typed as TextView.
   */
  @NonNull
  public final TextView getVouchText;

  /**
   * Bound to R.id.rebate_recycler.
   */
  @NonNull
  public final RecyclerView rebateRecycler;

  /**
   * Private, so bind is the only way to get an instance, and only after both views are found.
   */
  private RebateBinding(@NonNull LinearLayout rootView, @NonNull TextView getVouchText,
      @NonNull RecyclerView rebateRecycler) {
    this.rootView = rootView;
    this.getVouchText = getVouchText;
    this.rebateRecycler = rebateRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching.
   */
  @NonNull
  public static RebateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RebateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and attaches below with addView, which throws if attachToParent
    // is true and parent is null.
    View root = inflater.inflate(R.layout.activity_rebate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RebateBinding bind(@NonNull View rootView) {
    int id;
    // Looks up get_vouch, then rebate_recycler; a break keeps the failing id for the message
    // below.
    missingId: {
      id = R.id.get_vouch;
      TextView getVouchText = rootView.findViewById(id);
      if (getVouchText == null) {
        break missingId;
      }

      id = R.id.rebate_recycler;
      RecyclerView rebateRecycler = rootView.findViewById(id);
      if (rebateRecycler == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new RebateBinding((LinearLayout) rootView, getVouchText, rebateRecycler);
    }
    // Converts the failed id to its resource name so the error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
