/*
 * Abstract data-binding base for the item_groupchat layout. It exposes the join button view and
 * the bound GroupChatItem, while a subclass implements setItem and fills the other views. The
 * static factories inflate or wrap that layout through the data-binding library with the default
 * component.
 */
package com.quamera.qianyou.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gushenge.core.beans.GroupChatItem;
import com.quamera.qianyou.R;

/**
 * Base binding for item_groupchat: a group chat and its join button.
 */
public abstract class ItemGroupChatBinding extends ViewDataBinding {
  @NonNull
  public final TextView btJoin;

  /**
   * Null until a subclass's setItem stores a value; getItem returns it unchanged.
   */
  @Bindable
  protected GroupChatItem mItem;

  /**
   * The subclass locates btJoin while mapping the layout and passes it up here.
   */
  protected ItemGroupChatBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btJoin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btJoin = btJoin;
  }

  @Nullable
  public GroupChatItem getItem() {
    return mItem;
  }

  public abstract void setItem(@Nullable GroupChatItem item);

  @NonNull
  public static ItemGroupChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_groupchat, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  public static ItemGroupChatBinding bind(@NonNull View view) {
    // Wraps an already inflated view; the library matches it to this binding through the
    // item_groupchat layout id.
    return ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_groupchat);
  }
}
