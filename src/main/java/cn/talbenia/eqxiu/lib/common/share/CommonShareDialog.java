/*
 * Shows a bottom sheet that shares a link to a chat session or timeline, copies it to the
 * clipboard, or opens a QR code page. Callers store the link data through setArguments, and may
 * add an activity detail through setActivityDetail and a context through setContext. bindViews
 * fills the view fields that initData and setListener read, so it has to run before them. Each tap
 * passes the fast-click guard in onClick and reaches handleClick, which maps the view id to a
 * share code for shareByType. shareByType runs that channel's action and then dismisses the sheet.
 */
package cn.talbenia.eqxiu.lib.common.share;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config2.LayoutIds;
import app.config2.StringIds;
import app.config2.ViewIds;
import app.router.RouterUtils;
import app.statistics.StatisticsReporter;
import app.util.Logger;
import app.util.ViewUtils;

import cn.talbenia.eqxiu.lib.base.base.BaseBottomPopDialog;
import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.domain.ActivityDetailBean;
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsInfo;

public class CommonShareDialog extends BaseBottomPopDialog implements View.OnClickListener {


    public static final String TAG = CommonShareDialog.class.getSimpleName();

	
	View weixinFriendView;

	View weixinView;

	View qqView;

	View copyUrlView;

	View saveAsImageView;


	TextView shareBoxTitle;

	TextView cancelText;

	LinearLayout qrCodeLayout;

	private String shareTitle; // 微信 朋友圈 使用标题
	private String shareDesc; // 分享描述
	private String shareCover; // 封面
	private String shareUrl; // 分享链接
	private boolean showGenerateQrCode; // 生成二维码
	private String communityDesc; // 社区描述
	/**
	 * When non-null, initData takes the title and description from its share config and shows the
	 * gift header, and getContentHeight returns the taller height.
	 */
	private ActivityDetailBean activityDetail;

	/**
	 * Stays null until initShareManager creates it on the first chat or timeline share, and is
	 * reused after that.
	 */
	private WeChatShare shareManager;

	private int fromWhere = 0;

	View giftHeaderView;

	TextView shareDescView;

    /**
     * Set by setContext. It is preferred over mActivity for the clipboard service and is the
     * context given to WeChatShare.
     */
    private Context context;


	/**
	 * Must run before any use of shareManager, because the field is only created here.
	 */
	private void initShareManager() {
		if (shareManager == null) {
			shareManager = new WeChatShare(context);
		}
	}

	/**
	 * 按类型分享
	 * 0：朋友 1：朋友圈 2: QQ 3: QQ空间 5: 复制链接 7: 二维码
	 */

	private void shareByType(int crop) {
		// This event record is sent further down only for codes below 5, so copy link (5) and QR
		// code (7) report nothing.
		StatisticsInfo info = new StatisticsInfo();
		info.setE_t("share");
		switch (crop) {
			case 0:
				initShareManager();
				recordShareChannel("微信");
				// Code 0 targets the chat session scene; getShareDesc turns a null description
				// into an empty string.
				shareManager.shareWebpage(WeChatShare.Companion.getSceneSession(), shareUrl, shareCover, shareTitle, getShareDesc());
				break;
			case 1:
				initShareManager();
				recordShareChannel("朋友圈");
				shareManager.shareWebpage(WeChatShare.Companion.getSceneTimeline(), shareUrl, shareCover, shareTitle, getShareDesc());
				break;
			case 2:
				prepareShare();
				recordShareChannel("QQ");
				break;
			case 3:
				prepareShare();
				recordShareChannel("QQ空间");
				break;
			case 5:
				// The explicit context wins and mActivity is only the fallback; when both are null
				// the copy is skipped but the toast below still shows.
				ClipboardManager myClipboard = null;
				if (context != null) {
					myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
				} else if (mActivity != null) {
					myClipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
				}

				if (myClipboard != null) {
					myClipboard.setText(shareUrl);
				}

				ViewUtils.showToast(StringIds.copy_link_success);
				break;
			case 7:
				openQrCodePage();
				break;
			default:
				break;
		}

		// Codes 0 to 3 are reported; every code, including unknown ones, ends with the dialog
		// dismissed.
		if (crop < 5) {
			StatisticsReporter.sendSafely(info);
		}
		dismiss();
	}

	private void prepareShare() {

	}


	/**
	 * Passes the link, title and cover to the QR code route and asks it to hide the center icon. A
	 * routing exception is only logged, and shareByType still dismisses the sheet after this
	 * returns.
	 */
	private void openQrCodePage() {
		try {
			RouterUtils.buildPostcard("/stable/qrcode")
					.withString("share_url", shareUrl)
					.withString("share_title", shareTitle)
					.withString("share_cover", shareCover)
					.withBoolean("hide_qr_code_center_icon", true)
					.navigation();
			dismissAllowingStateLoss();
		} catch (Exception e) {
			Logger.error(e);
		}
	}



