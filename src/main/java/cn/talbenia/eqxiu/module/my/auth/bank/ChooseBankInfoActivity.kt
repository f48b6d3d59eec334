/*
 * Lets the user pick a bank and returns it to the caller with RESULT_OK and the extras
 * "bank_card_name" and "bank_card_code". Banks are shown in a non-scrolling three-column grid,
 * used as the ListView header, above an indexed ListView with a letter side bar; a search screen
 * offers a third way to choose. initViews binds the views, then initData builds the header and
 * adapters and asks the presenter for banks, and showBankList fills both backing lists in place.
 * setListener reads the lateinit rvOpenBank, so initData must have run before it.
 */
package cn.talbenia.eqxiu.module.my.auth.bank

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.adapter.decoration.SpaceItemDecoration

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener

import app.ids.ColorRes
import app.ids.LayoutIds
import app.ids.ViewIds

import app.util.JsonUtils
import app.util.ViewUtils

class ChooseBankInfoActivity : BaseActivity<BankAuthPresenter>(), BankView {

    /**
     * Backs the grid adapter; it is refilled with clear/addAll rather than reassigned, so the
     * adapter keeps the same list.
     */
    private var bankList: ArrayList<BankBean> = arrayListOf()
    /**
     * Backs the indexed list adapter and is the list sent as JSON to the search screen.
     */
    private val hotBankList: ArrayList<BankBean> = arrayListOf()

    private var bankIndexAdapter: BankAdapter? = null
    private var hotBankAdapter: HotBankAdapter? = null

    private lateinit var rvOpenBank: RecyclerView

    private lateinit var llSearchBankInfo: View
    private lateinit var tvTipLetters: TextView
    private lateinit var sbSideBar: SideBar
    private lateinit var lvOpenBankList: ListView
    private lateinit var tbSelectBank: TitleBar

    /**
     * Each adapter is created only when null, so a repeated call adds another header but does not
     * replace the adapters.
     */
    private fun initOpenBankInfo() {
        val hotBankHeaderView = ViewUtils.inflate(LayoutIds.header_hot_bank)
        rvOpenBank = hotBankHeaderView.findViewById(ViewIds.rv_open_bank)
        sbSideBar.setTextView(tvTipLetters)
        sbSideBar.setTextColor(resources.getColor(ColorRes.c_666666))
        sbSideBar.setTypeface(Typeface.DEFAULT)
        sbSideBar.invalidate()

        val context = rvOpenBank.context
        // Scrolling is turned off so the grid, living inside a ListView header, never scrolls on
        // its own.
        rvOpenBank.layoutManager = object : GridLayoutManager(context, 3) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        val spaceItemDecoration = SpaceItemDecoration(ViewUtils.dip2px(0))
        rvOpenBank.addItemDecoration(spaceItemDecoration)
        // Passing false for isSelectable keeps the header out of item clicks; it still counts in
        // headerViewsCount.
        lvOpenBankList.addHeaderView(hotBankHeaderView, null, false)
        if (null == hotBankAdapter) {
            hotBankAdapter = HotBankAdapter(LayoutIds.item_bank, bankList)
            rvOpenBank.adapter = hotBankAdapter
        }
        if (null == bankIndexAdapter) {
            bankIndexAdapter = BankAdapter(this, hotBankList)
            lvOpenBankList.adapter = bankIndexAdapter
        }
    }

    override fun showBankInfo(bankInfoBean: BankInfoBean) {

    }

    /**
     * A null argument leaves that list untouched, while a non-null one replaces its contents
     * completely, even if empty.
     */
    override fun showBankList(bankList: MutableList<BankBean>?, verifiedBankList: MutableList<BankBean>?) {
        if (null != bankList) {
            this.bankList.clear()
            this.bankList.addAll(bankList)
            hotBankAdapter?.notifyDataSetChanged()
        }
        if (null != verifiedBankList) {
            hotBankList.clear()
            hotBankList.addAll(verifiedBankList)
            bankIndexAdapter?.updateData(verifiedBankList)
        }
    }

    override fun showErrorMessage(msg: String?) {
        ViewUtils.showToast(msg)
    }

