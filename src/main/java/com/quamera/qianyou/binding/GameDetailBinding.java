/*
 * Data binding that maps the inflated layout into typed views for the base class, then copies
 * fields of a DealProductDetail into an icon image and five text views. The DealProductDetail
 * comes from the view model's detail LiveData. setViewModel and LiveData updates only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object's lock, reads the current value and writes every bound view. The bits are 0x1 for the
 * detail LiveData, 0x2 for the view model and 0x4 for a full invalidate.
 */
package com.quamera.qianyou.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.gushenge.atools.ui.ArcButton;
import com.gushenge.core.beans.DealProductDetail;
import com.quamera.qianyou.BR;
import com.quamera.qianyou.R;
import com.quamera.qianyou.binding2.ImageBindingAdapter;
import com.quamera.qianyou.uis.TitleView;
import com.quamera.qianyou.viewmodels.DealProductDetailViewModel;

public class GameDetailBinding extends BaseGameDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final RelativeLayout rootLayout;

    static {
        // Maps each view ID found by ID to its slot in the 34-entry bindings array. Slots 0 to 6
        // are left out of this map, so mapBindings finds those views through their binding tags
        // instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleView, 7);
        sViewsWithIds.put(R.id.btGameDetail, 8);
        sViewsWithIds.put(R.id.textView4, 9);
        sViewsWithIds.put(R.id.tvTime, 10);
        sViewsWithIds.put(R.id.tvSystem, 11);
        sViewsWithIds.put(R.id.tvAccountName, 12);
        sViewsWithIds.put(R.id.tvServer, 13);
        sViewsWithIds.put(R.id.textView6, 14);
        sViewsWithIds.put(R.id.tvPrice, 15);
        sViewsWithIds.put(R.id.tvAccountDesc, 16);
        sViewsWithIds.put(R.id.ivDealReview, 17);
        sViewsWithIds.put(R.id.space, 18);
        sViewsWithIds.put(R.id.textView8, 19);
        sViewsWithIds.put(R.id.tvRegTime, 20);
        sViewsWithIds.put(R.id.tvSelling, 21);
        sViewsWithIds.put(R.id.tvSold, 22);
        sViewsWithIds.put(R.id.view2, 23);
        sViewsWithIds.put(R.id.space2, 24);
        sViewsWithIds.put(R.id.textView11, 25);
        sViewsWithIds.put(R.id.textView14, 26);
        sViewsWithIds.put(R.id.textView13, 27);
        sViewsWithIds.put(R.id.rvImages, 28);
        sViewsWithIds.put(R.id.rvOthers, 29);
        sViewsWithIds.put(R.id.bottom, 30);
        sViewsWithIds.put(R.id.collect, 31);
        sViewsWithIds.put(R.id.start, 32);
        sViewsWithIds.put(R.id.share, 33);
    }

    /**
     * Starts with every bit set, so a binding is pending from the moment the object exists; the
     * constructor's invalidateAll then replaces this with 0x4.
     */
    private long mDirtyFlags = -1L;

    public GameDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is the size of the bindings array, one slot for each index 0 to 33 used in the
        // constructor below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

    private GameDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class there is one observable local field, the detail LiveData at
        // local ID 0. Each slot index here must match sViewsWithIds, or the wrong view is cast and
        // handed over.
        super(bindingComponent, root, 1
                , (RelativeLayout) bindings[30]
                , (Button) bindings[8]
                , (ImageView) bindings[31]
                , (ImageView) bindings[17]
                , (ImageView) bindings[3]
                , (RecyclerView) bindings[28]
                , (RecyclerView) bindings[29]
                , (ImageView) bindings[33]
                , (Space) bindings[18]
                , (Space) bindings[24]
                , (ArcButton) bindings[32]
                , (TextView) bindings[25]
                , (TextView) bindings[27]
                , (TextView) bindings[26]
                , (TextView) bindings[9]
                , (TextView) bindings[14]
                , (TextView) bindings[19]
                , (TitleView) bindings[7]
                , (TextView) bindings[16]
                , (TextView) bindings[12]
                , (TextView) bindings[6]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[15]
                , (TextView) bindings[20]
                , (TextView) bindings[21]
                , (TextView) bindings[13]
                , (TextView) bindings[22]
                , (TextView) bindings[11]
                , (TextView) bindings[10]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (View) bindings[23]
        );
        // These are the views the bindings write to; their tags were only needed to find them
        // during mapBindings and are cleared once the views are held in fields.
        this.ivIcon.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvIntroduction.setTag(null);
        this.tvGameName.setTag(null);
        this.tvType.setTag(null);
        this.tvPetname.setTag(null);
        this.tvShiming.setTag(null);

        setRootTag(root);
        // invalidateAll sets flag 0x4 and requests a rebind, so the first pass binds all views
        // even before a view model is set; with no view model every bound text is set to null.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the LiveData registered by updateLiveDataRegistration(0, ...) in
        // executeBindings; the cast holds because nothing else is registered at that ID.
        switch (localFieldId) {
            case 0 :
                return onChangeDealDetailData((MutableLiveData<DealProductDetail>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDealDetailData(MutableLiveData<DealProductDetail> data, int fieldId) {
        // Only a whole-object change (BR._all, which a LiveData value change reports) marks bit
        // 0x1; any other field ID returns false and schedules no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the variable ID BR.p is accepted; for any other ID the object is ignored and false
        // is returned. The cast throws ClassCastException if the value under BR.p is not a
        // DealProductDetailViewModel.
        if (BR.p == variableId) {
            setViewModel((DealProductDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DealProductDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 marks the view model as changed; the field is written before the lock, and
            // executeBindings reads it after taking the flags.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.p);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step means a change that lands while
            // views are being written sets fresh bits and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelDm1Adminname = null;
        DealProductDetailViewModel viewModel = mViewModel;
        DealProductDetail dm1 = null;
        java.lang.String dmPetname = null;
        java.lang.String viewModelDm1Yuanbao = null;
        java.lang.String dmZxPrice = null;
        DealProductDetail.Sellerinfo dmShiming = null;
        java.lang.String viewModelDm1Study = null;
        java.lang.String viewModelDm1Icon = null;
        MutableLiveData<DealProductDetail> viewModelM = null;

        // 0x7 covers all three bits, so any change (view model, LiveData value or full invalidate)
        // recomputes every value.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    viewModelM = viewModel.getDetail();
                }
            // Registering on each pass points the observer at whatever LiveData the current view
            // model returns, so after the view model is swapped the old LiveData no longer
            // triggers rebinds.
            updateLiveDataRegistration(0, viewModelM);

                if (viewModelM != null) {
                    dm1 = viewModelM.getValue();
                }


                // When there is no view model, no LiveData or no value yet, every local stays null
                // and the views below are cleared rather than left with old data.
                if (dm1 != null) {
                    // read viewModel.getDetail().icon
                    viewModelDm1Icon = dm1.getIcon();
                    // read viewModel.getDetail().type
                    viewModelDm1Yuanbao = dm1.getType();
                    // read viewModel.getDetail().gname
                    viewModelDm1Adminname = dm1.getGname();
                    // read viewModel.getDetail().sellerinfo
                    dmShiming = dm1.getSellerinfo();
                    // read viewModel.getDetail().introduction
                    viewModelDm1Study = dm1.getIntroduction();
                }


                // A missing sellerinfo leaves only the pet name and shiming text null; the other
                // three fields still show.
                if (dmShiming != null) {
                    // read viewModel.getDetail().sellerinfo.petname
                    dmPetname = dmShiming.getPetname();
                    // read viewModel.getDetail().sellerinfo.shiming
                    dmZxPrice = dmShiming.getShiming();
                }
        }
        // This is the same mask as above, so the icon and all five texts are rewritten on every
        // pass, even if only one source changed.
        if ((dirtyFlags & 0x7L) != 0) {
            ImageBindingAdapter.loadImage(this.ivIcon, viewModelDm1Icon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIntroduction, viewModelDm1Study);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameName, viewModelDm1Adminname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvType, viewModelDm1Yuanbao);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPetname, dmPetname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvShiming, dmZxPrice);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after any change
            // sets a bit.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping other bits; since 0x4 alone passes the 0x7 check,
            // the next pass still recomputes every value.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.getDetail()
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