	private void recordShareChannel(String channel) {


	}

	/**
	 * Never returns null: a null or empty description becomes "".
	 */
	private String getShareDesc() {
		return TextUtils.isEmpty(shareDesc) ? "" : shareDesc;
	}

	/**
	 * The share_weixin_friend id sends code 1 (timeline) and share_weixin sends code 0 (chat
	 * session); ids that match nothing are ignored.
	 */
	public void handleClick(View v) {
		if (v.getId() == ViewIds.share_weixin_friend) {
			shareByType(1);
		} else if (v.getId() == ViewIds.share_weixin) {
			shareByType(0);
		} else if (v.getId() == ViewIds.share_qq) {
			shareByType(2);
		} else if (v.getId() == ViewIds.share_copy_url) {
			shareByType(5);
		} else if (v.getId() == ViewIds.ll_generate_qr_code) {
			shareByType(7);
		} else if (v.getId() == ViewIds.tv_cancel) {
			dismiss();
		}
	}

	@Override
	protected void bindViews(View root) {
		super.bindViews(root);
		weixinFriendView = root.findViewById(ViewIds.share_weixin_friend);
		weixinView = root.findViewById(ViewIds.share_weixin);
		qqView = root.findViewById(ViewIds.share_qq);
		copyUrlView = root.findViewById(ViewIds.share_copy_url);
		// This view is bound only so initData can hide it; setListener gives it no listener.
		saveAsImageView = root.findViewById(ViewIds.save_as_image);
		shareBoxTitle = root.findViewById(ViewIds.share_box_title);
		cancelText = root.findViewById(ViewIds.tv_cancel);
		qrCodeLayout = root.findViewById(ViewIds.ll_generate_qr_code);
		giftHeaderView = root.findViewById(ViewIds.rl_gift_header);
		shareDescView = root.findViewById(ViewIds.tv_share_desc);
	}

	@Override
	public int getContentHeight() {
		// 524 dp with an activity detail attached, 390 dp without, converted to pixels.
		return ViewUtils.dp2px(activityDetail != null ? 524 : 390);
	}

	@Override
	protected BasePresenter createPresenter() {
		return null;
	}

	@Override
	public boolean isOutsideTouchCancelable() {
		return true;
	}

	@Override
	protected int getRootView() {
		return LayoutIds.dialog_common_share;
	}

	@Override
	protected float getDimAmount() {
		return 0.6f;
	}

	@Override
	protected void initData() {
		// The share config's title and description replace the values stored by setArguments,
		// which changes both the shared text and the title line set at the end.
		if (activityDetail != null) {
			if (activityDetail.getShareConfig() != null) {
				shareTitle = activityDetail.getShareConfig().getTitle();
				shareDesc = activityDetail.getShareConfig().getDescription();
			}
			giftHeaderView.setVisibility(View.VISIBLE);
			shareBoxTitle.setVisibility(View.GONE);
			if (activityDetail.getActivity() != null) {
				shareDescView.setText(activityDetail.getActivity().getDescription());
			}
		} else {
			giftHeaderView.setVisibility(View.GONE);
			shareBoxTitle.setVisibility(View.VISIBLE);
		}
		saveAsImageView.setVisibility(View.GONE);

		qrCodeLayout.setVisibility(showGenerateQrCode ? View.VISIBLE : View.GONE);
		// The title line is the suffix string followed by the share title, or the suffix alone
		// when the title is null.
		shareBoxTitle.setText(ViewUtils.getString(StringIds.share_title_suffix) + (shareTitle == null ? "" : shareTitle));
	}

	@Override
	public void onClick(View v) {
		// Drops rapid repeat taps so one share or dismissal is not triggered twice.
		if (ViewUtils.isFastClick()) {
			return;
		}
		handleClick(v);
	}

	@Override
	public void setArguments(Bundle arguments) {
		// A missing string key leaves its field null. The QR code flag defaults to false, so that
		// row stays hidden unless it is passed, and fromWhere defaults to 0.
		shareCover = arguments.getString("share_cover");
		shareTitle = arguments.getString("share_title");
		shareDesc = arguments.getString("share_desc");
		shareUrl = arguments.getString("share_url");
		showGenerateQrCode = arguments.getBoolean("show_generate_qr_code");
		fromWhere = arguments.getInt("from_where", 0);
		communityDesc = arguments.getString("community_des");
	}

	@Override
	protected void setListener() {
		// The gift header and the save-as-image view get no listener here.
		cancelText.setOnClickListener(this);
		weixinFriendView.setOnClickListener(this);
		weixinView.setOnClickListener(this);
		qqView.setOnClickListener(this);
		copyUrlView.setOnClickListener(this);
		qrCodeLayout.setOnClickListener(this);


	}

	public void setActivityDetail(ActivityDetailBean activityDetail) {
		this.activityDetail = activityDetail;
	}

    public void setContext(Context context) {
        this.context = context;
    }


}
