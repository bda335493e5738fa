/*
 * Gives typed access to the ten required views of the activity_giftcontent_num_tjh layout, among
 * them an LRecyclerView list and a Button. inflate builds the layout, optionally attaches it to a
 * parent, and passes the new root to bind. bind searches that tree for each id in a fixed order
 * and stops at the first one not found, throwing with that id's resource name. A binding is
 * constructed only once every lookup has succeeded.
 */
package com.quamera.qianyou.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.quamera.qianyou.R;

public final class ActivityGiftcontentNumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backButton;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final TextView conMsgText;

  @NonNull
  public final TextView gameInstructText;

  @NonNull
  public final Button getCdkButton;

  @NonNull
  public final ImageView listIcon;

  @NonNull
  public final LRecyclerView myRecycler;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView titleContentText;

  @NonNull
  public final TextView useInstructText;

  /**
   * Called only from bind, with every argument already checked for null.
   */
  private ActivityGiftcontentNumBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backButton, @NonNull TextView categoryText,
      @NonNull TextView conMsgText, @NonNull TextView gameInstructText,
      @NonNull Button getCdkButton, @NonNull ImageView listIcon, @NonNull LRecyclerView myRecycler,
      @NonNull TextView titleText, @NonNull TextView titleContentText,
      @NonNull TextView useInstructText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.categoryText = categoryText;
    this.conMsgText = conMsgText;
    this.gameInstructText = gameInstructText;
    this.getCdkButton = getCdkButton;
    this.listIcon = listIcon;
    this.myRecycler = myRecycler;
    this.titleText = titleText;
    this.titleContentText = titleContentText;
    this.useInstructText = useInstructText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiftcontentNumBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false, so the returned root is
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftcontentNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so that the inflater returns the new root rather than the parent. Attachment
    // happens separately, just below.
    View root = inflater.inflate(R.layout.activity_giftcontent_num_tjh, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiftcontentNumBinding bind(@NonNull View rootView) {
    // id keeps the id of the view being looked up, to name it if it is missing.
    int id;
    // The labeled block gives every failed lookup one exit. A break skips the return and falls
    // through to the exception, with id still holding the last id tried. The label and the String
    // below share a name legally, because labels have their own namespace.
    missingId: {
      // If a view of another type has this id, the assignment throws ClassCastException rather
      // than yielding null.
      id = R.id.back_btn;
      RelativeLayout backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.category;
      TextView categoryText = rootView.findViewById(id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.con_Msg;
      TextView conMsgText = rootView.findViewById(id);
      if (conMsgText == null) {
        break missingId;
      }

      id = R.id.game_Instruct;
      TextView gameInstructText = rootView.findViewById(id);
      if (gameInstructText == null) {
        break missingId;
      }

      id = R.id.get_cdk;
      Button getCdkButton = rootView.findViewById(id);
      if (getCdkButton == null) {
        break missingId;
      }

      id = R.id.list_icon;
      ImageView listIcon = rootView.findViewById(id);
      if (listIcon == null) {
        break missingId;
      }

      id = R.id.myrecycler;
      LRecyclerView myRecycler = rootView.findViewById(id);
      if (myRecycler == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.title_content;
      TextView titleContentText = rootView.findViewById(id);
      if (titleContentText == null) {
        break missingId;
      }

      id = R.id.use_Instruct;
      TextView useInstructText = rootView.findViewById(id);
      if (useInstructText == null) {
        break missingId;
      }

      // Even with every child found, this cast fails with ClassCastException if the layout's top
      // view is not a LinearLayout.
      return new ActivityGiftcontentNumBinding((LinearLayout) rootView, backButton, categoryText,
          conMsgText, gameInstructText, getCdkButton, listIcon, myRecycler, titleText,
          titleContentText, useInstructText);
    }
    // For example, if get_cdk is absent, id still equals R.id.get_cdk here and the message ends
    // with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
