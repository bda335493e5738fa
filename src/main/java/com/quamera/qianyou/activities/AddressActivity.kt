/*
 * Lists the user's delivery addresses, either for managing them or for picking one. The activity
 * is its own DealCallback: onResume calls autoRefresh, which fires the refresh listener. That
 * listener calls getAddressList, and onSuccess or onError then updates the shared addresses list
 * and ends the refresh. Row buttons open the edit screen, delete a row, or mark a row as the
 * default. In select mode, tapping a row's content returns that address to the caller.
 */
package com.quamera.qianyou.activities

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.core.requests.AssetsService
import com.gushenge.core.beans.Address
import com.gushenge.core.listeners.DealCallback
import com.gushenge.core.config.CoreConfig
import com.gushenge.core.config.DanmakuSettings
import com.gushenge.core.requests.UserApi
import com.quamera.qianyou.R
import com.quamera.qianyou.utils.AppUtils
import com.quamera.qianyou.utils.startActivity
import kotlinx.android.synthetic.main.act_address.*

/**
 * 地址选择管理界面
 */
class AddressActivity : BaseActivity(), DealCallback {
    public override fun onStart() { super<BaseActivity>.onStart() }
    private lateinit var adapter: AddressAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_address)
        initViews()
    }
    // This same list instance is handed to the adapter, so clearing or filling it and then calling
    // notifyDataSetChanged redraws the rows.
    private val addresses = ArrayList<Address>()
    inner class AddressAdapter(layoutResId: Int, val addresses:MutableList<Address>): BaseQuickAdapter<Address, BaseViewHolder>(layoutResId,addresses) {

        init {
            // Only views registered here reach the child-click listener set in initViews.
            addChildClickViewIds(R.id.edit,R.id.content,R.id.delete,R.id.set_default)
        }

        override fun convert(helper: BaseViewHolder, item: Address) {
            helper.setText(R.id.name,item.consignee)
                .setText(R.id.phone,item.mobile)
                .setText(R.id.uaddress,item.uaddress)
                .setVisible(R.id.moren,item.moren=="1")
        }
    }

    private fun initViews() {
        with(add) {
            // The cast throws if the button's background is not a GradientDrawable; the large
            // radius rounds its ends fully.
            val background = add.background as GradientDrawable
            background.cornerRadius = 222f
        }
        recyclerview.layoutManager = LinearLayoutManager(this)
        add.setOnClickListener {
            startActivity(AddressNewActivity::class.java, CoreConfig.getExtraKey() to DanmakuSettings.getExtraValue())
        }
        adapter = AddressAdapter(R.layout.act_address_item,addresses)
        recyclerview.adapter = adapter
        // The whole list comes from one request, so only pull-to-refresh is enabled.
        root.setEnableLoadMore(false)
        root.setOnRefreshListener { UserApi.getAddressList(this@AddressActivity) }
        // Defaults to false. The flag picks the title and decides whether tapping a row's content
        // returns a result or opens the editor.
        selectMode = intent.getBooleanExtra("select", false)
        titleView.setText(if(selectMode)"选择收货地址" else "地址管理")
        adapter.setOnItemChildClickListener { iAdapter, view, position ->
            when(view.id){
                R.id.content -> {
                    if(selectMode){
                        val intent = Intent()
                        // The chosen Address goes back under the same "select" key the caller used
                        // to turn on select mode.
                        intent.putExtra("select",addresses[position])
                        setResult(RESULT_OK,intent)
                        finish()
                    }else{
                        startActivity(AddressEditActivity::class.java, CoreConfig.getBeanKey() to addresses[position])
                    }
                }
                R.id.edit ->{
                    startActivity(AddressEditActivity::class.java, CoreConfig.getBeanKey() to addresses[position])
                }
                R.id.delete ->{
                    val address = addresses[position]
                    UserApi.deleteAddress(address.id,object : DealCallback{
                        override fun onSuccess(bean: Any) {
                            // bean must be a String, or the cast throws. The row is removed only
                            // after the server confirms, by the address taken at click time.
                            Toast.makeText(this@AddressActivity,bean as String,Toast.LENGTH_SHORT).show()
                            addresses.remove(address)
                            iAdapter.notifyDataSetChanged()
                        }

                        override fun onError(error: String) {
                            Toast.makeText(this@AddressActivity,error,Toast.LENGTH_SHORT).show()

                        }

                    })
                }
                R.id.set_default -> {
                    val address = addresses[position]
                    val params = HashMap<String,String?>()
                    params["consignee"] = address.consignee
                    params["mobile"] = address.mobile
                    params["uaddress"] = address.uaddress
                    params["moren"] = "1"
                    // The map becomes a JSON object such as
                    // {"consignee":…,"mobile":…,"uaddress":…,"moren":"1"}. It is then encoded
                    // before being sent with the address id.
                    val jsonStr = com.alibaba.fastjson.JSON.toJSONString(params)
                    val key = AppUtils.encode(jsonStr)
                    AssetsService.updateAddress(key,address.id){
                        // After the update succeeds, the chosen id is set to "1" and every other
                        // row to "0", so the list shows one default without reloading.
                        for(addres in addresses){
                            if(addres.id == address.id){
                                addres.moren = "1"
                            }else{
                                addres.moren = "0"
                            }
                        }
                        iAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }
    // It is declared down here but set in initViews, before any click can read it.
    private var selectMode = false
    override fun onResume() {
        super.onResume()
        // Runs on first show and again after returning from the add or edit screens, so their
        // changes appear.
        root.autoRefresh()
    }

    override fun onSuccess(bean: Any) {
        addresses.clear()
        // The unchecked cast expects an ArrayList<Address>; any other type throws here.
        addresses.addAll(bean as ArrayList<Address>)
        adapter.notifyDataSetChanged()
        root.finishRefresh()
    }

    override fun onError(error: String) {
        Toast.makeText(this,error,Toast.LENGTH_SHORT).show()
        root.finishRefresh()
        // The old rows stay on screen after a failure; only the refresh state is ended.
        adapter.notifyDataSetChanged()
    }
}
