/*
 * Builds the settings panel for a message-board element and keeps a PropertiesBean and its views
 * in sync in both directions. getItemTabs inflates the layout, caches every view and wires
 * listeners, so it has to run before propertiesBean is assigned, because the setter pushes the
 * bean's style, texts, colours, icon and radio choices into those views. User actions flow the
 * other way: clicks open BottomColorSelector dialogs or pick an icon id, while radio groups and
 * text watchers write straight into the shared bean, and each write ends in
 * msgBoardSettingCallback so the owner can react. The bean is the only shared state; with a null
 * bean the writes are skipped but the callback still fires.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.msgboard

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.res4.LayoutIds
import app.res4.ViewIds
import util.ColorUtils
import app.util.KeyboardUtils
import app.util.MaxLengthInputFilter
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseMenuView
import cn.talbenia.eqxiu.lib.base.widget.BottomColorSelector
import cn.talbenia.eqxiu.lib.base.widget.RoundCornerView
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean
import cn.talbenia.eqxiu.lib.common.util.RandomNumbers

/**
 * Implements View.OnClickListener itself, so the single onClick dispatch serves all ten clickable
 * rows, tabs and the text button registered in setupListeners.
 */
class MsgBoardSettingMenu(context: Context, attrs: AttributeSet) : BaseMenuView(context, attrs), View.OnClickListener {

    /**
     * Every view field is lateinit and stays unassigned until getItemTabs runs; reading one
     * earlier, including through the propertiesBean setter, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var llTitle: View
    lateinit var etTitle: EditText

    // default
    lateinit var llDefaultStyleSetting: View
    /**
     * Each ll*Color row is the click target that opens a picker, while the matching rcv*
     * RoundCornerView only displays the colour currently stored in the bean.
     */
    lateinit var llTitleColor: View
    lateinit var rcvTitleColor: RoundCornerView

    lateinit var llBgColor: View
    lateinit var rcvBgColor: RoundCornerView

    lateinit var llMsgColor: View
    lateinit var rcvMsgColor: RoundCornerView

    /**
     * The checked button mirrors avatarStyle: rbSquare for "square", rbRound for any other value.
     */
    lateinit var rgIconStyle: RadioGroup
    lateinit var rbSquare: RadioButton
    lateinit var rbRound: RadioButton

    lateinit var llButtonStyleSetting: View
    /**
     * The four icon tabs behave as one single-choice group through isSelected, each tied to a
     * fixed buttonIcon string in both onClick and updateTabButtonSelection.
     */
    lateinit var ivTabBtnType1: View
    lateinit var ivTabBtnType2: View
    lateinit var ivTabBtnType3: View
    lateinit var ivTabBtnType4: View

    /**
     * The checked button mirrors layout: rbLeftRight for "horizontal", rbTopBottom for any other
     * value.
     */
    lateinit var rgBtnLayout: RadioGroup
    lateinit var rbLeftRight: RadioButton
    lateinit var rbTopBottom: RadioButton

    lateinit var llBtnIconColor: View
    lateinit var rcvBtnIconColor: RoundCornerView

    lateinit var llBtnColor: View
    lateinit var rcvBtnColor: RoundCornerView

    lateinit var tvChangeDefaultText: View
    lateinit var etDefaultText: EditText

    // bind
    var propertiesBean: PropertiesBean? = null
        set(value) {
            // Every assignment rebinds all views, even for the same instance; because binding
            // calls setText and RadioGroup.check, the watchers and change listeners can fire
            // during it and invoke msgBoardSettingCallback.
            field = value
            bindPropertiesToViews()
        }

    /**
     * Carries no arguments, so a receiver has to read the edited values back from propertiesBean.
     */
    var msgBoardSettingCallback: (() -> Unit)? = null

