/*
 * Debug launcher for the work module's pages, built from eleven TextViews, each of which routes to
 * one page. initData shows a LoginFragment when no session cookie is present. initViews binds the
 * fields from ResourceIds, setListener registers this activity as the listener of all eleven
 * views, and onClick picks a navigateTo method by id. Several routes carry fixed test extras: a
 * sceneId string, a tab_index, or a default Scene.
 */
package debug

import android.os.Bundle
import android.view.View
import android.widget.TextView

import workres.LayoutIds
import workres.ResourceIds
import app.router.RouterUtils
import app.util.SessionCookies
import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.login.base.LoginFragment

class WorkModuleEntranceActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {

    private lateinit var tvWorkRecycleBin: TextView
    private lateinit var tvWorkGiveRewardData: TextView
    private lateinit var tvWorkCooperation: TextView
    private lateinit var tvSignAudit: TextView
    private lateinit var tvHdForm: TextView
    private lateinit var tvHdPrize: TextView
    private lateinit var tvLantaNix: TextView
    private lateinit var tvWorkAudit: TextView
    private lateinit var tvRemoveAd: TextView
    private lateinit var tvLoadPage: TextView
    private lateinit var tvVisitData: TextView

    /**
     * The layout comes from workres.LayoutIds, and every ResourceIds entry used in initViews has
     * to exist in it.
     */
    override fun getLayoutId() = LayoutIds.activity_work_module_entrance

    /**
     * No presenter is created, because all the work is routing done in this activity.
     */
    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun initData(savedInstanceState: Bundle?) {
        // The LoginFragment is shown only when the session cookie is missing. The method returns
        // at once, without waiting for any result.
        if (!SessionCookies.hasJsessionId()) {
            LoginFragment.newInstance().show(supportFragmentManager, LoginFragment.TAG)
        }
    }

    /**
     * setListener reads every lateinit field assigned here, so none may be skipped.
     */
    override fun initViews() {
        super.initViews()
        tvWorkRecycleBin = findViewById(ResourceIds.tv_work_recycle_bin)
        tvWorkGiveRewardData = findViewById(ResourceIds.tv_work_give_reward_data)
        tvWorkCooperation = findViewById(ResourceIds.tv_work_cooperation)
        tvSignAudit = findViewById(ResourceIds.tv_work_sign_audit)
        tvHdForm = findViewById(ResourceIds.tv_hd_form)
        tvHdPrize = findViewById(ResourceIds.tv_hd_prize)
        // tvLantaNix holds the tv_hd_ranking view. onClick dispatches by that ID, which leads to
        // the /work/hd/ranking route.
        tvLantaNix = findViewById(ResourceIds.tv_hd_ranking)
        tvWorkAudit = findViewById(ResourceIds.tv_work_audit)
        tvRemoveAd = findViewById(ResourceIds.tv_remove_ad)
        tvLoadPage = findViewById(ResourceIds.tv_load_page)
        tvVisitData = findViewById(ResourceIds.tv_visit_data)
    }

    /**
     * All eleven fields are read here, so this must run after initViews. Each view gets this
     * activity as its listener.
     */
    override fun setListener() {
        tvWorkRecycleBin.setOnClickListener(this)
        tvWorkGiveRewardData.setOnClickListener(this)
        tvWorkCooperation.setOnClickListener(this)
        tvSignAudit.setOnClickListener(this)
        tvHdForm.setOnClickListener(this)
        tvHdPrize.setOnClickListener(this)
        tvLantaNix.setOnClickListener(this)
        tvWorkAudit.setOnClickListener(this)
        tvRemoveAd.setOnClickListener(this)
        tvLoadPage.setOnClickListener(this)
        tvVisitData.setOnClickListener(this)
    }

    /**
     * A tap is dropped while ViewUtils.isFastClick() is true. Any view registered in setListener
     * without a matching branch here silently does nothing.
     */
    override fun onClick(v: View) {
        if (ViewUtils.isFastClick()) return
        when (v.id) {
            ResourceIds.tv_work_recycle_bin -> navigateToRecycleBin()
            ResourceIds.tv_work_give_reward_data -> navigateToGiveRewardData()
            ResourceIds.tv_work_cooperation -> navigateToCooperation()
            ResourceIds.tv_work_sign_audit -> navigateToSignAudit()
            ResourceIds.tv_hd_form -> navigateToHdForm()
            ResourceIds.tv_hd_prize -> navigateToHdPrize()
            ResourceIds.tv_hd_ranking -> navigateToLantaNix()
            ResourceIds.tv_work_audit -> navigateToAudit()
            ResourceIds.tv_remove_ad -> navigateToRemoveAd()
            ResourceIds.tv_load_page -> navigateToCustomLoadPage()
            ResourceIds.tv_visit_data -> navigateToVisitData()
        }
    }

    private fun navigateToVisitData() {
        // A freshly constructed Scene is sent under the scene key, so the target receives a
        // default object and not one loaded from data.
        RouterUtils.buildPostcard("/work/visit/data")
                .withSerializable("scene", Scene())
                .navigation()
    }

    private fun navigateToAudit() {
        RouterUtils.buildPostcard("/work/audit").navigation()
    }

    private fun navigateToLantaNix() {
        // sceneId is passed as a String, not a number, through withString.
        RouterUtils.buildPostcard("/work/hd/ranking")
                .withString("sceneId", "4299174")
                .navigation()
    }

    private fun navigateToHdPrize() {
        // The same sceneId string is passed here and in navigateToHdForm, so both pages receive
        // the same value.
        RouterUtils.buildPostcard("/work/hd/prize")
                .withString("sceneId", "4299094")
                .navigation()
    }

    private fun navigateToHdForm() {
        RouterUtils.buildPostcard("/work/hd/form")
                .withString("sceneId", "4299094")
                .navigation()
    }

    private fun navigateToGiveRewardData() {
        RouterUtils.buildPostcard("/work/give/reward/data")
                .withString("sceneId", "237573451")
                .navigation()
    }

    private fun navigateToCooperation() {
        // tab_index is sent as the Int 0 here, on the cooperation route.
        RouterUtils.buildPostcard("/work/cooperation")
                .withInt("tab_index", 0)
                .navigation()
    }

    private fun navigateToRecycleBin() {
        RouterUtils.buildPostcard("/work/recycle/bin").navigation()
    }

    private fun navigateToSignAudit() {
        RouterUtils.buildPostcard("/work/sign/audit").navigation()
    }

    private fun navigateToRemoveAd() {
        // The route path names a new ad page, although the method is called navigateToRemoveAd.
        RouterUtils.buildPostcard("/work/remove/new/ad").navigation()
    }

    private fun navigateToCustomLoadPage() {
        RouterUtils.buildPostcard("/work/custom/load/page").navigation()
    }
}
