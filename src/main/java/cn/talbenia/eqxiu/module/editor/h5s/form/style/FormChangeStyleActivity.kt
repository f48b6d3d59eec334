/*
 * Lets the user pick a form style from a grid and returns the choice to the caller. initViews
 * binds the title bar, loading view and list, and setListener wires back, reload and item clicks.
 * initData sets up a three-column grid, shows loading and asks FormStylePresenter for styles. The
 * presenter answers through showPreviewStyles or showStyleLoadFail. Tapping a style ends the
 * activity with RESULT_OK and puts that style in the "lp_style" extra.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.style

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.image.ImageLoader
import res.R

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.editor.h5s.form.domain.FormPreviewStyle

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener

class FormChangeStyleActivity : BaseActivity<FormStylePresenter>(), FormStyleView {
    private lateinit var titleBar: TitleBar
    private lateinit var loadingView: LoadingView
    private lateinit var rvStyles: RecyclerView


    override fun getLayoutId(): Int {
        return R.layout.activity_form_change_style
    }

    override fun createPresenter(): FormStylePresenter {
        return FormStylePresenter()
    }

    /**
     * The views are lateinit, so this binding must happen before setListener or initData touch
     * them.
     */
    override fun initViews() {
        super.initViews()
        titleBar = findViewById(R.id.title_bar)
        loadingView = findViewById(R.id.loading_view)
        rvStyles = findViewById(R.id.rv_styles)
    }

    override fun setListener() {
        titleBar.setBackClickListener { onBackPressed() }
        // Reload after a failure repeats the same request to the presenter.
        loadingView.setReloadListener { presenter(this).loadStyles() }
        rvStyles.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                (adapter.getItem(position) as FormPreviewStyle?)?.let {
                    setResult(Activity.RESULT_OK, Intent().putExtra("lp_style", it))
                    finish()
                }
            }

        })
    }

    override fun initData(bundle: Bundle?) {
        // Styles are laid out three per row.
        rvStyles.layoutManager = GridLayoutManager(this, 3)
        loadingView.setLoading()
        presenter(this).loadStyles()
    }

    override fun showPreviewStyles(styles: List<FormPreviewStyle>) {
        loadingView.setLoadFinish()
        // Each successful load replaces the adapter with a new one built over the received list.
        rvStyles.adapter = FormStyleAdapter(R.layout.lp_item_style, styles)
    }

    override fun showStyleLoadFail() {
        loadingView.setLoadFail()
    }

    inner class FormStyleAdapter(@LayoutRes layoutId: Int, dataList: List<FormPreviewStyle>)
        : BaseQuickAdapter<FormPreviewStyle, BaseViewHolder>(
            layoutId, dataList) {

        /**
         * A null item leaves the cell unbound; otherwise the cover URL passes through
         * PictureUtil.toCutUrl before loading.
         */
        override fun convert(helper: BaseViewHolder, item: FormPreviewStyle?) {
            item?.let {
                ImageLoader.loadImageIfNotEmpty(mContext, PictureUtil.toCutUrl(it.cover), helper.getView<ImageView>(R.id.iv_cover))
                helper.setText(R.id.tv_title, it.title)
            }
        }
    }

}
