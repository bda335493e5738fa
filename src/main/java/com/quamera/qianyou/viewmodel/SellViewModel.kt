package com.quamera.qianyou.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.gushenge.core.beans.Small
import com.gushenge.core.listeners.DealCallback
import com.gushenge.core.requests.DealApi

/** The sale form of SmallToSellActivity: the small account on sale, the chosen images (up to 6) and the sale itself. */
class SellViewModel : ViewModel() {
    private lateinit var small: Small
    private val images = MutableLiveData<List<Uri>>(emptyList())

    fun setSmall(small: Small) {
        this.small = small
    }

    fun imageList(): LiveData<List<Uri>> = images

    fun addImage(uri: Uri) {
        if (images.value!!.size < 6) images.value = images.value!! + uri
    }

    fun removeImage(uri: Uri) {
        images.value = images.value!! - uri
    }

    /** Sells the role at [gameIndex] of the small account; [imageUrls] is the JSON array of the uploaded images. */
    fun sell(title: String, gameIndex: Int, desc: String, server: String, password: String, imageUrls: String,
             price: String, system: String, callback: DealCallback) {
        val role = small.data[gameIndex]
        DealApi.sell(small.id, role.gid, role.role_name, title, desc, server, password, imageUrls, price, system, callback)
    }
}
