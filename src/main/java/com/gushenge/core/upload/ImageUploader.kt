package com.gushenge.core.upload

import android.app.Activity
import android.net.Uri
import com.gushenge.core.network.CoreHttp
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/** Uploads a picture the user chose; the server answers with its address. */
object ImageUploader {
    /** Uploads the picture at [uri]; [back] gets its URL. */
    fun upload(activity: Activity, uri: Uri, back: (String) -> Unit) {
        val bytes = activity.contentResolver.openInputStream(uri)?.use { it.readBytes() }
            ?: return CoreHttp.toast("图片读取失败")
        val type = activity.contentResolver.getType(uri) ?: "image/jpeg"
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", uri.lastPathSegment ?: "image", RequestBody.create(MediaType.parse(type), bytes))
            .build()
        CoreHttp.post("upload", "image", body) { back(it.data()) }
    }

    fun uploadImage(activity: Activity, uri: Uri, back: (String) -> Unit) = upload(activity, uri, back)
}
