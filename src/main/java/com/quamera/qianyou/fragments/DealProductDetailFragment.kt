/*
 * Shows the detail screen for one trade listing, loaded through a view model and drawn from its
 * LiveData streams. onCreateView inflates the data-bound layout and creates the view model.
 * onActivityCreated then shows a loading dialog and calls initData, which hands the stored deal id
 * to the view model, starts the load and registers observers. The detail observer fills the texts,
 * sizes and fills two non-scrolling lists, and binds the buy, collect, share and game buttons to
 * the loaded bean. An error offers a retry, and either outcome dismisses the loading dialog.
 */
package com.quamera.qianyou.fragments

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.atools.util.ScreenHelper as RecyclerViewHelper
import com.gushenge.core.beans.Deal
import com.gushenge.core.config.CoreConfig
import com.gushenge.core.network.api.ApiHost
import com.quamera.qianyou.R
import com.quamera.qianyou.activities.BaseFragmentActivity
import com.quamera.qianyou.activities.BrowserActivity
import com.quamera.qianyou.adapters.DealAdapter
import com.quamera.qianyou.databinding.FragmentDealProductDetailBinding
import com.quamera.qianyou.uis.showFragmentAlert
import com.quamera.qianyou.utils.AppUtils
import com.quamera.qianyou.utils.dip
import com.quamera.qianyou.viewmodels.DealProductDetailViewModel
import kotlinx.android.synthetic.main.fragment_deal_product_detail.*
import org.jetbrains.anko.startActivity

/**
 * The deal id is passed through the constructor and kept in the arguments, so it is restored if
 * the system recreates the fragment.
 */
class DealProductDetailFragment(id: String) : ViewCacheFragment() {

    /**
     * The system re-creates fragments through this no-argument constructor; init then stores a
     * blank id, which getDealId would return unless saved arguments replace it.
     */
    constructor() : this("")

    /**
     * Runs for both constructors, so arguments always hold an "id" entry.
     */
    init { arguments = bundleOf("id" to id) }

    /**
     * Assigned in onActivityCreated and read by the list layout managers, so it must not be read
     * before that callback.
     */
    private lateinit var activity: Activity

    /**
     * Stays null until onActivityCreated shows it; the safe calls below tolerate that.
     */
    private var loadingDialog: AlertDialog? = null
    /**
     * Both this and binding are assigned in onCreateView, which runs before onActivityCreated uses
     * them.
     */
    private lateinit var viewModel: DealProductDetailViewModel
    private lateinit var binding: FragmentDealProductDetailBinding