    private fun bindPropertiesToViews() {
        val style = propertiesBean?.style
        // Picks which sections show: "default" shows the title and default settings, "button"
        // shows only the button settings, and any other style, null included, leaves just the
        // title row.
        if (style == "default") {
            llTitle.visibility = View.VISIBLE
            llDefaultStyleSetting.visibility = View.VISIBLE
            llButtonStyleSetting.visibility = View.GONE
        } else if (style == "button") {
            llTitle.visibility = View.GONE
            llDefaultStyleSetting.visibility = View.GONE
            llButtonStyleSetting.visibility = View.VISIBLE
        } else {
            llTitle.visibility = View.VISIBLE
            llDefaultStyleSetting.visibility = View.GONE
            llButtonStyleSetting.visibility = View.GONE
        }

        // setText fires the etTitle watcher, which stores the trimmed text and notifies only when
        // it differs from title, so a stored " Hi " becomes "Hi" and the callback fires while
        // binding.
        etTitle.setText(propertiesBean?.title, TextView.BufferType.EDITABLE)
        etDefaultText.setText(propertiesBean?.placeholder, TextView.BufferType.EDITABLE)
        // Both refreshes run whatever the style, so the hidden section's controls also reflect the
        // bean.
        refreshAppearance()
        refreshButtonsState()
    }

    /**
     * Nothing to prepare here; the only tab is built in getItemTabs.
     */
    override fun prepareTabs() {}

    /**
     * Returns one MenuTab holding the inflated content; setupListeners runs last because it
     * dereferences the fields assigned above.
     */
    override fun getItemTabs(): List<BaseMenuView.MenuTab> {
        val contentView = inflateContent(LayoutIds.menu_msg_board_setting)
        llTitle = contentView.findViewById(ViewIds.ll_title)
        etTitle = contentView.findViewById(ViewIds.et_title)
        llDefaultStyleSetting = contentView.findViewById(ViewIds.ll_default_style_setting)
        llTitleColor = contentView.findViewById(ViewIds.ll_title_color)
        rcvTitleColor = contentView.findViewById(ViewIds.rcv_title_color)
        llBgColor = contentView.findViewById(ViewIds.ll_bg_color)
        rcvBgColor = contentView.findViewById(ViewIds.rcv_bg_color)
        llMsgColor = contentView.findViewById(ViewIds.ll_msg_color)
        rcvMsgColor = contentView.findViewById(ViewIds.rcv_msg_color)
        rgIconStyle = contentView.findViewById(ViewIds.rg_icon_style)
        rbSquare = contentView.findViewById(ViewIds.rb_square)
        rbRound = contentView.findViewById(ViewIds.rb_round)
        llButtonStyleSetting = contentView.findViewById(ViewIds.ll_button_style_setting)
        ivTabBtnType1 = contentView.findViewById(ViewIds.iv_tab_btn_type1)
        ivTabBtnType2 = contentView.findViewById(ViewIds.iv_tab_btn_type2)
        ivTabBtnType3 = contentView.findViewById(ViewIds.iv_tab_btn_type3)
        ivTabBtnType4 = contentView.findViewById(ViewIds.iv_tab_btn_type4)
        rgBtnLayout = contentView.findViewById(ViewIds.rg_btn_layout)
        rbLeftRight = contentView.findViewById(ViewIds.rb_left_right)
        rbTopBottom = contentView.findViewById(ViewIds.rb_top_bottom)
        llBtnIconColor = contentView.findViewById(ViewIds.ll_btn_icon_color)
        rcvBtnIconColor = contentView.findViewById(ViewIds.rcv_btn_icon_color)
        llBtnColor = contentView.findViewById(ViewIds.ll_btn_color)
        rcvBtnColor = contentView.findViewById(ViewIds.rcv_btn_color)
        tvChangeDefaultText = contentView.findViewById(ViewIds.tv_change_default_text)
        etDefaultText = contentView.findViewById(ViewIds.et_default_text)

        setupListeners()
        return listOf(MenuTab("留言板编辑", contentView))
    }

    /**
     * Each refresh*ColorView parses the bean's colour string through ColorUtils and paints it onto
     * its swatch.
     */
    private fun refreshMsgColorView() {
        rcvMsgColor.setColor(ColorUtils.parseColor(propertiesBean?.recordTextColor))
    }

    private fun refreshBgColorView() {
        rcvBgColor.setColor(ColorUtils.parseColor(propertiesBean?.backgroundColor))
    }

    private fun refreshTitleColorView() {
        rcvTitleColor.setColor(ColorUtils.parseColor(propertiesBean?.titleColor))
    }

    private fun refreshBtnIconColorView() {
        rcvBtnIconColor.setColor(ColorUtils.parseColor(propertiesBean?.iconColor))
    }

    private fun refreshBtnColorView() {
        rcvBtnColor.setColor(ColorUtils.parseColor(propertiesBean?.buttonBackground))
    }

    /**
     * A no-op while no callback is set.
     */
    private fun invokeCallback() {
        msgBoardSettingCallback?.invoke()
    }

