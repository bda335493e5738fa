/*
 * Binds item_gift to one Game held in mGame, set with setGame and read with getGame. inflate
 * builds a new row from the layout, optionally attached to a parent, and bind wraps a view already
 * inflated from it. Both go through the default binding component.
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

import com.gushenge.core.beans.Game;
import com.quamera.qianyou.R;

/**
 * Base binding for item_gift: a game that has gifts.
 */
public abstract class ItemGiftBinding extends ViewDataBinding {
  /**
   * Null until setGame is called, so getGame may return null on a new row.
   */
  @Bindable
  protected Game mGame;

  protected ItemGiftBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public Game getGame() {
    return mGame;
  }

  public abstract void setGame(@Nullable Game game);

  @NonNull
  public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_gift, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row detached, so the caller adds getRoot() to its parent.
    return inflate(inflater, null, false);
  }

  public static ItemGiftBinding bind(@NonNull View view) {
    return ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_gift);
  }
}