    /**
     * Must run after the view exists, because it observes with viewLifecycleOwner and touches the
     * layout's views.
     */
    private fun initData() {
        // The id is set before loadDetail so the request uses it.
        viewModel.setDealId(getDealId())
        viewModel.loadDetail()
        // LiveData hands its latest value to a new observer, so a result posted before these
        // observers are registered is still delivered.
        viewModel.errorMessage().observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            loadingDialog?.dismiss()
            // The retry calls loadDetail again without reshowing the loading dialog; the dismiss
            // action does nothing.
            showFragmentAlert(this, "请注意", it, "重新加载", null, {
                viewModel.loadDetail()
            }, {

            })
        })
        viewModel.toastMessage().observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            Toast.makeText(requireActivity(), it, Toast.LENGTH_SHORT).show()
        })
        // Every emission rebuilds the lists and rebinds the click listeners, so they always act on
        // the newest bean.
        viewModel.dealDetail().observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            loadingDialog?.dismiss()
            val detailBean = it
            tvTime.text = "上架时间: ${detailBean.create_time}"
            // A system value of 1 shows Android; any other value shows iOS.
            tvSystem.text = "操作系统: ${if (detailBean.system == 1) "Android" else "iOS"}"
            tvAccountName.text = "账号名称: ${detailBean.role_name} "
            tvServer.text = "账号区服: ${detailBean.sname}"
            tvAccountDesc.text =
                "此账号已创建${detailBean.regday}天,累计充值${detailBean.pay_money}元"
            // Only a shop_ok of exactly "1" takes the sold styling; any other value, including
            // null, takes the purchasable branch.
            if (detailBean.shop_ok == "1") {
                ivDealReview.visibility = View.GONE
                start.setBackgroundColor(Color.parseColor("#D8D8D8"))
                tvAccountDesc.setBackgroundColor(resources.getColor(R.color.bg_f5))
                start.text = "角色已出售"
            } else {
                ivDealReview.visibility = View.VISIBLE
                start.setBackgroundColor(resources.getColor(R.color.colorAccent))
                tvAccountDesc.setBackgroundColor(Color.parseColor("#fde6d3"))
                start.text = "立即购买"
            }

            tvPrice.text = "¥${detailBean.money}"
            tvRegTime.text = "已注册${detailBean.sellerinfo.regday}天"
            tvSelling.text = "${detailBean.sellerinfo.selling}\n 出售中"
            tvSold.text = "${detailBean.sellerinfo.soldout}\n 已卖出"
            // Size the lists to fit all rows, so they don't scroll on their own
            RecyclerViewHelper.setHeight(rvImages, dip(133) * detailBean.images.size)
            // For example, three other listings give a height of three times dip(86).
            RecyclerViewHelper.setHeight(rvOthers, dip(86) * detailBean.other.size)

            // Scrolling is switched off in both directions, so the fixed heights set above show
            // every row.
            rvImages.layoutManager = object : LinearLayoutManager(activity) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }

                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            rvOthers.layoutManager = object : LinearLayoutManager(activity) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }

                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            // The adapter receives the bean's own image list, which the preview click also passes
            // on.
            rvImages.adapter = ImageAdapter(R.layout.simple_image_item_1, detailBean.images)
            rvOthers.adapter = DealAdapter(R.layout.game_detail_deal_item, detailBean.other)

            btGameDetail.setOnClickListener {
                AppUtils.startGameDetail(this, detailBean.gid)
            }

            start.setOnClickListener {
                // Stops here when checkLogin returns false.
                if (!AppUtils.checkLogin(this)) {
                    return@setOnClickListener
                }
                if (detailBean.shop_ok == "1") {
                    Toast.makeText(requireActivity(), "角色已出售", Toast.LENGTH_SHORT).show()
                } else {
                    // Only unsold deals reach here; the first image is the cover, left blank when
                    // there are no images. The other fields left blank are not filled by this
                    // screen.
                    requireActivity().startActivity<BaseFragmentActivity>(
                        CoreConfig.typeKey() to BaseFragmentActivity.TYPE_SETTLE,
                        CoreConfig.beanKey() to Deal(
                            "",
                            detailBean.id,
                            detailBean.images.firstOrNull() ?: "",
                            detailBean.introduction,
                            detailBean.money,
                            detailBean.name,
                            detailBean.create_time,
                            "",
                            "",
                            "",
                            ""
                        )
                    )
                }
            }
            // The icon is not changed here; the collectState observer updates it once the view
            // model emits.
            collect.setOnClickListener {
                viewModel.toggleCollect()
            }

            share.setOnClickListener {
                // The share card also uses the first image, left blank if there are no images.
                AppUtils.share(
                    this,
                    detailBean.name,
                    detailBean.introduction,
                    detailBean.images.firstOrNull() ?: "",
                    "${ApiHost.baseUrl()}/?ct=trade&ac=info&id=${detailBean.id}"
                )
            }
        })
        // True shows the collected icon and false shows the plain one.
        viewModel.collectState().observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            if (it) {
                collect.setImageResource(R.drawable.game_xq_collect_true)
            } else {
                collect.setImageResource(R.drawable.game_xq_collect_false)
            }
        })
    }

    /**
     * Loads each image URL with Glide. A tap opens the preview over the whole list, starting at
     * the tapped position.
     */
    private inner class ImageAdapter(i: Int, val beans: ArrayList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(i, beans) {
        override fun convert(helper: BaseViewHolder, item: String) {
            Glide.with(context).load(item).into(helper.getView<ImageView>(R.id.image))
            helper.itemView.setOnClickListener {
                AppUtils.previewImages(
                    context,
                    beans,
                    helper.adapterPosition
                )
            }
        }
    }

    /**
     * The view exists by now, so the layout's views and viewLifecycleOwner can be used.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity = requireActivity()
        // Shown before initData so that the detail or error observer can dismiss it.
        loadingDialog = AppUtils.showLoading(this)
        // The more action opens the help page of the API host in a browser screen.
        titleView.setOnMoreOnClickListener {
            requireActivity().startActivity<BrowserActivity>(
                CoreConfig.titleKey() to "联系客服",
                CoreConfig.urlKey() to "${ApiHost.baseUrl()}/?ct=app&ac=problem"
            )
        }
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_deal_product_detail,
                container,
                false
            )

        // The view model is scoped to this fragment and kept across configuration changes; the
        // binding receives it for the layout's expressions.
        viewModel = ViewModelProviders.of(this).get(DealProductDetailViewModel::class.java).also {
            binding.setViewModel(it)
        }
        // Lets the binding observe LiveData used in the layout.
        binding.setLifecycleOwner(this)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun getDealId(): String {
        // Falls back to an empty string when no id is stored.
        return requireArguments().getString("id", "")
    }
}