    /**
     * Routes by view id; clicks from any id not listed are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.ll_title_color -> showTitleColorPicker()
            ViewIds.ll_bg_color -> showBgColorPicker()
            ViewIds.ll_msg_color -> showMsgColorPicker()
            ViewIds.ll_btn_icon_color -> showBtnIconColorPicker()
            ViewIds.ll_btn_color -> showBtnColorPicker()
            ViewIds.iv_tab_btn_type1 -> changeButtonIcon("eqf-comment-f")
            ViewIds.iv_tab_btn_type2 -> changeButtonIcon("eqf-comment-hot")
            ViewIds.iv_tab_btn_type3 -> changeButtonIcon("eqf-comment-line")
            ViewIds.iv_tab_btn_type4 -> changeButtonIcon("eqf-comment-pen")
            ViewIds.tv_change_default_text -> fillRandomDefaultText()
        }
    }

    private fun showTitleColorPicker() {
        // The selector opens on the current title colour; its callback stores the choice, repaints
        // the swatch and notifies, in that order, so the owner sees the new value.
        val selector = BottomColorSelector.getInstance("标题颜色", propertiesBean?.titleColor, false)
        selector.setColorSelectedCallback {
            propertiesBean?.titleColor = it
            refreshTitleColorView()
            invokeCallback()
        }
        // The cast requires this view to live in an AppCompatActivity, otherwise it throws
        // ClassCastException; all five pickers show under the same BottomColorSelector.TAG.
        selector.show((context as AppCompatActivity).supportFragmentManager, BottomColorSelector.TAG)
    }

    private fun showBgColorPicker() {
        val selector = BottomColorSelector.getInstance("背景颜色", propertiesBean?.backgroundColor, false)
        selector.setColorSelectedCallback {
            propertiesBean?.backgroundColor = it
            refreshBgColorView()
            invokeCallback()
        }
        selector.show((context as AppCompatActivity).supportFragmentManager, BottomColorSelector.TAG)
    }

    private fun showMsgColorPicker() {
        val selector = BottomColorSelector.getInstance("留言颜色", propertiesBean?.recordTextColor, false)
        selector.setColorSelectedCallback {
            propertiesBean?.recordTextColor = it
            refreshMsgColorView()
            invokeCallback()
        }
        selector.show((context as AppCompatActivity).supportFragmentManager, BottomColorSelector.TAG)
    }

    private fun showBtnIconColorPicker() {
        val selector = BottomColorSelector.getInstance("图标颜色", propertiesBean?.iconColor, false)
        selector.setColorSelectedCallback {
            propertiesBean?.iconColor = it
            refreshBtnIconColorView()
            invokeCallback()
        }
        selector.show((context as AppCompatActivity).supportFragmentManager, BottomColorSelector.TAG)
    }

    private fun showBtnColorPicker() {
        val selector = BottomColorSelector.getInstance("按钮颜色", propertiesBean?.buttonBackground, false)
        selector.setColorSelectedCallback {
            propertiesBean?.buttonBackground = it
            refreshBtnColorView()
            invokeCallback()
        }
        selector.show((context as AppCompatActivity).supportFragmentManager, BottomColorSelector.TAG)
    }

    /**
     * Stores the icon id and reselects tabs, so only the tab matching that id ends up selected.
     */
    private fun changeButtonIcon(buttonIcon: String) {
        propertiesBean?.buttonIcon = buttonIcon
        updateTabButtonSelection()
        invokeCallback()
    }

    private fun refreshAppearance() {
        refreshTitleColorView()
        refreshBgColorView()
        refreshMsgColorView()
        updateIconStyleRadio()
    }

    private fun refreshButtonsState() {
        updateTabButtonSelection()
        updateBtnLayoutRadio()
        refreshBtnIconColorView()
        refreshBtnColorView()
    }

    private fun updateIconStyleRadio() {
        // Worked case: a null avatarStyle maps to rb_round; if that changes the checked button,
        // the listener in setupListeners writes "circular" back into the bean and notifies.
        val checkedId = if (propertiesBean?.avatarStyle == "square") ViewIds.rb_square else ViewIds.rb_round
        rgIconStyle.check(checkedId)
    }

