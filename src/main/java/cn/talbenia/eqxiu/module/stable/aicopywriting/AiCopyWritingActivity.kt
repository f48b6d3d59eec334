package cn.talbenia.eqxiu.module.stable.aicopywriting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res3.LayoutIds
import app.res3.ResourceIds
import app.router.RouterUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import ui.ActivityUtils
import app.util.ViewUtils

/**
 * AI copywriting entrance: the text categories, each with its contents. A tapped content opens
 * its form (AiTextContentDetailActivity), and the text it sends back is handed on to the caller.
 */
@Route(path = "/stable/copy/writing")
class AiCopyWritingActivity : BaseActivity<AiCategoryPresenter>(), AiTextCategoryView, View.OnClickListener {
    private lateinit var holderStatusBar: View
    private lateinit var ivBack: ImageView
    private lateinit var loadingView: LoadingView
    private lateinit var rvAiCategory: RecyclerView
    private lateinit var tvWhistleBlowing: TextView
    private var showAiTextInsert = true
    private var showCreateScript = false
    private val categories = ArrayList<AiTextCategoryInfo>()
    private val adapter = CategoryAdapter(LayoutIds.rv_item_ai_category, categories)

    override fun getLayoutId(): Int = LayoutIds.activity_ai_copywriting

    override fun createPresenter(): AiCategoryPresenter = AiCategoryPresenter()

    override fun initViews() {
        super.initViews()
        holderStatusBar = findViewById(ResourceIds.holder_status_bar)
        ivBack = findViewById(ResourceIds.iv_back)
        loadingView = findViewById(ResourceIds.loading)
        rvAiCategory = findViewById(ResourceIds.rv_ai_category)
        tvWhistleBlowing = findViewById(ResourceIds.whistle_blowing)
    }

    override fun initData(savedInstanceState: Bundle?) {
        ActivityUtils.transparentStatusBar(this)
        ActivityUtils.lightStatusBar(this)
        ViewUtils.adjustStatusBar(holderStatusBar)
        showAiTextInsert = intent.getBooleanExtra("show_ai_text_insert", true)
        showCreateScript = intent.getBooleanExtra("is_show_create_script", false)
        rvAiCategory.layoutManager = LinearLayoutManager(this)
        rvAiCategory.adapter = adapter
        loadingView.setLoading()
        presenter(this).loadTextCategories()
    }

    override fun setListener() {
        ivBack.setOnClickListener(this)
        tvWhistleBlowing.setOnClickListener(this)
        loadingView.setReloadListener {
            loadingView.setLoading()
            presenter(this).loadTextCategories()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            ResourceIds.iv_back -> finish()
            ResourceIds.whistle_blowing -> RouterUtils.buildPostcard("/eqxiu/webview/product")
                .withString("title", "免责&举报")
                .withString("url", "https://forms.example/ls/ejmyN3ic?bt=yxy&appclient=true")
                .navigation()
        }
    }

    override fun showCategories(list: ArrayList<AiTextCategoryInfo>) {
        categories.clear()
        categories.addAll(list)
        adapter.notifyDataSetChanged()
        loadingView.setLoadFinish()
        for (category in list) {
            category.id?.let { presenter(this).loadCategoryContent(it, category.bizType ?: "12") }
        }
    }

    override fun loadCategoriesFailed() {
        loadingView.setLoadFail()
    }

    override fun showContents(list: ArrayList<AiTextCategoryContent>, categoryId: Int) {
        for (category in categories) {
            if (category.id == categoryId) {
                category.aiTextCategoryContent = list
            }
        }
        adapter.notifyDataSetChanged()
    }

    override fun setLoadMoreEnabled(result: Boolean) {
    }

    private fun openContent(content: AiTextCategoryContent) {
        if (ViewUtils.isFastClick()) return
        RouterUtils.buildPostcard("/stable/ai/category/detail")
            .withSerializable("bean_data", content)
            .withBoolean("show_ai_text_insert", showAiTextInsert)
            .withBoolean("is_show_create_script", showCreateScript)
            .navigation(this, REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE && data != null) {
            val intent = Intent()
            intent.putExtra("content", data.getStringExtra("content"))
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    inner class CategoryAdapter(layoutId: Int, data: ArrayList<AiTextCategoryInfo>) :
        BaseQuickAdapter<AiTextCategoryInfo, BaseViewHolder>(layoutId, data) {
        override fun convert(helper: BaseViewHolder, item: AiTextCategoryInfo) {
            helper.setText(ResourceIds.tv_ai_ratio_title, item.name)
            Glide.with(this@AiCopyWritingActivity).load(item.icon).into(helper.getView<ImageView>(ResourceIds.iv_ai_ratio_icon))
            val rvContents = helper.getView<RecyclerView>(ResourceIds.rv_ai_ratio)
            rvContents.layoutManager = GridLayoutManager(this@AiCopyWritingActivity, 2)
            rvContents.adapter = ContentAdapter(LayoutIds.rv_ai_copy_writing_item, item.aiTextCategoryContent)
        }
    }

    inner class ContentAdapter(layoutId: Int, data: ArrayList<AiTextCategoryContent>) :
        BaseQuickAdapter<AiTextCategoryContent, BaseViewHolder>(layoutId, data) {
        override fun convert(helper: BaseViewHolder, item: AiTextCategoryContent) {
            helper.setText(ResourceIds.tv_dynamic_name, item.name)
            Glide.with(this@AiCopyWritingActivity).load(item.icon).into(helper.getView<ImageView>(ResourceIds.iv_ai_icon))
            helper.itemView.setOnClickListener { openContent(item) }
        }
    }

    companion object {
        private const val REQUEST_CODE = 2023728
    }
}
