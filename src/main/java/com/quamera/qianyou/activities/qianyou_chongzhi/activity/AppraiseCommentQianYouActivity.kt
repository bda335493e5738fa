/*
 * Lets the user enter comment text, a star rating and up to six picked images for a game, then
 * sends the text and rating. The view model owns the image list. Each change to it reaches the
 * observer in setupImageGrid, which refills the shared imageUris list, appends an add tile while
 * under six, resizes the grid and refreshes ImageAdapter. Tapping the add tile opens the picker,
 * which feeds its results back into the view model. Tapping any other tile previews it, and a long
 * press removes it.
 */
package com.quamera.qianyou.activities.qianyou_chongzhi.activity

import android.net.Uri
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.atools.util.ScreenHelper
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.BaseActivity
import com.quamera.qianyou.api2.GameApi
import com.quamera.qianyou.viewmodel.SellViewModel
import com.quamera.qianyou.utils.AppUtils
import com.quamera.qianyou.utils.GlideImageEngine
import com.quamera.qianyou.utils.dip

class AppraiseCommentQianYouActivity : BaseActivity()   {

  private val viewModel: SellViewModel by viewModels()
  private var imageUris: ArrayList<Uri> = arrayListOf()
  /**
   * The adapter is built on the same list object as imageUris, so the observer's clear and addAll
   * change what the adapter shows without handing it a new list.
   */
  private val imageAdapter = ImageAdapter(R.layout.deal_images_item, imageUris)
  var gid=""

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_appraise)
    // 设置图片选择
    setupImageGrid()
    initData()
  }





  /**
   * 打开图片选择器
   */
  private fun openPhotoPicker(num: Int) {
    // Each picked photo goes to the view model, not into imageUris directly, so the grid changes
    // only through the observer.
    EasyPhotos.createAlbum(this, false, GlideImageEngine.instance)
      .setCount(num)
      .setFileProviderAuthority("/")
      .start(object : SelectCallback {
        override fun onResult(
          photos: java.util.ArrayList<Photo>?,
          isOriginal: Boolean
        ) {
          photos?.forEach {
            val uri = it.uri
            viewModel.addImage(uri)
          }
        }
      })
  }

  /**
   * 设置图片上传网格
   */
  private fun setupImageGrid() {

    viewModel.imageList().observe(this, Observer<Any?> {
      val data = it as List<Uri>
      imageUris.clear()
      imageUris.addAll(data)
      // The add tile is a resource Uri stored among the images. For example, 3 images become 4
      // items; at 6 images no tile is added.
      if (imageUris.size < 6) {
        val addView = AppUtils.resourceUri(this@AppraiseCommentQianYouActivity, R.drawable.deal_add)
        imageUris.add(addView)
      }
      // With three columns, more than 3 items means a second row, so the grid is 205 dp tall;
      // otherwise it is 110 dp.
      ScreenHelper.setHeight(
        this@AppraiseCommentQianYouActivity.findViewById<RecyclerView>(R.id.rvImages),
        dip(this, if (imageUris.size > 3) 205 else 110)
      )
      imageAdapter.notifyDataSetChanged()
    })


    findViewById<RecyclerView>(R.id.rvImages).apply {
      layoutManager = object : GridLayoutManager(this@AppraiseCommentQianYouActivity, 3) {
        override fun canScrollVertically(): Boolean = false
        override fun canScrollHorizontally(): Boolean = false
      }
      adapter = imageAdapter

      // 设置点击监听
      imageAdapter.setOnItemClickListener { adapter, view, position ->
        val ssbShowView = AppUtils.resourceUri(this@AppraiseCommentQianYouActivity, R.drawable.deal_add)
        // The add tile can only be the last item, so other positions always preview. A last item
        // that is not the tile is also previewed.
        if (position == imageUris.size - 1) {
          if (imageUris[position] == ssbShowView) {
            // The add tile is left out of the count so only real images count. For example, 2 images leave
            // 4 picks.
            val maxNum = 6 - (imageUris.size - 1)
            openPhotoPicker(maxNum)
          } else {
            AppUtils.previewImages(this@AppraiseCommentQianYouActivity, imageUris, position)
          }
        } else {
          AppUtils.previewImages(this@AppraiseCommentQianYouActivity, imageUris, position)

        }
      }
      // 设置长按监听
      imageAdapter.setOnItemLongClickListener { adapter, view, position ->
        if (!imageUris.isEmpty()) {
          // The Uri at the pressed position is removed through the view model, and returning true
          // consumes the long press.
          val ssbShowView = imageUris[position]
          viewModel.removeImage(ssbShowView)
          true
        } else {
          false
        }
      }
    }
  }

  fun initData() {


    findViewById<TextView>(R.id.btCommits).setOnClickListener {
      val etContent= findViewById<EditText>(R.id.etContent)
      val content = etContent.text.toString()
      if (content.isNotEmpty()) {
        // String concatenation turns a missing extra into the text "null" rather than a null gid.
        gid = "" + intent.getStringExtra("gid")
        // The rating is doubled and truncated. For example, 3.5 stars gives a score of 7.
        val score= (findViewById<RatingBar>(R.id.rai_bar).rating * 2).toInt()

        // The lambda shows a success toast and closes the screen.
        GameApi.submitScore(gid, content, score.toString() + "") {
          AppUtils.showToast("评论成功")
          finish()
        }
      }else{
        AppUtils.showToast("请输入内容")
      }
    }
    findViewById<LinearLayout>(R.id.close).setOnClickListener {
      finish()
    }

  }


  private class ImageAdapter(layoutResId: Int,uris: ArrayList<Uri>) :
    BaseQuickAdapter<Uri, BaseViewHolder>(layoutResId, uris) {
    /**
     * The add tile's resource Uri is loaded through Glide the same way as the picked images.
     */
    override fun convert(holder: BaseViewHolder, item: Uri) {
      val imageView = holder.getView<ImageView>(R.id.imageView)
      Glide.with(context).load(item).into(imageView)
    }
  }
}
