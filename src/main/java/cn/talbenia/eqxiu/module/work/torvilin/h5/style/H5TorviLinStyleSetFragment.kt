package cn.talbenia.eqxiu.module.work.torvilin.h5.style

import account.AccountManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.redpack.RedPackPresenter
import app.redpack.RedPackView
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.common.buy.BuyVipHintDialogFragment
import cn.talbenia.eqxiu.lib.common.domain.RedPackRewardStyle
import cn.talbenia.eqxiu.lib.common.util.fragmentArgument
import cn.talbenia.eqxiu.module.work.R
import cn.talbenia.eqxiu.module.work.databinding.ItemRedStyleHeadViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 样式设置: the style of a red packet (one of the loaded styles, the traditional one by default)
 * and the greetings shown when it is opened. The dialog that hosts it reads the choice back and,
 * for red packets of forms (from_where 2 or 3), saves it with saveStyleSetting.
 */
class H5TorviLinStyleSetFragment : BaseFragment<RedPackPresenter>(), RedPackView {
    private val sceneId: String by fragmentArgument("sceneId", "")
    private val fromWhere: Int by fragmentArgument("from_where", 1)

    private var torviLinStyleType = 1
    private val congratulationList = ArrayList<String>()
    private val styles = ArrayList<RedPackRewardStyle>()
    private val styleViews = ArrayList<ItemRedStyleHeadViewBinding>()

    /** Id of the saved style setting, -1 while there is none (the request then leaves it out). */
    private var styleSettingId = -1
    private var animationType = 0

    private lateinit var recyclerView: RecyclerView
    private lateinit var styleContainer: LinearLayout

    override fun createPresenter(): RedPackPresenter = RedPackPresenter()

    override fun getBindingRootView(): View {
        recyclerView = RecyclerView(requireContext())
        recyclerView.layoutManager = LinearLayoutManager(context)
        return recyclerView
    }

    override fun initData() {
        val adapter = CongratulationAdapter(congratulationList)
        styleContainer = LinearLayout(context)
        styleContainer.orientation = LinearLayout.VERTICAL
        adapter.addHeaderView(styleContainer)
        recyclerView.adapter = adapter
        presenter(this).loadRewardStyles()
        if (fromWhere == 2 || fromWhere == 3) {
            presenter(this).loadRedPackDetail(sceneId.toIntOrNull() ?: 0, fromWhere)
        }
    }

    override fun setListener() {
    }

    fun setTorviLinStyleType(styleType: Int) {
        torviLinStyleType = styleType
        refreshStyles()
    }

    fun getTorviLinStyleType(): Int = torviLinStyleType

    fun getCongratulationList(): ArrayList<String> = congratulationList

    /**
     * The loaded style of the chosen type, or null while the styles are not loaded.
     */
    fun getSelectedStyle(): RedPackRewardStyle? = styles.firstOrNull { it.ptype == torviLinStyleType }

    fun saveStyleSetting(sceneId: String, style: RedPackRewardStyle?) {
        presenter(this).submitRedPack(sceneId.toIntOrNull() ?: 0, animationType, style?.ptype ?: torviLinStyleType,
                styleSettingId, JsonUtils.toJson(congratulationList), fromWhere)
    }

    override fun showRedPackDetail(torviLinId: Int, animationType: Int, redpackageStyleType: Int, wishes: ArrayList<String>) {
        styleSettingId = torviLinId
        this.animationType = animationType
        // Greetings the host already handed over win over the saved ones.
        if (congratulationList.isEmpty()) {
            congratulationList.addAll(wishes)
            recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    override fun showRewardStyles(styles: ArrayList<RedPackRewardStyle>) {
        this.styles.clear()
        this.styles.addAll(styles)
        styleContainer.removeAllViews()
        styleViews.clear()
        for (style in styles) {
            val item = ItemRedStyleHeadViewBinding.inflate(layoutInflater, styleContainer, true)
            item.tvRedStyleTradition.text = style.styleName
            ImageLoader.loadImage(context, style.styleImagePath, item.ivRedStyleTradition)
            // payType 1 is free; the others are marked as free for members.
            item.tvVipFree.visibility = if (style.payType == 1) View.GONE else View.VISIBLE
            item.ivFreeLimitIcon.visibility = item.tvVipFree.visibility
            item.flRedStyleTradition.setOnClickListener {
                // a member's style (payType 2) needs a member, as in the reward dialog; others get the purchase hint
                if (style.payType == 2 && !AccountManager.getInstance().isEnterpriseUser) {
                    BuyVipHintDialogFragment().apply {
                        setTitle("购买会员样式")
                        setDesc("当前使用样式为会员专属\n需升级成为会员后使用")
                        setRightsMediaId("会员限时特惠全平台模板免费用")
                        setProductType(2)
                        setBenefitId(40)
                    }.show(childFragmentManager, BuyVipHintDialogFragment.tag)
                    return@setOnClickListener
                }
                torviLinStyleType = style.ptype ?: 1
                refreshStyles()
            }
            styleViews.add(item)
        }
        refreshStyles()
    }

    private fun refreshStyles() {
        styles.forEachIndexed { index, style ->
            styleViews.getOrNull(index)?.flRedStyleTradition?.isSelected = style.ptype == torviLinStyleType
        }
    }

    /**
     * One editable row per greeting; the row's delete button removes it.
     */
    private inner class CongratulationAdapter(data: List<String>) :
            BaseQuickAdapter<String, BaseViewHolder>(R.layout.h5_item_red_paper_congratulations, data) {
        override fun convert(helper: BaseViewHolder, item: String) {
            val editText = helper.getView<EditText>(R.id.et_congratulation_content)
            (editText.tag as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
            editText.setText(item)
            helper.setText(R.id.tv_input_word_num, item.length.toString())
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    val index = helper.adapterPosition - headerLayoutCount
                    if (index in congratulationList.indices) {
                        congratulationList[index] = s.toString()
                        helper.setText(R.id.tv_input_word_num, s.toString().length.toString())
                    }
                }
            }
            editText.tag = watcher
            editText.addTextChangedListener(watcher)
            helper.getView<View>(R.id.iv_delete_item).setOnClickListener {
                val index = helper.adapterPosition - headerLayoutCount
                if (index in congratulationList.indices) {
                    congratulationList.removeAt(index)
                    notifyDataSetChanged()
                }
            }
        }
    }
}
