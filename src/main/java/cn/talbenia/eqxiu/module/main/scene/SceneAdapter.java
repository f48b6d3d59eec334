/*
 * Binds each Scene to a list row and routes taps on that row to editors, data screens, share and
 * management dialogs. convert fills the row's views and stores the Scene as the tag of each
 * clickable view. Every click lambda except the data-collect one forwards to onItemClick, which
 * reads that tag into currentScene and then dispatches on the view id, so helpers that read
 * currentScene rely on that assignment happening first. Editing goes through handleEditClick,
 * which checks the scene kind and audit status before openEditorByType picks a form, landing-page
 * or normal editor route. Sharing checks phone binding and publish status: unpublished or closed
 * works go to OnSceneActionListener instead of the share dialog.
 */
package cn.talbenia.eqxiu.module.main.scene;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.image.ImageLoader;
import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.DrawableRes2;
import app.resources.LayoutRes;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.router.RouterUtils;
import app.util.JsonUtils;
import app.util.NetworkUtils;
import app.util.ViewUtils;
import util.StringUtils;
import state.SceneEvent;

import cn.talbenia.eqxiu.lib.base.adapter.RecycleCommonHolder;
import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.common.adapter.RecycleCommonAdapter;
import cn.talbenia.eqxiu.lib.common.domain.Scene;
import cn.talbenia.eqxiu.lib.common.domain.WorkStatus;
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog;
import cn.talbenia.eqxiu.lib.common.operationdialog.audit.AuditDialog;
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker;
import cn.talbenia.eqxiu.lib.common.util.PhoneUtils;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;
import cn.talbenia.eqxiu.module.main.common.LoginPcHintDialogFragment;
import cn.talbenia.eqxiu.module.main.scene.manage.data.WorkDataManager;
import cn.talbenia.eqxiu.module.main.scene.manage.h5.H5sWorkManager;
import cn.talbenia.eqxiu.module.main.share.WorkShareDialogFragment;

