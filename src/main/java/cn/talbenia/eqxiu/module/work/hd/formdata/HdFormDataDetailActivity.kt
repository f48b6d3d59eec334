/*
 * Shows one form submission, received as the "scene" extra: the avatar, the nickname, the sex and
 * a list of the collected title/value fields. It needs no presenter. initData fills the header and
 * attaches PrizeFormInfoDetailAdapter. A tap on a field titled "联系电话" opens the phone dialer with
 * that field's value.
 */
package cn.talbenia.eqxiu.module.work.hd.formdata

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.widget.SelectableRoundedImageView
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.util.lazyIntentExtra
import cn.talbenia.eqxiu.module.work.domain.InfoCollectionContent
import cn.talbenia.eqxiu.module.work.domain.PrizeFormInfoBean
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import ui.ActivityUtils
import work.R

class HdFormDataDetailActivity : BaseActivity<BasePresenter<*, *>>() {

    private lateinit var titleBar: TitleBar
    private lateinit var recyclerView: RecyclerView
    private lateinit var headImageView: SelectableRoundedImageView
    private lateinit var nicknameView: TextView
    private lateinit var sexView: TextView

    private var detailAdapter: PrizeFormInfoDetailAdapter? = null
    /**
     * When the extra has a list, this holds the same list the adapter shows, so a clicked position
     * indexes the matching field. Otherwise both hold empty lists.
     */
    private lateinit var collectionList: ArrayList<InfoCollectionContent>

    /**
     * This is null when the extra is missing, and every use below is null-safe.
     */
    private val prizeBean by lazyIntentExtra<PrizeFormInfoBean?>("scene", null)

    override fun getLayoutId(): Int {
        return R.layout.activity_hd_form_data_detail
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun initData(savedInstanceState: Bundle?) {
        collectionList = prizeBean?.collectionList?: ArrayList<InfoCollectionContent>()
        ActivityUtils.applyStatusBarPadding(this)
        headImageView.setCornerRadiiDP(45F, 45F, 45F, 45F)
        val requestOptions = Glide.with(context).load(prizeBean?.headImgUrl).asBitmap()
                .placeholder(R.drawable.ic_logo_round)
                .error(R.drawable.ic_logo_round)
        requestOptions.into(headImageView)

        nicknameView.text = "微信昵称：" + prizeBean?.nickName
        // The code "1" shows male and "2" shows female. Any other value, including null, shows
        // unknown.
        when (prizeBean?.sex) {
            "1" -> sexView.text = "性别：男"
            "2" -> sexView.text = "性别：女"
            else -> sexView.text = "性别：未知"
        }

        detailAdapter = PrizeFormInfoDetailAdapter(R.layout.item_prize_form_info_detai, prizeBean?.collectionList?: ArrayList())
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = detailAdapter
    }

    override fun initViews() {
        super.initViews()
        titleBar = findViewById(R.id.hd_form_data_title_bar) as TitleBar
        recyclerView = findViewById(R.id.rv_hd_form_data_detail) as RecyclerView
        headImageView = findViewById(R.id.tv_data_detail_head) as SelectableRoundedImageView
        nicknameView = findViewById(R.id.tv_form_data_nickname) as TextView
        sexView = findViewById(R.id.tv_form_data_sax) as TextView
    }

    override fun setListener() {
        titleBar.setBackClickListener { finish() }

        recyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The size check skips lookups when there are no fields. The click position comes
                // from the adapter's rows over the same list.
                if (collectionList.size > 0) {
                    if (collectionList.get(position).title.equals("联系电话")) {
                        dialPhone(collectionList.get(position).value)
                    }
                }
            }
        })
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and places no call itself.
     */
    private fun dialPhone(phone: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_DIAL
        intent.data = Uri.parse("tel:" + phone)
        context.startActivity(intent)
    }

    /**
     * Being an inner class lets it read the activity's resources for the highlight color.
     */
    inner class PrizeFormInfoDetailAdapter(layoutId: Int, data: MutableList<InfoCollectionContent>)
    : BaseQuickAdapter<InfoCollectionContent, BaseViewHolder>(layoutId, data) {

        override fun convert(helper: BaseViewHolder, item: InfoCollectionContent) {
            val title: TextView = helper.getView(R.id.tv_prize_info_title)
            val value: TextView = helper.getView(R.id.tv_prize_info_value)

            title.text = item.title
            value.text = item.value
            // On a view's first bind, its original text colors are stored in a tag keyed by the
            // value view's id. A recycled row that last showed the phone style can then get them
            // back.
            val defaultColors = value.getTag(R.id.tv_prize_info_value) as? ColorStateList
                    ?: value.textColors.also { value.setTag(R.id.tv_prize_info_value, it) }
            if (item.title.equals("联系电话")) {
                // Assigning the flags replaces every paint flag, which drops anti-aliasing, so the
                // next line turns it back on.
                value.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                value.paint.isAntiAlias = true
                value.setTextColor(resources.getColor(R.color.main_color))
            } else {
                // This clears only the underline bit and keeps the other paint flags.
                value.paintFlags = value.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                value.setTextColor(defaultColors)
            }
        }
    }
}
