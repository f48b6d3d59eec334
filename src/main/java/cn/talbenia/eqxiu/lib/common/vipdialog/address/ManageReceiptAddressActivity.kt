/*
 * Lists receipt addresses and lets the user pick one to return, edit one, delete one or add a new
 * one. initData builds the list and asks the presenter to load it. The presenter answers through
 * showAddresses, showAddressError or setSelectedPosition, which fill or trim addressList and set
 * the loading view to empty, failed or finished. The add and edit screens both open with request
 * code 1000, and an OK result from either reloads the whole list.
 */
package cn.talbenia.eqxiu.lib.common.vipdialog.address

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import res.R
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener

class ManageReceiptAddressActivity : BaseActivity<ManageReceiptAddressPresenter>(), AddressDialogView {

    private lateinit var titleBar: TitleBar
    private lateinit var recyclerView: RecyclerView
    private lateinit var loadingView: LoadingView
    /**
     * Created in initData and null until then, so every safe call on it does nothing before that.
     */
    private var adapter: ManageReceiptAddressAdapter? = null
    /**
     * This is the data list given to the adapter, and showAddresses clears and refills it on every
     * load.
     */
    private val addressList = arrayListOf<AddressBean>()

    override fun getLayoutId(): Int {
        return R.layout.activity_manage_receipt_address
    }

    override fun initData(bundle: Bundle?) {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager
        // The adapter is built here but is attached to the recycler view only by showAddresses,
        // and not when the server returns an empty list.
        adapter = ManageReceiptAddressAdapter(R.layout.item_accept_address_info, addressList)
        loadAddressList()
    }

    private fun loadAddressList() {
        loadingView.setLoading()
        presenter(this).loadAddresses()
    }

    override fun initViews() {
        super.initViews()
        titleBar = findViewById(R.id.manage_receipt_address_title_bar)
        recyclerView = findViewById(R.id.rv_manage_receipt_address)
        loadingView = findViewById(R.id.manage_receipt_address_loading_view)
    }

    override fun setListener() {
        titleBar.setBackClickListener{
            finish()
        }

        titleBar.setRightTextClickListener{
            val intent = Intent(this@ManageReceiptAddressActivity, AddReceiptAddressActivity::class.java)
            // Request code 1000 is also used for editing, so onActivityResult reloads after either
            // screen returns OK.
            startActivityForResult(intent, 1000)
        }

        loadingView.setReloadListener{loadAddressList()}

        recyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                if (ViewUtils.isFastClick()) {
                    return
                }
                // Picking a row sends the address back to the caller under the key receive_address
                // with RESULT_OK, then closes this screen.
                val addres = adapter?.getItem(position) as AddressBean
                val newIntent = Intent()
                val bundle = Bundle()
                bundle.putSerializable("receive_address",addres)
                newIntent.putExtras(bundle)
                setResult(Activity.RESULT_OK, newIntent)
                finish()
            }
        })

        // This listener is registered only if initData has already created the adapter; the child
        // view ids come from addOnClickListener in convert.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            if (ViewUtils.isFastClick()) {
                return@setOnItemChildClickListener
            }
            when (view.id) {
                R.id.tv_address_delete -> {
                    val addressInfo = adapter.getItem(position) as AddressBean
                    // The row position goes along with the request so that the presenter can hand
                    // it back to setSelectedPosition when the delete succeeds.
                    presenter(this).deleteAddress(addressInfo.id, position)
                }
                R.id.tv_address_update -> {
                    val addressInfo = adapter.getItem(position) as AddressBean
                    val intent = Intent(this, AddReceiptAddressActivity::class.java)
                    val bundle = Bundle()
                    bundle.putSerializable("receive_address",addressInfo)
                    intent.putExtras(bundle)
                    startActivityForResult(intent, 1000)
                }
            }
        }
    }

    override fun dismissLoading2() {
    }

    /**
     * Runs after a successful delete and removes the row at the position sent with the request.
     * For example, deleting the only address at position 0 leaves addressList empty, so the empty
     * state is shown.
     */
    override fun setSelectedPosition(position: Int) {
        adapter?.remove(position)
        if (addressList.size <= 0) {
            loadingView.setLoadEmpty()
        }
    }

    override fun showAddressError(msg: String) {
        // The message is ignored; the loading view moves to its failed state, and its reload
        // listener calls loadAddressList.
        loadingView.setLoadFail()
    }

    override fun showAddresses(list: ArrayList<AddressBean>?) {
        addressList.clear()
        // An empty list shows the empty state and leaves the adapter unattached. A null list
        // passes through, attaches the adapter with no rows and shows the finished state.
        if (list != null && list.isEmpty()) {
            loadingView.setLoadEmpty()
            return
        }
        if (!list.isNullOrEmpty()){
            addressList.addAll(list!!)
        }
        recyclerView.adapter = adapter
        loadingView.setLoadFinish()
    }

    override fun showEquities(list: ArrayList<EquityBean>?) {
    }

    override fun createPresenter(): ManageReceiptAddressPresenter {
        return ManageReceiptAddressPresenter()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // Only code 1000 is handled, and a cancelled add or edit keeps the current list.
            when(requestCode){
                1000 -> {
                    loadAddressList()
                }
            }
        }
    }

    override fun showEmpty() {

    }

    override fun showMessage(msg: String) {
        ViewUtils.showToast(msg)
    }

    inner class ManageReceiptAddressAdapter(layoutId: Int, list: ArrayList<AddressBean>): BaseQuickAdapter<AddressBean,BaseViewHolder>(layoutId,list){

        override fun convert(helper: BaseViewHolder, item: AddressBean) {
            helper.addOnClickListener(R.id.tv_address_delete)
            helper.addOnClickListener(R.id.tv_address_update)
            helper.getView<TextView>(R.id.tv_province_and_city_address).text = "${item.province} ${item.city} ${item.district}"
            helper.getView<TextView>(R.id.tv_detail_address).text = item.remark
            helper.getView<TextView>(R.id.tv_name_phone).text = "${item.name} ${item.mobile}"
        }

    }
}