import com.alibaba.android.arouter.facade.Postcard;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SceneAdapter extends RecycleCommonAdapter<Scene> {

    private List<Scene> sceneList;

    /**
     * 上下文
     */
    private Context activityContext;

    /**
     * 用于显示弹窗的FragmentManager
     */
    protected FragmentManager fragmentManager;

    private String sourceTag;

    /**
     * 宿主上下文
     */
    protected Context hostContext;

    /**
     * 当前点击的Scene
     */
    private Scene currentScene;

    /**
     * 未发布或已关闭作品分享时的回调
     */
    public OnSceneActionListener actionListener;

    /**
     * context is later cast to Activity for the phone-binding check in onShareClick. hostContext
     * is used for image loading and is cast to BaseActivity when the PC-edit dialog is shown, so
     * it must be one there.
     */
    public SceneAdapter(Context context, Context hostContext, List<Scene> list, String sourceTag, FragmentManager
            fragmentManager) {
        super(context, LayoutRes.item_my_scene, list);
        this.activityContext = context;
        this.hostContext = hostContext;
        sceneList = list;
        this.fragmentManager = fragmentManager;
        this.sourceTag = sourceTag;
    }

    /**
     * Activity and ebook rows ignore taps on the show area; every other kind opens the visit-data
     * route with the whole scene serialized into the postcard. The view argument is not read.
     */
    private static void openVisitData(Scene scene, View v) {
        if (scene.isHdScene() || scene.isEbookScene()) {
            return;
        }

        RouterUtils.buildPostcard("/work/visit/data")
                .withSerializable("scene", scene)
                .navigation();
    }

    /**
     * Turns the common dialog into a two-button prompt: it hides the first text and the middle
     * button and centres the message. b1 becomes the cancel button and b3 the confirm button,
     * whose listener in showPcEditDialog opens the H5 editor.
     */
    private static void setupPcEditPrompt(final TextView t1, final TextView t2, final Button b1, final Button b2, final
    Button b3) {
        t1.setVisibility(View.GONE);
        t2.setGravity(Gravity.CENTER);
        t2.setText("此作品为电脑端作品，如果要在APP进行修改，文本样式可能会发生较大变化，建议你到电脑端编辑");
        b2.setVisibility(View.GONE);
        b1.setText("暂不修改");
        b3.setText("坚持编辑");
    }

    /**
     * Reads currentScene without a null check, so callers must set it first; passes only the id
     * and status, not the whole scene.
     */
    private void openH5Editor() {
        RouterUtils.buildPostcard("/h5s/h5/editor")
                .withString("sceneId", currentScene.getId())
                .withInt("sceneStatus", currentScene.getStatus())
                .navigation();
    }

    /**
     * Tags the four reward views with the scene so onItemClick can resolve currentScene from
     * whichever one is tapped. Click listeners are attached whether or not the block ends up
     * visible.
     */
    private void bindRedPacketReward(RecycleCommonHolder holder, Scene scene) {
        View layoutPacketReward = holder.getView(ViewIds.ll_packet_reward_root);
        RelativeLayout redPacketView = holder.getView(ViewIds.rl_red_packet_show_parent);
        TextView tvRedPacketDes = holder.getView(ViewIds.tv_red_packet_des);

        View layoutGiveRewardRoot = holder.getView(ViewIds.rl_give_reward_root);
        TextView tvGiveRewardDes = holder.getView(ViewIds.tv_give_reward_desc);

        View layoutPacketRewardSwitch = holder.getView(ViewIds.ll_packet_reward);
        View llPacket = holder.getView(ViewIds.ll_packet);
        View llReward = holder.getView(ViewIds.ll_reward);

        redPacketView.setTag(scene);
        layoutGiveRewardRoot.setTag(scene);
        llPacket.setTag(scene);
        llReward.setTag(scene);

        //能显示红包的H5作品的条件是，开通了红包打赏开关
        if (!scene.isHdScene() && scene.isRedpackSwitch()) {
            layoutPacketReward.setVisibility(View.VISIBLE);
            redPacketView.setVisibility(View.VISIBLE);
            layoutGiveRewardRoot.setVisibility(View.GONE);
            layoutPacketRewardSwitch.setVisibility(View.GONE);

            // The amount is divided by 100.0 for display, so an accepted amount of 1250 with 3
            // packets reads "已领取 12.5元/3个".
            tvRedPacketDes.setText("已领取 " + scene.getAcceptedAmount() / 100.0 + "元" + "/" + scene.getAcceptedNum() +
                    "个");
        } else {
            layoutPacketReward.setVisibility(View.GONE);
        }

        redPacketView.setOnClickListener(v -> onRedPacketShowClick(v));
        layoutGiveRewardRoot.setOnClickListener(v -> onGiveRewardClick(v));
        llPacket.setOnClickListener(v -> onPacketClick(v));
        llReward.setOnClickListener(v -> onRewardClick(v));
    }

    /**
     * Maps the work status to a label and background: not published or closed is grey, rejected by
     * machine or by a person is red, the three reviewing states are blue, passed by a person is
     * green. Visibility is reset to VISIBLE first so that a reused row can show again after an
     * unmatched status hid it. tvWorkShare is not used.
     */
    private void bindWorkStatus(Scene scene, TextView tvWorkStatus, TextView tvWorkShare) {
        tvWorkStatus.setVisibility(View.VISIBLE);
        int status = scene.getWorkStatus();
        if (status == WorkStatus.WORK_STATUS_NO_PUBLISH.getValue()) {
            tvWorkStatus.setText(ViewUtils.getString(StringIds.scene_status_no_publish));
            tvWorkStatus.setBackgroundResource(DrawableRes2.shape_bg_scene_status_grey);
        } else if (status == WorkStatus.WORK_STATUS_CLOSED.getValue()) {
            tvWorkStatus.setText(ViewUtils.getString(StringIds.scene_status_close));
            tvWorkStatus.setBackgroundResource(DrawableRes2.shape_bg_scene_status_grey);
        } else if (status == WorkStatus.AUDIT_STATUS_REJECT_BY_MACHINE.getValue() || status == WorkStatus
                .AUDIT_STATUS_REJECT_BY_MAN.getValue()) {
            tvWorkStatus.setText(ViewUtils.getString(StringIds.scene_status_no_pass));
            tvWorkStatus.setBackgroundResource(DrawableRes2.shape_bg_scene_status_red);
        } else if (status == WorkStatus.AUDIT_STATUS_UNAUDITED_AFTER_REJECT.getValue() || status == WorkStatus
                .AUDIT_STATUS_AUDITING_ACTIVE_AFTER_REJECT.getValue() || status == WorkStatus
                .AUDIT_STATUS_AUDITING_ACTIVE.getValue()) {
            tvWorkStatus.setText(ViewUtils.getString(StringIds.scene_status_judging));
            tvWorkStatus.setBackgroundResource(DrawableRes2.shape_bg_scene_status_blue);
        } else if (status == WorkStatus.AUDIT_STATUS_PASS_BY_MAN.getValue()) {
            tvWorkStatus.setText(ViewUtils.getString(StringIds.scene_examine));
            tvWorkStatus.setBackgroundResource(DrawableRes2.shape_bg_scene_status_green);
        } else {
            tvWorkStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Only the confirm button acts and opens the H5 editor. The cancel and middle callbacks are
     * empty.
     */
    private void showPcEditDialog() {
        EqxiuCommonDialog dialog = new EqxiuCommonDialog();
        dialog.setButtonListener(new EqxiuCommonDialog.OnDialogButtonListener() {
            @Override
            public void onCancelClicked() {

            }

            @Override
            public void onBetweenClicked() {

            }

            @Override
            public void onConfirmClicked() {
                openH5Editor();
            }
        });
        dialog.setViewBinder((v1, v2, v3, v4, v5) -> {

            //单独处理下这种样式的提示框样式
            setupPcEditPrompt(v1, v2, v3, v4, v5);
        });
        // The dialog is shown on the host activity's fragment manager, not the adapter's
        // fragmentManager field.
        dialog.show(((BaseActivity) hostContext).getSupportFragmentManager(), EqxiuCommonDialog.CommonDialogs.getTag());
    }

    /**
     * PC-made form works only get a toast and never reach the form editor route.
     */
    private void openFormEditor() {
        //Pc表单作品，不支持编辑
        if (currentScene.isPcFormWork()) {
            ViewUtils.showToast("暂不支持编辑，请到电脑端编辑表单作品");
            return;
        }

        RouterUtils.buildPostcard("/h5s/form/editor")
                .withSerializable("scene", currentScene)
                .navigation();
    }

    /**
     * Card info takes priority: a scene whose prop map carries card info goes to the card editor
     * with type 1 even if it is a PC H5 work. Both null checks are needed because either the map
     * or its card info may be absent.
     */
    private void openNormalEditor() {
        //带有卡片信息的作品，进入卡片编辑
        if (currentScene.getPropMap() != null) {
            if (currentScene.getPropMap().getCardInfo() != null) {
                RouterUtils.buildPostcard("/stable/create/card")
                        .withInt("type", 1)
                        .withSerializable("scene", currentScene)
                        .navigation();

                return;
            }
        }

        //Pc H5作品，提示先到电脑端编辑
        if (currentScene.isPcH5Work()) {
            showPcEditDialog();
        } else {
            openH5Editor();
        }
    }

    /**
     * Picks the landing-page editor route. For example, bizType 302 made on the phone goes to the
     * old editor; bizType 302 made on PC, or any other bizType, goes to the new one.
     */
    private void openLpEditor() {
        Postcard aRouter = null;

        boolean isPcLpWork = currentScene.isPcLpWork();

        //bizType为302的非电脑端作品进入旧版编辑页
        if (currentScene.getBizType() == 302 && !isPcLpWork) {
            aRouter = RouterUtils.buildPostcard("/h5s/lp/editor/old");
        } else {
            aRouter = RouterUtils.buildPostcard("/h5s/lp/editor/new");
        }

        aRouter.withSerializable("scene", currentScene).navigation();
    }

    /**
     * The checks run in order form, then landing page, then everything else as a normal H5 editor.
     * A null currentScene does nothing.
     */
    private void openEditorByType() {
        if (currentScene == null) {
            return;
        }

        if (currentScene.isFormScene()) {
            openFormEditor();
        } else if (currentScene.isLpScene()) {
            openLpEditor();
        } else {
            openNormalEditor();
        }
    }

    //进入数据收集界面
    private void openDataCollect(Scene scene) {
        if (NetworkUtils.isNetworkAvailable()) {
            Postcard aRouter = RouterUtils.buildPostcard("/work/data/collect");
            Bundle bundle = new Bundle();
            bundle.putString("sceneId", scene.getId());
            bundle.putString("sceneCode", scene.getCode());
            bundle.putString("cover", scene.getCover());
            bundle.putString("title", scene.getName());
            bundle.putBoolean("hasGoods", scene.isHasGoods());
            bundle.putSerializable("scene", scene);
            bundle.putInt("work_type", (scene.getWorksType() != null ? scene.getWorksType() : 0));
            aRouter.withBundle("scene_base_info", bundle);
            aRouter.navigation();
            // After navigating, a red flag of 1 is cleared and the whole list is rebound so the
            // row redraws without its marker.
            if (scene.getShowRedFlag() == 1) {
                scene.setShowRedFlag(0);
                notifyDataSetChanged();
            }
        } else {
            // Without a network connection it only shows a toast and does not navigate.
            ViewUtils.showToastById(StringIds.network_error);
        }
    }

    /**
     * The scene is passed to the dialog through its arguments bundle; the tag is an empty string.
     */
    private void showWorkDataDialog() {
        WorkDataManager workDataManager = new WorkDataManager();
        Bundle bundle = new Bundle();
        bundle.putSerializable("scene", currentScene);
        workDataManager.setArguments(bundle);
        workDataManager.show(fragmentManager, "");
    }

    private void showH5WorkManager() {
        H5sWorkManager h5WorkManager = new H5sWorkManager();
        h5WorkManager.setScene(currentScene, false);
        h5WorkManager.show(fragmentManager, "SceneAdapter");
    }

    /**
     * 编辑作品的方法
     */
    private void handleEditClick() {
        if (currentScene == null) {
            return;
        }

        //活动和电子书只能到电脑端编辑
        if (currentScene.isHdScene() || currentScene.isEbookScene()) {
            LoginPcHintDialogFragment.Companion.show(fragmentManager, DrawableRes2.ic_pc_client, "请到电脑端编辑该作品", "");
            return;
        }

        int status = currentScene.getWorkStatus();

        if (status == WorkStatus.AUDIT_STATUS_AUDITING_ACTIVE.getValue() || status == WorkStatus
                .AUDIT_STATUS_AUDITING_ACTIVE_AFTER_REJECT.getValue()) {
            //正在小黑屋审核，不允许编辑
            AuditDialog.AuditDialogBuilder builder = new AuditDialog.AuditDialogBuilder();
            builder.setMessage("当前作品正在审核中，暂不支持编辑。审核时间预计30分钟，如需编辑请联系客服：010-12345678");
            builder.setTitle("审核中");
            builder.build().showDialog(fragmentManager);
            return;
        }

        openEditorByType();
    }

    //跳转到红包作品详情界面
    private void openTorviLinData() {
        if (currentScene != null) {
            if (currentScene.isFormScene()) {
                RouterUtils.buildPostcard("/work/form/red/paper/data")
                        .withString("scene", JsonUtils.toJson(currentScene))
                        .navigation();
            } else if (currentScene.isH5Scene()) {
                RouterUtils.buildPostcard("/work/h5/red/paper/data")
                        .withString("scene", JsonUtils.toJson(currentScene))
                        .navigation();
            }
        }
    }

    //进入打赏数据界面
    private void openGiveRewardData() {
        if (currentScene != null) {
            Postcard aRouter = RouterUtils.buildPostcard("/work/give/reward/data");
            aRouter.withString("sceneId", currentScene.getId());
            aRouter.navigation();
        }
    }

    /**
     * isFastClick drops repeated taps before currentScene is touched. The cast assumes the tapped
     * view's tag was set to a Scene by convert or bindRedPacketReward.
     */
    public void onItemClick(View view) {
        if (ViewUtils.isFastClick()) {
            return;
        }
        currentScene = (Scene) view.getTag();

        int i = view.getId();
        if (i == ViewIds.scene_manage) {
            showH5WorkManager();
        } else if (i == ViewIds.scene_share) {
            onShareClick();
        } else if (i == ViewIds.scene_data) {
            showWorkDataDialog();
        } else if (i == ViewIds.rl_red_packet_show_parent || i == ViewIds.ll_packet) {
            openTorviLinData();
        } else if (i == ViewIds.rl_give_reward_root || i == ViewIds.ll_reward) {
            openGiveRewardData();
        } else if (i == ViewIds.tv_edit) {
            handleEditClick();
        } else if (i == ViewIds.ll_my_scene_to_ads) {
            // The ad-removal tap posts an EventBus event named after the kind; only H5 scenes also
            // report the statistics click. Any other kind falls back to the "h5" event without
            // reporting.
            if (currentScene.isFormScene()) {
                EventBus.getDefault().post(new SceneEvent("form", currentScene));
            } else if (currentScene.isLpScene()) {
                EventBus.getDefault().post(new SceneEvent("lp", currentScene));
            } else if (currentScene.isH5Scene()) {
                EventBus.getDefault().post(new SceneEvent("h5", currentScene));
                StatisticsTracker.setAdCodeAndReportClick("480", "去广告");
            } else {
                EventBus.getDefault().post(new SceneEvent("h5", currentScene));
            }
        } else if (i == ViewIds.ll_prize_wrapper) {
            RouterUtils.buildPostcard("/work/hd/prize").withString("sceneId", currentScene.getId()).navigation();
        }
    }

    /**
     * When needBindPhone returns true, sharing stops at that point. Activities and ebooks share
     * whatever their status.
     */
    protected void onShareClick() {
        if (PhoneUtils.needBindPhone((Activity) activityContext)) {
            return;
        }

        //活动或者电子书直接分享
        if (currentScene.isHdScene() || currentScene.isEbookScene()) {
            shareCurrentScene();
            return;
        }

        int status = currentScene.getWorkStatus();

        // Unpublished or closed works are handed to actionListener. If no listener is set, the tap
        // has no effect.
        if (status == WorkStatus.WORK_STATUS_NO_PUBLISH.getValue() || status == WorkStatus
                .WORK_STATUS_CLOSED.getValue()) {
            if (actionListener != null) {
                actionListener.onSceneAction(currentScene);
            }
        } else {
            shareCurrentScene();
        }
    }

    /**
     * Chooses a PC, mini-program or phone icon, and the field it reads depends on the kind. Form
     * and landing-page scenes use channel: a null channel gives the phone icon, 0, 4, 700 and 12
     * give PC, 61 to 68 give the mini-program icon, and anything else gives the phone icon. For
     * example, a form with channel 62 shows the mini-program icon.
     */
    protected void bindSceneTypeIcon(Scene scene, ImageView ivTypeImg) {
        if (scene.isFormScene() || scene.isLpScene()) {
            if (scene.getChannel() == null) {
                ivTypeImg.setImageResource(DrawableRes2.ic_phone);
                return;
            }
            int channel = scene.getChannel();
            if (channel == 0 || channel == 4 || channel == 700 || channel == 12) {
                ivTypeImg.setImageResource(DrawableRes2.ic_pc);
            } else if (channel == 61 || channel == 62 || channel == 63 || channel == 64 || channel == 65 || channel ==
                    66 || channel == 67 || channel == 68) {
                ivTypeImg.setImageResource(DrawableRes2.ic_applet);
            } else {
                ivTypeImg.setImageResource(DrawableRes2.ic_phone);
            }
            return;
        }

        // A null worksSource counts as 0 and falls through to the PC icon. Only 3 gives the phone
        // icon and 2 the mini-program icon.
        if (scene.isHdScene()) {
            int worksSource = 0;
            if (scene.getWorksSource() != null) {
                worksSource = scene.getWorksSource();
            }
            if (worksSource == 3) {
                ivTypeImg.setImageResource(DrawableRes2.ic_phone);
            } else if (worksSource == 2) {
                ivTypeImg.setImageResource(DrawableRes2.ic_applet);
            } else {
                ivTypeImg.setImageResource(DrawableRes2.ic_pc);
            }
        } else if (scene.isEbookScene()) {
            // Ebooks compare the platform string: null or "1" gives PC, "6" gives the mini-program
            // icon, any other value gives the phone icon.
            String platform2 = scene.getPlatform();
            if (platform2 == null || "1".equals(platform2)) {
                ivTypeImg.setImageResource(DrawableRes2.ic_pc);
            } else if ("6".equals(platform2)) {
                ivTypeImg.setImageResource(DrawableRes2.ic_applet);
            } else {
                ivTypeImg.setImageResource(DrawableRes2.ic_phone);
            }
        } else if (scene.getBizType() == 0 || scene.getBizType() == 700) {
            ivTypeImg.setImageResource(DrawableRes2.ic_pc);
        } else if (scene.getBizType() == 621 || scene.getBizType() == 622) {
            ivTypeImg.setImageResource(DrawableRes2.ic_applet);
        } else {
            ivTypeImg.setImageResource(DrawableRes2.ic_phone);
        }
    }

    /**
     * Called on every bind of a possibly reused holder, so each visibility, colour and tag set
     * here is set in both branches to overwrite the previous row's state.
     */
    @Override
    public void convert(RecycleCommonHolder holder, final Scene scene, int position) {
        ImageView ivCover = holder.getView(ViewIds.cover);
        ImageView ivCover1 = holder.getView(ViewIds.iv_cover_blur1);

        ImageView ivTypeImg = holder.getView(ViewIds.iv_type_img);
        TextView vvName = holder.getView(ViewIds.name);
        TextView displayTimesText = holder.getView(ViewIds.display_times_text);
        // On the first bind of a holder, the view's original colour list is saved in its tag.
        // Non-activity rows restore it later after an activity or ebook row has greyed the text.
        if (displayTimesText.getTag() == null) {
            displayTimesText.setTag(displayTimesText.getTextColors());
        }
        TextView dataCollectionText = holder.getView(ViewIds.data_collection_text);

        View vDataCollectWrapper = holder.getView(ViewIds.collect_data_wrapper);

        View ivDataArrow = holder.getView(ViewIds.iv_data_arrow);

        // 奖品相关
        View llPrizeWrapper = holder.getView(ViewIds.ll_prize_wrapper);
        TextView tvPrizeCnt = holder.getView(ViewIds.tv_prize_cnt);

        TextView tvTime = holder.getView(ViewIds.create_date);
        TextView tvWorkStatus = holder.getView(ViewIds.mobile_scene_status);
        TextView tvWorkShare = holder.getView(ViewIds.scene_share);
        TextView tvDataManage = holder.getView(ViewIds.scene_data);
        View tvWorkManage = holder.getView(ViewIds.scene_manage);
        ImageView ivMyScene2Ads = holder.getView(ViewIds.iv_my_scene_to_ads);
        View llMyScene2AdsView = holder.getView(ViewIds.ll_my_scene_to_ads);
        LinearLayout showWrapper = holder.getView(ViewIds.scene_show_wrapper);
        TextView tvEdit = holder.getView(ViewIds.tv_edit);
        tvEdit.setOnClickListener(v -> onEditClick(v));
        bindRedPacketReward(holder, scene);

        // The edit text is greyed for PC form works, activities and ebooks. These are the kinds
        // that the edit path sends to a toast or a PC hint instead of an editor.
        if (scene != null && scene.isFormScene() && scene.isPcFormWork() || scene.isHdScene() || scene.isEbookScene()) {
            tvEdit.setTextColor(ViewUtils.getColor(ColorRes.c_cecece));
        } else {
            tvEdit.setTextColor(ViewUtils.getColor(ColorRes.c_333333));
        }

        // The property object is reparsed as JSON to choose the ad-removal icon. optBoolean and
        // optInt return false or 0 for missing keys, so a property without these flags shows the
        // plain icon. Either removal flag always gives the "in progress" icon.
        try {
            if (scene != null && scene.getProperty() != null) {
                JSONObject jsonObject = new JSONObject(scene.getProperty().toString());
                boolean thirdPartyAdRemoval = jsonObject.optBoolean("thirdPartyAdRemoval");
                boolean eqxLogoRemoval = jsonObject.optBoolean("eqxLogoRemoval");
                if (scene.isH5Scene()) {
                    if (thirdPartyAdRemoval || eqxLogoRemoval) {
                        ivMyScene2Ads.setImageResource(DrawableRes2.ic_my_scene_to_ads_ing);
                    } else {
                        // For H5, an ad-bag switch or a hidden ad also gives the "in progress"
                        // icon.
                        if (jsonObject.optBoolean("adBagSwitch") || jsonObject.optBoolean("hideEqAd")) {
                            ivMyScene2Ads.setImageResource(DrawableRes2.ic_my_scene_to_ads_ing);
                        } else {
                            ivMyScene2Ads.setImageResource(DrawableRes2.ic_my_scene_to_ads);
                        }
                    }
                } else if (scene.isFormScene()) {
                    if (thirdPartyAdRemoval || eqxLogoRemoval) {
                        ivMyScene2Ads.setImageResource(DrawableRes2.ic_my_scene_to_ads_ing);
                    } else {
                        // For forms, only removeLabel equal to 1 gives the "in progress" icon.
                        if (jsonObject.optInt("removeLabel") == 1) {
                            ivMyScene2Ads.setImageResource(DrawableRes2.ic_my_scene_to_ads_ing);
                        } else if (jsonObject.optInt("removeLabel") == 1 && jsonObject.optBoolean("boughtLabel")) {
                            ivMyScene2Ads.setImageResource(DrawableRes2.ic_my_scene_to_ads_ing);
                        } else {
                            ivMyScene2Ads.setImageResource(DrawableRes2.ic_my_scene_to_ads);
                        }
                    }
                } else if (scene.isLpScene()) {
                    if (thirdPartyAdRemoval || eqxLogoRemoval) {
                        ivMyScene2Ads.setImageResource(DrawableRes2.ic_my_scene_to_ads_ing);
                    } else {
                        // For landing pages, adSwitch or removeLabel equal to 1 gives the "in
                        // progress" icon.
                        if (jsonObject.optBoolean("adSwitch") || jsonObject.optInt("removeLabel") == 1) {
                            ivMyScene2Ads.setImageResource(DrawableRes2.ic_my_scene_to_ads_ing);
                        } else {
                            ivMyScene2Ads.setImageResource(DrawableRes2.ic_my_scene_to_ads);
                        }
                    }
                }
            } else {
                ivMyScene2Ads.setImageResource(DrawableRes2.ic_my_scene_to_ads);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 活动和电子书
        if (scene.isHdScene() || scene.isEbookScene()) {
            ivMyScene2Ads.setVisibility(View.GONE);
            vDataCollectWrapper.setVisibility(View.GONE);

            ivDataArrow.setVisibility(View.GONE);
            tvDataManage.setVisibility(View.GONE);
            displayTimesText.setTextColor(ViewUtils.getColor(ColorRes.c_666666));
        } else {
            tvDataManage.setVisibility(View.VISIBLE);
            ivMyScene2Ads.setVisibility(View.VISIBLE);
            vDataCollectWrapper.setVisibility(View.VISIBLE);
            ivDataArrow.setVisibility(View.VISIBLE);
            displayTimesText.setTextColor((ColorStateList) displayTimesText.getTag());
        }

        // The prize block appears only for activities whose template type is not 1, showing the
        // win count as text.
        if (scene.isHdScene()) {
            if (scene.getTemplateType() != null && scene.getTemplateType() == 1) {
                llPrizeWrapper.setVisibility(View.GONE);
            } else {
                llPrizeWrapper.setVisibility(View.VISIBLE);
                tvPrizeCnt.setText(scene.getWinNum() + "");
            }
        } else {
            llPrizeWrapper.setVisibility(View.GONE);
        }

        // These tags are what onItemClick reads back into currentScene, so they must be refreshed
        // on every bind or a reused row would act on the old scene.
        vDataCollectWrapper.setTag(scene);
        tvWorkShare.setTag(scene);
        tvWorkManage.setTag(scene);
        tvDataManage.setTag(scene);
        tvEdit.setTag(scene);
        llMyScene2AdsView.setTag(scene);
        llPrizeWrapper.setTag(scene);

        showWrapper.setOnClickListener(v -> openVisitData(scene, v));

        // The lambda captures this bind's scene, so data collection does not depend on
        // currentScene.
        vDataCollectWrapper.setOnClickListener(v -> onCollectClick(scene, v));

        bindSceneTypeIcon(scene, ivTypeImg);
        tvWorkShare.setOnClickListener(v -> onShareViewClick(v));

        tvDataManage.setOnClickListener(v -> onDataViewClick(v));

        tvWorkManage.setOnClickListener(v -> onManageClick(v));

        llPrizeWrapper.setOnClickListener(view -> onPrizeClick(view));
        llMyScene2AdsView.setOnClickListener(view -> onAdsClick(view));

        bindWorkStatus(scene, tvWorkStatus, tvWorkShare);

        vvName.setText(scene.getShareTitle());
        // Ebooks count page views, with null as 0; every other kind uses showCount. Both values
        // pass through formatCount.
        int showCount = 0;
        if (scene.isEbookScene()) {
            showCount = (scene.getPv() != null ? scene.getPv() : 0);
        } else {
            showCount = scene.getShowCount();
        }
        displayTimesText.setText(StringUtils.formatCount(showCount));
        dataCollectionText.setText(StringUtils.formatCount(scene.getDataCount()));
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // updateTime is treated as epoch milliseconds and shown as a year-month-day string.
        String strUpdateTime = formatter.format(new Date(scene.getUpdateTime()));
        tvTime.setText(strUpdateTime);
        String imageSrc = scene.getCover();
        // A null, empty or literal "null" cover falls back to the image's source under the same
        // three tests. If that also fails, the default share image is shown.
        if (imageSrc == null || "".equals(imageSrc) || "null".equals(imageSrc)) {
            Scene.Image image = scene.getImage();
            if (image != null && !TextUtils.isEmpty(image.getImgSrc()) && !"null".equals(image.getImgSrc())) {
                imageSrc = image.getImgSrc();
            } else {
                imageSrc = null;
            }
        }
        if (imageSrc != null) {
            ImageLoader.loadSizedImage(hostContext, PictureUtil.toFullUrl(imageSrc), DimenRes
                    .img_width_mobile_scene_item, DimenRes.img_height_mobile_scene_item, ivCover);
            // Ebook covers use FIT_CENTER and are loaded again into the blur view behind them;
            // other kinds stretch the cover with FIT_XY.
            if (scene.isEbookScene()) {
                ivCover.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoader.loadSizedImage(hostContext, PictureUtil.toFullUrl(imageSrc),
                        DimenRes.img_width_mobile_scene_item, DimenRes.img_height_mobile_scene_item, ivCover1);
            } else {
                ivCover.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        } else {
            ivCover.setImageResource(DrawableRes2.lib_default_share_image);
        }
    }

    /**
     * The cover is used unless it is empty, then the image source, else null, and the chosen value
     * goes through toFullUrl. Only H5 shares add share_from, and both the QR-code and
     * save-as-image options are always turned on.
     */
    public void showShareDialog(Scene sc) {
        String imgUrl = null;
        if (TextUtils.isEmpty(sc.getCover())) {
            imgUrl = sc.getImage() != null ? sc.getImage().getImgSrc() : null;
        } else {
            imgUrl = sc.getCover();
        }
        WorkShareDialogFragment workShareDialog = new WorkShareDialogFragment();
        workShareDialog.setScene(sc);
        Bundle bundle = new Bundle();
        String shareType = "";
        if (sc.isFormScene()) {
            shareType = "share_type_form";
        } else if (sc.isLpScene()) {
            shareType = "share_type_lp";
        } else {
            shareType = "share_type_h5";
            bundle.putString("share_from", "h5");
        }
        bundle.putString("share_type", shareType);
        bundle.putString("share_cover", PictureUtil.toFullUrl(imgUrl));
        bundle.putString("share_desc", sc.getDescription());
        bundle.putString("share_title", sc.getShareTitle());
        bundle.putString("share_url", sc.getScenePreviewUrl());
        bundle.putString("sceneId", sc.getId());
        bundle.putBoolean("show_generate_qr_code", true);
        bundle.putBoolean("show_save_as_image", true);
        workShareDialog.setArguments(bundle);
        workShareDialog.show(fragmentManager, WorkShareDialogFragment.Companion.tag());
    }

    //从其他地方进行编辑，进入编辑界面
    public void editScene(Scene scene) {
        currentScene = scene;
        handleEditClick();
    }

    public void setActionListener(OnSceneActionListener activionListener) {
        this.actionListener = activionListener;
    }

    /**
     * Called with the scene when the user tries to share a work that is unpublished or closed.
     */
    public interface OnSceneActionListener {
        void onSceneAction(Scene scene);
    }

    /**
     * Uses currentScene, so it must already have been set by onItemClick or editScene.
     */
    public void shareCurrentScene() {
        showShareDialog(currentScene);
    }

    /*--- 控件点击 ---*/
    private void onEditClick(View v) {//编辑
        onItemClick(v);
    }

    private void onCollectClick(Scene scene, View v) {//数据收集
        openDataCollect(scene);
    }

    private void onShareViewClick(View v) {//分享
        onItemClick(v);
    }

    private void onDataViewClick(View v) {//数据
        onItemClick(v);
    }

    private void onManageClick(View v) {//作品管理
        onItemClick(v);
    }

    private void onPrizeClick(View v) {//奖品
        onItemClick(v);
    }

    private void onAdsClick(View v) {//去广告
        onItemClick(v);
    }

    private void onGiveRewardClick(View v) {//打赏
        onItemClick(v);
    }

    private void onPacketClick(View v) {//红包
        onItemClick(v);
    }

    private void onRewardClick(View v) {//打赏
        onItemClick(v);
    }

    private void onRedPacketShowClick(View v) {//红包
        onItemClick(v);
    }
}
