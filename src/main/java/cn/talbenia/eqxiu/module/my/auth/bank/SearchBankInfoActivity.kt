/*
 * Shows a searchable list of banks passed in as a JSON string extra and returns the chosen bank's
 * name and code to the caller. initData parses the extra into bankList, the full set, and copies
 * it into filteredBankList, which the adapter displays directly. Each change to the search text
 * rebuilds filteredBankList from bankList and then notifies the adapter. Tapping a row sets
 * RESULT_OK with that bank's extras and closes the screen.
 */
package cn.talbenia.eqxiu.module.my.auth.bank

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.common.util.extra

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.reflect.TypeToken

import res.R

import app.util.JsonConverter

import java.util.Locale

class SearchBankInfoActivity : BaseActivity<BasePresenter<*, *>>() {

    private lateinit var bankListView: RecyclerView
    private lateinit var searchEditText: EditText
    private lateinit var clearIcon: ImageView
    private lateinit var cancelView: TextView
    private lateinit var loadingView: LoadingView
    private var adapter: SearchBankAdapter? = null
    /**
     * JSON array of banks supplied by the starting Intent. It is parsed only in initData.
     */
    private val bankListStr: String by extra("bank_list_str", "")
    /**
     * Full parsed set. Searching never changes it, so each filter starts from every bank again.
     */
    private val bankList: ArrayList<BankBean> = arrayListOf()
    /**
     * This is the same list object the adapter holds. It is therefore changed in place and
     * followed by notifyDataSetChanged, never replaced.
     */
    private val filteredBankList: ArrayList<BankBean> = arrayListOf()


    private fun setupBankList() {
        bankListView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Runs after bankList is filled in initData, so the screen opens with every bank shown.
        filteredBankList.addAll(bankList)
        // The adapter is built once and keeps its reference to filteredBankList from then on.
        if (adapter == null) {
            adapter = SearchBankAdapter(R.layout.item_bank_name, filteredBankList)
            bankListView.adapter = adapter
        }
    }

    /**
     * Returns banks whose name contains key, ignoring case under the Chinese locale. For example,
     * key "Co" matches "China Construction" because "china construction" contains "co". Banks with
     * a null name or null initials are never returned, even for an empty key, which matches every
     * other bank. A bank equal to one already added is kept only once.
     */
    private fun filterBanks(key: String): List<BankBean> {
        val list = mutableListOf<BankBean>()
        bankList.forEach {
            val name = it.name
            if (it.initials != null && name != null) {
                if (name.lowercase(Locale.CHINESE).contains(key.lowercase(Locale.CHINESE)) &&
                    !list.contains(it)
                ) {
                    list.add(it)
                }
            }
        }
        return list
    }


    override fun getLayoutId() = R.layout.activity_search_open_bank

    /**
     * No presenter is needed, since all data arrives through the Intent extra.
     */
    override fun createPresenter() = null

    override fun initData(bundle: Bundle?) {
        // Clearing first keeps a repeated initData from duplicating banks. If parsing yields
        // null, the list stays empty.
        bankList.clear()
        val banks = JsonConverter.instance.fromJson(
            bankListStr,
            object : TypeToken<List<BankBean>>() {}.type
        ) as List<BankBean>?
        if (banks != null) {
            bankList.addAll(banks)
        }
        // setupBankList touches the lateinit bankListView, so initViews must already have run, or
        // this throws.
        setupBankList()
    }

    override fun initViews() {
        super.initViews()
        bankListView = findViewById(R.id.rv_open_bank_list)
        searchEditText = findViewById(R.id.et_search_bank_info)
        clearIcon = findViewById(R.id.iv_clear_text)
        cancelView = findViewById(R.id.tv_search_bank_cancel)
        loadingView = findViewById(R.id.bank_loading_view)
    }

    override fun setListener() {
        bankListView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // The tapped item is read from the adapter. A null item leaves the screen open
                // with no result.
                val bankInfo = adapter?.getItem(position) as BankBean?
                bankInfo?.let {
                    val intent = Intent().apply {
                        putExtra("bank_card_name", bankInfo.name)
                        putExtra("bank_card_code", bankInfo.code)
                    }
                    // The caller reads the choice under "bank_card_name" and "bank_card_code", and
                    // the screen then closes.
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }

        })
        searchEditText.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                // Runs on every edit, including setText from the clear icon. It reads the field's
                // current text rather than the callback arguments.
                val text = searchEditText.text.toString()
                // The clear icon is hidden, keeping its space, only while the field is empty.
                if ("" == text) {
                    clearIcon.visibility = View.INVISIBLE
                } else {
                    clearIcon.visibility = View.VISIBLE
                }
                filteredBankList.clear()
                // filterBanks builds its result with mutableListOf, which is an ArrayList, so this
                // cast holds.
                val filteredList = filterBanks(text) as ArrayList<BankBean>
                filteredBankList.addAll(filteredList)
                // With no match, loadingView switches to its empty state with a hint. Any match
                // restores the finished state.
                if (filteredBankList.size == 0) {
                    loadingView.setLoadEmpty()
                    loadingView.setEmptyText("没有找到相关银行，换个关键词再试试")
                } else {
                    loadingView.setLoadFinish()
                }
                adapter?.notifyDataSetChanged()
            }

            override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {

            }

            override fun afterTextChanged(e: Editable) {

            }
        })
        // Cancel closes the screen without setting a result.
        cancelView.setOnClickListener {
            finish()
        }
        clearIcon.setOnClickListener {
            searchEditText.setText("")
            // setText already refilled the list through the watcher, so reset it before adding all banks
            filteredBankList.clear()
            filteredBankList.addAll(bankList)
            adapter?.notifyDataSetChanged()
        }
    }

    inner class SearchBankAdapter(layoutResId: Int, data: ArrayList<BankBean>) :
        BaseQuickAdapter<BankBean, BaseViewHolder>(layoutResId, data) {
        /**
         * Each row shows only the bank name.
         */
        override fun convert(helper: BaseViewHolder, item: BankBean) {
            helper.setText(R.id.tv_item_bank_name, item.name)
        }

    }
}
