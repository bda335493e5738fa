// Stand-in for EasyPhotos' AlbumBuilder (not served): starts the system image picker through a
// headless fragment and hands at most count picked images to the callback.
package com.huantansheng.easyphotos.builder;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public class AlbumBuilder {
    private static final String TAG = "com.huantansheng.easyphotos.AlbumBuilder";
    private static final int REQUEST_PICK = 0x0E51;

    private final FragmentActivity activity;
    private final ImageEngine imageEngine;
    private int count = 1;
    private String fileProviderAuthority;

    public AlbumBuilder(FragmentActivity activity, ImageEngine imageEngine) {
        this.activity = activity;
        this.imageEngine = imageEngine;
    }

    public AlbumBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    /** The authority of the camera's FileProvider; the picker here takes no photos. */
    public AlbumBuilder setFileProviderAuthority(String authority) {
        fileProviderAuthority = authority;
        return this;
    }

    public void start(SelectCallback callback) {
        PickFragment fragment = new PickFragment();
        fragment.count = count;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        if (count > 1) intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        fragment.startActivityForResult(Intent.createChooser(intent, null), REQUEST_PICK);
    }

    /** Receives the picker's result and removes itself. */
    public static class PickFragment extends Fragment {
        int count;
        SelectCallback callback;

        @Override
        @SuppressWarnings("deprecation")
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_PICK) return;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (resultCode != Activity.RESULT_OK || data == null || callback == null) return;
            ArrayList<Photo> photos = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                // The system picker sets no limit, so images past count are dropped here, where
                // the library's album stops the selection at count.
                for (int i = 0; i < clip.getItemCount() && photos.size() < count; i++) {
                    photos.add(new Photo(clip.getItemAt(i).getUri()));
                }
            } else if (data.getData() != null) {
                photos.add(new Photo(data.getData()));
            }
            // The original-image flag is always false in this stub.
            if (!photos.isEmpty()) callback.onResult(photos, false);
        }
    }
}
