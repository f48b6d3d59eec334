/*
 * Finishes statistics events and posts them to the data-log service. sendSingle and sendBatch run
 * each event through prepareInfo, wrap the events in the common parent built by StatisticsTracker,
 * and enqueue one asynchronous report. The unqualified StatisticsTracker is the singleton in this
 * package and must already be initialized. The fully qualified one supplies the shared static
 * fields pageName, lastPageId and tkId.
 */
package app.statistics;

import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsInfo;
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsInfoParent;
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsService;

import java.util.ArrayList;
import java.util.List;

import app.net.ApiClient;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.JsonUtils;
import app.util.Logger;
import util.StringUtils;

/**
 * 提交统计信息服务类
 * 
 * 
 */
public class StatisticsReporter {

	/**
	 * For example, pageName "P" with e_d "product_id=5" gives "product_id=5&P". An e_d already
	 * containing "ad_tk_id" is left unchanged, and a null or empty e_d becomes just "P".
	 */
	public static void appendAdTrackingParam(StatisticsInfo statisticsInfo) {
		if(!StringUtils.isEmpty(cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker.pageName)) {
			if(statisticsInfo.getE_d() != null && !StringUtils.isEmpty(statisticsInfo.getE_d().toString())) {
				if(!statisticsInfo.getE_d().toString().contains("ad_tk_id")) {
					statisticsInfo.setE_d(statisticsInfo.getE_d().toString() + "&" + cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker.pageName);
				}
			}else {
				statisticsInfo.setE_d(cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker.pageName);
			}
		}
	}

	/**
	 * Replaces the URL with the top activity's simple name, adding ?keywords= or &keywords= with
	 * lastPageId when that is set; with no top activity the URL is kept. The search case instead
	 * wraps the URL set by trackSearchRecommend, giving "MainController?srh_type=" plus that URL.
	 */
	public static void fillUrl(StatisticsInfo info) {
		String url = StatisticsTracker.getInstance().getCurrentActivityName();
		if(!StringUtils.isEmpty(url)) {
			if(info != null && "搜索词搜索".equals(info.getAct()) && "button".equals(info.getCat())
					&& "search_rec".equals(info.getB_t())) {
				info.setUrl("MainController?srh_type=" + info.getUrl());
			}else if(!StringUtils.isEmpty(cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker.lastPageId)) {
				if(url.contains("?")) {
					info.setUrl(url + "&keywords=" + cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker.lastPageId);
				}else {
					info.setUrl(url + "?keywords=" + cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker.lastPageId);
				}
				
			}else {
				info.setUrl(url);
			}
		}
		// This act literal, together with product "print", must match trackProductView exactly;
		// such views get the tracker host prefixed to their URL.
		if(info != null && "商品详情\u2eda".equals(info.getAct()) && "print".equals(info.getProduct())) {
			String jsonUrl = info.getUrl();
			if(!StringUtils.isEmpty(jsonUrl)) {
				info.setUrl("http://h2.tracker.example/" + jsonUrl);
			}else {
				info.setUrl("http://h2.tracker.example/");
			}
		}
	}

	private static void appendSpm(StatisticsInfo info) {
		if(StringUtils.isEmpty(info.getUrl())) {
			info.setUrl(StatisticsTracker.getInstance().appendSpm(""));
		}else {
			info.setUrl(StatisticsTracker.getInstance().appendSpm(info.getUrl()));
		}
	}

	public static void sendSingle(StatisticsInfo info) {
		prepareInfo(info);
		StatisticsInfoParent infoParent = StatisticsTracker.getInstance().buildStatisticsParent();
		if(info != null && "商品详情\u2eda".equals(info.getAct()) && "print".equals(info.getProduct())) {
			info.setSdk("tracker-view.js");
		}
		List<StatisticsInfo> infoList = new ArrayList<>();
		infoList.add(info);
		infoParent.setActions(infoList);
		postStatistics(infoParent);
	}

	/**
	 * Dereferences info at once, so it must not be null. The order matters because appendSpm reads
	 * the URL that fillUrl has just set.
	 */
	public static void prepareInfo(StatisticsInfo info) {
		String pathName = info.getE_p();
		if(!StringUtils.isEmpty(pathName)) {
			info.setE_p(pathName.replaceAll("\n", ""));
		}
		info.setRef(StatisticsTracker.getInstance().getCurrentFragmentName());
		fillUrl(info);
		info.setC_t(System.currentTimeMillis());
		
		appendAdTrackingParam(info);
		appendSpm(info);
	}

	public static void sendBatch(List<StatisticsInfo> infoList) {
		for(int i = 0; i < infoList.size(); i++) {
			StatisticsInfo info = infoList.get(i);
			prepareInfo(info);
		}
		StatisticsInfoParent infoParent = StatisticsTracker.getInstance().buildStatisticsParent();
		infoParent.setActions(infoList);
		postStatistics(infoParent);
	}

	/**
	 * Catches anything thrown while preparing or enqueuing, including the NullPointerException
	 * from an uninitialized tracker, and only logs it.
	 */
	public static void sendSafely(StatisticsInfo statisticsInfo) {
		try {
			sendSingle(statisticsInfo);
		} catch (Exception e) {
			Logger.error(e);
		}
	}

	/**
	 * 提交统计数据到服务器
	 * 
	 * @param statisticsInfoParent
	 */
	private static void postStatistics(StatisticsInfoParent statisticsInfoParent) {
		// Both callbacks are empty, so a failed or rejected report is dropped with no retry and no
		// log.
		ApiClient.createDatalogService(StatisticsService.class)
				.report(JsonUtils.toJson(statisticsInfoParent))
				.enqueue(new Callback<JSONObject>() {
					@Override
					public void onResponse(Call<JSONObject> baseResponseCall, Response<JSONObject> response) {
					}

					@Override
					public void onFailure(Call<JSONObject> baseResponseCall, Throwable t) {

					}
				});
	}
}
