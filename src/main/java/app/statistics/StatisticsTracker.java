/*
 * Builds statistics events for material exposure, clicks and use, banner clicks, point tasks,
 * search recommendations and product views, and hands them to StatisticsReporter. It also keeps
 * per-activity tracking tokens in two static maps keyed by canonical class name.
 * recordActivityToken adds tokens, while onActivityStopped and clearAllTokens remove them.
 * appendSpm joins the tokens with the shared tkId into the spm query parameter that the reporter
 * adds to each event URL. buildStatisticsParent gathers the account and device fields sent with
 * each report. initialize must run before getInstance is used.
 */
package app.statistics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import account.AccountManager;
import app.nav.ActivityTracker;
import app.util.AppUtils;
import app.util.Logger;
import app.util.ScreenUtils;
import app.util.SessionCookies;
import util.StringUtils;
import app.util.ViewUtils;
import cn.talbenia.eqxiu.lib.common.domain.Banner;
import cn.talbenia.eqxiu.lib.common.domain.Font;
import cn.talbenia.eqxiu.lib.common.domain.MallMusic;
import cn.talbenia.eqxiu.lib.common.domain.Photo;
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsInfo;
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsInfoParent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 统计信息数据构造服务类
 * 
 * 
 */
public class StatisticsTracker {
	private static StatisticsTracker instance;
	private static final Object lock = new Object();
	/**
	 * Holds one token per activity canonical name; being static, it is shared by every instance
	 * and keeps its entries across activities until they are removed.
	 */
	private static HashMap<String, String> activityTokens = new HashMap<>();
	/**
	 * Holds the subset of tokens recorded while the shared enabled flag was set; onActivityStopped
	 * keeps these, and only clearAllTokens drops them.
	 */
	public static HashMap<String, String> firstActivityTokens = new HashMap<>();
	private Context context;

	private StatisticsTracker(Application application) {
		setContext(application);
	}

