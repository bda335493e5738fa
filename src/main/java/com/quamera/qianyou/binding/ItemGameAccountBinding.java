/*
 * Gives typed access to the thirteen child views of a game account row whose root is a
 * LinearLayout: ten TextViews, two LinearLayouts and an ImageView. inflate creates the row without
 * attaching it, adds it to the parent only on request and passes it to bind. bind looks up each
 * child by id in order and stops at the first one missing, throwing a NullPointerException that
 * names that id's resource. When every child is found, it returns a binding holding them all.
 */
package com.quamera.qianyou.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quamera.qianyou.R;

public final class ItemGameAccountBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The root is private and is reached only through getRoot, while the children are public final
     * fields that callers read directly.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView accTimeText;

    @NonNull
    public final TextView adminNameText;

    @NonNull
    public final LinearLayout buyLayout;

    @NonNull
    public final LinearLayout copyUrlLayout;

    @NonNull
    public final TextView fuzhi1Text;

    @NonNull
    public final TextView fuzhi2Text;

    @NonNull
    public final TextView gameBqText;

    @NonNull
    public final ImageView gameIcon;

    @NonNull
    public final TextView gameNameText;

    @NonNull
    public final TextView gameTitleText;

    @NonNull
    public final TextView gameServerText;

    @NonNull
    public final TextView msgText;

    @NonNull
    public final TextView titleText;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null.
     */
    private ItemGameAccountBinding(@NonNull LinearLayout rootLayout, @NonNull TextView accTimeText,
                               @NonNull TextView adminNameText, @NonNull LinearLayout buyLayout,
                               @NonNull LinearLayout copyUrlLayout, @NonNull TextView fuzhi1Text,
                               @NonNull TextView fuzhi2Text, @NonNull TextView gameBqText,
                               @NonNull ImageView gameIcon, @NonNull TextView gameNameText,
                               @NonNull TextView gameTitleText, @NonNull TextView gameServerText, @NonNull TextView msgText, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.accTimeText = accTimeText;
        this.adminNameText = adminNameText;
        this.buyLayout = buyLayout;
        this.copyUrlLayout = copyUrlLayout;
        this.fuzhi1Text = fuzhi1Text;
        this.fuzhi2Text = fuzhi2Text;
        this.gameBqText = gameBqText;
        this.gameIcon = gameIcon;
        this.gameNameText = gameNameText;
        this.gameTitleText = gameTitleText;
        this.gameServerText = gameServerText;
        this.msgText = msgText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemGameAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching and adding afterwards means a true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_game_account_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameAccountBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it naming the absent view. The error
        // message is built from it after the block.
        missingId: {
            id = R.id.accTime;
            TextView accTimeText = rootView.findViewById(id);
            if (accTimeText == null) {
                break missingId;
            }

            id = R.id.adminname;
            TextView adminNameText = rootView.findViewById(id);
            if (adminNameText == null) {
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

            id = R.id.fuzhi1;
            TextView fuzhi1Text = rootView.findViewById(id);
            if (fuzhi1Text == null) {
                break missingId;
            }

            id = R.id.fuzhi2;
            TextView fuzhi2Text = rootView.findViewById(id);
            if (fuzhi2Text == null) {
                break missingId;
            }

            id = R.id.gameBq;
            TextView gameBqText = rootView.findViewById(id);
            if (gameBqText == null) {
                break missingId;
            }

            id = R.id.gameIcon;
            ImageView gameIcon = rootView.findViewById(id);
            if (gameIcon == null) {
                break missingId;
            }

            id = R.id.gameName;
            TextView gameNameText = rootView.findViewById(id);
            if (gameNameText == null) {
                break missingId;
            }

            // R.id.gameName and R.id.gamename are separate ids that differ only in case. The first
            // goes to gameNameText and this one to gameTitleText, and mixing them up would put
            // values in the wrong views.
            id = R.id.gamename;
            TextView gameTitleText = rootView.findViewById(id);
            if (gameTitleText == null) {
                break missingId;
            }

            id = R.id.gameserver;
            TextView gameServerText = rootView.findViewById(id);
            if (gameServerText == null) {
                break missingId;
            }

            id = R.id.msg;
            TextView msgText = rootView.findViewById(id);
            if (msgText == null) {
                break missingId;
            }

            id = R.id.title;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // The arguments follow the constructor's order. Most are TextViews, so swapping two of
            // them would still compile but would bind the wrong views.
            return new ItemGameAccountBinding((LinearLayout) rootView, accTimeText, adminNameText,
                    buyLayout, copyUrlLayout, fuzhi1Text, fuzhi2Text, gameBqText, gameIcon,
                    gameNameText, gameTitleText,gameServerText, msgText, titleText);
        }
        // getResourceName turns the numeric id into its full resource name for the message, and it
        // throws Resources.NotFoundException for an id it does not know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
