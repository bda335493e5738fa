// Stand-in for EasyPhotos' Photo (not served): one picked image.
package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;

public class Photo {
    public Uri uri;

    public Photo(Uri uri) {
        this.uri = uri;
    }
}
