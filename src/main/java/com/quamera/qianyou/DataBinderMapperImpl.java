/*
 * Turns Android layout resource ids into binding objects for the data binding library, and turns
 * tags and variable ids back into ids and names. A static table maps each resource id to a small
 * local code from 1 to 53. getDataBinder switches on that code, checks the root view's tag against
 * the expected "layout/<name>_0" string, and constructs the matching binding class; codes above 50
 * are handed to createExtraLayoutBinding. getLayoutId and convertBrIdToString read two nested
 * holder classes that fill their tables on first use, and collectDependencies names two further
 * mappers from other packages.
 */
package com.quamera.qianyou;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quamera.qianyou.binding.ActMoresBinding;
import com.quamera.qianyou.binding.ActivityMyassetsBinding;
import com.quamera.qianyou.binding.ActivitySettingsv3Binding;
import com.quamera.qianyou.binding.ActivityShareBinding;
import com.quamera.qianyou.binding.ActivityStandardSettingsBinding;
import com.quamera.qianyou.binding.ComItemArtListBinding;
import com.quamera.qianyou.binding.ComItemArtListSmallBinding;
import com.quamera.qianyou.binding.ComItemHomeTopBindingImpl;
import com.quamera.qianyou.binding.ComItemHomeTwoBinding;
import com.quamera.qianyou.binding.CouponItemBinding;
import com.quamera.qianyou.binding.DialogDescBinding;
import com.quamera.qianyou.binding.DialogExchangeBindingImpl;
import com.quamera.qianyou.binding.DialogGetpointBinding;
import com.quamera.qianyou.binding.DialogToverifyBinding;
import com.quamera.qianyou.binding.FragArtsYhsyBinding;
import com.quamera.qianyou.binding.FragMeMenuDetailBinding;
import com.quamera.qianyou.binding.FragMeV32Binding;
import com.quamera.qianyou.binding.FragMeV32NewBinding;
import com.quamera.qianyou.binding.FragMeV3TopDetailBinding;
import com.quamera.qianyou.binding.FragmentVideoPlayBinding;
import com.quamera.qianyou.binding.FragmentVideoPlayKeziBinding;
import com.quamera.qianyou.binding.GameDetailBinding;
import com.quamera.qianyou.binding.GameDiscussBinding;
import com.quamera.qianyou.binding.GiftItemBinding;
import com.quamera.qianyou.binding.ItemDeallistTopItemBinding;
import com.quamera.qianyou.binding.ItemGameBorderBinding;
import com.quamera.qianyou.binding.ItemGameBorderNewBinding;
import com.quamera.qianyou.binding.ItemGameDiscussNewBinding;
import com.quamera.qianyou.binding.ItemGameHomeContentItemBinding;
import com.quamera.qianyou.binding.ItemGameSoildBinding;
import com.quamera.qianyou.binding.ItemGameSoildNewBinding;
import com.quamera.qianyou.binding.ItemGameYuyueBinding;
import com.quamera.qianyou.binding.ItemGiftBinding;
import com.quamera.qianyou.binding.ItemGroupchatBinding;
import com.quamera.qianyou.binding.ItemHomeFindBinding;
import com.quamera.qianyou.binding.ItemImagesBinding;
import com.quamera.qianyou.binding.ItemMydiscussBinding;
import com.quamera.qianyou.binding.ItemMygiftBinding;
import com.quamera.qianyou.binding.ItemMyorderBinding;
import com.quamera.qianyou.binding.ItemNoticeBinding;
import com.quamera.qianyou.binding.ItemPointsmallBinding;
import com.quamera.qianyou.binding.ItemServerV3Binding;
import com.quamera.qianyou.binding.ItemSettingsSwitchBindingImpl;
import com.quamera.qianyou.binding.ItemSettingsTextBindingImpl;
import com.quamera.qianyou.binding.ItemSettingsV3Binding;
import com.quamera.qianyou.binding.ItemShareCodeBinding;
import com.quamera.qianyou.binding.ItemSmallAccountItem1Binding;
import com.quamera.qianyou.binding.ItemSmallAccountItem2Binding;
import com.quamera.qianyou.binding.ItemVideoAttentionBinding;
import com.quamera.qianyou.binding.ItemVideoDiscussBinding;
import com.quamera.qianyou.binding.MeFragmentBinding2;
import com.quamera.qianyou.binding.RightDataBinding;
import com.quamera.qianyou.binding.SettingsSwitchesBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields; every lookup reads static tables, so separate instances behave the
 * same. Adding a layout takes four matching edits: a code constant, a LAYOUT_CODES entry, a case
 * in the switch chosen by the code's range, and an InnerLayoutIdLookup entry whose tag string
 * equals the one the case compares against.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Codes run from 1 to 53 with no gaps. 0 is never used as a code, because SparseIntArray.get
   * returns 0 for a missing key and getDataBinder reads 0 as a layout this mapper does not know.
   */
  private static final int LAYOUT_ACT_MORES = 1;

  private static final int LAYOUT_ACTIVITY_MYASSETS = 2;

  private static final int LAYOUT_ACTIVITY_NOTICE_SETTINGS = 3;

  private static final int LAYOUT_ACTIVITY_SETTINGSV3 = 4;

  private static final int LAYOUT_ACTIVITY_SHARE = 5;

  private static final int LAYOUT_ACTIVITY_STANDARD_SETTINGS = 6;

  private static final int LAYOUT_COM_ITEM_ART_LIST = 7;

  private static final int LAYOUT_COM_ITEM_ART_LIST_SMALL = 8;

  private static final int LAYOUT_COM_ITEM_HOME_TOP = 9;

  private static final int LAYOUT_COM_ITEM_HOME_TWO = 10;

  private static final int LAYOUT_DIALOG_DESC = 11;

  private static final int LAYOUT_DIALOG_EXCHANGE = 12;

  private static final int LAYOUT_DIALOG_GETPOINT = 13;

  private static final int LAYOUT_DIALOG_TOVERIFY = 14;

  private static final int LAYOUT_FRAG_ARTS_HOMES = 15;

  private static final int LAYOUT_FRAG_ARTS_YHSY = 16;

  private static final int LAYOUT_FRAG_ME_MENU_DETAIL = 17;

  private static final int LAYOUT_FRAG_ME_V3_2 = 18;

  private static final int LAYOUT_FRAG_ME_V3_2_NEW = 19;

  private static final int LAYOUT_FRAG_ME_V3_2_SHOU_YOU = 20;

  private static final int LAYOUT_FRAG_ME_V3_TOP_DETAIL = 21;

  private static final int LAYOUT_FRAGMENT_DEAL_PRODUCT_DETAIL = 22;

  private static final int LAYOUT_FRAGMENT_VIDEO_PLAY = 23;

  private static final int LAYOUT_FRAGMENT_VIDEO_PLAY_KEZI = 24;

  private static final int LAYOUT_ITEM_DEALLIST_TOP_ITEM = 25;

  private static final int LAYOUT_ITEM_GAME_BORDER = 26;

  private static final int LAYOUT_ITEM_GAME_BORDER_NEW = 27;

  private static final int LAYOUT_ITEM_GAME_DISCUSS = 28;

  private static final int LAYOUT_ITEM_GAME_DISCUSS_NEW = 29;

  private static final int LAYOUT_ITEM_GAME_HOME_CONTENT_ITEM = 30;

  private static final int LAYOUT_ITEM_GAME_SOILD = 31;

  private static final int LAYOUT_ITEM_GAME_SOILD_NEW = 32;

  private static final int LAYOUT_ITEM_GAME_YUYUE = 33;

  private static final int LAYOUT_ITEM_GIFT = 34;

  private static final int LAYOUT_ITEM_GIFT_DETAIL = 35;

  private static final int LAYOUT_ITEM_GROUPCHAT = 36;

  private static final int LAYOUT_ITEM_HOME_FIND = 37;

  private static final int LAYOUT_ITEM_IMAGES = 38;

  private static final int LAYOUT_ITEM_MYCOUPON = 39;

  private static final int LAYOUT_ITEM_MYDISCUSS = 40;

  private static final int LAYOUT_ITEM_MYGIFT = 41;

  private static final int LAYOUT_ITEM_MYORDER = 42;

  private static final int LAYOUT_ITEM_NOTICE = 43;

  private static final int LAYOUT_ITEM_POINTSMALL = 44;

  private static final int LAYOUT_ITEM_SERVER_V3 = 45;

  private static final int LAYOUT_ITEM_SETTINGS_SWITCH = 46;

  private static final int LAYOUT_ITEM_SETTINGS_TEXT = 47;

  private static final int LAYOUT_ITEM_SETTINGS_V3 = 48;

  private static final int LAYOUT_ITEM_SHARE_CODE = 49;

  /**
   * Code 50 is the highest one the main switch in getDataBinder handles; the codes after it are
   * bound by createExtraLayoutBinding.
   */
  private static final int LAYOUT_ITEM_SMALL_ACCOUNT_ITEM1 = 50;

  /**
   * First code past 50, so (51 - 1) / 50 = 1 and getDataBinder sends it to
   * createExtraLayoutBinding.
   */
  private static final int LAYOUT_ITEM_SMALL_ACCOUNT_ITEM2 = 51;

  private static final int LAYOUT_ITEM_VIDEO_ATTENTION = 52;

  private static final int LAYOUT_ITEM_VIDEO_DISCUSS = 53;

  /**
   * Keyed by R.layout resource id and valued by the local codes above; the initial capacity of 53
   * matches the 53 entries put below. A layout missing here makes both getDataBinder overloads
   * return null, even when a switch case exists for its code.
   */
  private static final SparseIntArray LAYOUT_CODES = new SparseIntArray(53);

  static {
    // Each resource id is put once; putting the same key twice would keep only the later code, and
    // the earlier layout would bind as the wrong class.
    LAYOUT_CODES.put(com.quamera.qianyou.R.layout.act_mores, LAYOUT_ACT_MORES);
    LAYOUT_CODES.put(com.quamera.qianyou.R.layout.activity_myassets, LAYOUT_ACTIVITY_MYASSETS);
    LAYOUT_CODES.put(com.quamera.qianyou.R.layout.activity_notice_settings, LAYOUT_ACTIVITY_NOTICE_SETTINGS);
    LAYOUT_CODES.put(com.quamera.qianyou.R.layout.activity_settingsv3, LAYOUT_ACTIVITY_SETTINGSV3);
    LAYOUT_CODES.put(com.quamera.qianyou.R.layout.activity_share, LAYOUT_ACTIVITY_SHARE);
    LAYOUT_CODES.put(com.quamera.qianyou.R.layout.activity_standard_settings, LAYOUT_ACTIVITY_STANDARD_SETTINGS);
    LAYOUT_CODES.put(com.quamera.qianyou.R.layout.com_item_art_list, LAYOUT_COM_ITEM_ART_LIST);
    LAYOUT_CODES.put(com.quamera.qianyou.R.layout.com_item_art_list_small, LAYOUT_COM_ITEM_ART_LIST_SMALL);
    LAYOUT_CODES.put(com.quamera.qianyou.R.layout.com_item_home_top, LAYOUT_COM_ITEM_HOME_TOP);
    LAYOUT_CODES.put(com.quamera.qianyou.R.layout.com_item_home_two, LAYOUT_COM_ITEM_HOME_TWO);
    LAYOUT_CODES.put(com.quamera.qianyou.R.layout.dialog_desc, LAYOUT_DIALOG_DESC);
    LAYOUT_CODES.put(com.quamera.qianyou.R.layout.dialog_exchange, LAYOUT_DIALOG_EXCHANGE);
    LAYOUT_CODES.put(com.quamera.qianyou.R.layout.dialog_getpoint, LAYOUT_DIALOG_GETPOINT);
    LAYOUT_CODES.put(com.quamera.qianyou.R.layout.dialog_toverify, LAYOUT_DIALOG_TOVERIFY);
    LAYOUT_CODES.put(com.quamera.qianyou.R.layout.frag_arts_homes, LAYOUT_FRAG_ARTS_HOMES);
    LAYOUT_CODES.put(com.quamera.qianyou.R.layout.frag_arts_yhsy, LAYOUT_FRAG_ARTS_YHSY);
    LAYOUT_CODES.put(com.quamera.qianyou.R.layout.frag_me_menu_detail, LAYOUT_FRAG_ME_MENU_DETAIL);
    LAYOUT_CODES.put(com.quamera.qianyou.R.layout.frag_me_v3_2, LAYOUT_FRAG_ME_V3_2);
    LAYOUT_CODES.put(com.quamera.qianyou.R.layout.frag_me_v3_2_new, LAYOUT_FRAG_ME_V3_2_NEW);
    LAYOUT_CODES.put(com.quamera.qianyou.R.layout.frag_me_v3_2_shou_you, LAYOUT_FRAG_ME_V3_2_SHOU_YOU);
    LAYOUT_CODES.put(com.quamera.qianyou.R.layout.frag_me_v3_top_detail, LAYOUT_FRAG_ME_V3_TOP_DETAIL);
    LAYOUT_CODES.put(com.quamera.qianyou.R.layout.fragment_deal_product_detail, LAYOUT_FRAGMENT_DEAL_PRODUCT_DETAIL);
    LAYOUT_CODES.put(com.quamera.qianyou.R.layout.fragment_video_play, LAYOUT_FRAGMENT_VIDEO_PLAY);
    LAYOUT_CODES.put(com.quamera.qianyou.R.layout.fragment_video_play_kezi, LAYOUT_FRAGMENT_VIDEO_PLAY_KEZI);
    LAYOUT_CODES.put(com.quamera.qianyou.R.layout.item_deallist_top_item, LAYOUT_ITEM_DEALLIST_TOP_ITEM);
    LAYOUT_CODES.put(com.quamera.qianyou.R.layout.item_game_border, LAYOUT_ITEM_GAME_BORDER);
    LAYOUT_CODES.put(com.quamera.qianyou.R.layout.item_game_border_new, LAYOUT_ITEM_GAME_BORDER_NEW);
    LAYOUT_CODES.put(com.quamera.qianyou.R.layout.item_game_discuss, LAYOUT_ITEM_GAME_DISCUSS);
    LAYOUT_CODES.put(com.quamera.qianyou.R.layout.item_game_discuss_new, LAYOUT_ITEM_GAME_DISCUSS_NEW);
    LAYOUT_CODES.put(com.quamera.qianyou.R.layout.item_game_home_content_item, LAYOUT_ITEM_GAME_HOME_CONTENT_ITEM);
    LAYOUT_CODES.put(com.quamera.qianyou.R.layout.item_game_soild, LAYOUT_ITEM_GAME_SOILD);
    LAYOUT_CODES.put(com.quamera.qianyou.R.layout.item_game_soild_new, LAYOUT_ITEM_GAME_SOILD_NEW);
    LAYOUT_CODES.put(com.quamera.qianyou.R.layout.item_game_yuyue, LAYOUT_ITEM_GAME_YUYUE);
    LAYOUT_CODES.put(com.quamera.qianyou.R.layout.item_gift, LAYOUT_ITEM_GIFT);
    LAYOUT_CODES.put(com.quamera.qianyou.R.layout.item_gift_detail, LAYOUT_ITEM_GIFT_DETAIL);
    LAYOUT_CODES.put(com.quamera.qianyou.R.layout.item_groupchat, LAYOUT_ITEM_GROUPCHAT);
    LAYOUT_CODES.put(com.quamera.qianyou.R.layout.item_home_find, LAYOUT_ITEM_HOME_FIND);
    LAYOUT_CODES.put(com.quamera.qianyou.R.layout.item_images, LAYOUT_ITEM_IMAGES);
    LAYOUT_CODES.put(com.quamera.qianyou.R.layout.item_mycoupon, LAYOUT_ITEM_MYCOUPON);
    LAYOUT_CODES.put(com.quamera.qianyou.R.layout.item_mydiscuss, LAYOUT_ITEM_MYDISCUSS);
    LAYOUT_CODES.put(com.quamera.qianyou.R.layout.item_mygift, LAYOUT_ITEM_MYGIFT);
    LAYOUT_CODES.put(com.quamera.qianyou.R.layout.item_myorder, LAYOUT_ITEM_MYORDER);
    LAYOUT_CODES.put(com.quamera.qianyou.R.layout.item_notice, LAYOUT_ITEM_NOTICE);
    LAYOUT_CODES.put(com.quamera.qianyou.R.layout.item_pointsmall, LAYOUT_ITEM_POINTSMALL);
    LAYOUT_CODES.put(com.quamera.qianyou.R.layout.item_server_v3, LAYOUT_ITEM_SERVER_V3);
    LAYOUT_CODES.put(com.quamera.qianyou.R.layout.item_settings_switch, LAYOUT_ITEM_SETTINGS_SWITCH);
    LAYOUT_CODES.put(com.quamera.qianyou.R.layout.item_settings_text, LAYOUT_ITEM_SETTINGS_TEXT);
    LAYOUT_CODES.put(com.quamera.qianyou.R.layout.item_settings_v3, LAYOUT_ITEM_SETTINGS_V3);
    LAYOUT_CODES.put(com.quamera.qianyou.R.layout.item_share_code, LAYOUT_ITEM_SHARE_CODE);
    LAYOUT_CODES.put(com.quamera.qianyou.R.layout.item_small_account_item1, LAYOUT_ITEM_SMALL_ACCOUNT_ITEM1);
    LAYOUT_CODES.put(com.quamera.qianyou.R.layout.item_small_account_item2, LAYOUT_ITEM_SMALL_ACCOUNT_ITEM2);
    LAYOUT_CODES.put(com.quamera.qianyou.R.layout.item_video_attention, LAYOUT_ITEM_VIDEO_ATTENTION);
    LAYOUT_CODES.put(com.quamera.qianyou.R.layout.item_video_discuss, LAYOUT_ITEM_VIDEO_DISCUSS);
  }

  /**
   * Builds a new two-element list on each call, so callers may keep or change it without affecting
   * later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Mapper from the base adapters package of the data binding library, listed so its layouts and
    // variable ids can also be looked up.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper from the com.chad.library package, listed beside the base adapters mapper.
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Gets its result in three steps: translate layoutId to a local code, require a non-null tag on
   * the view, then construct the binding whose expected tag equals the view's tag. It returns null
   * only when the resource id is not in LAYOUT_CODES or the code has no case. A known layout whose
   * tag is wrong throws instead of returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.item_gift gives 34 and picks the LAYOUT_ITEM_GIFT case, while a
    // resource id that was never put gives 0 and falls through to return null.
    int localizedLayoutId = LAYOUT_CODES.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views from layouts this
      // mapper does not own are not required to carry a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts past the first fifty are bound in a separate method
      if((localizedLayoutId - 1) / 50 == 1) {
        // Worked cases: code 53 gives (53 - 1) / 50 = 1 and goes to the helper, while code 50
        // gives 49 / 50 = 0 and stays in the switch below. Codes of 101 or more would give 2 and
        // also stay here, where no case matches them.
        return createExtraLayoutBinding(component, view, localizedLayoutId, tag);
      }
      // Has no default branch; a code with no case leaves the switch and reaches the final return
      // null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACT_MORES: {
          // Calling equals on the string literal means the tag never has its own methods called. A
          // tag that is not a String, or a String that differs in any character, fails this check
          // and leads to the exception below.
          if("layout/act_mores_0".equals(tag)) {
            return new ActMoresBinding(component, view);
          }
          // The message carries the received tag, so a mismatch shows which tag the view actually
          // had.
          throw new IllegalArgumentException("The tag for act_mores is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_MYASSETS: {
          if("layout/activity_myassets_0".equals(tag)) {
            return new ActivityMyassetsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_myassets is invalid. Received: " + tag);
        }
        // The activity_notice_settings layout binds as SettingsSwitchesBinding, a class name that
        // does not follow the layout name.
        case  LAYOUT_ACTIVITY_NOTICE_SETTINGS: {
          if("layout/activity_notice_settings_0".equals(tag)) {
            return new SettingsSwitchesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notice_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_SETTINGSV3: {
          if("layout/activity_settingsv3_0".equals(tag)) {
            return new ActivitySettingsv3Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settingsv3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_SHARE: {
          if("layout/activity_share_0".equals(tag)) {
            return new ActivityShareBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_STANDARD_SETTINGS: {
          if("layout/activity_standard_settings_0".equals(tag)) {
            return new ActivityStandardSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_standard_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_COM_ITEM_ART_LIST: {
          if("layout/com_item_art_list_0".equals(tag)) {
            return new ComItemArtListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for com_item_art_list is invalid. Received: " + tag);
        }
        case  LAYOUT_COM_ITEM_ART_LIST_SMALL: {
          if("layout/com_item_art_list_small_0".equals(tag)) {
            return new ComItemArtListSmallBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for com_item_art_list_small is invalid. Received: " + tag);
        }
        // The Impl class is constructed directly for com_item_home_top, unlike most cases here,
        // which use the class without that suffix.
        case  LAYOUT_COM_ITEM_HOME_TOP: {
          if("layout/com_item_home_top_0".equals(tag)) {
            return new ComItemHomeTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for com_item_home_top is invalid. Received: " + tag);
        }
        case  LAYOUT_COM_ITEM_HOME_TWO: {
          if("layout/com_item_home_two_0".equals(tag)) {
            return new ComItemHomeTwoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for com_item_home_two is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOG_DESC: {
          if("layout/dialog_desc_0".equals(tag)) {
            return new DialogDescBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_desc is invalid. Received: " + tag);
        }
        // dialog_exchange is also built through its Impl class rather than a class without the
        // suffix.
        case  LAYOUT_DIALOG_EXCHANGE: {
          if("layout/dialog_exchange_0".equals(tag)) {
            return new DialogExchangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_exchange is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOG_GETPOINT: {
          if("layout/dialog_getpoint_0".equals(tag)) {
            return new DialogGetpointBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_getpoint is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOG_TOVERIFY: {
          if("layout/dialog_toverify_0".equals(tag)) {
            return new DialogToverifyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_toverify is invalid. Received: " + tag);
        }
        // frag_arts_homes binds as RightDataBinding; the class name does not follow the layout
        // name.
        case  LAYOUT_FRAG_ARTS_HOMES: {
          if("layout/frag_arts_homes_0".equals(tag)) {
            return new RightDataBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_arts_homes is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAG_ARTS_YHSY: {
          if("layout/frag_arts_yhsy_0".equals(tag)) {
            return new FragArtsYhsyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_arts_yhsy is invalid. Received: " + tag);
        }
        // FragMeMenuDetailBinding takes an array of views. Here the single view is wrapped in a
        // one-element array so that the constructor the array overload uses also serves this path.
        case  LAYOUT_FRAG_ME_MENU_DETAIL: {
          if("layout/frag_me_menu_detail_0".equals(tag)) {
            return new FragMeMenuDetailBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for frag_me_menu_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAG_ME_V3_2: {
          if("layout/frag_me_v3_2_0".equals(tag)) {
            return new FragMeV32Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_me_v3_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAG_ME_V3_2_NEW: {
          if("layout/frag_me_v3_2_new_0".equals(tag)) {
            return new FragMeV32NewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_me_v3_2_new is invalid. Received: " + tag);
        }
        // frag_me_v3_2_shou_you binds as MeFragmentBinding2, not a class named after the layout.
        case  LAYOUT_FRAG_ME_V3_2_SHOU_YOU: {
          if("layout/frag_me_v3_2_shou_you_0".equals(tag)) {
            return new MeFragmentBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_me_v3_2_shou_you is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAG_ME_V3_TOP_DETAIL: {
          if("layout/frag_me_v3_top_detail_0".equals(tag)) {
            return new FragMeV3TopDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_me_v3_top_detail is invalid. Received: " + tag);
        }
        // fragment_deal_product_detail binds as GameDetailBinding; the class name does not follow
        // the layout name.
        case  LAYOUT_FRAGMENT_DEAL_PRODUCT_DETAIL: {
          if("layout/fragment_deal_product_detail_0".equals(tag)) {
            return new GameDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_deal_product_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_VIDEO_PLAY: {
          if("layout/fragment_video_play_0".equals(tag)) {
            return new FragmentVideoPlayBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_play is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_VIDEO_PLAY_KEZI: {
          if("layout/fragment_video_play_kezi_0".equals(tag)) {
            return new FragmentVideoPlayKeziBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_play_kezi is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_DEALLIST_TOP_ITEM: {
          if("layout/item_deallist_top_item_0".equals(tag)) {
            return new ItemDeallistTopItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_deallist_top_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_GAME_BORDER: {
          if("layout/item_game_border_0".equals(tag)) {
            return new ItemGameBorderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_border is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_GAME_BORDER_NEW: {
          if("layout/item_game_border_new_0".equals(tag)) {
            return new ItemGameBorderNewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_border_new is invalid. Received: " + tag);
        }
        // item_game_discuss binds as GameDiscussBinding, while item_game_discuss_new below uses a
        // class that does follow its layout name.
        case  LAYOUT_ITEM_GAME_DISCUSS: {
          if("layout/item_game_discuss_0".equals(tag)) {
            return new GameDiscussBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_discuss is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_GAME_DISCUSS_NEW: {
          if("layout/item_game_discuss_new_0".equals(tag)) {
            return new ItemGameDiscussNewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_discuss_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_GAME_HOME_CONTENT_ITEM: {
          if("layout/item_game_home_content_item_0".equals(tag)) {
            return new ItemGameHomeContentItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_home_content_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_GAME_SOILD: {
          if("layout/item_game_soild_0".equals(tag)) {
            return new ItemGameSoildBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_soild is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_GAME_SOILD_NEW: {
          if("layout/item_game_soild_new_0".equals(tag)) {
            return new ItemGameSoildNewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_soild_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_GAME_YUYUE: {
          if("layout/item_game_yuyue_0".equals(tag)) {
            return new ItemGameYuyueBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_yuyue is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_GIFT: {
          if("layout/item_gift_0".equals(tag)) {
            return new ItemGiftBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gift is invalid. Received: " + tag);
        }
        // item_gift_detail binds as GiftItemBinding, a different class from the ItemGiftBinding
        // used for item_gift above.
        case  LAYOUT_ITEM_GIFT_DETAIL: {
          if("layout/item_gift_detail_0".equals(tag)) {
            return new GiftItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gift_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_GROUPCHAT: {
          if("layout/item_groupchat_0".equals(tag)) {
            return new ItemGroupchatBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_groupchat is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_HOME_FIND: {
          if("layout/item_home_find_0".equals(tag)) {
            return new ItemHomeFindBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_find is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_IMAGES: {
          if("layout/item_images_0".equals(tag)) {
            return new ItemImagesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_images is invalid. Received: " + tag);
        }
        // item_mycoupon binds as CouponItemBinding; the class name does not follow the layout
        // name.
        case  LAYOUT_ITEM_MYCOUPON: {
          if("layout/item_mycoupon_0".equals(tag)) {
            return new CouponItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mycoupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_MYDISCUSS: {
          if("layout/item_mydiscuss_0".equals(tag)) {
            return new ItemMydiscussBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mydiscuss is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_MYGIFT: {
          if("layout/item_mygift_0".equals(tag)) {
            return new ItemMygiftBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mygift is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_MYORDER: {
          if("layout/item_myorder_0".equals(tag)) {
            return new ItemMyorderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_myorder is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_NOTICE: {
          if("layout/item_notice_0".equals(tag)) {
            return new ItemNoticeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_POINTSMALL: {
          if("layout/item_pointsmall_0".equals(tag)) {
            return new ItemPointsmallBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pointsmall is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_SERVER_V3: {
          if("layout/item_server_v3_0".equals(tag)) {
            return new ItemServerV3Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_server_v3 is invalid. Received: " + tag);
        }
        // The settings switch and settings text layouts are both built through their Impl classes.
        case  LAYOUT_ITEM_SETTINGS_SWITCH: {
          if("layout/item_settings_switch_0".equals(tag)) {
            return new ItemSettingsSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_settings_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_SETTINGS_TEXT: {
          if("layout/item_settings_text_0".equals(tag)) {
            return new ItemSettingsTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_settings_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_SETTINGS_V3: {
          if("layout/item_settings_v3_0".equals(tag)) {
            return new ItemSettingsV3Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_settings_v3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_SHARE_CODE: {
          if("layout/item_share_code_0".equals(tag)) {
            return new ItemShareCodeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_share_code is invalid. Received: " + tag);
        }
        // Code 50, the last case this switch handles; anything higher was already sent to
        // createExtraLayoutBinding.
        case  LAYOUT_ITEM_SMALL_ACCOUNT_ITEM1: {
          if("layout/item_small_account_item1_0".equals(tag)) {
            return new ItemSmallAccountItem1Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_small_account_item1 is invalid. Received: " + tag);
        }
      }
    }
    // Reached for a resource id this mapper does not know, or for a known code that has no case in
    // this switch.
    return null;
  }

  /**
   * Handles a layout given as several root views. Only frag_me_menu_detail has a case here; every
   * other known layout returns null from this overload, even with a valid tag. Only the first
   * view's tag is checked, and the whole array is passed on.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, so neither case raises an
    // exception.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same LAYOUT_CODES table as the single-view overload, so a layout must be registered
    // there before this overload can find it.
    int localizedLayoutId = LAYOUT_CODES.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAG_ME_MENU_DETAIL: {
          if("layout/frag_me_menu_detail_0".equals(tag)) {
            return new FragMeMenuDetailBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for frag_me_menu_detail is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Looks the id up in InnerBrLookup. Ids 0 to 15 give a name: for example, 9 gives "mTtitle"
   * exactly as spelled. Any other id gives null because SparseArray.get returns null for a missing
   * key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * The reverse of the tag check in getDataBinder: it returns the R.layout id for a tag string.
   * For example, "layout/item_gift_0" gives R.layout.item_gift. A null tag returns 0 before the
   * map is touched, and an unknown tag also returns 0 because the map lookup yields null.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing is done only after the null check; unboxing a null Integer directly would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Binds codes 51 to 53 with the same rules as the main switch: an exact tag match constructs the
   * binding and a mismatch throws. The caller has already rejected a null tag, so this method does
   * not check again.
   */
  private ViewDataBinding createExtraLayoutBinding(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Only three codes have cases here; any other code passed in leaves the switch and returns
    // null.
    switch(localizedLayoutId) {
      case  LAYOUT_ITEM_SMALL_ACCOUNT_ITEM2: {
        if("layout/item_small_account_item2_0".equals(tag)) {
          return new ItemSmallAccountItem2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_small_account_item2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_VIDEO_ATTENTION: {
        if("layout/item_video_attention_0".equals(tag)) {
          return new ItemVideoAttentionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video_attention is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_VIDEO_DISCUSS: {
        if("layout/item_video_discuss_0".equals(tag)) {
          return new ItemVideoDiscussBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video_discuss is invalid. Received: " + tag);
      }
    }
    // Reached only for a code with no case in this method.
    return null;
  }

  /**
   * Nested holder whose static block runs when sKeys is first read, which means the first call to
   * convertBrIdToString, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 16 matches the 16 ids, 0 through 15, put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(16);

    static {
      // Id 0 maps to "_all"; the other names follow from 1 upward with no gaps.
      sKeys.put(0, "_all");
      sKeys.put(1, "config");
      sKeys.put(2, "data");
      sKeys.put(3, "desc");
      sKeys.put(4, "desc2");
      sKeys.put(5, "info");
      sKeys.put(6, "isLast");
      sKeys.put(7, "mData");
      sKeys.put(8, "mFragment");
      sKeys.put(9, "mTtitle");
      sKeys.put(10, "myGameIcon");
      sKeys.put(11, "quanziIcon");
      sKeys.put(12, "rank");
      sKeys.put(13, "text");
      sKeys.put(14, "title");
      sKeys.put(15, "vm");
    }
  }

  /**
   * Nested holder whose table is filled when getLayoutId first reads it with a non-null tag. Each
   * key must match, character for character, the tag string the corresponding getDataBinder case
   * compares against, or the two directions of lookup will disagree.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 53 matches the 53 tag entries put below, one per layout in LAYOUT_CODES.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(53);

    static {
      // Each entry pairs a tag string with the same R.layout id that LAYOUT_CODES maps to a local
      // code, so a tag can be traced to a resource id and from there to its binding class.
      sKeys.put("layout/act_mores_0", com.quamera.qianyou.R.layout.act_mores);
      sKeys.put("layout/activity_myassets_0", com.quamera.qianyou.R.layout.activity_myassets);
      sKeys.put("layout/activity_notice_settings_0", com.quamera.qianyou.R.layout.activity_notice_settings);
      sKeys.put("layout/activity_settingsv3_0", com.quamera.qianyou.R.layout.activity_settingsv3);
      sKeys.put("layout/activity_share_0", com.quamera.qianyou.R.layout.activity_share);
      sKeys.put("layout/activity_standard_settings_0", com.quamera.qianyou.R.layout.activity_standard_settings);
      sKeys.put("layout/com_item_art_list_0", com.quamera.qianyou.R.layout.com_item_art_list);
      sKeys.put("layout/com_item_art_list_small_0", com.quamera.qianyou.R.layout.com_item_art_list_small);
      sKeys.put("layout/com_item_home_top_0", com.quamera.qianyou.R.layout.com_item_home_top);
      sKeys.put("layout/com_item_home_two_0", com.quamera.qianyou.R.layout.com_item_home_two);
      sKeys.put("layout/dialog_desc_0", com.quamera.qianyou.R.layout.dialog_desc);
      sKeys.put("layout/dialog_exchange_0", com.quamera.qianyou.R.layout.dialog_exchange);
      sKeys.put("layout/dialog_getpoint_0", com.quamera.qianyou.R.layout.dialog_getpoint);
      sKeys.put("layout/dialog_toverify_0", com.quamera.qianyou.R.layout.dialog_toverify);
      sKeys.put("layout/frag_arts_homes_0", com.quamera.qianyou.R.layout.frag_arts_homes);
      sKeys.put("layout/frag_arts_yhsy_0", com.quamera.qianyou.R.layout.frag_arts_yhsy);
      sKeys.put("layout/frag_me_menu_detail_0", com.quamera.qianyou.R.layout.frag_me_menu_detail);
      sKeys.put("layout/frag_me_v3_2_0", com.quamera.qianyou.R.layout.frag_me_v3_2);
      sKeys.put("layout/frag_me_v3_2_new_0", com.quamera.qianyou.R.layout.frag_me_v3_2_new);
      sKeys.put("layout/frag_me_v3_2_shou_you_0", com.quamera.qianyou.R.layout.frag_me_v3_2_shou_you);
      sKeys.put("layout/frag_me_v3_top_detail_0", com.quamera.qianyou.R.layout.frag_me_v3_top_detail);
      sKeys.put("layout/fragment_deal_product_detail_0", com.quamera.qianyou.R.layout.fragment_deal_product_detail);
      sKeys.put("layout/fragment_video_play_0", com.quamera.qianyou.R.layout.fragment_video_play);
      sKeys.put("layout/fragment_video_play_kezi_0", com.quamera.qianyou.R.layout.fragment_video_play_kezi);
      sKeys.put("layout/item_deallist_top_item_0", com.quamera.qianyou.R.layout.item_deallist_top_item);
      sKeys.put("layout/item_game_border_0", com.quamera.qianyou.R.layout.item_game_border);
      sKeys.put("layout/item_game_border_new_0", com.quamera.qianyou.R.layout.item_game_border_new);
      sKeys.put("layout/item_game_discuss_0", com.quamera.qianyou.R.layout.item_game_discuss);
      sKeys.put("layout/item_game_discuss_new_0", com.quamera.qianyou.R.layout.item_game_discuss_new);
      sKeys.put("layout/item_game_home_content_item_0", com.quamera.qianyou.R.layout.item_game_home_content_item);
      sKeys.put("layout/item_game_soild_0", com.quamera.qianyou.R.layout.item_game_soild);
      sKeys.put("layout/item_game_soild_new_0", com.quamera.qianyou.R.layout.item_game_soild_new);
      sKeys.put("layout/item_game_yuyue_0", com.quamera.qianyou.R.layout.item_game_yuyue);
      sKeys.put("layout/item_gift_0", com.quamera.qianyou.R.layout.item_gift);
      sKeys.put("layout/item_gift_detail_0", com.quamera.qianyou.R.layout.item_gift_detail);
      sKeys.put("layout/item_groupchat_0", com.quamera.qianyou.R.layout.item_groupchat);
      sKeys.put("layout/item_home_find_0", com.quamera.qianyou.R.layout.item_home_find);
      sKeys.put("layout/item_images_0", com.quamera.qianyou.R.layout.item_images);
      sKeys.put("layout/item_mycoupon_0", com.quamera.qianyou.R.layout.item_mycoupon);
      sKeys.put("layout/item_mydiscuss_0", com.quamera.qianyou.R.layout.item_mydiscuss);
      sKeys.put("layout/item_mygift_0", com.quamera.qianyou.R.layout.item_mygift);
      sKeys.put("layout/item_myorder_0", com.quamera.qianyou.R.layout.item_myorder);
      sKeys.put("layout/item_notice_0", com.quamera.qianyou.R.layout.item_notice);
      sKeys.put("layout/item_pointsmall_0", com.quamera.qianyou.R.layout.item_pointsmall);
      sKeys.put("layout/item_server_v3_0", com.quamera.qianyou.R.layout.item_server_v3);
      sKeys.put("layout/item_settings_switch_0", com.quamera.qianyou.R.layout.item_settings_switch);
      sKeys.put("layout/item_settings_text_0", com.quamera.qianyou.R.layout.item_settings_text);
      sKeys.put("layout/item_settings_v3_0", com.quamera.qianyou.R.layout.item_settings_v3);
      sKeys.put("layout/item_share_code_0", com.quamera.qianyou.R.layout.item_share_code);
      sKeys.put("layout/item_small_account_item1_0", com.quamera.qianyou.R.layout.item_small_account_item1);
      // From this entry on, the layouts are the ones bound by createExtraLayoutBinding; the lookup
      // is the same as for the earlier entries.
      sKeys.put("layout/item_small_account_item2_0", com.quamera.qianyou.R.layout.item_small_account_item2);
      sKeys.put("layout/item_video_attention_0", com.quamera.qianyou.R.layout.item_video_attention);
      sKeys.put("layout/item_video_discuss_0", com.quamera.qianyou.R.layout.item_video_discuss);
    }
  }
}
