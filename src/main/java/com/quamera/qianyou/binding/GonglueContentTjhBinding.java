/*
 * Binds the gonglue_content_tjh layout: a CardView root holding a RadiuImageView and two
 * TextViews, timer and title. The inflate overloads build the tree and pass it to bind. bind finds
 * the three children by id and throws NullPointerException with the resource name of the first one
 * it cannot find.
 */
package com.quamera.qianyou.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.quamera.qianyou.R;
import com.quamera.qianyou.activities.qianyou.ui.utils.RadiuImageView;

public final class GonglueContentTjhBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Found under img_card; the lookup casts to RadiuImageView, so a different view type at that id
   * throws ClassCastException.
   */
  @NonNull
  public final RadiuImageView imgCard;

  @NonNull
  public final TextView timer;

  @NonNull
  public final TextView title;

  private GonglueContentTjhBinding(@NonNull CardView rootView, @NonNull RadiuImageView imgCard,
      @NonNull TextView timer, @NonNull TextView title) {
    this.rootView = rootView;
    this.imgCard = imgCard;
    this.timer = timer;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GonglueContentTjhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GonglueContentTjhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView, not by the inflater; attachToParent true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.gonglue_content_tjh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GonglueContentTjhBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // Lookups run img_card, timer, title in that order; the first absent id ends the block and is
    // the one reported.
    missingId: {
      id = R.id.img_card;
      RadiuImageView imgCard = rootView.findViewById(id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = rootView.findViewById(id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to CardView without a check, so any other root type throws
      // ClassCastException.
      return new GonglueContentTjhBinding((CardView) rootView, imgCard, timer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
