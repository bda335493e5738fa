/*
 * Typed view lookup for the vouchers layout: a LinearLayout root with one required RecyclerView.
 * inflate creates the layout and hands it to bind. bind returns the binding when the list view is
 * found and otherwise throws a NullPointerException naming its id.
 */
package com.quamera.qianyou.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quamera.qianyou.R;

public final class VouchersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to R.id.vouch_recycler; the only child this binding requires.
   */
  @NonNull
  public final RecyclerView vouchRecycler;

  private VouchersBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView vouchRecycler) {
    this.rootView = rootView;
    this.vouchRecycler = vouchRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static VouchersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VouchersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView below does it and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vouchers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VouchersBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here always means vouch_recycler is missing.
    missingId: {
      id = R.id.vouch_recycler;
      RecyclerView vouchRecycler = rootView.findViewById(id);
      if (vouchRecycler == null) {
        break missingId;
      }

      // Casting requires the bound root to be a LinearLayout, or it throws ClassCastException.
      return new VouchersBinding((LinearLayout) rootView, vouchRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
