/*
 * Builds the action bar shown on top of a container. BaseCustomView inflates menu_nlp_container
 * and calls initData, which routes the four buttons' clicks to this view. onClick drops rapid
 * repeat clicks and forwards move up, move down, copy or remove to the optional listener.
 */
package cn.talbenia.eqxiu.module.editor.h5s.nlp.menu

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import app.res4.LayoutIds
import app.res4.ViewIds
import app.util.ViewUtils as AppContextUtils
import cn.talbenia.eqxiu.lib.base.base.BaseCustomView

/**
 * 容器顶部操作栏-视图类
 */
class NlpContainerMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : BaseCustomView(context, attrs), View.OnClickListener {
    
    /**
     * Each callback fires at most once per accepted click, and none fire while
     * containerControlListener is null.
     */
    interface ContainerControlListener {
        fun onMoveUp()
        fun onMoveDown()
        fun onRemove()
        fun onCopy()
    }
    
    /**
     * 注册容器操作事件
     */
    var containerControlListener: ContainerControlListener? = null
    
    override fun getLayout(): Int = LayoutIds.menu_nlp_container
    
    override fun getStyleable(): IntArray? = null
    
    override fun initAttributes(typedArray: TypedArray?) {}
    
    /**
     * All four ids must exist in the layout, because a null lookup fails as soon as it is placed
     * in the List<View>.
     */
    override fun initData(context: Context?, root: View) {
        listOf<View>(
            root.findViewById(ViewIds.tv_move_up_container),
            root.findViewById(ViewIds.tv_move_down_container),
            root.findViewById(ViewIds.tv_copy_container),
            root.findViewById(ViewIds.tv_remove_container)
        ).forEach { it.setOnClickListener(this) }
    }
    
    /**
     * Clicks that isFastClick flags as too quick are dropped, and any id other than the four
     * buttons is ignored.
     */
    override fun onClick(v: View) {
        if (AppContextUtils.isFastClick()) {
            return
        }
        when (v.id) {
            ViewIds.tv_move_up_container -> containerControlListener?.onMoveUp()
            ViewIds.tv_move_down_container -> containerControlListener?.onMoveDown()
            ViewIds.tv_copy_container -> containerControlListener?.onCopy()
            ViewIds.tv_remove_container -> containerControlListener?.onRemove()
        }
    }
}
