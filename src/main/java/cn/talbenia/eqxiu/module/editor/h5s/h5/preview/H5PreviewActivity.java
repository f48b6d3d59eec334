/*
 * Previews one scene in a WebView and offers changing music, title and settings, removing ads,
 * publishing or leaving for the main page, all acting on the mutable scene field. The scene is
 * parsed from the "scene" intent extra and checkCode is requested. PagePresenter answers through
 * PageView callbacks: showResult loads the preview URL and showData replaces the scene. Results
 * from other screens come back through onActivityResult and end in saveScene or refreshScene.
 * Leaving either returns the scene to the editor or opens the main page.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.preview;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.widget.TitleBar;
import cn.talbenia.eqxiu.lib.base.widget.guide.PopupGuideView;
import cn.talbenia.eqxiu.lib.common.audit.AuditStatusView;
import cn.talbenia.eqxiu.lib.common.audit.AuditingView;
import cn.talbenia.eqxiu.lib.common.domain.Scene;
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik;
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork;
import cn.talbenia.eqxiu.lib.common.scenesetting.SceneSettingFragment;
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker;
import cn.talbenia.eqxiu.lib.common.util.IllegalWordsUtils;
import cn.talbenia.eqxiu.lib.common.util.UrlLoadingWebViewClient;
import cn.talbenia.eqxiu.lib.common.util.WebViewUtils;
import cn.talbenia.eqxiu.module.editor.h5s.h5.editor.H5EditorActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import app.res4.LayoutIds;
import app.res4.StringIds;
import app.res4.ViewIds;

import app.router.RouterUtils;
import app.util.JsonUtils;
import app.util.Logger;
import app.util.NetworkUtils;
import app.util.PreferenceUtils;
import util.StringUtils;
import app.util.UrlUtils;
import app.util.ViewUtils;

import presenter.PagePresenter;
import presenter.PageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class H5PreviewActivity extends BaseActivity<PagePresenter> implements View.OnClickListener , PageView {
	TitleBar titleBar;
	TextView saveLocalView;
	TextView goAdsPreviewView;
	View changeMusicView;
	View nextView;
	WebView webView;
	RelativeLayout btnContainer;
	View anchorView;
	TextView changeTitleView;

	AuditingView auditingView;
	AuditStatusView auditStatusView;
	TextView praiseCommentView;

	/**
	 * The previewed scene is null until loadScene or showData sets it, and most actions silently
	 * do nothing while it is null.
	 */
	private Scene scene;
	private PopupGuideView popupGuideView;
	boolean refreshVipInfo = false;
	@Override
	protected int getLayoutId() {
		return LayoutIds.activity_h5_preview;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// The WebView is configured before anything can load into it, and the scene is parsed
		// before fetchScene, which needs a non-null scene to send its id.
		initWebView();
		loadScene();
		fetchScene();
		// The ad label is set here from the intent's scene and recomputed in showData once the
		// server copy arrives.
		if(isAdRemoved()) {
			goAdsPreviewView.setText("去广告中");
		} else {
			goAdsPreviewView.setText("去广告");
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		titleBar = findViewById(ViewIds.tb_title);
		saveLocalView = findViewById(ViewIds.tv_save_local);
		goAdsPreviewView = findViewById(ViewIds.tv_go_ads_preview);
		changeMusicView = findViewById(ViewIds.tv_change_music);
		nextView = findViewById(ViewIds.edit_preview_next);
		webView = findViewById(ViewIds.edit_preview_web);
		btnContainer = findViewById(ViewIds.ll_btn_container);
		anchorView = findViewById(ViewIds.view_anchor);
		changeTitleView = findViewById(ViewIds.tv_change_title);
		auditingView = findViewById(ViewIds.av_audit);
		auditStatusView = findViewById(ViewIds.asv);
		praiseCommentView = findViewById(ViewIds.tv_praise_comment);
	}

	@Override
	protected void setListener() {
		changeMusicView.setOnClickListener(this);
		nextView.setOnClickListener(this);
		changeTitleView.setOnClickListener(this);
		praiseCommentView.setOnClickListener(this);
		titleBar.setBackClickListener((View.OnClickListener) v->onBackClick(v));
		saveLocalView.setOnClickListener(v->onSaveLocalClick(v));
		goAdsPreviewView.setOnClickListener(v->onRemoveAdClick(v));
	}

	@Override
	public void showData(JSONObject data) {
		try {
			JSONObject object = data.getJSONObject("obj");
			if (object != null) {
				// A createTime given as a yyyy-MM-dd string is replaced by its epoch milliseconds
				// in the device time zone before the object becomes a Scene; an unparsable string
				// becomes 0.
				Object createTime = object.get("createTime");
				if (createTime instanceof String) {
					String date = (String) createTime;
					Long time = 0L;
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					Date d = null;
					try {
						d = sdf.parse(date);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					if (d != null) {
						time = d.getTime();
					}
					object.remove("createTime");
					object.put("createTime", time);
				}
				// The redpack switch is carried from the previous scene to the parsed one, so a
				// value set by markRedpackActivity survives the refresh; with no previous scene it
				// is false.
				boolean isRedpackSwitch = false;
				if (scene != null) {
					isRedpackSwitch = scene.isRedpackSwitch();
				}
				scene = JsonUtils.fromJson(object.toString(), Scene.class);
				if (scene != null) {
					scene.setRedpackSwitch(isRedpackSwitch);
				}


				if (isAdRemoved()) {
					goAdsPreviewView.setText("去广告中");
				} else {
					goAdsPreviewView.setText("去广告");
				}
			}
		} catch (Exception e) {
			dismissLoading();
		}
		// Every reply ends by asking checkCode again for the current scene.
		fetchScene();
	}

	@Override
	public void showMessage(String message) {
		showError(message);
	}

	@Override
	public void showCaptchaRequired(String message) {
        IllegalWordsUtils.showIllegalWordsDialog(getSupportFragmentManager(), message);
        dismissLoading();
	}

	@Override
	public void showSuccess() {
		fetchScene();
	}

	@Override
	public void showFailure() {
		dismissLoading();
	}

	@Override
	public void showSuccessMessage(String message) {
		dismissLoading();
		if(!StringUtils.isEmpty(message)) {
			ViewUtils.showToast(message);
		}
		// true leads to the main page with do_share set, after which this activity finishes.
		checkNetworkThenGo(true);
	}

	@Override
	public void showErrorMessage(String message) {
		dismissLoading();
		showError(message);
	}

	@Override
	public void showCheckFailure() {
		dismissLoading();
	}

	@Override
	public void showResult(String base64Code) {
		// The returned string gets headImg=1 added as a query parameter and is loaded as the
		// preview page.
		loadPreviewUrl(UrlUtils.appendQueryParam(base64Code, "headImg", "1"));
	}

	private void onBackClick(View v) {
		onBackPressed();
	}

	private void onSaveLocalClick(View v) {
		// Taps inside ViewUtils' fast-click window are ignored, here and in the other click
		// handlers.
		if(ViewUtils.isFastClick()) {
			return;
		}
		checkNetworkThenGo(false);
	}

	private void onRemoveAdClick(View v) {
		if(ViewUtils.isFastClick()) {
			return;
		}
		// The remove-ad screen gets the whole scene as JSON under settingjson. Request code 2000
		// makes onActivityResult reload the scene whatever the result code.
		Postcard postcard = RouterUtils.buildPostcard("/work/remove/new/ad");
		postcard.withString("settingjson", JsonUtils.toJson(scene));
		postcard.navigation(H5PreviewActivity.this, 2000);
	}

	@Override
    public void onClick(View v) {
        if(ViewUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if(id == ViewIds.tv_change_music) {
			openMusicSelect();
		} else if(id == ViewIds.edit_preview_next) {
			onNextClick();
		} else if(id == ViewIds.tv_change_title) {
			showSceneSetting();
		} else if (id == ViewIds.tv_praise_comment && scene != null) {
			Postcard postcard = RouterUtils.buildPostcard("/h5s/h5/favour/comment");
			postcard.withString("sceneId", scene.getId());
			postcard.navigation(H5PreviewActivity.this, 112);
		}
	}

    /**
     * The callback's values are ignored, and the scene is reloaded from the presenter instead.
     */
    private void onSceneSettingSaved(boolean result, Scene data,VideoWork videoWork,QuadeVik quadeVik) {
		refreshScene();
	}

	private void showSceneSetting() {
		if(scene != null) {
			SceneSettingFragment.newInstance(JsonUtils.toJson(scene), (result, data,videoWork,quadeVik) -> onSceneSettingSaved(result, data,videoWork,quadeVik)).show(getSupportFragmentManager(), SceneSettingFragment.TAG);
			stopBgMusic();
		}
	}

	private void onNextClick() {
		publishScene();
	}

	// Any of these property flags means the ad removal is active for the scene
	private boolean isAdRemoved() {
		if (scene != null && scene.getProperty() != null) {
			try {
				// The property is reparsed from its toString form; text that is not a JSON object
				// is logged and counts as no ad removal.
				JSONObject object = new JSONObject(scene.getProperty().toString());
				return object.optBoolean("adBagSwitch") || object.optBoolean("hideEqAd")
						|| object.optBoolean("thirdPartyAdRemoval") || object.optBoolean("eqxLogoRemoval");
			} catch (Exception e) {
				Logger.error(e);
			}
		}
		return false;
	}

	private void initWebView() {
		webView.setInitialScale(100);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setSupportZoom(false);
		webSettings.setDisplayZoomControls(false);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setBlockNetworkImage(false);
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new UrlLoadingWebViewClient(this));
		webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
		// Media may start without a user gesture; onPause and showSceneSetting stop playing music
		// through stopBgMusic.
		webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The guide check waits 200 ms after creation, and showPopupGuide then skips the guide if
		// the activity is already finishing.
		ViewUtils.runDelayed(200L, this::showGuideOnce);
	}

	private void showGuideOnce() {
		boolean showed = PreferenceUtils.getCommBoolean("PREVIEW_POP_GUIDE_SHOWED", false);
		if(!showed) {
			showPopupGuide();
			// The flag is stored even when showPopupGuide skipped the guide or caught an
			// exception, so the guide is not retried later.
			PreferenceUtils.putCommBoolean("PREVIEW_POP_GUIDE_SHOWED", true);
		}
	}

	private void loadScene() {
		try {
            getIntent().getStringExtra("scene");
            // Missing or malformed JSON is logged and leaves scene null.
            scene = JsonUtils.fromJson(getIntent().getStringExtra("scene"), Scene.class);
        } catch (Exception e) {
            Logger.error(e);
        }
	}

	private void fetchScene() {
		if(scene != null) {
			presenter(this).checkCode(scene.getId(), "h5");
		}
	}

	@Override
	protected void onDestroy() {
		// The TBS WebView is torn down and the window's views are removed before the field is
		// nulled; delayed tasks such as clearWebHistory check for null afterwards.
		WebViewUtils.destroyTbsWebView(webView);
		((ViewGroup) getWindow().getDecorView()).removeAllViews();
		webView = null;
		if (popupGuideView != null && popupGuideView.getShowsDialog()) {
			popupGuideView.dismissAllowingStateLoss();
			popupGuideView = null;
		}
		super.onDestroy();
	}

	private void checkNetworkThenGo(boolean presentSend) {
		if(scene == null) {
			// Falls back to the intent extra when scene is still null, so the main page gets
			// whatever scene was passed in.
			scene = JsonUtils.fromJson(getIntent().getStringExtra("scene"), Scene.class);
		}
		if(NetworkUtils.isNetworkAvailable()) {
				goToMainPage(presentSend);
		} else {
			Toast.makeText(context, StringIds.network_error, Toast.LENGTH_SHORT).show();
		}
	}

	private void publishScene() {
		if(scene == null) {
			return;
		}
		// The loading message stays up until a presenter callback such as showFailure,
		// showErrorMessage or showSuccessMessage hides it.
		showLoadingWithMsg("发布中...");
		presenter().sendVerifyCode(scene.getId());
	}

	public void goToMainPage(boolean goToSend) {
		Postcard postcard = RouterUtils.buildPostcard("/main/main");
		postcard.withBoolean("go_h5_work_list", true);
		postcard.withBoolean("do_share", goToSend);
		postcard.withSerializable("scene", scene);
		postcard.withBoolean("refresh_vip_info", refreshVipInfo);
		postcard.navigation();
		finish();
	}

	private void showPopupGuide() {
		try {
			if(!isFinishing() && anchorView != null) {
				popupGuideView = new PopupGuideView();
				popupGuideView.setPopText("标题、封面、背景音乐\n在这里替换");
				popupGuideView.setTargetView(anchorView);
				popupGuideView.setArrowPosition(1);
				popupGuideView.setyOffset(-ViewUtils.dp(30));
				popupGuideView.show(getSupportFragmentManager().beginTransaction(), PopupGuideView.class.getSimpleName());
			}
		} catch (Exception e) {
			Logger.error(e);
		}
	}

	/**
	 * Adds appclient=true&platform=1 with & when the URL already has a query and with ? otherwise;
	 * for example a?x=1 becomes a?x=1&appclient=true&platform=1.
	 */
	private void loadPreviewUrl(String url) {
		if(webView != null) {
			webView.loadUrl(url + (url.contains("?") ? "&" : "?") + "appclient=true&platform=1");
		}
		// History is cleared 1.5 s after the load starts, so the WebView keeps no earlier pages to
		// go back to; with no WebView the call does nothing.
		ViewUtils.runDelayed(1500L, this::clearWebHistory);
	}

	private void clearWebHistory() {
		if(webView != null) {
			webView.clearHistory();
		}
	}

	// Briefly takes and releases audio focus so that playing music stops
	private void stopBgMusic() {
		AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
		if (audioManager != null && audioManager.isMusicActive()) {
			audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
			audioManager.abandonAudioFocus(null);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if(webView != null) {
			webView.onPause();
		}
		stopBgMusic();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(webView != null) {
			webView.onResume();
		}
	}

	@Override
	public void onBackPressed() {
		// Back first closes a visible audit status panel. Only the next press leaves, returning to
		// the editor when a scene exists.
		if (auditStatusView.isVisible()) {
			auditStatusView.hide();
		} else {
			if (scene != null) {
				returnToEditor();
			} else {
				super.onBackPressed();
			}
		}
	}

    private void returnToEditor() {
    	try {
    		Intent data = new Intent(context, H5EditorActivity.class);
			// sceneId is added only for a non-empty id, while the full scene is always attached to
			// the result.
			if(!TextUtils.isEmpty(scene.getId())) {
				data.putExtra("sceneId", scene.getId());
			}
			data.putExtra("scene", scene);
    		data.putExtra("entrance", "Preview");
    		data.putExtra("refresh_vip_info", refreshVipInfo);
    		setResult(RESULT_OK, data);
    		finish();
    		StatisticsTracker.resetStartTime();
		} catch (Exception e) {
			Logger.error(e);
		}
	}

	@Override
	protected PagePresenter createPresenter() {
		return new PagePresenter();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Codes 110, 112 and 2000 match openMusicSelect, the praise and comment screen and the
		// remove-ad screen; 1010 with RESULT_OK marks a redpack activity and saves.
		switch (requestCode) {
			case 110:
				onMusicSelected(resultCode, data);
				break;
			case 1010:
				if(resultCode == RESULT_OK) {
					Logger.info("保存设置接口");
					// The redpack mark must come before saveScene so the saved JSON carries both
					// the switch and hasRedActivity.
					markRedpackActivity();
					saveScene();
				}
				break;
			case 112:
				if (resultCode == RESULT_OK) {
					fetchScene();
				}
				break;
			case 2000:
				refreshScene();
				break;
			default:
				break;
		}
	}

	private void markRedpackActivity() {
		if(scene != null) {
			scene.setRedpackSwitch(true);
			// With a null property only the switch is set. Otherwise hasRedActivity true is
			// written into the property text, and unparsable text is logged and left unchanged.
			if(scene.getProperty() != null) {
				try {
					JSONObject object = new JSONObject(scene.getProperty().toString());
					object.put("hasRedActivity", true);
					scene.setProperty(object.toString());
				} catch (Exception e) {
					Logger.error(e);
				}
			}
		}
	}

	private void refreshScene() {
		if(scene != null) {
			showLoading();
			presenter().loadUserInfo(scene.getId());
		}
	}

    private void onMusicSelected(int resultCode, Intent data) {
		// Only a RESULT_OK with data changes the music: the musicJSONString and bgAudioMaterial
		// extras are written into the scene, which is then saved.
		if(RESULT_OK == resultCode && data != null) {
			scene.setBgAudio(data.getStringExtra("musicJSONString"));
			String bgAudioMaterialJSONString = data.getStringExtra("bgAudioMaterial");
			scene.updateBgAudioMaterial(bgAudioMaterialJSONString);
			saveScene();
		}
	}

	public void openMusicSelect() {
		if(scene == null) {
			return;
		}
		Postcard postcard = RouterUtils.buildPostcard("/materials/music/select");
		postcard.withString("music", scene.getBgAudio());
		postcard.withSerializable("scene", scene);
		postcard.withInt("file_type", 2);
		// topicId is passed only when the scene has one and it is not the text null; it must then
		// parse as a long.
		if (scene.getTopicId() != null && !"null".equals(scene.getTopicId())) {
			postcard.withLong("topicId", Long.valueOf(scene.getTopicId()));
		}
		postcard.withInt("product_type", 2);
		postcard.navigation(H5PreviewActivity.this, 110);
	}

    private void saveScene() {
		// The whole scene is serialized and sent to checkAccount, with loading shown until a
		// callback hides it.
		showLoading();
		String sceneJson = JsonUtils.toJson(scene);
		presenter().checkAccount(sceneJson);
    }

}
