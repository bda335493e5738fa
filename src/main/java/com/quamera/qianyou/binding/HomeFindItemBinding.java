/*
 * Wraps a layout whose root is a SwipeRefreshLayout holding a RecyclerView with id rvNews. bind
 * looks up only the RecyclerView and reuses the root itself as the swipeRefresh field, so getRoot
 * and swipeRefresh return the same view.
 */
package com.quamera.qianyou.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quamera.qianyou.R;

public final class HomeFindItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final RecyclerView rvNews;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    private HomeFindItemBinding(@NonNull SwipeRefreshLayout rootView, @NonNull RecyclerView rvNews,
                                     @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.rvNews = rvNews;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeFindItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeFindItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching, so the parent changes only through the explicit
        // addView. A true attachToParent therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_homefinditem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeFindItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rvNews;
            RecyclerView rvNews = rootView.findViewById(id);
            if (rvNews == null) {
                break missingId;
            }

            // There is no lookup for the refresh view; the root is cast directly. bind throws
            // ClassCastException if the root is not a SwipeRefreshLayout, and rvNews is the only
            // id that can be reported missing.
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

            return new HomeFindItemBinding((SwipeRefreshLayout) rootView, rvNews, swipeRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