    override fun createPresenter(): BankAuthPresenter {
        return BankAuthPresenter()
    }

    override fun initData(bundle: Bundle?) {
        initOpenBankInfo()
        presenter(this).fetchBankList()
    }

    override fun initViews() {
        super<BaseActivity>.initViews()
        tbSelectBank = findViewById(ViewIds.tb_select_bank)
        lvOpenBankList = findViewById(ViewIds.lv_open_bank_list)
        sbSideBar = findViewById(ViewIds.sb_side_bar)
        tvTipLetters = findViewById(ViewIds.tv_tip_letters)
        llSearchBankInfo = findViewById(ViewIds.ll_search_bank_info)
    }

    override fun setListener() {
        tbSelectBank.setBackClickListener { finish() }

        sbSideBar.setOnTouchingLetterChangedListener { letterString -> scrollToLetter(letterString) }

        lvOpenBankList.setOnItemClickListener { parent, view, position, id -> onBankItemClicked(parent, view, position, id) }

        rvOpenBank.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, i: Int) {
                val selectedBank = adapter?.getItem(i) as BankBean?
                if (null != selectedBank) {
                    val data = Intent()
                    data.putExtra("bank_card_name", selectedBank.name)
                    data.putExtra("bank_card_code", selectedBank.code)
                    this@ChooseBankInfoActivity.setResult(Activity.RESULT_OK, data)
                    finish()
                }
            }
        })

        llSearchBankInfo.setOnClickListener { onSearchClicked(it) }
    }

    /**
     * The section key is the first character's code, so "B" looks up 66; -1 means no bank under
     * that letter. Adding headerViewsCount skips the grid header, so adapter position 4 becomes
     * selection 5.
     */
    private fun scrollToLetter(letterString: String) {
        val position = bankIndexAdapter?.getPositionForSection(letterString[0].code)
        if (null != position && position != -1) {
            lvOpenBankList.setSelection(position + lvOpenBankList.headerViewsCount)
        }
    }

    /**
     * The ListView wraps its adapter when a header is present, so parent.adapter.getItem resolves
     * a header-inclusive position to the right BankBean.
     */
    private fun onBankItemClicked(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        val bankBean = parent.adapter.getItem(position) as BankBean
        val selectedBank = Intent()
        selectedBank.putExtra("bank_card_name", bankBean.name)
        selectedBank.putExtra("bank_card_code", bankBean.code)
        this.setResult(Activity.RESULT_OK, selectedBank)
        finish()
    }

    /**
     * Request code 1000 is what onActivityResult checks to spot this search's result.
     */
    private fun onSearchClicked(view: View?) {
        val searchBankInfoIntent = Intent(this, SearchBankInfoActivity::class.java)
        searchBankInfoIntent.putExtra("bank_list_str", JsonUtils.toJson(hotBankList))
        startActivityForResult(searchBankInfoIntent, 1000)
    }

    override fun getLayoutId(): Int {
        return LayoutIds.activity_select_open_bank
    }

    override fun showLoadError() {

    }

    /**
     * A missing data Intent returns early and leaves this screen open; otherwise the two extras
     * are copied into a new Intent, so the search choice reaches this screen's caller.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            if (null == data) {
                return
            }
            val bankCardName = data.getStringExtra("bank_card_name")
            val bankCardCode = data.getStringExtra("bank_card_code")
            val selectedBank = Intent()
            selectedBank.putExtra("bank_card_name", bankCardName)
            selectedBank.putExtra("bank_card_code", bankCardCode)
            this@ChooseBankInfoActivity.setResult(Activity.RESULT_OK, selectedBank)
            finish()
        }
    }

    /**
     * Binds only the bank name into tv_bank_title for each grid cell.
     */
    inner class HotBankAdapter(layoutId: Int, data: ArrayList<BankBean>) : BaseQuickAdapter<BankBean, BaseViewHolder>(layoutId, data) {

        override fun convert(helper: BaseViewHolder, item: BankBean) {
            helper.setText(ViewIds.tv_bank_title, item.name)
        }
    }
}
