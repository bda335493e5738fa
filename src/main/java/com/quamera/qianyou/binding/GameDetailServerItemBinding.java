/*
 * Holds typed references to the three TextViews of a server row whose root is a RelativeLayout.
 * inflate builds the row from its layout and passes it to bind. bind looks each view up by id in a
 * fixed order and either returns a new binding or throws an exception that names the first id it
 * could not find.
 */
package com.quamera.qianyou.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quamera.qianyou.R;

public final class GameDetailServerItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final TextView serverText;

    @NonNull
    public final TextView stateText;

    @NonNull
    public final TextView timeText;

    private GameDetailServerItemBinding(@NonNull RelativeLayout rootLayout,
                                             @NonNull TextView serverText, @NonNull TextView stateText, @NonNull TextView timeText) {
        this.rootLayout = rootLayout;
        this.serverText = serverText;
        this.stateText = stateText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static GameDetailServerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameDetailServerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching and is added by hand afterwards. A true
        // attachToParent therefore needs a non-null parent, because addView is called on it.
        View root = inflater.inflate(R.layout.game_detail_server_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameDetailServerItemBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this labelled block with id still holding the failing
        // id. The code after the block turns that id into a resource name for the error message.
        missingId: {
            id = R.id.server;
            TextView serverText = rootView.findViewById(id);
            if (serverText == null) {
                break missingId;
            }

            id = R.id.state;
            TextView stateText = rootView.findViewById(id);
            if (stateText == null) {
                break missingId;
            }

            id = R.id.time;
            TextView timeText = rootView.findViewById(id);
            if (timeText == null) {
                break missingId;
            }

            // The root is cast without a check, so bind throws ClassCastException unless the root
            // is a RelativeLayout.
            return new GameDetailServerItemBinding((RelativeLayout) rootView, serverText, stateText,
                    timeText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
