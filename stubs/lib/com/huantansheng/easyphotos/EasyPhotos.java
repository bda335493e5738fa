// Stand-in for EasyPhotos (com.huantansheng.easyphotos, not served). The library is a whole album
// screen; here the album is the system image picker, opened for the activity, and the picked images
// come back to the SelectCallback as Photos.
package com.huantansheng.easyphotos;

import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class EasyPhotos {
    /** An album for picking images; the camera entry and the image engine are not used here. */
    public static AlbumBuilder createAlbum(FragmentActivity activity, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(activity, imageEngine);
    }
}
