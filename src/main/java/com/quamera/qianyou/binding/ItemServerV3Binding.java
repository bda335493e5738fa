/*
 * Binds a ServerV3 bean to a row. executeBindings loads its icon and writes its name. tvTime, bq,
 * btDiscount and rvImages are exposed as public fields and are not written here. setBean or
 * setVariable stores the bean, sets bit 0x1 and schedules a rebind. executeBindings clears the
 * flags under the lock before writing. The static methods inflate item_server_v3 or bind an
 * existing view of it.
 */
package com.quamera.qianyou.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.gushenge.core.beans.ServerV3;
import com.quamera.qianyou.BR;
import com.quamera.qianyou.R;
import com.quamera.qianyou.binding2.ImageBindingAdapter;

/** Data binding for item_server_v3: icon and name of one server, its tags, images and time. */
public class ItemServerV3Binding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * tvTime, bq, btDiscount and rvImages are mapped to slots 3 to 6; slots 1 and 2 come from tagged
   * views.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvTime, 3);
    sViewsWithIds.put(R.id.bq, 4);
    sViewsWithIds.put(R.id.btDiscount, 5);
    sViewsWithIds.put(R.id.rvImages, 6);
  }

  private final ImageView mboundView1;
  private final TextView mboundView2;
  @NonNull
  public final TextView tvTime;
  @NonNull
  public final RecyclerView bq;
  @NonNull
  public final TextView btDiscount;
  @NonNull
  public final RecyclerView rvImages;
  /**
   * Stored by setBean and read only inside executeBindings and getBean.
   */
  private ServerV3 mBean;
  /**
   * Bit 0x1 marks a new bean, 0x2 a full invalidation; -1L is replaced by 0x2 in the constructor.
   */
  private long mDirtyFlags = -1L;

  public ItemServerV3Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots, indices 0 to 6, cover the highest id-mapped slot, 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemServerV3Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.tvTime = (TextView) bindings[3];
    this.bq = (RecyclerView) bindings[4];
    this.btDiscount = (TextView) bindings[5];
    // These four public views keep their tags, since only the tag-found views 1 and 2 are cleared
    // below.
    this.rvImages = (RecyclerView) bindings[6];
    mboundView1 = (ImageView) bindings[1];
    mboundView1.setTag(null);
    mboundView2 = (TextView) bindings[2];
    mboundView2.setTag(null);
    setRootTag(root);
    // The first full pass fills icon and name even before a bean arrives.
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
    if (BR.bean == variableId) {
      setBean((ServerV3) variable);
      return true;
    }
    return false;
  }

  public void setBean(@Nullable ServerV3 bean) {
    this.mBean = bean;
    synchronized (this) {
      // OR keeps a pending full invalidation: 0x2 | 0x1 = 0x3.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.bean);
    super.requestRebind();
  }

  @Nullable
  public ServerV3 getBean() {
    // Returns the last bean set, whether or not a pass has run since.
    return mBean;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // The read and reset share a lock with setBean, so a bean stored after the read keeps its bit
    // for another pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ServerV3 bean = this.mBean;
    // Only the icon and name are written; with a null bean both get null, and the four public
    // views are untouched.
    if ((dirtyFlags & 0x3L) != 0) {
      ImageBindingAdapter.loadImage(mboundView1, bean != null ? bean.getIcon() : null);
      TextViewBindingAdapter.setText(mboundView2, bean != null ? bean.getName() : null);
    }
  }

  @NonNull
  public static ItemServerV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_server_v3, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemServerV3Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller adds the view.
    return inflate(inflater, null, false);
  }

  /**
   * Binds an existing item_server_v3 view with the default component.
   */
  public static ItemServerV3Binding bind(@NonNull View view) {
    return ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_server_v3);
  }
}
