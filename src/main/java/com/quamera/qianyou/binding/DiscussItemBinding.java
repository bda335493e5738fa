/*
 * Abstract binding for item_mydiscuss. It exposes the chosen-badge image, the delete text and the
 * bq recycler list as final fields, holds one Discuss item, and gives static inflate and bind
 * helpers for the layout. The concrete setItem must store mItem and request the rebind, while
 * getItem just returns it.
 */
package com.quamera.qianyou.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gushenge.core.beans.Discuss;
import com.quamera.qianyou.R;

/**
 * Base binding for item_mydiscuss: one of my comments, its tags, chosen badge and delete button.
 */
public abstract class DiscussItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivChosen;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final RecyclerView bq;

  /**
   * Null until the subclass's setItem stores a value.
   */
  @Bindable
  protected Discuss mItem;

  /**
   * The views arrive already found by the subclass and are kept as given.
   */
  protected DiscussItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivChosen, TextView btnDelete, RecyclerView bq) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivChosen = ivChosen;
    this.btnDelete = btnDelete;
    this.bq = bq;
  }

  @Nullable
  public Discuss getItem() {
    return mItem;
  }

  public abstract void setItem(@Nullable Discuss item);

  @NonNull
  public static DiscussItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes item_mydiscuss with the default component; attachToRoot false returns the row
    // detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_mydiscuss, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DiscussItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DiscussItemBinding bind(@NonNull View view) {
    // For a view already inflated from item_mydiscuss, matched by the same layout id.
    return ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_mydiscuss);
  }
}
