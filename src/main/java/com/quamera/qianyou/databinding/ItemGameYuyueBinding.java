/*
 * Binds item_game_yuyue to a YuYue in mItem and an int row position in mPosition, each with its
 * own abstract setter that the concrete binding supplies. The two are set independently, so
 * setting one with setItem or setPosition leaves the other as it was.
 */
package com.quamera.qianyou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gushenge.core.beans.YuYue;
import com.quamera.qianyou.R;

/**
 * Base binding for item_game_yuyue: a game open for reservation and its row position.
 */
public abstract class ItemGameYuyueBinding extends ViewDataBinding {
  @Bindable
  protected YuYue mItem;

  /**
   * An int defaults to 0, so getPosition returns 0 until setPosition runs. An unset position
   * therefore cannot be told apart from position 0.
   */
  @Bindable
  protected int mPosition;

  protected ItemGameYuyueBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public YuYue getItem() {
    return mItem;
  }

  public abstract void setItem(@Nullable YuYue item);

  public int getPosition() {
    return mPosition;
  }

  public abstract void setPosition(int position);

  @NonNull
  public static ItemGameYuyueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_game_yuyue, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGameYuyueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemGameYuyueBinding bind(@NonNull View view) {
    return ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_game_yuyue);
  }
}
