/*
 * Lets the user edit the text of each lyric line and hand the edited list back. It reads a list of
 * Audio.LrcBean from the "lyrics_text" extra and shows each line as an EditText in that line's own
 * colour. Each edit is written straight into the same bean objects. Save returns the list under
 * the same key with RESULT_OK. Back goes through onBackPressed, and scrolling hides the keyboard.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.lyrics.text

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.h5s.Audio
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.res4.LayoutIds
import app.res4.ViewIds
import app.util.ViewUtils as AppContextUtils
import util.ColorUtils

class LyricsTextEditorActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {
    private lateinit var llBack: View
    private lateinit var llSave: View
    private lateinit var rvText: RecyclerView

    private var lyrics: ArrayList<Audio.LrcBean>? = null
    private var adapter: LyricsTextAdapter? = null

    override fun initData(bundle: Bundle?) {
        setTouchEnabled(false)
        // If the extra is missing, lyrics stays null, no adapter is attached and the list shows
        // nothing.
        lyrics = intent.getSerializableExtra("lyrics_text") as ArrayList<Audio.LrcBean>?
        rvText.layoutManager = LinearLayoutManager(this)
        lyrics?.let {
            adapter = LyricsTextAdapter(LayoutIds.rv_item_lyrics_text, it)
            rvText.adapter = adapter
        }
    }

    override fun initViews() {
        super.initViews()
        llBack = findViewById(ViewIds.ll_back)
        llSave = findViewById(ViewIds.ll_save)
        rvText = findViewById(ViewIds.rv_text)
    }

    override fun setListener() {
        llBack.setOnClickListener(this)
        llSave.setOnClickListener(this)
        rvText.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(mRecyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(mRecyclerView, dx, dy)
                // Scrolls of 10 px or less per callback are ignored, so small movements do not
                // close the keyboard.
                if (Math.abs(dy) > 10) {
                    hideKeyboard()
                }
            }
        })
    }

    override fun onClick(v: View) {
        if (AppContextUtils.isFastClick()) return
        when (v.id) {
            ViewIds.ll_back -> {
                onBackPressed(); }
            ViewIds.ll_save -> {
                returnResult()
            }
        }
    }

    private fun returnResult() {
        val intent = Intent()
        // The adapter edits these beans in place, so this list already holds the user's changes;
        // if it is null, the result intent carries no extra.
        lyrics?.apply {
            intent.putExtra("lyrics_text", this)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Declared as a nested class rather than inner, so it only reaches the list it is given and
     * never the activity.
     */
    class LyricsTextAdapter(layoutResId: Int, data: List<Audio.LrcBean>) : BaseQuickAdapter<Audio.LrcBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: Audio.LrcBean) {
            // Although the id reads tv_content, the view is treated as an EditText so the line can
            // be edited.
            val tvText = helper.getView<EditText>(ViewIds.tv_content)
            tvText.setText(item.text, TextView.BufferType.NORMAL)
            // Each line keeps its own colour, parsed from the bean's color string.
            tvText.setTextColor(ColorUtils.parseColor(item.color))

            tvText.addTextChangedListener(object :TextWatcher{
                override fun afterTextChanged(s: Editable?) {
                    // The row index is read when the text changes, not when the row is bound. An
                    // empty Editable gives an empty string, and a null Editable stores null.
                    data[helper.layoutPosition].text = s?.toString()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
        }
    }

    override fun getLayoutId() = LayoutIds.activity_lyrics_text_editor

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    /**
     * 隐藏键盘
     */
    private fun hideKeyboard() {
        // Nothing is hidden when the service is missing, input is inactive or no view has focus.
        val inputManager = applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (inputManager != null && inputManager.isActive && currentFocus != null) {
            inputManager.hideSoftInputFromWindow(currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
}
