/*
 * Builds analytics events and hands them to StatisticsReporter for ad clicks and exposures,
 * channel wake-ups, template exposures, downloads, shares, payments and page views. Each report
 * method fills a fresh StatisticsInfo with event type, category, action and a free-form e_d
 * string, then sends it. Shared static fields hold the session state: tkId, adCode, extraData,
 * abTest and the edit timer start. initSession, updateTkId and reset set or clear that state, so
 * reports made after them pick up the new values. Most report methods catch and print any
 * exception, so a failed report does not reach the caller.
 */
package cn.talbenia.eqxiu.lib.common.statistic.data;

import android.content.Context;
import android.view.View;

import app.statistics.StatisticsReporter;
import app.util.Logger;
import app.util.PreferenceUtils;
import util.StringUtils;
import cn.talbenia.eqxiu.lib.common.domain.Banner;
import cn.talbenia.eqxiu.lib.common.domain.NormeTo;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计上报管理
 */

public class StatisticsTracker {
    public static boolean enabled;
    /**
     * 会话标识tk_id
     */
    public static String tkId;
    /**
     * Set by initSession and cleared to 0 by reset.
     */
    public static int productType;
    /**
     * Starts empty; initSession overwrites it and reset sets it to null rather than back to empty.
     */
    public static String sceneId = "";
    public static int mediaType;
    public static String defaultValue = "null";
    public static boolean initialized = true;

    /**
     * 编辑计时起点
     */
    public static long startTime;

    /**
     * Stored by initSession and zeroed by reset.
     */
    public static long exposureTime;

    /**
     * Ad slot code used to build tk_id in reportAdClick and buildPayInfo; resetAdCode sets it to
     * null.
     */
    public static String adCode = "";
    /**
     * Cleared to null and -1 by reset.
     */
    public static String lastPageId;
    public static int lastIndex = -1;
    public static String typeTwo = "2";
    public static String rdtDefault = "3";
    /**
     * Mirrors whether tkId is non-empty; initSession and updateTkId keep it in step.
     */
    public static boolean hasTkId;
    /**
     * Cleared by resetPageName, which resetStartTime also calls.
     */
    public static String pageName;
    /**
     * Sent as e_d on page views when non-empty; cleared whenever updateTkId receives an empty id.
     */
    public static String extraData;
    /**
     * Appended as abtest to the e_d of pay events.
     */
    public static String abTest;

    public StatisticsTracker() {
    }

    public static void reportProductAdClick(String extraInfo) {
        // Relies on adCode already being set; with an empty code reportAdClick sends nothing.
        reportAdClick("产品位广告点击", "产品位广告", "element_click", extraInfo, true);
    }

    /**
     * 设置广告位编码并上报产品位广告点击
     */
    public static void setAdCodeAndReportClick(String code, String extraInfo) {
        // The code is stored before reporting because reportAdClick reads it from the shared
        // field, and it stays set for later pay events.
        adCode = code;
        reportProductAdClick(extraInfo);
    }