	/**
	 * Sets e_d to product_id=<id>&mat_product=<kind>, so ids "1,2" for music give
	 * "product_id=1,2&mat_product=music". tk_id is set only when tkId is non-empty.
	 */
	public static void trackMaterialAction(String action, String category, String elementType, String productId, String product, String tkId, String matProduct) {
		try {
			StatisticsInfo info = new StatisticsInfo();
			info.setE_t(elementType);
			info.setAct(action);
			info.setCat(category);
			info.setLoc("素材弹窗");
			info.setRdt("3");
			info.setB_t("editor");
			info.setProduct(product);
			if(!StringUtils.isEmpty(tkId)) {
				info.setTk_id(tkId);
			}
			// 上报element
			String productIdQuery = "product_id=" + productId;
			// 商品类型
			String query = productIdQuery + "&mat_product=" + matProduct;
			info.setE_d(query);

			StatisticsReporter.sendSafely(info);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Walks the tree depth-first, listing each child before its own descendants and leaving out
	 * the root. A root holding A (with child A1) and B gives [A, A1, B], and a view that is not a
	 * ViewGroup gives an empty list.
	 */
	public static List<View> collectChildViews(final View view) {
		List<View> result = new ArrayList<>();
		if(view instanceof ViewGroup) {
			final ViewGroup viewGroup = (ViewGroup) view;
			for(int iii = 0; iii < viewGroup.getChildCount(); iii++) {
				final View nestedView = viewGroup.getChildAt(iii);
				result.add(nestedView);
				result.addAll(collectChildViews(nestedView));
			}
		}
		return result;
	}

	/**
	 * Synchronized on lock, so only one instance is ever created; later calls return that instance
	 * and ignore their argument.
	 */
	public static StatisticsTracker initialize(Application application) {
		synchronized(lock) {
			if(instance == null) {
				instance = new StatisticsTracker(application);
			}
			return instance;
		}
	}

	/**
	 * element view
	 *
	 * @param musicModelList
	 * @param tkId
	 * @param product
	 */
	public void trackMusicList(List<MallMusic> musicModelList, String tkId, String product) {
		if(musicModelList == null || musicModelList.isEmpty()) {
			return;
		}

		StringBuilder productIds = new StringBuilder();
		// Joins the ids with commas and no trailing comma, so ids 4, 7 and 9 give "4,7,9". A null
		// or empty list sends nothing.
		for(int i = 0; i < musicModelList.size(); i++) {
			MallMusic modeListResult = musicModelList.get(i);
			String productId = String.valueOf(modeListResult.getId());
			if(i == musicModelList.size() - 1) {
				productIds.append(productId);
			}else {
				productIds.append(productId);
				productIds.append(",");
			}
		}
		trackElementView("audio", productIds.toString(), product, tkId, "music");
	}

	public void recordActivityToken(String canonicalName, String token) {
		Logger.debugTagged("datatest", canonicalName);
		// getCanonicalName is null for anonymous and local classes, so such activities never get a
		// token.
		if(canonicalName == null)
			return;

		// A later token for the same activity is discarded until the first one is removed.
		if(hasActivityToken(canonicalName)) {
			return;
		}

		// Clearing the flag here means only the first token recorded after the flag was set is
		// marked as a first token.
		if(cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker.enabled) {
			cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker.enabled = false;
			firstActivityTokens.put(canonicalName, token);
		}

		activityTokens.put(canonicalName, token);
	}

	public void trackAdOrProductBannerClick(Activity activity, boolean isAd, String bannerId, String mediaId, String materialId, int pos) {
		StatisticsInfo info = new StatisticsInfo();
		String actionPrefix;
		if(isAd) {
			info.setAct("广告位广告点击");
			info.setCat("广告位广告");
			actionPrefix = "show-ad-";
		}else {
			info.setAct("产品位广告点击");
			info.setCat("产品位广告");
			actionPrefix = "show-pro-";
		}
		info.setE_t("element_click");
		info.setB_t("def");
		info.setRdt("3");
		info.setProduct("max");
		// Ad tokens read show-ad-<media>-<banner>-<material>-0-<pos>, so media 7, banner 3,
		// material 9 and position 2 give "show-ad-7-3-9-0-2". Product tokens read
		// show-pro-<media>-<banner>-0-0-<pos>.
		StringBuilder token = new StringBuilder(actionPrefix);
		token.append(mediaId);
		token.append("-");
		token.append(bannerId);
		if(isAd) {
			token.append("-");
			token.append(materialId);
			token.append("-0-");
			token.append(pos);
		}else {
			token.append("-0-0-");
			token.append(pos);
		}
		info.setTk_id(token.toString());

		// The token is recorded before sending, so the spm that prepareInfo builds for this same
		// click already includes it when the activity had no token before.
		if(activity != null) {
			getInstance().recordActivityToken(activity.getClass().getCanonicalName(), token.toString());
		}

		StatisticsReporter.sendSafely(info);
	}

	public void trackPointTask(String taskId) {
		try {
			StatisticsInfo info = new StatisticsInfo();
			info.setRdt("61");
			info.setE_t("element_view");
			info.setB_t("def");
			info.setCat("point");
			info.setAct("point_task");
			info.setProduct("max");
			info.setE_d("bd_ptid=" + taskId);
			StatisticsReporter.sendSafely(info);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void trackSearchRecommend(String keyword, String url) {
		try {
			StatisticsInfo info = new StatisticsInfo();
			info.setAct("搜索词搜索");
			info.setCat("button");
			info.setE_t("element_click");
			info.setB_t("search_rec");
			info.setRdt("3");
			info.setUrl(url);
			info.setProduct(keyword);
			// Uses sendSingle rather than sendSafely, so failures reach the catch below. The url
			// given here becomes the srh_type value in StatisticsReporter.fillUrl.
			StatisticsReporter.sendSingle(info);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String appendSpm(String urlPath) {
		String tk = joinTokens();
		// With no tokens and no tkId, the path comes back untouched and no spm is added.
		if(StringUtils.isEmpty(tk) && StringUtils.isEmpty(cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker.tkId)) {
			return urlPath;
		}
		StringBuilder spm = new StringBuilder(urlPath);
		if(!StringUtils.isEmpty(urlPath)) {
			if(urlPath.contains("?")) {
				spm.append("&spm=");
			}else {
				spm.append("?spm=");
			}
		}else {
			spm.append("spm=");
		}
		if(!StringUtils.isEmpty(cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker.tkId)) {
			spm.append(cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker.tkId);
			if(!StringUtils.isEmpty(tk)) {
				spm.append(",");
				spm.append(tk);
			}
		}else {
			spm.append(tk);
		}
		// For example, path "Main?keywords=1" with tkId "T" and one token "a" builds
		// "Main?keywords=1&spm=T,a,". The trailing comma from joinTokens is cut here, leaving
		// "...&spm=T,a", and an empty path gives just "spm=T,a".
		String frag = spm.toString();
		if(!StringUtils.isEmpty(frag)) {
			if(frag.endsWith(",")) {
				frag = frag.substring(0, frag.length() - 1);
			}
		}
		return frag;
	}

	/**
	 * Removes the activity's token when it stops, unless that token is still the first token
	 * recorded for the activity; such a token stays until clearAllTokens.
	 */
	public void onActivityStopped(Activity activity) {
		if(hasActivityToken(activity.getClass().getCanonicalName())) {
			if(firstActivityTokens.containsKey(activity.getClass().getCanonicalName())) {
				String firstToken = firstActivityTokens.get(activity.getClass().getCanonicalName());
				String flowToken = activityTokens.get(activity.getClass().getCanonicalName());
				if(flowToken != null && flowToken.equals(firstToken)) {
					return;
				}
			}
			removeActivityToken(activity.getClass());
			Logger.debugTagged("bg_va", "清除");
		}
	}

	/**
	 * Drops every first-marked token from both maps; other activity tokens remain.
	 */
	public void clearAllTokens() {
		if(!firstActivityTokens.isEmpty()) {
			for(Map.Entry<String, String> entry : firstActivityTokens.entrySet()) {
				if(activityTokens.containsKey(entry.getKey()))
					activityTokens.remove(entry.getKey());
			}
			firstActivityTokens.clear();
		}
	}

	/**
	 * Follows each value with a comma, as in "a,b,". HashMap gives no fixed order, so the token
	 * order inside spm can vary.
	 */
	public String joinTokens() {
		StringBuilder sb = new StringBuilder("");
		Iterator<Map.Entry<String, String>> it = activityTokens.entrySet().iterator();
		while(it.hasNext()) {
			Map.Entry<String, String> en = it.next();
			sb.append(en.getValue());
			sb.append(",");
		}
		return sb.toString();
	}

	/**
	 * 构造StatisticsInfoParent通用部分
	 */
	public StatisticsInfoParent buildStatisticsParent() {
		String aid = AccountManager.getInstance().getAccountId();
		String sreenWidth = String.valueOf(ScreenUtils.getScreenWidth());
		String screenHeight = String.valueOf(ScreenUtils.getScreenHeight());
		String carrier = ScreenUtils.getCarrier();
		if(TextUtils.isEmpty(carrier)) {
			carrier = "unknown";
		}

		String model = ScreenUtils.getModel();
		String hver = String.valueOf(AppUtils.getVersionName(ViewUtils.getContext()));
		// ver repeats hver and uid repeats aid; each pair fills two separate positions of the
		// parent.
		String ver = hver;

		String os = "Android";
		String uid = AccountManager.getInstance().getAccountId();
		String osv = ScreenUtils.getOsVersion();
		if(TextUtils.isEmpty(osv)) {
			osv = "unknown";
		}

		String idf = ScreenUtils.getDeviceId();
		// The device id falls back to the account id when it is empty, begins with "00000000-", or
		// equals fifteen zeros.
		if(StringUtils.isEmpty(idf) || (!StringUtils.isEmpty(idf) && idf.startsWith("00000000-")) || "000000000000000".equals(idf)) {
			idf = uid;
		}
		String sid = SessionCookies.getSessionId();
		// The constructor arguments are positional, so their order must match
		// StatisticsInfoParent's parameter list.
		return new StatisticsInfoParent("childlike", aid, sreenWidth, screenHeight, carrier, model,
				hver, ver, os, uid, osv, idf, "App", sid, null);
	}

	/**
	 * 获取当前Activity名称
	 *
	 * @return
	 */
	public String getCurrentActivityName() {
		// Returns the top activity's simple class name, or "" when there is none, in which case
		// fillUrl leaves event URLs unchanged.
		if(ActivityTracker.getInstance().getTopActivity() != null) {
			return ActivityTracker.getInstance().getTopActivity().getClass().getSimpleName();
		}
		return "";
	}

	/**
	 * 获取来源Activity名称
	 *
	 * @return
	 */
	public String getCurrentFragmentName() {
		// Returns the previous activity's simple name, not a fragment's; prepareInfo stores it as
		// the event's ref.
		if(ActivityTracker.getInstance().getPreviousActivity() != null) {
			return ActivityTracker.getInstance().getPreviousActivity().getClass().getSimpleName();
		}
		return "";
	}

	public void trackProductView(long productId, String rand) {
		try {
			StatisticsInfo info = new StatisticsInfo();
			info.setRdt("3");
			info.setScene_id(rand);
			info.setE_t("page_view");
			info.setB_t("store");
			info.setCat("page_view");
			// Together with product "print", this act makes the reporter prefix the tracker host
			// to the URL and set the sdk field.
			info.setAct("商品详情\u2eda");
			info.setProduct("print");
			info.setE_d("product_id=" + productId);
			if(!StringUtils.isEmpty(cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker.tkId)) {
				info.setTk_id(cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker.tkId);
			}

			StatisticsReporter.sendSingle(info);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Matches by canonical name, the same key recordActivityToken uses; a null class is ignored.
	 */
	public void removeActivityToken(Class<?> targetClass) {
		if(targetClass == null)
			return;
		if(activityTokens.containsKey(targetClass.getCanonicalName())) {
			activityTokens.remove(targetClass.getCanonicalName());
		}
	}

	/**
	 * 字体曝光
	 *
	 * @param productIds 商品信息
	 */
	public void trackFontList(List<Font> productIds, String tkId, String product) {
		if(productIds == null || productIds.isEmpty()) {
			return;
		}
		StringBuilder productIdss = new StringBuilder();
		// Uses the same comma joining as trackMusicList and reports the ids under category text
		// and kind font.
		for(int i = 0; i < productIds.size(); i++) {
			Font modeListResult = productIds.get(i);
			String productIdString = String.valueOf(modeListResult.getId());
			if(i == productIds.size() - 1) {
				productIdss.append(productIdString);
			}else {
				productIdss.append(productIdString);
				productIdss.append(",");
			}
		}
		trackElementView("text", productIdss.toString(), product, tkId, "font");
	}

	/**
	 * 图片曝光
	 *
	 * @param photos 商品信息
	 */
	public void trackPhotoList(List<Photo> photos, String tkId, String product) {
		if(photos == null || photos.isEmpty()) {
			return;
		}
		StringBuilder productIds = new StringBuilder();
		// Photo ids are already strings and are appended unchanged, in list order.
		for(int i = 0; i < photos.size(); i++) {
			Photo modeListResult = photos.get(i);
			String productId = modeListResult.getId();
			if(i == photos.size() - 1) {
				productIds.append(productId);
			}else {
				productIds.append(productId);
				productIds.append(",");
			}
		}
		trackElementView("img", productIds.toString(), product, tkId, "image");
	}

	/**
	 * 素材曝光
	 *
	 * @param productId
	 */
	public static void trackElementView(String cat, String productId, String product, String tkId, String matProduct) {
		// Exposure events use the act 素材曝光 with element_view; the click and use helpers below
		// differ only in act, category and element_click.
		trackMaterialAction("素材曝光", cat, "element_view", productId, product, tkId, matProduct);
	}

	/**
	 * 是否含有令牌
	 */
	private boolean hasActivityToken(String cannonicalName) {
		return activityTokens.containsKey(cannonicalName);
	}

	/**
	 * 获取实例
	 *
	 * @return
	 */
	public static StatisticsTracker getInstance() {
		// Not synchronized, and it never creates the object; it returns null before initialize,
		// which makes StatisticsReporter's preparation throw.
		return instance;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * 字体点击
	 *
	 * @param productId 商品id
	 */
	public void trackFontClick(String productId, String product, String tkId) {
		trackMaterialAction("素材点击", "text", "element_click", productId, product, tkId, "font");
	}

	/**
	 * 按钮使用
	 *
	 * @param productId 商品id
	 * @param product   商品
	 */
	public void trackButtonUse(String productId, String product, String tkId, String matProduct) {
		// Unlike the other click helpers, this one lets the caller choose the material kind.
		trackMaterialAction("素材使用", "button", "element_click", productId, product, tkId, matProduct);
	}

	/**
	 * 音频点击
	 *
	 * @param productId 商品id
	 * @param product   商品
	 */
	public void trackAudioClick(String productId, String product, String tkId) {
		trackMaterialAction("素材点击", "audio", "element_click", productId, product, tkId, "music");
	}

	/**
	 * 图片点击
	 *
	 * @param productId 商品id
	 * @param product   商品
	 */
	public void trackImageClick(String productId, String product, String tkId) {
		trackMaterialAction("素材点击", "img", "element_click", productId, product, tkId, "image");
	}

	/**
	 * Banner点击
	 */
	public void trackBannerTap(Activity activity, Banner banner, int pos) {
		// Banner taps are always sent as ad clicks; a null banner sends nothing and records no
		// token.
		if(banner == null) {
			return;
		}

		trackAdOrProductBannerClick(activity, true, String.valueOf(banner.id), String.valueOf(banner.getMediaId()),
				String.valueOf(banner.getMaterialId()), pos);
	}

}
