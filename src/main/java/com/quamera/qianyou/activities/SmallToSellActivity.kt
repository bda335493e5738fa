/*
 * Lets the user put up one of their in-game accounts for sale: the account record comes in through
 * the intent, and the user picks one of its entries, attaches up to six images and fills in price,
 * server, password and system fields. The view model holds the chosen images, and its observer
 * rebuilds the adapter's list with an "add" placeholder tile. Pressing sell uploads each image
 * from a background coroutine and collects the returned URLs. Once every upload has answered, the
 * URLs are posted as a JSON string to a main-thread handler, which reads the form and calls the
 * view model's sell.
 */
package com.quamera.qianyou.activities

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.atools.util.setHeight
import com.gushenge.core.beans.Small
import com.gushenge.core.config.CoreConfig
import com.gushenge.core.listeners.DealCallback
import com.gushenge.core.upload.ImageUploader as Tools
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.quamera.qianyou.R
import com.quamera.qianyou.viewmodel.SellViewModel
import com.quamera.qianyou.uis.SuperView
import com.quamera.qianyou.uis.showActivityAlert
import com.quamera.qianyou.utils.AppUtils
import com.quamera.qianyou.utils.GlideImageEngine
import com.quamera.qianyou.utils.dip
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class SmallToSellActivity : BaseActivity() {
    private val viewModel by viewModels<SellViewModel>()
    /**
     * This same list instance is handed to the adapter, so clearing and refilling it and then
     * calling notifyDataSetChanged is how the grid refreshes.
     */
    private var images: ArrayList<Uri> = ArrayList()
    /**
     * Index into the account's data list chosen in the picker; stays 0 if the user never opens the
     * picker.
     */
    var selectedPosition = 0
    val self = this
    /**
     * Created when sell is pressed; every sell callback dismisses it.
     */
    var loadingDialog: androidx.appcompat.app.AlertDialog? = null
    private val imageAdapter = ImageAdapter(
        R.layout.deal_images_item, images
    )

    /**
     * Binds each Uri, whether a chosen photo or the placeholder drawable, into the tile's
     * ImageView with Glide.
     */
    private inner class ImageAdapter(layoutResId: Int, beans: ArrayList<Uri>) :
        BaseQuickAdapter<Uri, BaseViewHolder>(layoutResId, beans) {

        override fun convert(helper: BaseViewHolder, item: Uri) {
            val imageView = helper.getView<ImageView>(R.id.imageView)
            Glide.with(context)
                .load(item)
                .into(imageView)
        }
    }


    /**
     * Filled by upload callbacks in the order they arrive, not in image order; cleared before each
     * sell attempt.
     */
    val uploadedUrls = arrayListOf<String>()
    private val sellHandler = @SuppressLint("HandlerLeak") object : Handler() {
        override fun handleMessage(msg: Message) {
            // The form fields are read when the message is handled, not when sell was pressed, so
            // edits made during the upload are what get sent.
            if (msg.what == MSG_UPLOAD_DONE) {
                viewModel.sell(
                    findViewById<SuperView>(R.id.svTitle).content,
                    selectedPosition,
                    findViewById<EditText>(R.id.etDesc).text.toString(),
                    findViewById<SuperView>(R.id.svServer).content,
                    findViewById<SuperView>(R.id.svPassword).content,
                    msg.obj as String,
                    findViewById<SuperView>(R.id.svPrice).content,
                    findViewById<SuperView>(R.id.svSystem).content,
                    object : DealCallback {
                        override fun onPhoneNotBound() {
                            loadingDialog?.dismiss()
                            Toast.makeText(this@SmallToSellActivity, "未绑定手机", Toast.LENGTH_SHORT)
                                .show()
                        }

                        override fun onError(error: String) {
                            loadingDialog?.dismiss()
                            Toast.makeText(this@SmallToSellActivity, error, Toast.LENGTH_SHORT)
                                .show()
                        }

                        // Only success closes the screen; both failure paths keep the form so the
                        // user can retry.
                        override fun onSuccess() {
                            loadingDialog?.dismiss()
                            finish()
                        }
                    })
            }
        }
    }

    companion object {
        const val MSG_UPLOAD_DONE = 1
        const val MSG_UPLOAD_ERROR = 2
    }

    private fun openAlbum(num: Int) {
        // num caps how many photos the album lets the user pick; each returned photo is added to
        // the view model, which triggers the image observer.
        com.huantansheng.easyphotos.EasyPhotos.createAlbum(self, false, GlideImageEngine.instance)
            .setCount(num)
            .setFileProviderAuthority("/")
            .start(object : com.huantansheng.easyphotos.callback.SelectCallback {
                override fun onResult(photos: ArrayList<Photo>?, isOriginal: Boolean) {
                    if (photos != null) {
                        for (photo in photos) {
                            viewModel.addImage(photo.uri)
                        }
                    }
                }
            })
    }

    private fun initData() {
        // The cast throws if the extra is missing or of another type.
        val small = intent.getSerializableExtra(CoreConfig.IntentKeys.beanKey()) as Small
        viewModel.setSmall(small)
        findViewById<SuperView>(R.id.svGame).setOnClickListener {
            // The picked index is kept for the sell request and the chosen entry's game and role
            // names are shown.
            AppUtils.showPicker(this, small.data as ArrayList<BaseNode>) {
                selectedPosition = it
                findViewById<SuperView>(R.id.svGame).endText = (small.data[it] as Small.Data).gname
                findViewById<SuperView>(R.id.svSmall).endText = (small.data[it] as Small.Data).role_name
            }
        }
        // The placeholder is appended only while fewer than 6 images are chosen, so with 6 the
        // last tile is a real image.
        viewModel.imageList().observe(self) { chosedImages ->
            images.clear()
            images.addAll(chosedImages)
            if (chosedImages.size < 6) {
                val uri = AppUtils.drawableUri(this, R.drawable.deal_add)
                images.add(uri)
            }
            // The grid has 3 columns and does not scroll, so more than 3 tiles need two rows: for
            // example 3 images plus the placeholder make 4 tiles and 205 dp.
            findViewById<RecyclerView>(R.id.rvImages).setHeight(  //高度自适应
                dip(
                    this,
                    if (images.size > 3) 205 else 110
                )
            )
            imageAdapter.notifyDataSetChanged()
        }

    }

    private fun initView() {
        findViewById<ImageView>(R.id.close).setOnClickListener {
            finish()
        }
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvTitle.setText("我要卖号")
        showActivityAlert(
            this, "我要卖号", "1.出售申请提交后，官方将冻结小号审核信息，该小号在该游戏中的角色都将移除，无法登陆；\n" +
                "2.审核小号信息需保证真实有效，若审核不通过，或者您下架商品，可重新登录小号；\n" +
                "3.一旦售出，无法找回小号；\n" +
                "4.售出将收取5%手续费（最低5元），月度会员只需收取4%手续费（最低4元），季度会员只需收取3%手续费，年度会员免手续费！剩余收益发送至您的钱包内。\n" +
                "5.商品售出后，买家3天内无投诉，收益可解冻提现。                        ",
            "立即出售", "放弃出售", {}, {
                // The alert cannot be dismissed, so the user must either continue (the empty
                // action) or leave the screen.
                finish()
            }).setCancelable(false)
        findViewById<RecyclerView>(R.id.rvImages).apply {
            layoutManager=object: GridLayoutManager(self,3){
                override fun canScrollVertically(): Boolean {
                    return false
                }

                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }
            adapter=imageAdapter
        }
        // A last tile that is not the placeholder, as when 6 images are chosen, opens the preview
        // like any other tile.
        imageAdapter.setOnItemClickListener() { adapter, view, position ->
            val uri = AppUtils.drawableUri(this, R.drawable.deal_add)
            // The placeholder is left out of the count, so the album gets the free slots. For
            // example, 2 chosen images plus the placeholder leave 6 - 2 = 4.
            if (position == images.size - 1) {
                if (images[position] == uri) {
                    openAlbum(6 - (images.size - 1))
                } else {
                    AppUtils.previewImages(this, images, position)
                }
            } else {
                AppUtils.previewImages(this, images, position)
            }
        }
        // Removal goes through the view model; the observer then rebuilds the list and re-adds the
        // placeholder when needed.
        imageAdapter.setOnItemLongClickListener { adapter, view, position ->
            if (images.isNullOrEmpty()) {
                false
            } else {
                val uri = images[position]
                viewModel.removeImage(uri)
                true
            }
        }
        findViewById<Button>(R.id.btSell).setOnClickListener {
            // the trailing "add" placeholder is not an image to upload
            val addUri = AppUtils.drawableUri(this, R.drawable.deal_add)
            // For example, 2 chosen images plus the placeholder give images.size 3 and an upload
            // count of 2.
            val uploadCount = if (images.lastOrNull() == addUri) images.size - 1 else images.size
            if (uploadCount == 0) {
                Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            loadingDialog = AppUtils.showLoading(this)
            AppUtils.showTip("正在上传图片,请稍等")
            uploadedUrls.clear()
            // The uploads all start inside the loop; completion is detected by counting callbacks,
            // not by the loop ending.
            GlobalScope.launch {
                for (i in 0 until uploadCount) {
                    Tools.uploadImage(this@SmallToSellActivity, images[i]) {
                        uploadedUrls.add(it)
                        // The last callback to arrive serialises all URLs to a JSON array string
                        // and hands it to the handler so sell runs on the main thread.
                        if (uploadedUrls.size == uploadCount) {
                            val urls = com.alibaba.fastjson.JSON.toJSONString(uploadedUrls)
                            val message = Message()
                            message.obj = urls
                            message.what = MSG_UPLOAD_DONE
                            sellHandler.sendMessage(message)
                            // Cancels the launched coroutine once the result has been posted.
                            cancel()
                        }
                    }
                }
            }
        }
        findViewById<SuperView>(R.id.svSystem).setOnClickListener {
            // The chosen system is shown as the field's end text.
            showActivityAlert(this,"请选择账号所在的操作系统","","Android","iOS",{
                findViewById<SuperView>(R.id.svSystem).endText="Android"
            },{
                findViewById<SuperView>(R.id.svSystem).endText="iOS"
            })
        }
        findViewById<SuperView>(R.id.svPrice).setOnTextChangeListener(object :
            SuperView.TextChangeListener {
            override fun onTextChange(string: String) {
                // An empty price counts as 0.
                val price = if (string.isNotEmpty()) string.toInt() else 0
                val ccg = price * 0.05
                var fee = ccg.toInt()
                // The fee is 5% of the price, cut down to a whole number, with at least 5. For
                // example, 200 gives a fee of 10 and shows 190; 60 gives 3, raised to 5, and shows
                // 55.
                if (fee <= 5) {
                    fee = 5
                }
                var jesa: Any = price - fee
                // Any price below 5, including an empty field, leaves a negative remainder and
                // shows this notice instead of an amount.
                if (price - fee < 0) {
                    jesa = "售价不能低于5"
                }
                findViewById<SuperView>(R.id.svPrice2).endText = "${jesa}元"
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_smalltosell)
        // initView runs first, so the adapter is attached before initData's observer fills the
        // image list.
        initView()
        initData()
    }
}
