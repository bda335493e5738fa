/*
 * View binding for the activity_game_qianyou layout. The inflate methods build the view and pass
 * it to bind, which looks up 41 child views by id and keeps each one as a public final field typed
 * as the widget the layout must hold. getRoot returns the outer RelativeLayout. bind checks the
 * children in a fixed order and stops at the first id it cannot find, then throws a
 * NullPointerException that names that id's resource name. Nothing here sets text, listeners or
 * adapters; callers work with the fields after binding.
 */
package com.quamera.qianyou.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.quamera.qianyou.R;
import com.quamera.qianyou.uis.TitleView;
import com.quamera.qianyou.utils.JzvdStdVolume;

public final class GameQianyouBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView adminName;
    @NonNull
    public final TextView tagText;
    @NonNull
    public final LinearLayout botRedLayout;
    @NonNull
    public final TextView buyAccountText;
    @NonNull
    public final LinearLayout buyLayout;
    @NonNull
    public final LinearLayout copyUrlLayout;
    @NonNull
    public final TextView ewaiText;
    @NonNull
    public final TextView gameTagText;
    @NonNull
    public final RelativeLayout gameFuliLayout;
    @NonNull
    public final RelativeLayout gameGiftLayout;
    @NonNull
    public final ImageView gameIcon;
    @NonNull
    public final LinearLayout gameInfoLayout;
    @NonNull
    public final TextView gameNameText;
    @NonNull
    public final RelativeLayout gamePingLayout;
    @NonNull
    public final TextView gameTipsText;
    @NonNull
    public final TextView gameTypeText;
    @NonNull
    public final LinearLayout gameInfoContainer;
    @NonNull
    public final TextView gamenameText;
    @NonNull
    public final TextView gameServerText;
    @NonNull
    public final TextView gametypeText;
    @NonNull
    public final LinearLayout goumaiLayout;
    @NonNull
    public final JzvdStdVolume jzVideo;
    @NonNull
    public final LinearLayout openVipLayout;
    @NonNull
    public final LinearLayout kefuLayout;
    @NonNull
    public final TextView kefuInText;
    @NonNull
    public final TextView koubeiPingText;
    @NonNull
    public final ImageView lbImage;
    @NonNull
    public final LinearLayout lbLayout;
    @NonNull
    public final TextView linghaoText;
    @NonNull
    public final TextView lingquText;
    @NonNull
    public final TextView liuchengText;
    @NonNull
    public final TextView lxkfText;
    @NonNull
    public final LinearLayout mflLayout;
    @NonNull
    public final TextView msgText;
    @NonNull
    public final RecyclerView myRecycler;
    @NonNull
    public final RelativeLayout myRecyclerRvLayout;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final TitleView titleView;
    @NonNull
    public final LinearLayout txtLbLayout;
    @NonNull
    public final ViewPager viewPagers;
    @NonNull
    public final TextView zengsongText;

    /**
     * Private, so instances come only from bind, which has already checked every argument for null
     * before calling it.
     */
    private GameQianyouBinding(
            @NonNull RelativeLayout rootView,
            @NonNull TextView adminName,
            @NonNull TextView tagText,
            @NonNull LinearLayout botRedLayout,
            @NonNull TextView buyAccountText,
            @NonNull LinearLayout buyLayout,
            @NonNull LinearLayout copyUrlLayout,
            @NonNull TextView ewaiText,
            @NonNull TextView gameTagText,
            @NonNull RelativeLayout gameFuliLayout,
            @NonNull RelativeLayout gameGiftLayout,
            @NonNull ImageView gameIcon,
            @NonNull LinearLayout gameInfoLayout,
            @NonNull TextView gameNameText,
            @NonNull RelativeLayout gamePingLayout,
            @NonNull TextView gameTipsText,
            @NonNull TextView gameTypeText,
            @NonNull LinearLayout gameInfoContainer,
            @NonNull TextView gamenameText,
            @NonNull TextView gameServerText,
            @NonNull TextView gametypeText,
            @NonNull LinearLayout goumaiLayout,
            @NonNull JzvdStdVolume jzVideo,
            @NonNull LinearLayout openVipLayout,
            @NonNull LinearLayout kefuLayout,
            @NonNull TextView kefuInText,
            @NonNull TextView koubeiPingText,
            @NonNull ImageView lbImage,
            @NonNull LinearLayout lbLayout,
            @NonNull TextView linghaoText,
            @NonNull TextView lingquText,
            @NonNull TextView liuchengText,
            @NonNull TextView lxkfText,
            @NonNull LinearLayout mflLayout,
            @NonNull TextView msgText,
            @NonNull RecyclerView myRecycler,
            @NonNull RelativeLayout myRecyclerRvLayout,
            @NonNull TabLayout tabs,
            @NonNull TitleView titleView,
            @NonNull LinearLayout txtLbLayout,
            @NonNull ViewPager viewPagers,
            @NonNull TextView zengsongText) {
        this.rootView = rootView;
        this.adminName = adminName;
        this.tagText = tagText;
        this.botRedLayout = botRedLayout;
        this.buyAccountText = buyAccountText;
        this.buyLayout = buyLayout;
        this.copyUrlLayout = copyUrlLayout;
        this.ewaiText = ewaiText;
        this.gameTagText = gameTagText;
        this.gameFuliLayout = gameFuliLayout;
        this.gameGiftLayout = gameGiftLayout;
        this.gameIcon = gameIcon;
        this.gameInfoLayout = gameInfoLayout;
        this.gameNameText = gameNameText;
        this.gamePingLayout = gamePingLayout;
        this.gameTipsText = gameTipsText;
        this.gameTypeText = gameTypeText;
        this.gameInfoContainer = gameInfoContainer;
        this.gamenameText = gamenameText;
        this.gameServerText = gameServerText;
        this.gametypeText = gametypeText;
        this.goumaiLayout = goumaiLayout;
        this.jzVideo = jzVideo;
        this.openVipLayout = openVipLayout;
        this.kefuLayout = kefuLayout;
        this.kefuInText = kefuInText;
        this.koubeiPingText = koubeiPingText;
        this.lbImage = lbImage;
        this.lbLayout = lbLayout;
        this.linghaoText = linghaoText;
        this.lingquText = lingquText;
        this.liuchengText = liuchengText;
        this.lxkfText = lxkfText;
        this.mflLayout = mflLayout;
        this.msgText = msgText;
        this.myRecycler = myRecycler;
        this.myRecyclerRvLayout = myRecyclerRvLayout;
        this.tabs = tabs;
        this.titleView = titleView;
        this.txtLbLayout = txtLbLayout;
        this.viewPagers = viewPagers;
        this.zengsongText = zengsongText;
    }

    /**
     * Returns the view that bind received. That is the view a caller sets as content or adds to a
     * parent.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GameQianyouBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no LayoutParams from its
        // layout_ attributes until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameQianyouBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false. LayoutInflater would otherwise return the
        // parent instead of the inflated view, and bind needs the inflated RelativeLayout itself.
        View view = inflater.inflate(R.layout.activity_game_qianyou, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(view);
        }
        // Binding happens after the view is added. If a child is missing, the exception is still
        // thrown even though the view already sits in the parent.
        return bind(view);
    }

    @NonNull
    public static GameQianyouBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id of the
        // lookup that failed.
        int id;
        // Any missing child breaks out with its id for the error message below.
        missingId: {
        // Each step sets id before its lookup, so on a break id always matches the view that was
        // just found missing.
        id = R.id.adminname;
        // findViewById searches rootView and its descendants and returns the first match. Its
        // generic return type means a view of another class under this id throws
        // ClassCastException at this assignment, not the NullPointerException below.
        TextView adminName = rootView.findViewById(id);
        if (adminName == null) {
            break missingId;
        }
        // Example: if R.id.adminname is found but R.id.biaoqiantxt is not, the block breaks here
        // with id set to R.id.biaoqiantxt, and the message names that resource. Only the first
        // missing id in this order is reported, so several missing views surface one per run.
        id = R.id.biaoqiantxt;
        TextView tagText = rootView.findViewById(id);
        if (tagText == null) {
            break missingId;
        }
        id = R.id.bot_red_ll;
        LinearLayout botRedLayout = rootView.findViewById(id);
        if (botRedLayout == null) {
            break missingId;
        }
        id = R.id.buyAccount;
        TextView buyAccountText = rootView.findViewById(id);
        if (buyAccountText == null) {
            break missingId;
        }
        id = R.id.buyll;
        LinearLayout buyLayout = rootView.findViewById(id);
        if (buyLayout == null) {
            break missingId;
        }
        id = R.id.copyurl;
        LinearLayout copyUrlLayout = rootView.findViewById(id);
        if (copyUrlLayout == null) {
            break missingId;
        }
        id = R.id.ewai;
        TextView ewaiText = rootView.findViewById(id);
        if (ewaiText == null) {
            break missingId;
        }
        id = R.id.gameBiaoQian;
        TextView gameTagText = rootView.findViewById(id);
        if (gameTagText == null) {
            break missingId;
        }
        id = R.id.gameFuli;
        RelativeLayout gameFuliLayout = rootView.findViewById(id);
        if (gameFuliLayout == null) {
            break missingId;
        }
        id = R.id.gameGift;
        RelativeLayout gameGiftLayout = rootView.findViewById(id);
        if (gameGiftLayout == null) {
            break missingId;
        }
        id = R.id.gameIcon;
        ImageView gameIcon = rootView.findViewById(id);
        if (gameIcon == null) {
            break missingId;
        }
        id = R.id.gameInfo;
        LinearLayout gameInfoLayout = rootView.findViewById(id);
        if (gameInfoLayout == null) {
            break missingId;
        }
        id = R.id.gameName;
        TextView gameNameText = rootView.findViewById(id);
        if (gameNameText == null) {
            break missingId;
        }
        id = R.id.gamePingrl;
        RelativeLayout gamePingLayout = rootView.findViewById(id);
        if (gamePingLayout == null) {
            break missingId;
        }
        id = R.id.gameTips;
        TextView gameTipsText = rootView.findViewById(id);
        if (gameTipsText == null) {
            break missingId;
        }
        id = R.id.gameType;
        TextView gameTypeText = rootView.findViewById(id);
        if (gameTypeText == null) {
            break missingId;
        }
        id = R.id.gameinfolo;
        LinearLayout gameInfoContainer = rootView.findViewById(id);
        if (gameInfoContainer == null) {
            break missingId;
        }
        id = R.id.gamename;
        TextView gamenameText = rootView.findViewById(id);
        if (gamenameText == null) {
            break missingId;
        }
        id = R.id.gameserver;
        TextView gameServerText = rootView.findViewById(id);
        if (gameServerText == null) {
            break missingId;
        }
        id = R.id.gametype;
        TextView gametypeText = rootView.findViewById(id);
        if (gametypeText == null) {
            break missingId;
        }
        id = R.id.goumaill;
        LinearLayout goumaiLayout = rootView.findViewById(id);
        if (goumaiLayout == null) {
            break missingId;
        }
        // The assignment casts to JzvdStdVolume, so a view of any other class under R.id.jzvideo
        // fails here with ClassCastException.
        id = R.id.jzvideo;
        JzvdStdVolume jzVideo = rootView.findViewById(id);
        if (jzVideo == null) {
            break missingId;
        }
        id = R.id.kaivp;
        LinearLayout openVipLayout = rootView.findViewById(id);
        if (openVipLayout == null) {
            break missingId;
        }
        id = R.id.kefu;
        LinearLayout kefuLayout = rootView.findViewById(id);
        if (kefuLayout == null) {
            break missingId;
        }
        id = R.id.kefuintxt;
        TextView kefuInText = rootView.findViewById(id);
        if (kefuInText == null) {
            break missingId;
        }
        id = R.id.koubeiceping;
        TextView koubeiPingText = rootView.findViewById(id);
        if (koubeiPingText == null) {
            break missingId;
        }
        id = R.id.lb_img;
        ImageView lbImage = rootView.findViewById(id);
        if (lbImage == null) {
            break missingId;
        }
        id = R.id.lbll;
        LinearLayout lbLayout = rootView.findViewById(id);
        if (lbLayout == null) {
            break missingId;
        }
        id = R.id.linghao;
        TextView linghaoText = rootView.findViewById(id);
        if (linghaoText == null) {
            break missingId;
        }
        id = R.id.lingqu;
        TextView lingquText = rootView.findViewById(id);
        if (lingquText == null) {
            break missingId;
        }
        id = R.id.liucheng;
        TextView liuchengText = rootView.findViewById(id);
        if (liuchengText == null) {
            break missingId;
        }
        id = R.id.lxkfll;
        // R.id.lxkfll must hold a TextView or a subclass; a layout container under that id would
        // fail the cast at this assignment.
        TextView lxkfText = rootView.findViewById(id);
        if (lxkfText == null) {
            break missingId;
        }
        id = R.id.mfl;
        LinearLayout mflLayout = rootView.findViewById(id);
        if (mflLayout == null) {
            break missingId;
        }
        id = R.id.msg;
        TextView msgText = rootView.findViewById(id);
        if (msgText == null) {
            break missingId;
        }
        // The RecyclerView is only located here. Its adapter and layout manager must be set by the
        // caller.
        id = R.id.myrecycler;
        RecyclerView myRecycler = rootView.findViewById(id);
        if (myRecycler == null) {
            break missingId;
        }
        id = R.id.myrecyclerrv;
        RelativeLayout myRecyclerRvLayout = rootView.findViewById(id);
        if (myRecyclerRvLayout == null) {
            break missingId;
        }
        // The TabLayout and the ViewPager below are only found here; linking the tabs to the pager
        // is left to the caller.
        id = R.id.tabs;
        TabLayout tabs = rootView.findViewById(id);
        if (tabs == null) {
            break missingId;
        }
        id = R.id.titleView;
        TitleView titleView = rootView.findViewById(id);
        if (titleView == null) {
            break missingId;
        }
        id = R.id.txt_lb;
        LinearLayout txtLbLayout = rootView.findViewById(id);
        if (txtLbLayout == null) {
            break missingId;
        }
        id = R.id.viewpagers;
        ViewPager viewPagers = rootView.findViewById(id);
        if (viewPagers == null) {
            break missingId;
        }
        id = R.id.zengsong;
        TextView zengsongText = rootView.findViewById(id);
        if (zengsongText == null) {
            break missingId;
        }

        // Reached only when every one of the 41 lookups returned non-null. The cast throws
        // ClassCastException if the bound root is not a RelativeLayout.
        return new GameQianyouBinding(
                (RelativeLayout) rootView,
                adminName,
                tagText,
                botRedLayout,
                buyAccountText,
                buyLayout,
                copyUrlLayout,
                ewaiText,
                gameTagText,
                gameFuliLayout,
                gameGiftLayout,
                gameIcon,
                gameInfoLayout,
                gameNameText,
                gamePingLayout,
                gameTipsText,
                gameTypeText,
                gameInfoContainer,
                gamenameText,
                gameServerText,
                gametypeText,
                goumaiLayout,
                jzVideo,
                openVipLayout,
                kefuLayout,
                kefuInText,
                koubeiPingText,
                lbImage,
                lbLayout,
                linghaoText,
                lingquText,
                liuchengText,
                lxkfText,
                mflLayout,
                msgText,
                myRecycler,
                myRecyclerRvLayout,
                tabs,
                titleView,
                txtLbLayout,
                viewPagers,
                zengsongText);
    }
        // Reached only through a break from the block above. getResourceName turns the numeric id
        // into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // For example, a layout without the zengsong view makes the message end with the resource
        // name of R.id.zengsong.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
