/*
 * Fills item_game_border from one Game: the icon is loaded into the image view, and the name and
 * summary go into two text views. The tag list and discount view are found by id only and passed
 * up to GameCardBinding, where callers reach them as bq and btDiscount. setGame sets bit 0x1 and
 * invalidateAll sets 0x2. executeBindings snapshots and clears the bits, then rewrites the three
 * views when either bit is set.
 */
package com.quamera.qianyou.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.gushenge.core.beans.Game;
import com.quamera.qianyou.BR;
import com.quamera.qianyou.R;
import com.quamera.qianyou.binding2.ImageBindingAdapter;

/** Data binding for item_game_border: icon, name and summary from the game variable. */
public class ItemGameBorderBinding extends GameCardBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps view ids to binding-array slots for views with no binding expression: bq goes to slot 4
    // and btDiscount to slot 5, after the three bound views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bq, 4);
    sViewsWithIds.put(R.id.btDiscount, 5);
  }

  private final ImageView mboundView1;
  private final TextView mboundView2;
  private final TextView mboundView3;
  private long mDirtyFlags = -1L;

  public ItemGameBorderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has six slots: the root, the three bound views at 1 to 3, and the two id-only
    // views at 4 and 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemGameBorderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // super must run first, so the id-only views are cast from the array inside the call.
    super(bindingComponent, root, 0, (RecyclerView) bindings[4], (TextView) bindings[5]);
    mboundView1 = (ImageView) bindings[1];
    mboundView1.setTag(null);
    mboundView2 = (TextView) bindings[2];
    mboundView2.setTag(null);
    mboundView3 = (TextView) bindings[3];
    mboundView3.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.game == variableId) {
      setGame((Game) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setGame(@Nullable Game game) {
    this.mGame = game;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.game);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Game game = this.mGame;
    // A null game sends null to all three views, so nothing from the previous game stays on
    // screen.
    if ((dirtyFlags & 0x3L) != 0) {
      ImageBindingAdapter.loadImage(mboundView1, game != null ? game.getIcon() : null);
      TextViewBindingAdapter.setText(mboundView2, game != null ? game.getName() : null);
      TextViewBindingAdapter.setText(mboundView3, game != null ? game.getSummary() : null);
    }
  }
}