    /**
     * 上报广告位的点击
     *
     * @param action     事件细分
     * @param category   事件类型
     * @param eventType  事件类型
     * @param extraInfo  附加信息
     * @param isProduct  是否是产品位广告
     */
    public static void reportAdClick(String action, String category, String eventType,
                                     String extraInfo, boolean isProduct) {
        try {
            // Nothing is sent without an ad code, since tk_id is built from it.
            if (!StringUtils.isEmpty(adCode)) {
                StatisticsInfo info = new StatisticsInfo();
                info.setE_t(eventType);
                info.setProduct("max");
                info.setRdt("3");
                info.setB_t("def");
                info.setCat(category);
                info.setAct(action);
                info.setE_d("text=" + extraInfo);
                // adCode fills both id slots and the three trailing fields are zero: with code
                // "A1" and isProduct true, tk_id becomes "show-pro-A1-A1-0-0-0".
                StringBuilder sb = new StringBuilder();
                sb.append(isProduct ? "show-pro-" : "show-ad-");
                sb.append(adCode);
                sb.append("-");
                sb.append(adCode);
                sb.append("-0");
                sb.append("-0");
                sb.append("-0");
                info.setTk_id(sb.toString());
                StatisticsReporter.sendSafely(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds, without sending, one exposure event whose tk_id encodes slot, ad, material and list
     * position. Ad exposures keep the material id and product exposures zero it: positionId "7",
     * adId "12", materialId 3, position 0 gives "show-ad-7-12-3-0-0", or "show-pro-7-12-0-0-0" for
     * a product slot.
     */
    public static StatisticsInfo buildExposureInfo (boolean isAdExposure, String adId, String positionId, int materialId, int position) {
        StatisticsInfo info = new StatisticsInfo();
        StringBuilder sb = new StringBuilder();
        if (isAdExposure) {
            info.setAct("广告位广告曝光");
            info.setCat("广告位广告");
            sb.append("show-ad-");
        } else {
            info.setAct("产品位广告曝光");
            info.setCat("产品位广告");
            sb.append("show-pro-");
        }
        info.setE_t("element_view");
        info.setB_t("def");
        info.setRdt("3");
        info.setProduct("max");
        sb.append(positionId);
        sb.append("-");
        sb.append(adId);
        if (isAdExposure) {
            sb.append("-");
            sb.append(materialId);
            sb.append("-0-");
        } else {
            sb.append("-0-0-");
        }
        sb.append(position);
        info.setTk_id(sb.toString());

        return info;
    }

    /**
     * 上报渠道及唤醒信息
     * @param action
     * @param channelCode
     */
    public static void reportAwakenFeedback(String action, String channelCode){
        try {
            StatisticsInfo info = new StatisticsInfo();
            info.setE_t("element_click");
            // Only an empty channelCode falls back to the stored install channel.
            if (StringUtils.isEmpty(channelCode)) {
                channelCode = PreferenceUtils.getPermanentString("open_instal_channel_code", "");
                // Toutiao feed channels get the stored plan id appended, so "toutiaofeed_x" with
                // plan "99" becomes "toutiaofeed_x-99".
                if (channelCode != null && channelCode.toLowerCase().contains("toutiaofeed")) {
                    String planId = PreferenceUtils.getPermanentString("tou_tiao_plan_id", "");
                    if (!StringUtils.isEmpty(planId)) {
                        channelCode = channelCode + "-" + planId;
                    }
                }
            }
            info.setCat("user");
            info.setUtm_id(channelCode);
            info.setProduct("max");
            info.setRdt("3");
            info.setB_t("sem");
            info.setAct(action);
            // e_d becomes a JSON object holding whichever of feedback and src_url are non-empty;
            // when both are empty, e_d is left unset.
            String feedback = PreferenceUtils.getCommString("feed_back", "");
            String src_url = PreferenceUtils.getCommString("awaken_log_url", "");
            if (!StringUtils.isEmpty(feedback)) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("feedback", feedback);
                if (!StringUtils.isEmpty(src_url)) {
                    jsonObject.addProperty("src_url", src_url);
                }
                info.e_d = jsonObject;
            }else if(!StringUtils.isEmpty(src_url)){
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("src_url", src_url);
                info.e_d = jsonObject;
            }
            info.setE_p("");
            // Sent with sendSingle, unlike the ad and template reports that use sendSafely.
            StatisticsReporter.sendSingle(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
    * 广告曝光
    *
    * @param adBeans
    */
    public static void reportBannerList(List<Banner> adBeans) {
        try {
            List<AdExposureBean> adExposureBeans = new ArrayList<>();
            // Null banners are skipped, but the index still advances, so positions match the
            // original list: for [null, b], b is reported at position 1.
            for (int i = 0; i < adBeans.size(); i++) {
                Banner banner = adBeans.get(i);
                if (banner != null) {
                    AdExposureBean adBean = new AdExposureBean();
                    adBean.setAdId(String.valueOf(banner.getId()));
                    adBean.setPosition(i);
                    adBean.setPositionId(String.valueOf(banner.getMediaId()));
                    adBean.setMaterialId(banner.getMaterialId());
                    adExposureBeans.add(adBean);
                }
            }
            // An empty result sends no batch; every entry is sent as an ad-slot exposure, never a
            // product one.
            if (adExposureBeans.size() > 0) {
                reportAdExposures(true, adExposureBeans);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 批量上报广告曝光
     */
    public static void reportAdExposures(boolean isAdExposure, List<AdExposureBean> exposureBeans) {
        // Not wrapped in try/catch, so an exception from a bean or the reporter reaches the
        // caller; reportBannerList catches it.
        List<StatisticsInfo> infos = new ArrayList<>();
        for (int i = 0; i < exposureBeans.size(); i++) {
            AdExposureBean exposureBean = exposureBeans.get(i);
            // The position passed in is the bean's own position, not the index within
            // exposureBeans.
            StatisticsInfo info = buildExposureInfo(isAdExposure, exposureBean.getAdId(),
                    exposureBean.getPositionId(), exposureBean.getMaterialId(), exposureBean.getPosition());
            infos.add(info);
        }
        StatisticsReporter.sendBatch(infos);
    }

    /**
     * Joins the ids with commas and no trailing separator: ids 5, 8 and 9 become "5,8,9". A null
     * or empty list sends nothing.
     */
    public static void reportLdSamples(ArrayList<NormeTo> ldSamples, String product, String tkId) {
        if (ldSamples == null || ldSamples.isEmpty()) {
            return;
        }
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < ldSamples.size(); i++) {
            long normeToId = ldSamples.get(i).getId();
            if (i == ldSamples.size() - 1) {
                ids.append(normeToId);
            } else {
                ids.append(normeToId).append(",");
            }
        }
        reportTemplateExposure(ids.toString(), product, tkId);
    }

    /**
     * Same id joining as reportLdSamples, but for SampleBean lists, and also ends in
     * reportTemplateExposure.
     */
    public static void reportSamples(List<SampleBean> samples, String product, String tkId) {
        if (samples == null || samples.isEmpty()) {
            return;
        }
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < samples.size(); i++) {
            long sampleId = samples.get(i).getId();
            if (i == samples.size() - 1) {
                ids.append(sampleId);
            } else {
                ids.append(sampleId).append(",");
            }
        }
        reportTemplateExposure(ids.toString(), product, tkId);
    }

    /**
     * Wraps a single banner so it takes the list path and is reported at position 0.
     */
    public static void reportBanner(Banner banner) {
        List<Banner> list = new ArrayList<>();
        list.add(banner);
        reportBannerList(list);
    }

    /**
     * Uses the tkId argument, not the shared session id, and sets tk_id only when it is non-empty;
     * e_d is "product_ids=" followed by the joined ids.
     */
    public static void reportTemplateExposure(String templateIds, String product, String tkId) {
        try {
            StatisticsInfo info = new StatisticsInfo();
            info.setE_t("element_view");
            info.setAct("模板曝光");
            info.setCat("template");
            info.setRdt("3");
            info.setB_t("sr");
            info.setProduct(product);
            if (!StringUtils.isEmpty(tkId)) {
                info.setTk_id(tkId);
            }
            info.setE_d("product_ids=" + templateIds);
            StatisticsReporter.sendSafely(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 订单页面浏览
     */
    public static void reportOrderPageView(String action, String pId, String product, String title) {
        try {
            StatisticsInfo info = new StatisticsInfo();
            info.setE_t("page_view");
            info.setAct(action);
            info.setCat("订单");
            info.setRdt("3");
            // Here the shared session tkId is used, so the order view joins whatever session
            // initSession or updateTkId last set.
            if (!StringUtils.isEmpty(tkId)) {
                info.setTk_id(tkId);
            }
            info.setB_t("def");
            info.setProduct(product);
            info.setPid(pId);
            info.setTit(title);
            StatisticsReporter.sendSafely(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches reportTemplateExposure except that the ids go under the product_mix_ids key.
     */
    public static void reportProductMixExposure(String productMixIds, String product, String tkId) {
        try {
            StatisticsInfo info = new StatisticsInfo();
            info.setE_t("element_view");
            info.setAct("模板曝光");
            info.setCat("template");
            info.setRdt("3");
            info.setB_t("sr");
            info.setProduct(product);
            if (!StringUtils.isEmpty(tkId)) {
                info.setTk_id(tkId);
            }
            info.setE_d("product_mix_ids=" + productMixIds);
            StatisticsReporter.sendSafely(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void reportElementClick(Context context, String product, String rdt, String bType, String category, String action, String extraData, View view) {
        try {
            // Without a session id or a context, nothing is sent.
            if (StringUtils.isEmpty(tkId) || context == null) {
                return;
            }

            StatisticsInfo info = buildClickInfo();
            info.setProduct(product);
            info.setB_t(bType);
            info.setCat(category);
            info.setAct(action);
            info.setRdt(rdt);
            // Uses the extraData parameter, not the shared field, and only when it is non-null.
            if(extraData != null) {
                info.setE_d(extraData);
            }
            StatisticsReporter.sendSafely(info);
            Logger.debugTagged("StatisticTkId= ", info.getTk_id());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportButtonClick(String action, String... text) {
        try {
            // Event type, tk_id and e_p come from buildClickInfo; b_t and product are not set
            // here.
            StatisticsInfo info = buildClickInfo();

            info.setAct(action);
            info.setCat("button");
            info.setRdt("3");

            // Only the first vararg is reported; when none are passed, e_d stays unset.
            if (text != null && text.length > 0) {
                info.setE_d("txt=" + text[0]);
            }

            StatisticsReporter.sendSafely(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportLongImageDownload(String sceneId, String image, String scope, String memberType, String isWaterMark) {
        try {
            StatisticsInfo info = new StatisticsInfo();
            info.setE_t("element_click");
            info.setRdt("3");
            info.setCat("download");

            info.setAct("长图下载");
            info.setB_t("下载到手机");

            info.setProduct(image);
            info.setScene_id(sceneId);
            info.setF_p("App");

            // e_d is a query-style string such as "extension=pdf&is_watermark=1&member_type=vip".
            // Image is stored as product and scene as scene_id.
            String e_d = "extension=" + scope;

            e_d = e_d + "&is_watermark=" + isWaterMark;
            e_d = e_d + "&member_type=" + memberType;

            info.setE_d(e_d);

            StatisticsReporter.sendSingle(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportLocalDownload(Context context, String sceneId, String duration, String location, String scene, View view, String filType, String extension, String resolution, String orderId, String isWaterMark, String fPlatform) {
        try {
            // Without a context the download is not reported.
            if (context == null) {
                return;
            }
            StatisticsInfo info = new StatisticsInfo();
            info.setE_t("element_click");
            info.setCat("download");
            info.setB_t("download");
            info.setRdt("3");

            info.setProduct(scene);
            info.setScene_id(sceneId);
            info.setAct("local");
            info.setF_p(fPlatform);

            // The duration string is read as seconds and sent as milliseconds: "1.5" becomes
            // "1500.0". An empty value sends "0", and text that is not a number throws and is
            // caught below, so nothing is sent.
            if (!StringUtils.isEmpty(duration)) {
                double dur = Double.valueOf(duration);
                info.setDur(String.valueOf(dur * 1000));
            } else {
                info.setDur("0");
            }

            info.setLoc(location);

            String e_d = "file_type=" + filType;
            e_d = e_d + "&extension=" + extension;

            e_d = e_d + "&resolution=" + resolution;
            e_d = e_d + "&order_id=" + orderId;

            e_d = e_d + "&is_watermark=" + isWaterMark;

            info.setE_d(e_d);


            info.setE_p("下载");

            StatisticsReporter.sendSingle(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * toolType 工具类别，为 null 或 -1 时不上报，关键字为 tool_type
     */
    public static void reportToolDownload(String sceneId, String duration, String location, String scene, String filType, String extension, String resolution, String orderId, String isWaterMark, String fPlatform,Integer toolType) {
        try {
            StatisticsInfo info = new StatisticsInfo();
            info.setE_t("element_click");
            info.setCat("download");
            info.setB_t("download");
            info.setRdt("3");

            info.setProduct(scene);
            info.setScene_id(sceneId);
            info.setAct("local");
            info.setF_p(fPlatform);

            if (!StringUtils.isEmpty(duration)) {
                double dur = Double.valueOf(duration);
                info.setDur(String.valueOf(dur * 1000));
            } else {
                info.setDur("0");
            }

            info.setLoc(location);

            String e_d = "file_type=" + filType;
            e_d = e_d + "&extension=" + extension;

            e_d = e_d + "&resolution=" + resolution;
            e_d = e_d + "&order_id=" + orderId;

            e_d = e_d + "&is_watermark=" + isWaterMark;
            // A null or -1 tool type leaves tool_type out of e_d.
            if(toolType!=null && toolType != -1) {
                e_d = e_d + "&tool_type=" + toolType;
            }

            info.setE_d(e_d);


            info.setE_p("下载");

            StatisticsReporter.sendSingle(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares use event and business type "share", take action and category from the caller, and
     * convert duration the same way as downloads.
     */
    public static void reportShare(Context context, String sceneId, String duration, String location, String scene, View view, String filType, String extension, String resolution, String orderId, String isWaterMark, String fPlatform, String actionName, String categoryName) {
        try {
            if (context == null) {
                return;
            }
            StatisticsInfo info = new StatisticsInfo();
            info.setE_t("share");
            info.setCat(categoryName);
            info.setB_t("share");
            info.setRdt("3");

            info.setProduct(scene);
            info.setScene_id(sceneId);
            info.setAct(actionName);
            info.setF_p(fPlatform);

            if (!StringUtils.isEmpty(duration)) {
                double dur = Double.valueOf(duration);
                info.setDur(String.valueOf(dur * 1000));
            } else {
                info.setDur("0");
            }

            info.setLoc(location);

            String e_d = "file_type=" + filType;
            e_d = e_d + "&extension=" + extension;

            e_d = e_d + "&resolution=" + resolution;
            e_d = e_d + "&order_id=" + orderId;

            e_d = e_d + "&is_watermark=" + isWaterMark;

            info.setE_d(e_d);

            info.setE_p("分享");
            StatisticsReporter.sendSingle(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportEditorDuration(Context context, String sceneId, View view) {
        try {
            if (context == null) {
                return;
            }
            StatisticsInfo info = new StatisticsInfo();
            info.setE_t("element_click");

            // Measured from the last resetStartTime call; dur is in milliseconds.
            long dur = elapsedSinceStart();
            info.setDur(String.valueOf(dur));
            info.setCat("editor");
            info.setScene_id(sceneId);
            info.setRdt("3");

            info.setAct("duration");
            info.setProduct("h5");
            info.setE_p("编辑器编辑时常打点");
            StatisticsReporter.sendSafely(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a page view first and only afterwards may clear the session, so this view still
     * carries the current tkId.
     */
    public static void reportPageEnter(Context context, String action, String sceneId, String bType, String product, View view) {
        try {
            if (context == null || StringUtils.isEmpty(tkId)) {
                return;
            }
            reportPageView(context, action, sceneId, bType, product);
            // Entering the editor ends the session: tkId and extraData are cleared, except when
            // the product is "print".
            if (!StringUtils.isEmpty(bType) && "editor".equals(bType)) {
                if ("print".equals(product)) {
                    return;
                }
                updateTkId(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared base for click events: element_click type, the current tkId when one exists, and a
     * button-click e_p.
     */
    private static StatisticsInfo buildClickInfo() {
        StatisticsInfo info = new StatisticsInfo();
        info.setE_t("element_click");

        if (!StringUtils.isEmpty(tkId)) {
            info.setTk_id(tkId);
        }
        info.setE_p("按钮点击");
        return info;
    }

    /**
     * @param isProductStr 是否是产品展示位
     * @param pId          付费弹窗类型
     * @param product      产品类型
     * @param act          事件细分
     */
    public static void reportPay(boolean isAd, boolean isProductStr, String act, String category, String rdt, String pId, String product, String title, String orderId) {
        try {
            StatisticsInfo info = buildPayInfo(isAd, isProductStr, act, category, rdt, pId, product, title, orderId);
            StatisticsReporter.sendSingle(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportPayClick(boolean isAd, boolean isProductStr, String act, String category, String rdt, String pId, String product, String title, String orderId, String scene) {
        try {
            StatisticsInfo info = buildPayInfo(isAd, isProductStr, act, category, rdt, pId, product, title, orderId);

            String e_d = "order_id=" + orderId;
            // Only rdt "56" adds an order type, using "综合" when scene is empty: order "X" with no
            // scene gives "order_id=X&order_type=综合&abtest=" plus abTest.
            if ("56".equals(rdt)) {
                if (!StringUtils.isEmpty(scene)) {
                    e_d += "&order_type=" + scene;
                } else {
                    e_d += "&order_type=综合";
                }
            }

            e_d += "&abtest=" + abTest;
            // Replaces the e_d that buildPayInfo built, so the order id and abtest are written
            // again here.
            info.setE_d(e_d);
            StatisticsReporter.sendSingle(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static StatisticsInfo buildPayInfo(boolean isAd, boolean isProductStr, String act, String category, String rdt, String pId, String product, String title, String orderId) {
        // 广告来源时以广告位编码生成会话标识
        if (isAd) {
            StringBuilder sb = new StringBuilder();
            if (isProductStr) {
                sb.append("show-pro-");
            } else {
                sb.append("show-ad-");
            }
            sb.append(adCode);
            sb.append("-");
            sb.append(adCode);
            sb.append("-0-0-0");
            tkId = sb.toString();
        }
        StatisticsInfo info = new StatisticsInfo();
        info.setE_t("element_click");

        info.setAct(act);
        info.setCat("pay");
        info.setRdt(rdt);
        // The category argument goes into b_t, while cat is always "pay".
        info.setB_t(category);

        info.setProduct(product);
        info.setPid(pId);
        info.setTit(title);

        StringBuilder build = new StringBuilder();
        build.append("order_id=").append(orderId);
        // abtest is appended only when abTest is non-empty.
        if (!StringUtils.isEmpty(abTest)) {
            build.append("&abtest=" + abTest);
        }
        String json = build.toString();
        info.setE_d(json);
        Logger.info("e_d=" + json);

        if (!StringUtils.isEmpty(tkId)) {
            info.setTk_id(tkId);
        }
        return info;
    }

    /**
     * 初始化会话
     */
    public static void initSession(String tType, String extraData, long exposureTime, int productType, int mediaType, String sceneId) {
        // tType becomes the session id, and hasTkId records whether it is non-empty.
        initialized = true;
        tkId = tType;
        StatisticsTracker.exposureTime = exposureTime;
        StatisticsTracker.productType = productType;
        StatisticsTracker.mediaType = mediaType;
        StatisticsTracker.sceneId = sceneId;
        StatisticsTracker.extraData = extraData;
        // 记录是否存在会话标识
        if (!StringUtils.isEmpty(tkId)) {
            hasTkId = true;
        } else {
            hasTkId = false;
        }
    }

    /**
     * Passing null or empty ends the session and also drops extraData, so later page views send no
     * e_d.
     */
    public static void updateTkId(String tkId) {
        StatisticsTracker.tkId = tkId;
        if (!StringUtils.isEmpty(tkId)) {
            hasTkId = true;
        } else {
            extraData = null;
            hasTkId = false;
        }
    }

    /**
     * 页面浏览上报
     */
    public static void reportPageView(Context activity, String action, String sceneId, String bType, String product) {
        StatisticsInfo info = new StatisticsInfo();
        info.setE_t("page_view");
        info.setTk_id(tkId);
        info.setAct(action);
        info.setB_t(bType);
        if (!StringUtils.isEmpty(sceneId)) {
            info.setScene_id(sceneId);
        }
        info.setCat("page_view");
        if (!StringUtils.isEmpty(extraData)) {
            info.setE_d(extraData);
        }
        // e_p names the screen's class, such as "MainActivity/页面", or just "页面" when no context is
        // given; any newlines are stripped afterwards.
        if (activity != null) {
            String className = activity.getClass().getSimpleName();
            info.setE_p(className + "/页面");
        } else {
            info.setE_p("页面");
        }
        info.setE_p(info.getE_p().replaceAll("\n", ""));
        // Page views use rdt "1"; the other events here use "3" or a value the caller passes in.
        info.setRdt("1");
        info.setProduct(product);
        StatisticsReporter.sendSafely(info);
    }

    public static long elapsedSinceStart() {
        return System.currentTimeMillis() - startTime;
    }

    /**
     * Clears the session fields and marks initialization false; adCode, startTime, pageName and
     * abTest are left as they are.
     */
    public static void reset() {
        tkId = null;
        hasTkId = false;
        sceneId = null;
        productType = 0;
        mediaType = 0;
        exposureTime = 0;
        initialized = false;
        lastPageId = null;
        lastIndex = -1;
        extraData = null;
    }

    /**
     * 重置流程起始点
     */
    public static void resetStartTime() {
        resetPageName();
        // pageName is cleared before the timer restarts, so both start together for the new flow.
        startTime = System.currentTimeMillis();
    }

    public static void resetPageName() {
        pageName = null;
    }

    public static void resetAdCode() {
        adCode = null;
    }
}
