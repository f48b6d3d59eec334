/*
 * Shows nine copies of one template image, with one character of the entered text over each cell.
 * loadTemplate fills every cell's image view, and updateNineTexts writes the text into the cells'
 * text views. initData reapplies the last text, and addTextWatcher makes an EditText redraw the
 * cells on every edit.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.nineblock.fragment

import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.image.ImageLoader
import app.res2.LayoutIds
import util.StringUtils
import cn.talbenia.eqxiu.module.editor.ldv.ld.nineblock.fragment.base.NineBlockBaseFragment

/**
 * @description 九宫格-文字
 */
class NineBlockTextFragment : NineBlockBaseFragment<Nothing>() {


    override fun createPresenter(): Nothing? {
        return null
    }

    override fun getRootView(): Int {
        return LayoutIds.fragment_nine_block_text
    }

    override fun loadTemplate(url: String) {
        // An empty URL leaves the cells' current images as they are.
        if (StringUtils.isEmpty(url)) {
            return
        }
        //九宫图片
        for (i in 0 until blockGroups.size) {
            ImageLoader.loadFragmentImage(this, url, (blockGroups[i] as ViewGroup).getChildAt(0) as ImageView)
        }
    }

    /**
     * 设置九宫字
     */
    fun updateNineTexts(text: String) {
        nineText = text
        val size = blockGroups.size
        val charArray = nineText.toCharArray()
        val length = charArray.size
        // Characters map to cells in order: "ab" puts a in cell 0 and b in cell 1 and clears cells
        // 2 to 8, and characters past the ninth are not shown.
        for (i in 0 until size) {
            val tv = (blockGroups[i] as ViewGroup).getChildAt(1) as TextView
            if (i >= length)
                tv.text = ""
            else
                tv.text = charArray[i].toString()

        }
    }

    override fun initData() {
        super.initData()
        updateNineTexts(nineText)
    }

    fun addTextWatcher(edt_nine_text: EditText) {
        edt_nine_text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateNineTexts(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    override fun setListener() {

    }


}
