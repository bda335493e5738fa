/*
 * Shows a Share's num and points in two text views and draws its link as a QR code image. setShare
 * stores the value, sets bit 0x1, notifies observers of BR.share and schedules a pass;
 * invalidateAll sets bit 0x2. executeBindings refreshes all three views when either bit is set,
 * using nulls for a null share. qrcode encodes with ZXing and copies the matrix into a bitmap
 * pixel by pixel.
 */
package com.quamera.qianyou.binding;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.gushenge.core.beans.Share;
import com.quamera.qianyou.BR;
import com.quamera.qianyou.R;

/** Data binding for activity_share: invited count and points from the share variable, the QR code of its link. */
public class ActivityShareBinding extends ActivityShareBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the QR image is found by id, at index 3. The two text views are tagged bound views at
    // indices 1 and 2.
    sViewsWithIds.put(R.id.ivQrcode, 3);
  }

  private final TextView mboundView1;
  private final TextView mboundView2;
  private final ImageView ivQrcode;
  private long mDirtyFlags = -1L;

  public ActivityShareBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityShareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    mboundView1 = (TextView) bindings[1];
    mboundView1.setTag(null);
    mboundView2 = (TextView) bindings[2];
    mboundView2.setTag(null);
    ivQrcode = (ImageView) bindings[3];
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
    if (BR.share == variableId) {
      // A variable of another type throws ClassCastException here.
      setShare((Share) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setShare(@Nullable Share share) {
    this.mShare = share;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.share);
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
    Share share = this.mShare;
    // Mask 0x3 covers both bits: after setShare alone the flags are 0x1, after invalidateAll 0x2,
    // and after both 0x3. Each case rebuilds the texts and the QR bitmap.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(mboundView1, share != null ? share.getNum() : null);
      TextViewBindingAdapter.setText(mboundView2, share != null ? share.getPoints() : null);
      // A null share or link gives a null bitmap, which clears the image.
      ivQrcode.setImageBitmap(qrcode(share != null ? share.getLink() : null));
    }
  }

  /** The QR code of [text], black on white, or null when there is no text. */
  private static Bitmap qrcode(String text) {
    if (text == null || text.isEmpty()) return null;
    try {
      // ZXing returns a matrix at least 360 by 360 with a quiet margin, and the bitmap takes its
      // exact size. A 360 by 360 matrix means 129,600 setPixel calls on each rebind.
      BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 360, 360);
      Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.RGB_565);
      for (int x = 0; x < matrix.getWidth(); x++) {
        for (int y = 0; y < matrix.getHeight(); y++) bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
      }
      return bitmap;
    } catch (WriterException e) {
      return null;
    }
  }
}