    private fun updateTabButtonSelection() {
        val buttonIcon = propertiesBean?.buttonIcon
        ivTabBtnType1.isSelected = buttonIcon == "eqf-comment-f"
        ivTabBtnType2.isSelected = buttonIcon == "eqf-comment-hot"
        ivTabBtnType3.isSelected = buttonIcon == "eqf-comment-line"
        ivTabBtnType4.isSelected = buttonIcon == "eqf-comment-pen"
    }

    private fun updateBtnLayoutRadio() {
        // Worked case: "vertical" or null both map to rb_top_bottom; a change of checked button
        // makes the listener write "vertical".
        val checkedId = if (propertiesBean?.layout == "horizontal") ViewIds.rb_left_right else ViewIds.rb_top_bottom
        rgBtnLayout.check(checkedId)
    }

    private fun fillRandomDefaultText() {
        // An empty list throws on indexing below. The bean's own list takes precedence over the
        // built-in messages unless it is empty.
        val messages = propertiesBean?.leavingMessageList?.takeIf { it.isNotEmpty() } ?: LeavingMessageList.INSTANCE.getMessages()
        // The upper bound passed is messages.size, so the indexing below relies on the result
        // staying under it.
        val index = RandomNumbers.randomInRange(0, messages.size)
        // This setText runs the etDefaultText watcher, which may already store the placeholder and
        // notify, so one click can fire the callback twice.
        etDefaultText.setText(messages[index].desc, TextView.BufferType.EDITABLE)
        invokeCallback()
    }

    /**
     * Must run after every view field is assigned; getItemTabs calls it once.
     */
    private fun setupListeners() {
        llTitleColor.setOnClickListener(this)
        llBgColor.setOnClickListener(this)
        llMsgColor.setOnClickListener(this)
        ivTabBtnType1.setOnClickListener(this)
        ivTabBtnType2.setOnClickListener(this)
        ivTabBtnType3.setOnClickListener(this)
        ivTabBtnType4.setOnClickListener(this)
        llBtnIconColor.setOnClickListener(this)
        llBtnColor.setOnClickListener(this)
        tvChangeDefaultText.setOnClickListener(this)

        // Fires for user taps and for check() during binding; rb_square maps to "square", any
        // other id to "circular".
        rgIconStyle.setOnCheckedChangeListener { _, i ->
            propertiesBean?.avatarStyle = if (i == ViewIds.rb_square) "square" else "circular"
            invokeCallback()
        }

        rgBtnLayout.setOnCheckedChangeListener { _, i ->
            propertiesBean?.layout = if (i == ViewIds.rb_left_right) "horizontal" else "vertical"
            invokeCallback()
        }

        // Assigning filters replaces any filters set on the field before; the title is capped
        // through MaxLengthInputFilter with 8.
        etTitle.filters = arrayOf(MaxLengthInputFilter(8))
        etTitle.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Trimming before the compare means edge whitespace alone never notifies: with
                // title "Hi", typing "Hi " trims to "Hi" and returns early.
                val newTitle = s?.toString()?.trim()
                if (propertiesBean?.title == newTitle) {
                    return
                }
                propertiesBean?.title = newTitle
                invokeCallback()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        // The placeholder gets the same trim-and-compare handling as the title, with
        // MaxLengthInputFilter capped at 20.
        etDefaultText.filters = arrayOf(MaxLengthInputFilter(20))
        etDefaultText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString()?.trim()
                if (propertiesBean?.placeholder == text) {
                    return
                }
                propertiesBean?.placeholder = text
                invokeCallback()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        // request focus shortly after the touch ends, if the field does not have it yet
        etTitle.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                ViewUtils.postDelayed(500) {
                    if (!etTitle.hasFocus()) {
                        etTitle.requestFocus()
                    }
                }
            }
            // Returning false leaves the touch unconsumed, so the EditText still runs its own
            // cursor and focus handling.
            false
        }

        etDefaultText.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                ViewUtils.postDelayed(500) {
                    if (!etDefaultText.hasFocus()) {
                        etDefaultText.requestFocus()
                    }
                }
            }
            false
        }
    }

    override fun hide() {
        super.hide()
        // Dismisses the soft keyboard that either text field may have opened.
        KeyboardUtils.hideKeyboard(context, this)
    }

    override fun notifyCancel() {
        super.notifyCancel()
        // Cancel and confirm both end in hide, so the keyboard is dismissed on either path.
        hide()
    }

    override fun notifyConfirm() {
        super.notifyConfirm()
        hide()
    }
}
