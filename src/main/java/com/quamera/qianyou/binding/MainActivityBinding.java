/*
 * Binds the activity_main_qianyou layout to typed fields. inflate builds the view tree, and bind
 * looks up a content FrameLayout, a BottomNavigationView and six LinearLayouts by ID, keeping them
 * with the RelativeLayout root. Lookups run in a fixed order, and the first that finds nothing
 * stops binding with a NullPointerException carrying that ID's resource name, so each view must be
 * present.
 */
package com.quamera.qianyou.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quamera.qianyou.R;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout giftBtn;

  @NonNull
  public final LinearLayout gotoCollect;

  @NonNull
  public final LinearLayout homeBtn;

  @NonNull
  public final LinearLayout mainTab;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final LinearLayout serviceChat;

  @NonNull
  public final LinearLayout tribalButton;

  private MainActivityBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout contentFrame,
      @NonNull LinearLayout giftBtn, @NonNull LinearLayout gotoCollect,
      @NonNull LinearLayout homeBtn, @NonNull LinearLayout mainTab,
      @NonNull BottomNavigationView navigation, @NonNull LinearLayout serviceChat,
      @NonNull LinearLayout tribalButton) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.giftBtn = giftBtn;
    this.gotoCollect = gotoCollect;
    this.homeBtn = homeBtn;
    this.mainTab = mainTab;
    this.navigation = navigation;
    this.serviceChat = serviceChat;
    this.tribalButton = tribalButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the returned view is the layout root itself.
    View root = inflater.inflate(R.layout.activity_main_qianyou, parent, false);
    if (attachToParent) {
      // Passing true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the ID just searched, which the code after this block reports.
    missingId: {
      // contentFrame is found under R.id.content; the view there must be a FrameLayout, or the
      // assignment throws ClassCastException.
      id = R.id.content;
      FrameLayout contentFrame = rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.gift_btn;
      LinearLayout giftBtn = rootView.findViewById(id);
      if (giftBtn == null) {
        break missingId;
      }

      // gotoCollect is found under R.id.goto_collent; the two spellings differ, so search the
      // layout for the ID, not the field name.
      id = R.id.goto_collent;
      LinearLayout gotoCollect = rootView.findViewById(id);
      if (gotoCollect == null) {
        break missingId;
      }

      id = R.id.homebtn;
      LinearLayout homeBtn = rootView.findViewById(id);
      if (homeBtn == null) {
        break missingId;
      }

      id = R.id.mainTab;
      LinearLayout mainTab = rootView.findViewById(id);
      if (mainTab == null) {
        break missingId;
      }

      id = R.id.navigation;
      // BottomNavigationView comes from the Material Components library, and the view under this
      // ID must be one.
      BottomNavigationView navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.service_chat;
      LinearLayout serviceChat = rootView.findViewById(id);
      if (serviceChat == null) {
        break missingId;
      }

      id = R.id.tribalButton;
      LinearLayout tribalButton = rootView.findViewById(id);
      if (tribalButton == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, which the layout root must be.
      return new MainActivityBinding((RelativeLayout) rootView, contentFrame, giftBtn, gotoCollect,
          homeBtn, mainTab, navigation, serviceChat, tribalButton);
    }
    // getResourceName gives the full resource name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
