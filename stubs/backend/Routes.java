// Stand-in for the app's vendor back-end: the route table of the stand-in server and its handlers.
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.Store.obj;

import backend.BackendServer.Req;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.imageio.ImageIO;

/**
 * Paths the app calls, grouped by what they do, each group on one handler over the {@link Store}.
 * Paths are relative to the one origin; the HeaderInterceptor's channel and version parameters
 * are never read.
 */
final class Routes {

    private final Store st;

    private Routes(Store st) {
        this.st = st;
    }

    /** Words the content audit refuses. */
    private static final List<String> BANNED = Arrays.asList("违禁", "赌博", "banned");

    static void register(BackendServer s) {
        Routes x = new Routes(s.store);
        // ---- accounts and sign-in ----
        s.route(x::login, "login");
        s.route(x::sendCode, "eqs/register/code", "eqs/reset/code", "eqs/sms/token", "eqs/captcha",
                "v2/user/bind_or_relation/phone/code", "v3/user/bind/or/relation/phone/code");
        s.route(x::checkCode, "eqs/check/phone/code", "eqs/check/code",
                "v2/user/check/bind/code", "v3/user/check/bind/code");
        s.route(x::mergeAccount, "eqs/merge/code/verify");
        s.route(x::exchangePhone, "eqs/merge/code/request");
        // the change-phone screen asks for the new number's code with this call (token = the number)
        s.route(x::sendCode, "orders/order/delete");
        s.route(x::quickLogin, "eqs/quick/login");
        // with a password this is the password page's sign-in (username, password), else a phone-code sign-in
        s.route(r -> r.s("password") != null ? x.login(r) : x.quickLogin(r), "eqs/relAccountByMobile");
        s.route(x::wechatLogin, "eqs/app/wechat-mp", "user/app/wechat-auth");
        s.route(x::resetPassword, "eqs/pwd/reset");
        s.route(x::changePassword, "user/pwd/change", "v2/user/set/pwd");
        // the deregister screen's password check posts {"user": ..., "pwd": ...}; other bodies are orders
        s.route(r -> r.body != null && r.body.has("pwd") ? x.checkPassword(r) : x.orders(r), "orders/json/submit");
        s.route(x::logout, "logout");
        s.route(x::cancelAccount, "user/account/cancel");
        s.route(x::userInfo, "account/info", "v2/user/info");
        s.route(x::updateProfile, "v2/user/profile/update");
        s.route(x::enterpriseInfo, "v2/user/enterprise/info", "v2/user/enterprise/info/save");
        s.route(x::bindPhone, "v2/user/bind/phone", "v3/user/bind/phone", "eqs/merge/phone/relate");
        s.route(x::unbindPhone, "v2/user/unbind/phone");
        s.route(x::bindPhoneCheck, "v2/user/bind_or_relation/phone/check");
        s.route(x::userByPhone, "v2/user/info/byphone", "v2/user/info/bythird");
        s.route(x::userCount, "v2/user/info/count");
        s.route(r -> ok(false), "v2/user/info/wechatFollowed");
        s.route(x::record, "v2/user/bind/third", "v2/user/unbind/third", "user/unbind/third",
                "v2/index/push/android/save");
        s.route(x::operators, "v2/user/operators");
        s.route(x::runAs, "eqs/runas/each");
        // ---- works of every type ----
        s.route(r -> x.create(r, "h5"), "v3/scene/create-new", "v3/scene/blank/create-new");
        s.route(r -> x.create(r, "form"), "v3/lp/create", "v3/h5/page/create");
        s.route(r -> x.create(r, "lp"), "v3/app-h5-lp/create");
        s.route(r -> x.create(r, "print"), "v3/print/create");
        s.route(r -> x.create(r, "ebook"), "v3/ebooks/create");
        s.route(r -> x.create(r, "video"), "api/v3.1/video/save", "v3/video/save-as-selfie");
        s.route(x::batchCreate, "v3/print/batch/create");
        s.route(r -> x.list(r, "h5"), "v3/scene/my-new");
        s.route(r -> x.list(r, "form"), "v3/lp/my-new");
        s.route(r -> x.list(r, "lp"), "v3/app-h5-lp/my-new");
        s.route(r -> x.list(r, "print"), "v3/print/my-new");
        s.route(r -> x.list(r, "video"), "v3/video/my-new");
        s.route(r -> x.list(r, "hd"), "v3/app-hd/my");
        s.route(r -> x.list(r, null), "v3/works/new-list", "v3/works/search");
        s.route(x::recycled, "v3/works/recycle/list");
        s.route(x::revoke, "v3/works/recycle/revoke");
        s.route(x::detail, "v3/scene/detail/{sceneId}", "v3/scene/by/id", "v3/works/detail", "api/v3.1/editor/detail",
                "v3/video/detail", "v3/video/info", "v3/app-hd/info", "eqs/detail",
                "v3/lp/config/setting", "v3/app-h5-lp/get/switch", "v3/app-h5-lp/get/msg/push/switch",
                "v3/lp/get/msg/push/switch", "v3/works/form/mata", "v3/scene/page/component/config/get");
        s.route(x::settings, "v3/scene/base/set", "v3/scene/settings/save", "v3/lp/settings", "v3/lp/config/set",
                "v3/app-h5-lp/settings", "v3/print/settings", "v3/ebooks/settings", "v3/ebooks/preview/setting", "v3/video/setting",
                "v3/app-hd/setting/save", "v3/scene/set/access", "v3/works/set/loading/logo", "v3/app-h5-lp/set/switch",
                "v3/lp/set/msg/push/switch",
                "v3/app-h5-lp/set/msg/push/switch", "v3/scene/form/commit/set", "v3/scene/page/component/config/set",
                "v3/works/stats/weixin/visitor/auth-set", "v3/print/cover/pure/set", "v3/print/template/save");
        s.route(r -> x.copy(r, null), "v3/scene/copy-scene", "v3/app-h5-lp/copy", "v3/lp/copy", "v3/print/copy",
                "v3/video/copy");
        s.route(r -> x.copy(r, "lp"), "v3/works/convert/h5-to-lp");
        s.route(x::delete, "v3/scene/delete", "v3/app-h5-lp/delete", "v3/lp/delete", "v3/print/delete",
                "v3/video/delete", "v3/ebooks/delete", "v3/app-hd/delete", "v3/video/simple/delete");
        s.route(x::publish, "v3/works/publish");
        // the form data screen's switches of a work's form, message board and SMS replies, and what its pages hold
        s.route(r -> x.pushSwitch(r, "formPush"), "v3/scene/form/open");
        s.route(r -> x.pushSwitch(r, "boardPush"), "v3/scene/msg/board/open");
        s.route(r -> x.pushSwitch(r, "smsPush"), "v3/scene/sms/open");
        s.route(x::elementsDeal, "v3/scene/elements/deal");
        s.route(x::render, "v3/video/pure/render", "v3/video/render/query", "v3/video/render/cancel",
                "v3/video/render/query/batch");
        s.route(x::h5Video, "api/video/createVideo", "api/video/getVideoPath");
        s.route(x::videoFile, "video/file/{name}");
        s.route(x::link, "v3/works/temporary/link", "v3/works/short/link/create", "v3/works/share/info",
                "v3/print/cover/pure/get", "v3/lp/data/share");
        s.route(x::transfer, "api/v3.1/editor/transfer");
        s.route(x::examine, "v3/works/examine");
        s.route(r -> ok(String.join(",", BANNED)), "v3/scene/check/words"); // the words the editors refuse, as examine does
        s.route(x::checkStatus, "v3/check/status", "v3/check/new/status", "v3/check/error/msg", "v3/works/notice/check");
        s.route(r -> page(new ArrayList<>(), r), "v3/scene/group/my", "v3/lp/group/my", "v3/app-h5-lp/group/my",
                "v3/scene/stat/unimport/list", "v3/base-teams/material/list", "v3/base-teams/share/list",
                "v3/base-teams/team/tag/list/{id}");
        // ---- pages ----
        s.route(r -> x.savePages(r, true), "api/v3.1/scene/save");
        s.route(r -> x.savePages(r, false), "api/v3.1/long/page/save", "api/v3.1/form/page/save",
                "api/v3.1/print/page/save");
        s.route(x::listPages, "scene/page", "v3/scene/page/list", "v3/scene/backup/{sceneId}");
        s.route(x::createPage, "v3/scene/page/create/{pageId}");
        s.route(x::deletePage, "v3/scene/delete/page/{pageId}");
        s.route(x::managePages, "v3/scene/page/manage");
        s.route(x::elements, "v3/lp/element/{id}", "v3/app-h5-lp/element/{id}", "v3/print/element/{id}",
                "v3/print/element/for/template/{printId}", "v3/print/element/for/qrcode/{printId}");
        s.route(x::templatePage, "v3/scene/page/tpl/{pageId}", "v3/app-h5-lp/element/tpl/{id}",
                "v3/lp/template/detail", "v3/scene/sample/detail", "v3/video/template/detail",
                "v3/video/template/detail/ae", "v2/mall/product/detail",
                "v3/app-product/pic-dynamic/record");
        // ---- forms, messages, visits ----
        s.route(x::formData, "v3/scene/data/{sceneId}", "v3/lp/data/list", "v3/app-h5-lp/data/list",
                "v3/lp/data/export/list", "v3/app-h5-lp/data/export/list", "v3/scene/data/export/{sceneId}",
                "v3/lp/vote/enroll/list");
        s.route(x::deleteFormData, "v3/scene/data/delete", "v3/lp/data/delete", "v3/app-h5-lp/data/delete",
                "v3/lp/vote/enroll/delete");
        s.route(x::checkEnroll, "v3/lp/vote/enroll/check");
        s.route(x::hdData, "v3/app-hd/data/prize/info", "v3/app-hd/data/win/list", "v3/app-hd/data/rank/list",
                "v3/app-hd/data/list", "v3/app-hd/data/mark/exchange");
        s.route(x::messages, "v3/app-h5-lp/msg/list", "v3/lp/msg/list", "v3/scene/msg/data/{sceneId}");
        s.route(x::messageOp, "v3/app-h5-lp/msg/delete", "v3/lp/msg/delete", "v3/scene/msg/data/delete",
                "v3/app-h5-lp/msg/reply", "v3/lp/msg/reply", "v3/app-h5-lp/msg/choice/set", "v3/lp/msg/choice/set");
        s.route(x::userMessages, "v2/user/msg/new/list", "v2/user/msg/count", "v2/user/msg/detail",
                "v2/user/msg/mark-read", "v2/user/msg/group/list", "v2/user/msg/delete");
        s.route(x::stats, "v3/works/stats/top-level/data", "v3/works/stats/view/total/data",
                "v3/works/stats/view/day/data", "v3/works/stats/view/all/day/base-data",
                "v3/works/stats/view/all/day/comp-data", "v3/works/stats/view/month/data",
                "v3/works/stats/view/hour/data", "v3/works/stats/view/time/out/data", "v3/works/stats/province/data",
                "v3/works/stats/device/data", "v3/works/stats/brand/data", "v3/works/stats/weixin/view/from/data",
                "v3/works/stats/weixin/share/to/data");
        s.route(x::userStats, "v3/stats/list", "v3/stats/summary");
        // ---- files, tags, materials, uploads ----
        s.route(x::saveFile, "v2/file/info/save");
        s.route(x::cutVideo, "v3/video/crop/upload");
        s.route(r -> x.st.cuts.containsKey(r.l("id", -1)) ? x.cutTask(r) : x.detail(r), "v3/video/user/detail");
        s.route(x::listFiles, "v2/user/file/list", "v2/file/list", "v2/file/userList", "m/app/file/list");
        s.route(x::fileOp, "v2/user/file/delete", "v2/user/file/move", "v2/user/file/remove");
        s.route(x::tagOp, "v2/user/file/tag/create", "v2/user/file/tag/delete", "v2/user/file/tag/update",
                "v2/user/file/tag/list", "v3/base-teams/team/tag/save");
        s.route(x::storage, "v2/user/file/storage/info", "v3/lp/attach/space");
        s.route(x::collect, "v3/material/collect", "v3/material/collect/cancel", "v3/material/collect/list");
        s.route(x::favorite, "v2/mall/favorite/add", "v2/mall/favorite/check", "v2/mall/favorite/delete",
                "v2/mall/favorite/list", "v2/mall/productCollect");
        s.route(x::cosToken, "v3/cos/token");
        s.route(x::fileCut, "v3/file/cut/query", "m/serverless/audio_cut");
        s.route(x::matting, "m/print/matting/mattingV1", "v3/print/matting/times", "v3/print/matting/times/reduce");
        s.route(x::audioText, "v3/app-audio-to-text/execute-cos", "v3/app-audio-to-text/execute/result");
        // ---- catalogue ----
        s.route(x::products, "v3/app-product/list", "v3/app-product/search", "v3/app-product/composite/search",
                "v3/app-product/img/search", "v3/app-product/composite/recommend",
                "v3/app-product/channel/page/recommend", "v3/app-product/channel/recommend/new");
        s.route(x::similarToWork, "v3/app-product/recommend/by/works/code");
        s.route(x::ownedProducts, "v2/user/pro/list");
        s.route(x::modules, "v3/module/list-new");
        s.route(x::resources, "v3/app-product/mall/folder/groups", "v3/app-product/mall/folder/list",
                "v3/app-product/mall/folder/detail");
        s.route(x::library, "v3/child-like/wenku/groups", "v3/child-like/wenku/list");
        s.route(x::docPreview, "v3/file/wps/preview");
        s.route(x::docPage, "wps/view/{id}");
        s.route(r -> x.productsOfType(r, 2), "v3/app-product/pic-dynamic/list",
                "v3/app-product/filter-dynamic/list", "v3/pics/print", "v3/app-product/poster/list");
        s.route(r -> x.productsOfType(r, 4), "v2/font/list/family", "v3/app-product/font-family/resemble",
                "v3/app-product/art-words-dynamic/list");
        s.route(x::artStyles, "v3/word/art/styles");
        s.route(r -> x.productsOfType(r, 5), "v3/scene/page/turn/list");
        s.route(x::daySignTemplates, "v3/print/random/");
        s.route(r -> x.productsOfType(r, 8), "v3/print/shape/list", "v3/works/atmosphere/list");
        s.route(r -> x.productsOfType(r, 9), "v3/lp/template/list", "v3/skin/style/list");
        s.route(r -> ok().put("list", new JSONArray(x.st.skins)), "v3/skin/list");
        s.route(r -> x.productsOfType(r, 10), "v3/video/template/list", "v3/video/template/list_label");
        s.route(x::virtualMen, "v3/video/virtual/man/list");
        s.route(x::virtualMan, "v3/video/virtual/man/generate", "v3/video/virtual/man/generate/check",
                "v3/video/virtual/man/detail", "v3/video/virtual/man/progress");
        s.route(x::virtualManArt, "dh/{key}.png", "timbre/{key}.wav");
        s.route(x::transitions, "v3/video/transition/list");
        s.route(r -> ok().put("list", new JSONArray(x.st.lyricsStyles)), "v3/app-audio-to-text/style/list");
        s.route(x::campaigns, "v3/app-hd/activitys");
        s.route(x::hotWords, "v3/app-product/hot/words", "v3/app-product/hot/sub-words", "v3/app-product/auto/complete");
        s.route(x::categories, "v3/app-category/list", "v3/app-category/children", "v2/app/category/detail",
                "v2/app/category/property", "v2/mall/category/{id}");
        s.route(x::pushSettings, "v3/template/category/list", "v3/template/search");
        s.route(x::subscribe, "v3/app-product/subscribe/add", "v3/app-product/subscribe/cancel",
                "v3/app-product/subscribe/my");
        s.route(x::calendarCards, "v3/app-product/calendar/subscribes");
        // ---- daily sign-in ----
        s.route(x::signIn, "v2/user/day/sign/list",
                "v2/user/day/sign/info", "v3/user/sign/check", "v2/user/day/sign/benefit/list",
                "v2/user/day/sign/remind",
                "v2/user/day/sign/video");
        // ---- daily sign poster subscription ----
        s.route(x::daySign, "v2/user/day/sign/detail", "v2/user/day/sign/subscribe", "v2/user/day/sign/update",
                "v2/user/day/sign/subscribe/remove");
        // ---- payment, VIP and licence checks: unpaid, not entitled ----
        s.route(x::signature, "v3/app-pay/signature/merge");
        s.route(x::deal, "v3/app-product/deal", "v3/app-product/productIds/deal", "v2/mall/productIds/deal",
                "v2/member/product/deal");
        s.route(x::verify, "v3/app-product/callback/verify", "v2/mall/callbackIds/verify", "v2/mall/product/verify/{id}");
        s.route(x::benefit, "v2/user/member/benefit/check", "v2/user/member/benefit/config", "v2/user/sms/benefit/count",
                "v3/video/virtual/man/benefit", "v3/ai/text/benefit/count", "v3/print/cover/is-mark",
                "v2/user/info/balance", "pay/account/balance", "v2/user/reward/info");
        s.route(x::orders, "v2/user/order/list", "recharge/order/cancel", "pay/order/coupon/create",
                "pay/order/yeepay/create", "pay/orders", "pay/records", "pay/detail", "pay/result", "pay/qrcode",
                "orders/create",
                "orders/order/by/name", "orders/order/link", "orders/orders/by/sort", "orders/orders/by/type",
                "orders/order/remove", "orders/popByVisits");
        s.route(x::notBound, "pay/alipay/bind", "pay/alipay/user", "pay/alipay/auth", "pay/alipay/transfer",
                "v2/user/certification_wxmerchant/check", "orders/take_coupon");
        s.route(x::validateCertification, "v2/user/certification/validate");
        s.route(x::prize, "v3/app-hd/prize/by/code", "v3/app-hd/prize/exchange");
        s.route(x::vouchers, "v2/user/benefit/voucher/list", "v2/user/benefit/voucher/exchange");
        s.route(x::coupons, "v2/user/coupon/fetch", "v2/user/coupon/receive", "v2/user/coupon/list",
                "v2/user/coupon/detail");
        s.route(x::memberBenefits, "v2/user/benefit/list", "v2/user/benefit/summary");
        s.route(r -> page(new ArrayList<>(), r), "v2/user/withdrawal/log");
        s.route(x::availCoupons, "v2/user/pay/avail/coupons");
        s.route(x::goodsOrders, "v3/lp/goods/order/list", "v3/lp/goods/order/detail", "v3/lp/goods/order/remark");
        s.route(x::redpackLog, "v2/user/redpack/log");
        s.route(x::adBenefits, "v3/works/ad/benefit/info", "v3/works/ad/benefit/open", "v3/works/ad/benefit/close");
        s.route(x::renewal, "v2/renewal/goods/list", "v2/renewal/goods/cancel");
        s.route(x::goods, "v2/user/goods/list", "v2/user/list/benefit/goods", "v3/lp/goods/list", "v3/lp/goods/save",
                "v3/lp/goods/delete", "v3/lp/goods/detail", "v3/lp/goods/count", "v3/lp/goods/update-status");
        s.route(x::addresses, "v2/user/collection/address/list", "v2/user/collection/address/save",
                "v2/user/collection/address/delete");
        s.route(x::equities, "v2/user/matter/delivery/list", "v2/user/matter/delivery/save-harvest");
        s.route(x::redpack, "v3/scene/redpack/save", "v3/lp/redpack/save", "v3/scene/redpack/config",
                "v3/lp/redpack/config", "v3/scene/redpack/data/list", "v3/lp/redpack/data/list", "v3/scene/redpack/delete", "v3/torvi/lin/widget/delete",
                "v3/scene/redpack/data/summary", "v3/lp/redpack/data/summary", "v3/scene/redpack/data/sum",
                "v3/scene/redpack/style/set", "v3/scene/redpack/style/by/type", "v3/scene/redpack/reward/style-new");
        s.route(x::rewards, "v3/scene/redpack/reward/list", "v3/scene/redpack/reward/update");
        s.route(x::regions, "v2/user/yeepay/province-city-town");
        // ---- ads, telemetry, config ----
        s.route(r -> x.recordList(r), "iom/advert/find-adlist-bymediaids", "iom/advert/find-adlist-bymediaids-forapp");
        s.route(x::awaken, "v3/awaken/log");
        s.route(x::record, "app/log", "v3/ecology/content/product/log", "v2/user/clue/tracking/by/code",
                "v3/app-ad/callback/for/activate", "v3/app-ad/callback/for/register", "v2/user/praise/report",
                "v3/cos/token/error", "api/base/a/r/invite/user",
                "v3/video/user/add/download/record", "m/e/font/save/replace/product");
        s.route(x::config, "v2/index/app/version", "v2/index/app/version/incr", "v2/index/system/param",
                "v3/index/weather", "v2/index/bool/showker", "v2/index/info/showker", "v3/app-h5-lp/tpl/version",
                "v3/scene/tpl/new-version", "api/base/a/r/detail");
        // ---- AI tools ----
        s.route(x::aiTask, "copywriting/generate", "text2image/async", "img2img/async");
        s.route(x::aiResult, "copywriting/result", "text2image/result", "img2img/result");
        s.route(x::aiImage, "ai/image/{taskId}.png");
        s.route(x::goodsImage, "vip/goods/{id}.png");
        s.route(x::redpackStyleImage, "redpack/style/{id}.png");
        s.route(x::docs, "findDocs", "save", "update", "batchDelete");
        s.route(x::aiCategories, "scene/category/list", "v3/ai/text/category/content");
        s.route(x::aiDrawOptions, "v3/ai/product/control/list");
        // ---- real-name verification and bank cards ----
        s.route(x::certify, "v2/user/yeepay/personal/certification", "v2/user/yeepay/enterprise/certification");
        s.route(x::certification, "v2/user/yeepay/check/has-certification", "v2/user/yeepay/certification/detail/{type}");
        s.route(x::bankCard, "v2/user/yeepay/bank/bind/{type}", "v2/user/yeepay/check/has/bind/bank");
        s.route(x::banks, "v2/user/yeepay/bank/list");
        s.route(x::withdraw, "pay/company/auth");
        // ---- likes and comments of a work ----
        s.route(x::componentSetting, "v3/scene/component/setting", "v3/scene/component/set");
        s.route(r -> x.reactions(r, x.st.likes), "v3/scene/component/like/list");
        s.route(r -> x.reactions(r, x.st.comments), "v3/scene/component/comment/list");
        s.route(x::hideComment, "v3/scene/component/comment/set");
        // ---- pages a WebView loads ----
        s.route(x::html, "h5_view_2/mobile_{version}.html", "ls/mobile_{version}.html", "s/{code}", "lps/{code}",
                "ls/{code}", "fv/{code}", "e/{code}", "gs/{code}", "video/player/{code}", "video/player/0/{code}");
        // ---- nine-block grid images ----
        s.route(x::nineTemplates, "v3/print/nine_image_template"); // the trailing space of the call is not sent
        s.route(x::nineTemplateImage, "print/nine/{id}.png");
        s.route(x::nineTexts, "v3/print/change/text");
        s.route(x::saveNineImage, "v3/print/save_nine_image");
        // ---- the privacy page's personalised-recommendation switch (its only callers, through CloudRequester) ----
        s.route(x::recommendSwitch, "orders/all/orders", "orders/order/by/id");
    }

    // ---------------------------------------------------------------- likes and comments

    /** The work's like/comment switches and the comments' place; a set stores the ones sent. */
    private Object componentSetting(Req r) throws JSONException {
        JSONObject w = ownWork(r);
        if (w == null) {
            return fail(404, "作品不存在");
        }
        if (r.path.endsWith("/set")) {
            for (String k : new String[]{"isLike", "isComment", "isBottom"}) {
                if (r.s(k) != null) {
                    w.put(k, r.b(k, false));
                }
            }
        }
        JSONObject reply = ok();
        reply.getJSONObject("map").put("isLike", w.optBoolean("isLike")).put("isComment", w.optBoolean("isComment"))
                .put("isBottom", w.optBoolean("isBottom", true));
        return reply;
    }

    private Object reactions(Req r, Map<Long, List<JSONObject>> of) throws JSONException {
        JSONObject w = ownWork(r);
        if (w == null) {
            return fail(404, "作品不存在");
        }
        synchronized (st) {
            return page(new ArrayList<>(of.getOrDefault(w.optLong("id"), new ArrayList<>())), r);
        }
    }

    private Object hideComment(Req r) throws JSONException {
        String id = r.s("commentId", "");
        synchronized (st) {
            for (Map.Entry<Long, List<JSONObject>> e : st.comments.entrySet()) {
                for (JSONObject c : e.getValue()) {
                    JSONObject w = st.work(e.getKey());
                    if (c.optString("id").equals(id) && w != null && w.optString("userId").equals(String.valueOf(r.uid()))) {
                        c.put("isHide", r.b("isHide", false));
                        return ok(c);
                    }
                }
            }
        }
        return fail(404, "评论不存在");
    }

    // ---------------------------------------------------------------- accounts

    private Object login(Req r) throws JSONException {
        JSONObject u = st.findUser(r.s("username", r.s("loginName")));
        if (u == null) {
            return fail(1003, "用户不存在");
        }
        if (!u.optString("password").equals(r.s("password"))) {
            return fail(1004, "密码错误");
        }
        r.signIn(u);
        return ok(Store.publicUser(u));
    }

    private Object sendCode(Req r) throws JSONException {
        String phone = r.s("phone", r.s("userName", r.s("token")));
        if (phone == null) {
            return fail(400, "phone required");
        }
        String code = st.code();
        st.codes.put(phone, code);
        return ok().put("obj", "sent");
    }

    private boolean codeMatches(Req r) {
        String phone = r.s("phone");
        String code = r.s("code");
        return phone != null && code != null && code.equals(st.codes.get(phone));
    }

    /** A matching code, answered with the key a password reset (eqs/pwd/reset) then sends. */
    private Object checkCode(Req r) throws JSONException {
        return !codeMatches(r) ? fail(1001, "验证码错误") : ok(r.s("code"));
    }

    /** Merges the account holding the phone into the signed-in one, with the phone's code: its works and the phone move over, and it ends. */
    private Object mergeAccount(Req r) throws JSONException {
        if (!codeMatches(r)) {
            return fail(1001, "验证码错误");
        }
        JSONObject me = r.needUser();
        String phone = r.s("phone");
        synchronized (st) {
            JSONObject other = st.findUser(phone);
            if (other == null || other == me) {
                return fail(1003, "用户不存在");
            }
            long from = other.optLong("id");
            for (JSONObject w : st.works.values()) {
                if (w.optString("userId").equals(String.valueOf(from))) {
                    w.put("userId", me.optString("id"));
                }
            }
            st.users.remove(from);
            st.sessions.values().removeIf(v -> v == from);
            me.put("phone", phone);
            st.codes.remove(phone);
        }
        return ok();
    }

    /**
     * Moves the phone, whose code was sent and checked on the bind page, from the account holding it to the
     * signed-in one. Answers that account as it was: thirdReg 1 when it had no password, which it then gets
     * as the initial 123456 so it can still sign in by name.
     */
    private Object exchangePhone(Req r) throws JSONException {
        JSONObject me = r.needUser();
        String phone = r.s("phone");
        synchronized (st) {
            JSONObject other = st.findUser(phone);
            if (other == null || other == me) {
                return fail(1003, "用户不存在");
            }
            if (!st.codes.containsKey(phone)) {
                return fail(1001, "验证码错误");
            }
            JSONObject was = Store.publicUser(other);
            if (other.isNull("password") || other.optString("password").isEmpty()) {
                other.put("password", "123456");
            }
            other.put("phone", "");
            me.put("phone", phone);
            st.codes.remove(phone);
            return ok(was);
        }
    }

    private Object quickLogin(Req r) throws JSONException {
        if (!codeMatches(r)) {
            return fail(1001, "验证码错误");
        }
        String phone = r.s("phone");
        st.codes.remove(phone);
        JSONObject u = st.findUser(phone);
        boolean registered = u == null;
        if (registered) {
            u = st.newUser(phone, phone, null);
        }
        r.signIn(u);
        // map.action: a sign-in that made the account says so ("_register_"), and the app then sets its default password
        JSONObject reply = ok(Store.publicUser(u));
        reply.getJSONObject("map").put("action", registered ? "phone_register_login" : "phone_login")
                .put("loginName", u.optString("loginName")).put("phone", phone);
        return reply;
    }

    private Object wechatLogin(Req r) throws JSONException {
        String key = "wx_" + r.s("code", r.s("openId", "anonymous"));
        JSONObject u = st.findUser(key);
        if (u == null) {
            u = st.newUser(key, "", null);
        }
        r.signIn(u);
        return ok(Store.publicUser(u));
    }

    private Object resetPassword(Req r) throws JSONException {
        for (Map.Entry<String, String> e : st.codes.entrySet()) {
            if (e.getValue().equals(r.s("key"))) {
                JSONObject u = st.findUser(e.getKey());
                if (u != null) {
                    u.put("password", r.s("newPwd"));
                    st.codes.remove(e.getKey());
                    return ok();
                }
            }
        }
        return fail(1001, "验证码错误");
    }

    private Object changePassword(Req r) throws JSONException {
        JSONObject u = r.needUser();
        if (r.s("oldPwd") != null && !r.s("oldPwd").equals(u.optString("password"))) {
            return fail(1004, "密码错误");
        }
        u.put("password", r.s("newPwd", r.s("password")));
        return ok();
    }

    /** The signed-in user's password, checked before the account may be deregistered. */
    private Object checkPassword(Req r) throws JSONException {
        JSONObject u = r.needUser();
        return u.optString("password").equals(r.body.optString("pwd")) ? ok() : fail(1004, "密码错误");
    }

    private Object logout(Req r) {
        if (r.session != null) {
            st.sessions.remove(r.session);
        }
        return ok();
    }

    private Object cancelAccount(Req r) {
        long id = r.uid();
        synchronized (st) {
            st.users.remove(id);
            st.sessions.values().removeIf(v -> v == id);
            st.works.values().removeIf(w -> w.optString("userId").equals(String.valueOf(id)));
        }
        return ok();
    }

    private Object userInfo(Req r) throws JSONException {
        JSONObject u = r.needUser();
        JSONObject reply = ok(Store.publicUser(u));
        reply.getJSONObject("map").put("bindPhone", !u.optString("phone").isEmpty())
                .put("relatedPhone", u.optString("phone")).put("isVip", st.owns(u.optLong("id"), "vip"))
                .put("renewalStatus", st.owns(u.optLong("id"), "renewal") ? 1 : 0)
                .put("hasPassword", !u.isNull("password") && !u.optString("password").isEmpty());
        return reply;
    }

    /** The personal account that runs the session: the operator of a team run as, else the signed-in user (null signed out). */
    private JSONObject operator(Req r) {
        JSONObject u = r.user();
        JSONObject owner = u == null ? null : st.findUser(u.optString("parentId", null));
        return owner != null ? owner : u;
    }

    /**
     * The accounts the session's operator operates: the personal one first, then the enterprise accounts of its teams;
     * none without a team or signed out.
     */
    private Object operators(Req r) throws JSONException {
        JSONObject u = operator(r);
        List<JSONObject> list = new ArrayList<>();
        synchronized (st) {
            for (JSONObject team : st.users.values()) {
                if (u != null && team.optString("parentId").equals(u.optString("id"))) {
                    list.add(obj("id", team.optString("id"), "parentId", u.optString("id"), "company", team.optString("companyName"),
                            "loginName", team.optString("loginName"), "name", team.optString("name")));
                }
            }
        }
        if (!list.isEmpty()) {
            list.add(0, obj("id", u.optString("id"), "loginName", u.optString("loginName"), "name", u.optString("name")));
        }
        return page(list, r);
    }

    /** Runs the session as an account its operator operates (the personal one or one of its teams): a sign-in as that account. */
    private Object runAs(Req r) throws JSONException {
        r.needUser();
        JSONObject me = operator(r);
        JSONObject u = st.findUser(r.s("userId"));
        if (u == null || u != me && !u.optString("parentId").equals(me.optString("id"))) {
            return fail(1003, "用户不存在");
        }
        r.signIn(u);
        return ok(Store.publicUser(u));
    }

    private Object updateProfile(Req r) throws JSONException {
        JSONObject u = r.needUser();
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (!Arrays.asList("id", "password", "channel", "version").contains(e.getKey())) {
                u.put(e.getKey(), e.getValue());
            }
        }
        return ok(Store.publicUser(u));
    }

    /** The user's enterprise info (obj) with the lists its industry id and scale value are picked from (map); a save keeps the fields sent. */
    private Object enterpriseInfo(Req r) throws JSONException {
        long uid = r.uid();
        synchronized (st) {
            if (r.path.endsWith("save")) {
                JSONObject e = new JSONObject();
                for (String k : new String[]{"name", "industry", "scale", "address", "contacts", "mobile", "email"}) {
                    e.put(k, r.s(k, ""));
                }
                st.enterprises.put(uid, e);
                r.needUser().put("companyName", e.optString("name")); // the account's company, as the profile shows it
                return ok(e);
            }
            JSONObject reply = ok(st.enterprises.getOrDefault(uid, new JSONObject()));
            reply.getJSONObject("map").put("industryList", st.industries).put("scaleList", st.scales)
                    .put("provinceList", new JSONArray());
            return reply;
        }
    }

    private Object bindPhone(Req r) throws JSONException {
        JSONObject u = r.needUser();
        if (!codeMatches(r)) {
            return fail(1001, "验证码错误");
        }
        u.put("phone", r.s("phone"));
        return ok();
    }

    private Object unbindPhone(Req r) throws JSONException {
        JSONObject u = r.needUser();
        if (!codeMatches(r)) {
            return fail(1001, "验证码错误");
        }
        u.put("phone", "");
        return ok();
    }

    private Object bindPhoneCheck(Req r) throws JSONException {
        JSONObject u = r.needUser();
        // obj: whether a phone is bound or related; map: that phone
        JSONObject reply = ok(!u.optString("phone").isEmpty());
        reply.getJSONObject("map").put("bindPhone", u.optString("phone"))
                .put("relatedPhone", u.optString("phone"));
        return reply;
    }

    /** The account holding the phone (or the third-party id); map: another account's phone can be merged in or exchanged (0). */
    private Object userByPhone(Req r) throws JSONException {
        JSONObject u = st.findUser(r.s("phone", r.s("openId")));
        JSONObject reply = ok(u == null ? null : Store.publicUser(u));
        if (u != null && r.s("phone") != null && u != r.user()) {
            reply.getJSONObject("map").put("isMergeAvail", true).put("isExchangeAvail", 0);
        }
        return reply;
    }

    private Object userCount(Req r) throws JSONException {
        long id = r.uid();
        JSONObject o = new JSONObject();
        for (String kind : new String[]{"h5", "form", "lp", "print", "video", "ebook", "hd"}) {
            o.put(kind + "Count", st.worksOf(id, kind).size());
        }
        o.put("sceneCount", st.worksOf(id, null).size());
        JSONObject reply = ok(o);
        reply.getJSONObject("map").put("balance", st.hbBalances.getOrDefault(id, 0) / 100.0); // the red-packet balance (yuan)
        return reply;
    }

    // ---------------------------------------------------------------- works

    /** The work the request names (by id, sceneId, videoId, pageId, printId or code). */
    private JSONObject work(Req r) {
        for (String k : new String[]{"id", "sceneId", "videoId", "printId", "pageId", "workId", "ebookId", "code"}) {
            JSONObject w = st.work(r.s(k));
            if (w != null) {
                return w;
            }
        }
        return null;
    }

    /** The signed-in user's work the request names; null when missing or someone else's. */
    private JSONObject ownWork(Req r) {
        long uid = r.uid();
        JSONObject w = work(r);
        return w != null && w.optString("userId").equals(String.valueOf(uid)) ? w : null;
    }

    private Object create(Req r, String kind) throws JSONException {
        long uid = r.uid();
        JSONObject existing = r.s("id") != null ? ownWork(r) : null;
        JSONObject fields = new JSONObject();
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            fields.put(e.getKey(), e.getValue());
        }
        if (r.body != null) {
            for (String k : r.body.keySet()) {
                if (!"requestBody".equals(k)) {
                    Object v = r.body.get(k);
                    // the work keeps its "...Str" fields (propertyStr) as JSON text, as the works' readers parse them
                    fields.put(k, k.endsWith("Str") && !(v instanceof String) ? v.toString() : v);
                }
            }
            JSONObject scene = r.body.optJSONObject("scene"); // a new work sent as {scene, pages}: the scene's own fields
            if (scene != null) {
                fields.remove("scene");
                for (String k : scene.keySet()) {
                    if (!"id".equals(k)) {
                        fields.put(k, scene.get(k));
                    }
                }
            }
        }
        JSONObject template = st.product(r.l("templateId", r.l("productId", r.l("sourceId", -1))));
        if (template != null && !fields.has("title")) {
            fields.put("title", template.optString("title"));
        }
        if (template != null && fields.optString("cover").isEmpty()) { // a new work shows its template's cover
            fields.put("cover", template.optString("cover", template.optString("tmbPath")));
        }
        JSONObject w = existing;
        if (w == null) {
            w = st.newWork(uid, kind, fields);
        } else {
            for (String k : fields.keySet()) {
                if (!"id".equals(k) && !(fields.get(k) instanceof JSONArray)) {
                    w.put(k, fields.get(k));
                }
            }
            w.put("updateTime", System.currentTimeMillis());
        }
        Object sent = r.decoded != null ? r.decoded : r.bodyArray;
        if (sent == null && r.body != null) {
            for (String k : new String[]{"pages", "list", "elements"}) {
                if (r.body.optJSONArray(k) != null) {
                    sent = r.body.optJSONArray(k);
                }
            }
        }
        if (sent == null && r.path.equals("v3/video/save-as-selfie")) { // a work made from a video is that video: one page
            // holding it as a clip over the whole canvas, as the video editor places a picked video
            boolean wide = r.body.optBoolean("transverse");
            sent = new JSONArray().put(obj("videoDuration", r.body.optDouble("videoDuration"), "settingMap", obj("elementList",
                    new JSONArray().put(obj("type", 55, "uuid", "v" + w.optLong("id"), "previewUrl", r.body.opt("previewUrl"),
                            "coverImg", r.body.opt("coverImg"), "videoDuration", r.body.optDouble("videoDuration"),
                            "left", 0.0, "top", 0.0, "width", wide ? 560.0 : 315.0, "height", wide ? 315.0 : 560.0)))));
        }
        if (sent != null) {
            st.savePages(w, sent);
        }
        if (r.path.equals("v3/video/save-as-selfie")) { // made from a finished video, the work is rendered (4), and its save
            w.put("renderStatus", 4); // answers that as status, as v3/video/info does
            return ok(new JSONObject(w.toString()).put("status", w.optInt("renderStatus"))).put("data", w.optLong("id"));
        }
        // a video save answers the saved work's id in data as well
        return "video".equals(kind) ? ok(w).put("data", w.optLong("id")) : ok(w);
    }

    private Object batchCreate(Req r) throws JSONException {
        JSONObject src = st.work(r.s("sourceId"));
        if (src == null) {
            return fail(404, "作品不存在");
        }
        if (r.bodyArray == null) {
            return ok(st.copyWork(src, r.uid(), null));
        }
        // one work of the template's kind per work sent, with its pages; the new ids in list
        JSONArray ids = new JSONArray();
        for (int i = 0; i < r.bodyArray.length(); i++) {
            JSONObject sent = r.bodyArray.getJSONObject(i);
            JSONObject w = st.newWork(r.uid(), src.optString("kind"), sent);
            st.savePages(w, sent);
            ids.put(w.optLong("id"));
        }
        return ok().put("list", ids);
    }

    private Object list(Req r, String kind) throws JSONException {
        List<JSONObject> all = st.worksOf(r.uid(), kind);
        synchronized (st) {
            for (JSONObject w : all) { // a work with a red packet: what visitors took of it (fen)
                if (w.optBoolean("redpackSwitch")) {
                    int amount = 0;
                    int num = 0;
                    for (JSONObject c : st.redpackClaims) {
                        if (c.optString("sceneId").equals(w.optString("id"))) {
                            amount += c.optInt("amount");
                            num++;
                        }
                    }
                    w.put("acceptedAmount", amount).put("acceptedNum", num);
                }
                w.put("hasGoods", !st.goodsOnCard(w.optLong("id")).isEmpty()); // a form with a goods card takes orders
            }
        }
        String keyword = r.s("keyword", r.s("title", r.s("name")));
        if (keyword != null) {
            all.removeIf(w -> !w.optString("title").toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT)));
        }
        String group = r.s("groupId");
        if (group != null) {
            all.removeIf(w -> !group.equals(w.optString("groupId")));
        }
        if ("print".equals(kind)) { // posters by where they were made (platform 0/1 PC, 601-604 applet, else the app): counts, and plateForm's
            int[] made = new int[3];
            for (JSONObject w : all) {
                made[printPlatform(w)]++;
            }
            int form = r.i("plateForm", 5);
            all.removeIf(w -> form != 5 && form != new int[]{2, 1, 6}[printPlatform(w)]);
            JSONObject reply = page(all, r);
            reply.getJSONObject("map").put("appPrintCount", made[0]).put("pcPrintCount", made[1]).put("appletPrintCount", made[2]);
            return reply;
        }
        if ("video".equals(kind)) { // videos by where they were made (platform 1 PC, 6 applet, else the app): the tab's counts
            int[] made = new int[3];
            for (JSONObject w : all) {
                int p = w.optInt("platform");
                made[p == 1 ? 1 : p == 6 ? 2 : 0]++;
            }
            JSONObject reply = page(all, r);
            reply.getJSONObject("map").put("appVideoCount", made[0]).put("pcVideoCount", made[1]).put("appletVideoCount", made[2]);
            return reply;
        }
        if ("h5".equals(kind) || "form".equals(kind) || "lp".equals(kind)) { // by where they were made, as their rows mark them: the tabs' counts
            int[] made = new int[3]; // forms, long pages (worksType 1, 3): channel 0/4/700/12 PC, 61-68 applet; H5s: bizType 0/700 PC, 621/622 applet; else the app
            for (JSONObject w : all) {
                int t = w.optInt("worksType");
                int b = w.optInt("bizType");
                int c = w.optInt("channel", -1);
                made[t == 1 || t == 3 ? (c == 0 || c == 4 || c == 700 || c == 12 ? 1 : c >= 61 && c <= 68 ? 2 : 0)
                        : (b == 0 || b == 700 ? 1 : b == 621 || b == 622 ? 2 : 0)]++;
            }
            JSONObject reply = page(all, r);
            reply.getJSONObject("map").put("appSceneCount", made[0]).put("pcSceneCount", made[1]).put("appletSceneCount", made[2]);
            return reply;
        }
        if (kind == null) { // "all works" rows (AllSceneBean): the type as product, the work itself as a JSON string
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject w : all) {
                rows.add(new JSONObject(w.toString()).put("product", w.optString("kind")).put("works", w.toString()));
            }
            return page(rows, r);
        }
        return page(all, r);
    }

    /** A poster's platform group: 0 the app, 1 a PC, 2 an applet. */
    private static int printPlatform(JSONObject w) {
        int p = w.optInt("platform", 2);
        return p == 0 || p == 1 ? 1 : p >= 601 && p <= 604 ? 2 : 0;
    }

    private Object recycled(Req r) throws JSONException { // the bin page's type: 1 H5, 2 long page, 3 video, 9 form, 13 poster
        String kind = Map.of(1, "h5", 2, "lp", 3, "video", 9, "form", 13, "print").get(r.i("type", 0));
        List<JSONObject> all = st.deletedOf(r.uid());
        all.removeIf(w -> !w.optString("kind").equals(kind));
        return page(all, r);
    }

    private Object revoke(Req r) throws JSONException {
        long uid = r.uid();
        synchronized (st) {
            JSONObject w = st.works.get(r.l("id", -1));
            if (w == null || !w.optString("userId").equals(String.valueOf(uid))) {
                return fail(404, "作品不存在");
            }
            w.put("deleted", false);
            return ok(w);
        }
    }

    private Object detail(Req r) throws JSONException {
        JSONObject w = work(r);
        JSONObject template = w == null ? st.product(r.l("videoId", -1)) : null;
        if (template != null) { // a template opened by id: the catalogue's product, as the mall's product detail answers it
            return ok(template).put("map", new JSONObject(template.toString()));
        }
        if (w == null) {
            return fail(404, "作品不存在");
        }
        if ("video".equals(w.optString("kind")) && (r.path.startsWith("v3/scene/detail/") || r.path.equals("v3/scene/by/id"))) {
            return ok(renderFiles(r, w)); // a video's render files, which the works lists and its sheet read before editing
        }
        JSONObject o = new JSONObject(w.toString()).put("pages", st.pagesOf(w.optLong("id")));
        if ("video".equals(w.optString("kind"))) { // a video's pages are its segments
            o.put("segments", st.pagesOf(w.optLong("id")));
        }
        if (r.path.equals("v3/video/info")) { // VideoWork.status is the render status: 0 never rendered, 4 rendered
            o.put("status", w.optInt("renderStatus", 0));
        }
        JSONObject reply = ok(o).put("list", st.pagesOf(w.optLong("id")));
        JSONObject map = reply.getJSONObject("map");
        for (String k : w.keySet()) {
            map.put(k, w.get(k));
        }
        map.put("turnToRecharge", false).put("replaceSmsValid", false);
        return reply.put("data", o);
    }

    private Object settings(Req r) throws JSONException {
        JSONObject w = ownWork(r);
        if (w == null) {
            return fail(404, "作品不存在");
        }
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (!"id".equals(e.getKey())) {
                w.put(e.getKey(), e.getValue());
            }
        }
        if (r.body != null) {
            for (String k : r.body.keySet()) {
                if (!"id".equals(k)) {
                    w.put(k, r.body.get(k));
                }
            }
        }
        boolean named = r.params.containsKey("name") || r.body != null && r.body.has("name");
        if (!named && (r.params.containsKey("title") || r.body != null && r.body.has("title"))) { // a new title renames, a sent name stays
            w.put("name", w.optString("title"));
        }
        if (r.path.equals("v3/ebooks/settings")) { // an e-book's settings are saved as it is published
            w.put("publish", true).put("publishStatus", 1).put("publishTime", System.currentTimeMillis());
        }
        w.put("updateTime", System.currentTimeMillis());
        return ok(w);
    }

    private Object copy(Req r, String kind) throws JSONException {
        JSONObject w = ownWork(r);
        if (w == null) {
            return fail(404, "作品不存在");
        }
        return ok(st.copyWork(w, r.uid(), kind));
    }

    private Object delete(Req r) throws JSONException {
        JSONObject w = ownWork(r);
        if (w == null) {
            return fail(404, "作品不存在");
        }
        w.put("deleted", true).put("updateTime", System.currentTimeMillis());
        return ok();
    }

    private Object publish(Req r) throws JSONException {
        JSONObject w = ownWork(r);
        if (w == null) {
            return fail(404, "作品不存在");
        }
        if (containsBanned(w)) {
            return fail(120313, "作品含有违规内容").put("obj", obj("checkResult", "内容不合规"));
        }
        w.put("status", 1).put("publishStatus", 1).put("publishTime", System.currentTimeMillis());
        if ("true".equals(r.s("videoRender"))) {
            w.put("renderStatus", 4); // the stand-in renders a video at once: 4, rendered
        }
        if (w.has("publish")) {
            w.put("publish", true);
        }
        return ok("发布成功"); // the editors show obj as the message
    }

    private Object pushSwitch(Req r, String key) throws JSONException {
        JSONObject w = ownWork(r);
        if (w == null) {
            return fail(404, "作品不存在");
        }
        w.put(key, r.b("open", false));
        return ok();
    }

    /** Whether the work has a form (fields, a submit button, or entries) and a message board (or messages), and its switches. */
    private Object elementsDeal(Req r) throws JSONException {
        JSONObject w = ownWork(r);
        if (w == null) {
            return fail(404, "作品不存在");
        }
        boolean form;
        boolean board;
        JSONArray pages = st.pagesOf(w.optLong("id"));
        synchronized (st) { // a form that received entries, a message board with messages
            form = !st.formData.getOrDefault(w.optLong("id"), new ArrayList<>()).isEmpty();
            board = !st.messages.getOrDefault(w.optLong("id"), new ArrayList<>()).isEmpty();
        }
        for (int i = 0; i < pages.length(); i++) {
            JSONArray elements = pages.getJSONObject(i).optJSONArray("elements");
            for (int j = 0; elements != null && j < elements.length(); j++) {
                String type = elements.getJSONObject(j).optString("type");
                form |= type.matches("5\\d\\d|6|601|r|c|z");
                board |= "b".equals(type);
            }
        }
        JSONObject reply = ok();
        reply.getJSONObject("map").put("formExist", form).put("boardExist", board).put("formPush", w.optBoolean("formPush"))
                .put("boardPush", w.optBoolean("boardPush")).put("smsPush", w.optBoolean("smsPush"));
        return reply;
    }

    private static String shareUrl(Req r, JSONObject w) {
        return "http://" + r.host + ":" + r.port + "/s/" + w.optString("code");
    }

    private Object render(Req r) throws JSONException {
        JSONObject w = work(r);
        String ids = r.s("videoIds");
        if (ids != null) {
            JSONArray list = new JSONArray();
            for (String id : ids.split(",")) {
                JSONObject v = st.work(id.trim());
                if (v != null) { // the render status the app reads: 0 never rendered, 4 rendered (100 percent)
                    int status = v.optInt("renderStatus", 0);
                    int progress = status == 4 ? 100 : 0;
                    list.put(obj("videoId", v.optLong("id"), "id", v.optLong("id"), "status", status, "progress", progress,
                            "renderProgress", progress));
                }
            }
            return ok().put("list", list);
        }
        if (w == null) {
            return fail(404, "作品不存在");
        }
        if (r.path.endsWith("render/query")) {
            return ok(renderFiles(r, w));
        }
        if (r.path.endsWith("pure/render")) {
            w.put("renderStatus", 4);
        }
        return ok(obj("videoId", w.optLong("id"), "status", 2, "progress", 100,
                "previewUrl", "http://" + r.host + ":" + r.port + "/video/player/" + w.optString("code")));
    }

    /**
     * The files of a video's render: 201 the preview with the watermark, 202 the watermark-free file,
     * served once its download is paid (a test's grant of the work's id).
     */
    private JSONObject renderFiles(Req r, JSONObject w) throws JSONException {
        int status = w.optInt("renderStatus", 0);
        int progress = status == 4 ? 100 : 0;
        String preview = "http://" + r.host + ":" + r.port + "/video/player/" + w.optString("code");
        JSONObject marked = obj("videoId", w.optLong("id"), "status", status, "renderProgress", progress,
                "url", status == 4 ? preview : null);
        JSONObject clean = obj("videoId", w.optLong("id"), "status", 0, "renderProgress", 0);
        if (status == 4 && st.owns(r.uid(), w.optString("id"))) {
            String name = w.optString("code") + ".mp4";
            st.videoFiles.put(name, w);
            clean.put("status", 4).put("renderProgress", 100).put("url", videoFileUrl(r, name));
        }
        return obj("201", marked, "202", clean);
    }

    private static String videoFileUrl(Req r, String name) {
        return served(r, "video/file/" + name);
    }

    /** The full address at which the stand-in serves the path, as the request reached it. */
    private static String served(Req r, String path) {
        return "http://" + r.host + ":" + r.port + "/" + path;
    }

    /** An H5 scene made into a video: createVideo names the file, getVideoPath answers where it is served. */
    private Object h5Video(Req r) throws JSONException {
        if (r.path.endsWith("createVideo")) {
            r.uid();
            String name = "h5_" + r.s("code", "") + "_" + st.nextId() + ".mp4";
            st.videoFiles.put(name, obj("code", r.s("code", ""), "url", r.s("url", ""), "publishTime", r.s("publishTime", ""),
                    "isWatermark", r.s("isWatermark", "")));
            return ok().put("data", obj("videoName", name));
        }
        String name = r.s("videoName", "");
        if (!st.videoFiles.containsKey(name)) {
            return fail(404, "视频不存在");
        }
        return ok().put("data", obj("videoPath", videoFileUrl(r, name)));
    }

    /** The renderer's stand-in makes no frames: a file is an MP4 header box followed by what it was made from. */
    private Object videoFile(Req r) throws IOException {
        JSONObject made = st.videoFiles.get(r.s("name", ""));
        if (made == null) {
            return fail(404, "视频不存在");
        }
        byte[] body = made.toString().getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream box = new DataOutputStream(out);
        box.writeInt(24);
        box.writeBytes("ftypisom");
        box.writeInt(0x200);
        box.writeBytes("isommp41");
        box.writeInt(8 + body.length);
        box.writeBytes("free");
        box.write(body);
        return out.toByteArray();
    }

    private Object transitions(Req r) throws JSONException {
        JSONArray list = new JSONArray();
        synchronized (st) {
            for (JSONObject t : st.transitions) {
                if (r.s("type") == null || t.optString("type").equals(r.s("type"))) {
                    list.put(t);
                }
            }
        }
        return ok().put("list", list);
    }

    /**
     * The digital humans' roles, each with its timbres: type 1 the user's own, else the ones offered to all; their
     * pictures and timbre samples at the full addresses the stand-in serves them from (virtualManArt).
     */
    private Object virtualMen(Req r) throws JSONException {
        String owner = r.i("type", 0) == 1 ? String.valueOf(r.uid()) : "";
        List<JSONObject> out = new ArrayList<>();
        synchronized (st) {
            for (JSONObject m : st.virtualMen) {
                if (m.optString("userId").equals(owner)) {
                    JSONObject role = new JSONObject(m.toString());
                    role.put("headerImage", served(r, m.optString("headerImage")))
                            .put("headerImagePath", served(r, m.optString("headerImagePath")));
                    JSONArray timbres = role.getJSONArray("timbresList");
                    for (int t = 0; t < timbres.length(); t++) {
                        timbres.getJSONObject(t).put("timbreSample", served(r, timbres.getJSONObject(t).optString("timbreSample")));
                    }
                    out.add(role);
                }
            }
        }
        return page(out, r);
    }

    /**
     * A role's picture (a plain placeholder drawn in one colour a role, no art) or a timbre's sample (a short tone the
     * stand-in makes, its pitch a timbre's).
     */
    private Object virtualManArt(Req r) throws JSONException, IOException {
        String key = r.s("key");
        boolean picture = r.path.startsWith("dh/");
        synchronized (st) {
            for (JSONObject m : st.virtualMen) {
                if (picture && m.optString("virtualManKey").equals(key)) {
                    return png(obj("w", 240, "h", 320, "prompt", m.optString("name")));
                }
                JSONArray timbres = m.getJSONArray("timbresList");
                for (int t = 0; t < timbres.length(); t++) {
                    if (!picture && timbres.getJSONObject(t).optString("timbreKey").equals(key)) {
                        return wav(timbres.getJSONObject(t).optInt("timbreId"));
                    }
                }
            }
        }
        return fail(404, "数字人不存在");
    }

    /** Half a second of a tone as a WAV file (16-bit mono), its pitch from the number. */
    private static byte[] wav(int pitch) throws IOException {
        int rate = 8000;
        byte[] pcm = new byte[rate]; // 4000 samples of 2 bytes
        double hz = 220 + 20 * (pitch % 20);
        for (int i = 0; i < pcm.length / 2; i++) {
            short v = (short) (Math.sin(2 * Math.PI * hz * i / rate) * 8000);
            pcm[2 * i] = (byte) v;
            pcm[2 * i + 1] = (byte) (v >> 8);
        }
        javax.sound.sampled.AudioFormat format = new javax.sound.sampled.AudioFormat(rate, 16, 1, true, false);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.sound.sampled.AudioSystem.write(new javax.sound.sampled.AudioInputStream(new java.io.ByteArrayInputStream(pcm),
                format, pcm.length / 2), javax.sound.sampled.AudioFileFormat.Type.WAVE, out);
        return out.toByteArray();
    }

    /**
     * A digital human's instance: generate saves a new one (its databaseId), then makes a saved one from its role,
     * timbre and text on the user's digital-human time (a granted VIP's), answering the making's taskId; progress
     * reports it MAKING on the first ask and SUCCESS with the made instance after; detail lists the user's instances
     * by ids, generate/check their states (10005 made).
     */
    private Object virtualMan(Req r) throws JSONException {
        long uid = r.uid();
        synchronized (st) {
            if (r.path.endsWith("generate")) {
                if (r.body.optLong("id") == 0) {
                    long id = st.nextId();
                    st.virtualManInstances.put(id, new JSONObject(r.body.toString()).put("id", id).put("userId", uid));
                    return ok(obj("databaseId", id));
                }
                JSONObject saved = st.virtualManInstances.get(r.body.optLong("id"));
                if (saved == null || saved.optLong("userId") != uid) {
                    return fail(404, "数字人不存在");
                }
                JSONObject speech = r.body.optJSONObject("speechParam");
                if (speech == null || virtualManTimbre(uid, r.body.optString("virtualManKey"), speech.optString("timeBreKey")) == null) {
                    return fail(400, "请选择数字人形象和音色");
                }
                if (digitalHumanSecondsLeft(uid) <= 0) { // digital-human time, as the benefit answers it
                    return fail(660011, "数字人时长不足");
                }
                String taskId = "dh" + st.nextId();
                for (String k : new String[]{"virtualManKey", "virtualManType", "videoPortrait", "driverType", "speechParam",
                        "inContent", "operate"}) {
                    saved.put(k, r.body.opt(k));
                }
                saved.put("taskId", taskId).put("asked", 0).remove("outContent");
                return ok(obj("taskId", taskId, "md5", md5(saved.optString("virtualManKey") + speech.optString("timeBreKey")
                        + saved.optString("inContent"))));
            }
            if (r.path.endsWith("progress")) {
                for (JSONObject i : st.virtualManInstances.values()) {
                    if (i.optLong("userId") == uid && i.optString("taskId").equals(r.s("taskId", ""))) {
                        i.put("asked", i.optInt("asked") + 1);
                        if (i.optInt("asked") < 2) {
                            return ok(obj("taskState", "MAKING"));
                        }
                        if (!i.has("outContent")) { // the speech: about four characters a second
                            String name = "dh_" + i.optLong("id") + ".mp4";
                            st.videoFiles.put(name, new JSONObject(i.toString()));
                            String text = i.optString("inContent").replace("<speak>", "").replace("</speak>", "");
                            i.put("outContent", obj("mediaUrl", videoFileUrl(r, name), "duration", (text.length() + 3) / 4,
                                    "progress", 100, "createDate", System.currentTimeMillis()));
                        }
                        return ok(obj("taskState", "SUCCESS", "virtualManInstance", i));
                    }
                }
                return fail(404, "任务不存在");
            }
            JSONArray list = new JSONArray();
            for (String id : r.s("ids", "").split(",")) {
                JSONObject i = id.matches("\\d+") ? st.virtualManInstances.get(Long.parseLong(id)) : null;
                if (i != null && i.optLong("userId") == uid) {
                    list.put(r.path.endsWith("check") ? obj("code", i.has("outContent") ? 10005 : 0, "virtualManInstance", i) : i);
                }
            }
            return ok().put("list", list);
        }
    }

    /** The timbre of that key of the role the user may take (one offered to all or the user's own), or null. */
    private JSONObject virtualManTimbre(long uid, String roleKey, String timbreKey) throws JSONException {
        for (JSONObject m : st.virtualMen) {
            if (m.optString("virtualManKey").equals(roleKey) && (!m.has("userId") || m.optLong("userId") == uid)) {
                JSONArray timbres = m.getJSONArray("timbresList");
                for (int t = 0; t < timbres.length(); t++) {
                    if (timbres.getJSONObject(t).optString("timbreKey").equals(timbreKey)) {
                        return timbres.getJSONObject(t);
                    }
                }
            }
        }
        return null;
    }

    private static String md5(String text) {
        try {
            return String.format("%032x", new java.math.BigInteger(1,
                    java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object link(Req r) throws JSONException {
        JSONObject w = work(r);
        String url = w != null ? shareUrl(r, w) : r.s("url", r.s("redirectUrl", ""));
        return ok(url).put("data", obj("url", url));
    }

    private Object transfer(Req r) throws JSONException {
        JSONObject w = ownWork(r);
        JSONObject to = st.findUser(r.s("receiveUserId"));
        if (w == null || to == null) {
            return fail(404, "作品或用户不存在");
        }
        w.put("userId", to.optString("id"));
        return ok();
    }

    private boolean containsBanned(JSONObject w) {
        String text = w.optString("title") + w.optString("description") + st.pagesOf(w.optLong("id"));
        for (String b : BANNED) {
            if (text.contains(b)) {
                return true;
            }
        }
        return false;
    }

    private Object examine(Req r) throws JSONException {
        JSONObject w = work(r);
        if (w != null && containsBanned(w)) {
            return fail(120313, "作品含有违规内容").put("obj", obj("checkResult", "内容不合规"));
        }
        return ok(obj("checkResult", "pass"));
    }

    private Object checkStatus(Req r) throws JSONException {
        JSONObject w = work(r);
        JSONObject reply = ok(obj("status", w != null && containsBanned(w) ? 2 : 1, "msg", ""));
        reply.getJSONObject("map").put("formSubmit", w != null && w.optBoolean("formSubmit"))
                .put("formRemind", w != null && w.optBoolean("formRemind"));
        return reply;
    }

    // ---------------------------------------------------------------- pages

    /** Saves the pages sent; with merge (the H5 editor sends only the pages it changed) the others stay. */
    private Object savePages(Req r, boolean merge) throws JSONException {
        JSONObject w = ownWork(r);
        if (w == null) {
            return fail(404, "作品不存在");
        }
        if (r.decoded == null && (r.body == null || !r.body.has("requestBody"))) {
            return fail(400, "requestBody missing");
        }
        if (r.decoded != null) { // an empty requestBody: nothing changed, the pages stay
            st.savePages(w, merge && r.decoded instanceof JSONArray ? merged(w, (JSONArray) r.decoded) : r.decoded);
        }
        return ok(obj("id", w.optLong("id"), "pageCount", st.pagesOf(w.optLong("id")).length()));
    }

    /** The work's stored pages with each sent page in the place of the stored page of its id; a new page at its num. */
    private JSONArray merged(JSONObject w, JSONArray sent) throws JSONException {
        synchronized (st) {
            JSONArray stored = st.pagesOf(w.optLong("id"));
            List<Object> pages = new ArrayList<>();
            for (int j = 0; j < stored.length(); j++) {
                pages.add(new JSONObject(stored.getJSONObject(j).toString()));
            }
            for (int i = 0; i < sent.length(); i++) {
                JSONObject page = sent.getJSONObject(i);
                int at = -1;
                for (int j = 0; j < pages.size(); j++) {
                    if (page.has("id") && ((JSONObject) pages.get(j)).optLong("id") == page.optLong("id")) {
                        at = j;
                    }
                }
                if (at >= 0) {
                    pages.set(at, page);
                } else {
                    pages.add(Math.max(0, Math.min(page.optInt("num", pages.size() + 1) - 1, pages.size())), page);
                }
            }
            return new JSONArray(pages);
        }
    }

    private Object listPages(Req r) throws JSONException {
        JSONObject w = work(r);
        if (w == null) {
            return fail(404, "作品不存在");
        }
        return ok(w).put("list", st.pagesOf(w.optLong("id")));
    }

    /** Finds the work holding the page, or null. */
    private JSONObject workOfPage(long pageId) {
        synchronized (st) {
            for (Map.Entry<Long, JSONArray> e : st.pages.entrySet()) {
                for (int i = 0; i < e.getValue().length(); i++) {
                    if (e.getValue().optJSONObject(i).optLong("id") == pageId) {
                        return st.work(e.getKey());
                    }
                }
            }
        }
        return null;
    }

    private Object createPage(Req r) throws JSONException {
        long pageId = r.l("pageId", -1);
        JSONObject w = st.work(r.s("sceneId"));
        if (w == null) {
            w = workOfPage(pageId);
        }
        if (w == null) {
            return fail(404, "作品不存在");
        }
        synchronized (st) {
            JSONArray pages = st.pagesOf(w.optLong("id"));
            JSONObject page = new JSONObject();
            if (r.b("copy", false)) {
                for (int i = 0; i < pages.length(); i++) {
                    if (pages.getJSONObject(i).optLong("id") == pageId) {
                        page = new JSONObject(pages.getJSONObject(i).toString());
                    }
                }
            }
            page.put("id", st.nextId());
            pages.put(page);
            st.savePages(w, new JSONArray(pages.toString()));
            return ok(st.pagesOf(w.optLong("id")).getJSONObject(pages.length() - 1));
        }
    }

    private Object deletePage(Req r) throws JSONException {
        long pageId = r.l("pageId", -1);
        JSONObject w = workOfPage(pageId);
        if (w == null) {
            return fail(404, "页面不存在");
        }
        synchronized (st) {
            JSONArray kept = new JSONArray();
            JSONArray pages = st.pagesOf(w.optLong("id"));
            for (int i = 0; i < pages.length(); i++) {
                if (pages.getJSONObject(i).optLong("id") != pageId) {
                    kept.put(pages.get(i));
                }
            }
            st.savePages(w, kept);
        }
        return ok();
    }

    private Object managePages(Req r) throws JSONException {
        JSONObject w = ownWork(r);
        if (w == null) {
            return fail(404, "作品不存在");
        }
        Set<String> deleted = new HashSet<>(Arrays.asList(r.s("deletePageIds", "").split(",")));
        List<String> order = Arrays.asList(r.s("sortPageIds", "").split(","));
        synchronized (st) {
            List<JSONObject> pages = new ArrayList<>();
            JSONArray all = st.pagesOf(w.optLong("id"));
            for (int i = 0; i < all.length(); i++) {
                if (!deleted.contains(all.getJSONObject(i).optString("id"))) {
                    pages.add(all.getJSONObject(i));
                }
            }
            pages.sort(Comparator.comparingInt(p -> {
                int at = order.indexOf(p.optString("id"));
                return at < 0 ? Integer.MAX_VALUE : at;
            }));
            st.savePages(w, new JSONArray(pages));
        }
        return ok();
    }

    // ---------------------------------------------------------------- nine-block grid images

    /** The grid templates: the catalogue's single-page products, as the nine-block editor lists them. */
    private Object nineTemplates(Req r) throws JSONException {
        JSONArray list = new JSONArray();
        synchronized (st) {
            for (JSONObject p : st.products) {
                if (p.optInt("productType") == 5) {
                    // a template shows the frame the stand-in draws for it (its cover is the catalogue cell's picture), at
                    // its full address (the grids load the image as they get it)
                    String image = served(r, "print/nine/" + p.optLong("id") + ".png");
                    list.put(obj("id", p.optLong("id"), "name", p.optString("title"), "image", image,
                            "description", p.optString("description"), "fontColor", "#333333",
                            "sort", list.length() + 1, "status", 1, "type", r.i("type", 0)));
                }
            }
        }
        return ok(list);
    }

    /**
     * A grid template's picture: a plain frame the stand-in draws, one colour a template (no art), its inside clear, so
     * that laid over the grid it lets the user's pictures show.
     */
    private Object nineTemplateImage(Req r) throws IOException {
        JSONObject p;
        synchronized (st) {
            p = st.product(r.l("id", -1));
        }
        return p == null || p.optInt("productType") != 5 ? fail(404, "模板不存在")
                : png(obj("w", 900, "h", 900, "prompt", p.optString("title"), "frame", 45));
    }

    /** The words the text grid offers: the titles of the grid templates. */
    private Object nineTexts(Req r) throws JSONException {
        JSONArray list = new JSONArray();
        synchronized (st) {
            for (JSONObject p : st.products) {
                if (p.optInt("productType") == 5) {
                    list.put(p.optString("title"));
                }
            }
        }
        return ok(list);
    }

    /** Stores the grid page the editor built as the page of its work (the page's printId). */
    private Object saveNineImage(Req r) throws JSONException {
        JSONObject w = r.body == null ? null : st.work(r.body.optString("printId"));
        if (w == null || !w.optString("userId").equals(String.valueOf(r.uid()))) {
            return fail(404, "作品不存在");
        }
        st.savePages(w, new JSONArray().put(r.body));
        return ok();
    }

    private Object elements(Req r) throws JSONException {
        JSONObject w = work(r);
        JSONObject product = w == null ? st.product(r.l("id", r.l("printId", -1))) : null;
        if (product != null) { // no work of that id: the catalogue's product (its own sourceId) with its template page
            w = product;
        }
        if (w == null) {
            return fail(404, "作品不存在");
        }
        JSONArray pages = product != null ? st.templatePages.getOrDefault(product.optLong("id"), new JSONArray())
                : st.pagesOf(w.optLong("id"));
        JSONObject o = new JSONObject(w.toString()).put("elements", pages).put("pages", pages);
        JSONObject reply = ok(o).put("list", pages);
        if (pages.length() > 0) { // the form and long-page editors read the page from map
            o.put("element", pages.get(0));
            reply.getJSONObject("map").put("element", pages.get(0));
        }
        JSONObject template = st.product(w.optLong("mallProductId", -1));
        if (template != null) { // a work of a mall template carries its goods: the template's design fee (the settlement's list)
            reply.getJSONObject("map").put("copyright", obj("product", obj("id", template.optString("id"), "title",
                    template.optString("title"), "price", template.optInt("price"), "settleType", 1, "cover", template.optString("cover")),
                    "total", 1, "price", template.optInt("price")));
        }
        return reply;
    }

    private Object templatePage(Req r) throws JSONException {
        long id = r.l("pageId", r.l("templateId", r.l("id", r.l("folderId", -1))));
        JSONObject p = st.product(id);
        if (p == null) {
            return fail(404, "模板不存在");
        }
        JSONArray content = st.templatePages.get(id);
        JSONObject page = content != null ? new JSONObject(content.getJSONObject(0).toString())
                : obj("id", id, "elements", new JSONArray(), "properties", obj("title", p.optString("title")));
        if (r.path.startsWith("v3/scene/page/tpl/") || r.path.contains("element/tpl/")) { // the editors read the page itself
            return ok(page);
        }
        JSONObject o = new JSONObject(p.toString()).put("element", page).put("elements", new JSONArray().put(page))
                .put("pages", new JSONArray().put(page));
        JSONObject reply = ok(o).put("list", new JSONArray().put(page));
        if (r.path.endsWith("mall/product/detail")) { // the mall's product detail readers take the product from map
            reply.put("map", new JSONObject(p.toString()));
        }
        return reply;
    }

    // ---------------------------------------------------------------- forms, messages, visits

    private Object formData(Req r) throws JSONException {
        JSONObject w = ownWork(r);
        if (w == null) {
            return fail(404, "作品不存在");
        }
        List<JSONObject> data;
        synchronized (st) {
            data = new ArrayList<>(st.formData.getOrDefault(w.optLong("id"), new ArrayList<>()));
        }
        if (r.s("status") != null && r.i("status", -1) >= 0) {
            int status = r.i("status", -1);
            data.removeIf(d -> d.optInt("status") != status);
        }
        JSONObject reply = page(data, r);
        if (r.path.contains("vote")) {
            return reply; // the sign-up review reads the entries themselves
        }
        // the data tables read a header row ("ID" and the fields filled in), then one row a submission
        JSONArray entries = reply.getJSONArray("list");
        List<String> fields = new ArrayList<>();
        for (int i = 0; i < entries.length(); i++) {
            for (String k : entries.getJSONObject(i).keySet()) {
                if (!FORM_KEYS.contains(k) && !fields.contains(k)) {
                    fields.add(k);
                }
            }
        }
        JSONArray table = new JSONArray();
        table.put(new JSONArray().put("ID"));
        for (String f : fields) {
            table.getJSONArray(0).put(f);
        }
        for (int i = 0; i < entries.length(); i++) {
            JSONArray row = new JSONArray().put(entries.getJSONObject(i).optString("id"));
            for (String f : fields) {
                row.put(entries.getJSONObject(i).optString(f));
            }
            table.put(row);
        }
        return reply.put("list", table);
    }

    /** What the store keeps with a form submission besides the fields filled in. */
    private static final Set<String> FORM_KEYS = new HashSet<>(Arrays.asList("id", "sceneId", "createTime", "read",
            "status", "failReason"));

    private Object deleteFormData(Req r) {
        JSONObject w = ownWork(r);
        if (w == null) {
            return fail(404, "作品不存在");
        }
        Set<String> ids = new HashSet<>(Arrays.asList(r.s("dataIds", r.s("enrollId", "")).split(",")));
        synchronized (st) {
            st.formData.getOrDefault(w.optLong("id"), new ArrayList<>()).removeIf(d -> ids.contains(d.optString("id")));
        }
        return ok();
    }

    private Object checkEnroll(Req r) throws JSONException {
        JSONObject w = ownWork(r);
        if (w == null) {
            return fail(404, "作品不存在");
        }
        synchronized (st) {
            for (JSONObject d : st.formData.getOrDefault(w.optLong("id"), new ArrayList<>())) {
                if (d.optString("id").equals(r.s("enrollId"))) {
                    d.put("status", r.i("status", 0)).put("failReason", r.s("failReason", ""));
                    return ok(d);
                }
            }
        }
        return fail(404, "报名不存在");
    }

    /** Visitor fields an interactive work's entry holds besides what the visitor filled in. */
    private static final Set<String> HD_FIELDS = new HashSet<>(Arrays.asList("id", "sceneId", "createTime", "nickName",
            "headImgUrl", "sex", "city", "score", "winCode", "prizeLevel", "prizeName", "status"));

    /**
     * An interactive work's entries (its form submissions): all of them, the winners (those holding
     * a winCode), the ranking by score, a winner's exchange mark, and the prizes set on the work
     * ("prizes": prizeLevel, prizeLevelName, prizeName, prizeType, prizeNum).
     */
    /** The user's campaigns by their ids (the lotteries a work holds, its property's hdc), as the campaign lists read them. */
    private Object campaigns(Req r) throws JSONException {
        long uid = r.uid();
        JSONArray list = new JSONArray();
        synchronized (st) {
            for (String id : r.s("ids", "").split(",")) {
                JSONObject w = id.isBlank() ? null : st.work(id.trim());
                if (w != null && w.optString("userId").equals(String.valueOf(uid))) {
                    list.put(obj("id", w.optLong("id"), "activityName", w.optString("title"), "code", w.optString("code"),
                            "coverKey", w.optString("cover"), "status", w.optInt("status"), "templateType", w.optInt("templateType"),
                            "pageViews", w.optInt("pv"), "participantsNum", st.formData.getOrDefault(w.optLong("id"), new ArrayList<>()).size(),
                            "hasRedpackage", w.optBoolean("redpackSwitch") ? 1 : 0, "userId", w.optString("userId"),
                            "createTime", w.optLong("createTime"), "updateTime", w.optLong("updateTime")));
                }
            }
        }
        return ok().put("list", list);
    }

    private Object hdData(Req r) throws JSONException {
        JSONObject w = ownWork(r);
        if (w == null) {
            return fail(404, "作品不存在");
        }
        long id = w.optLong("id");
        List<JSONObject> entries;
        synchronized (st) {
            entries = new ArrayList<>(st.formData.getOrDefault(id, new ArrayList<>()));
        }
        String p = r.path;
        if (p.endsWith("exchange")) {
            for (JSONObject e : entries) {
                if (e.optString("winCode").equals(r.s("winCode"))) {
                    e.put("status", String.valueOf(r.i("status", 0)));
                    return ok();
                }
            }
            return fail(404, "中奖记录不存在");
        }
        if (p.endsWith("prize/info")) {
            JSONArray prizes = w.opt("prizes") instanceof JSONArray ? w.getJSONArray("prizes")
                    : new JSONArray(w.optString("prizes", "[]"));
            JSONArray list = new JSONArray();
            for (int i = 0; i < prizes.length(); i++) {
                JSONObject prize = new JSONObject(prizes.getJSONObject(i).toString());
                int taken = 0;
                for (JSONObject e : entries) {
                    taken += e.has("winCode") && e.optString("prizeLevel").equals(prize.optString("prizeLevel")) ? 1 : 0;
                }
                list.put(prize.put("takeNum", taken).put("remainPrize", Math.max(0, prize.optInt("prizeNum") - taken)));
            }
            return ok().put("list", list);
        }
        List<JSONObject> rows = new ArrayList<>();
        if (p.endsWith("win/list")) {
            for (JSONObject e : entries) {
                if (e.has("winCode")) {
                    rows.add(obj("id", e.optLong("id"), "activityId", id, "nickname", e.optString("nickName"),
                            "headimgurl", e.optString("headImgUrl"), "status", e.optString("status", "0"),
                            "winTime", e.optLong("createTime"), "winCode", e.optString("winCode"),
                            "prizeLevel", e.optString("prizeLevel"), "prizeName", e.optString("prizeName")));
                }
            }
        } else if (p.endsWith("rank/list")) {
            entries.sort(Comparator.comparingInt((JSONObject e) -> e.optInt("score")).reversed());
            for (JSONObject e : entries) {
                rows.add(obj("rankNo", rows.size() + 1, "nickName", e.optString("nickName"), "headImg",
                        e.optString("headImgUrl"), "updateTime", e.optLong("createTime"), "score", e.optInt("score")));
            }
        } else {
            for (JSONObject e : entries) {
                JSONArray filled = new JSONArray();
                for (String k : e.keySet()) {
                    if (!HD_FIELDS.contains(k)) {
                        filled.put(obj("title", k, "value", e.optString(k)));
                    }
                }
                rows.add(obj("activityId", id, "nickName", e.optString("nickName"), "headImgUrl", e.optString("headImgUrl"),
                        "sex", e.optString("sex"), "city", e.optString("city"), "collectionList", filled,
                        "updateTime", e.optLong("createTime")));
            }
        }
        return page(rows, r);
    }

    private Object messages(Req r) throws JSONException {
        JSONObject w = ownWork(r);
        if (w == null) {
            return fail(404, "作品不存在");
        }
        JSONObject reply;
        synchronized (st) {
            reply = page(new ArrayList<>(st.messages.getOrDefault(w.optLong("id"), new ArrayList<>())), r);
        }
        if (!r.path.contains("scene/msg/data")) {
            return reply;
        }
        // an H5 work's board reads a table: a header row, then one row a message
        JSONArray msgs = reply.getJSONArray("list");
        JSONArray table = new JSONArray().put(new JSONArray().put("ID").put("用户昵称").put("提交时间").put("留言内容").put("用户头像"));
        for (int i = 0; i < msgs.length(); i++) {
            JSONObject m = msgs.getJSONObject(i);
            table.put(new JSONArray().put(m.optString("id")).put(m.optString("wxName")).put(new java.text.SimpleDateFormat(
                    "yyyy/MM/dd HH:mm:ss", Locale.ROOT).format(new java.util.Date(m.optLong("createDate")))).put(m.optString("msg")).put(""));
        }
        return reply.put("list", table);
    }

    private Object messageOp(Req r) throws JSONException {
        JSONObject w = ownWork(r);
        if (w == null) {
            return fail(404, "作品不存在");
        }
        Set<String> ids = new HashSet<>(Arrays.asList(r.s("ids", r.s("msgId", "")).split(",")));
        synchronized (st) {
            List<JSONObject> msgs = st.messages.getOrDefault(w.optLong("id"), new ArrayList<>());
            if (r.path.endsWith("delete")) {
                msgs.removeIf(m -> ids.contains(m.optString("id")));
                return ok();
            }
            for (JSONObject m : msgs) {
                if (ids.contains(m.optString("id"))) {
                    if (r.path.endsWith("reply")) {
                        m.put("reply", r.s("content", ""));
                    } else {
                        m.put("choose", r.b("choose", false));
                    }
                    return ok(m);
                }
            }
        }
        return fail(404, "留言不存在");
    }

    /** The user's notices: one per form submission on the user's works. */
    /** The list a message of the bizType shows in: 1 form, 2 activity, 3 system, 4 review (MessageBean.getType). */
    private static int messageList(String bizType) {
        switch (bizType) {
            case "98":
                return 1;
            case "1":
                return 3;
            case "2":
                return 4;
            default:
                return 2;
        }
    }

    /**
     * The user's messages: the back end's notices (sendMessage) and a form notice for each submission to the
     * user's works, newest first; status 1 unread, 2 read. Lists are by type (messageList), the centre's groups
     * one a type with its latest message and unread count.
     */
    private Object userMessages(Req r) throws JSONException {
        long uid = r.uid();
        List<JSONObject> notices = new ArrayList<>();
        List<JSONObject> sources = new ArrayList<>();
        synchronized (st) {
            for (JSONObject w : st.worksOf(uid, null)) {
                for (JSONObject d : st.formData.getOrDefault(w.optLong("id"), new ArrayList<>())) {
                    if (!d.optBoolean("msgDeleted")) {
                        notices.add(obj("id", String.valueOf(d.optLong("id")), "bizType", "98", "title", "作品收到新数据",
                                "content", w.optString("title"), "sceneId", String.valueOf(w.optLong("id")),
                                "status", d.optBoolean("read") ? 2 : 1, "sendTime", d.optLong("createTime")));
                        sources.add(d);
                    }
                }
            }
            for (JSONObject n : st.notices) {
                if (n.optLong("userId") == uid && !n.optBoolean("msgDeleted")) {
                    notices.add(obj("id", String.valueOf(n.optLong("id")), "bizType", n.optString("bizType"),
                            "title", n.optString("title"), "content", n.optString("content"),
                            "status", n.optBoolean("read") ? 2 : 1, "sendTime", n.optLong("sendTime")));
                    sources.add(n);
                }
            }
            if (r.path.endsWith("mark-read") || r.path.endsWith("delete")) {
                Set<String> ids = new HashSet<>(Arrays.asList(r.s("ids", "").split(",")));
                boolean found = false;
                for (int i = 0; i < notices.size(); i++) {
                    if (ids.contains(notices.get(i).optString("id")) || (ids.contains("") && r.path.endsWith("mark-read"))) {
                        sources.get(i).put(r.path.endsWith("delete") ? "msgDeleted" : "read", true);
                        found = true;
                    }
                }
                return found || r.path.endsWith("mark-read") ? ok() : fail(404, "消息不存在");
            }
        }
        notices.sort(Comparator.comparingLong((JSONObject n) -> n.optLong("sendTime"))
                .thenComparingLong(n -> Long.parseLong(n.optString("id"))).reversed());
        if (r.path.endsWith("group/list")) { // the latest message of each list, with its unread count
            JSONArray groups = new JSONArray();
            String[] groupBizType = {"98", "3", "1", "2"};
            for (int type = 1; type <= 4; type++) {
                JSONObject last = null;
                int unread = 0;
                for (JSONObject n : notices) {
                    if (messageList(n.optString("bizType")) == type) {
                        last = last == null ? n : last;
                        unread += n.optInt("status") == 1 ? 1 : 0;
                    }
                }
                if (last != null) {
                    // the form list's line reads "your work <content>": the work's title; the others show the latest title
                    groups.put(obj("bizType", groupBizType[type - 1], "content", last.optString(type == 1 ? "content" : "title"),
                            "sendTime", last.optLong("sendTime"), "unreadCount", unread));
                }
            }
            return ok().put("list", groups);
        }
        if (r.path.endsWith("count")) {
            int unread = 0;
            for (JSONObject n : notices) {
                unread += n.optInt("status") == 1 ? 1 : 0;
            }
            JSONObject reply = ok(unread);
            reply.getJSONObject("map").put("count", unread);
            return reply;
        }
        if (r.path.endsWith("detail")) {
            for (JSONObject n : notices) {
                if (n.optString("id").equals(r.s("msgId"))) {
                    return ok(n);
                }
            }
            return fail(404, "消息不存在");
        }
        int type = r.i("type", 0);
        notices.removeIf(n -> (type != 0 && messageList(n.optString("bizType")) != type)
                || (r.b("unread", false) && n.optInt("status") != 1));
        return page(notices, r);
    }

    private Object stats(Req r) throws JSONException {
        JSONObject w = ownWork(r);
        if (w == null) {
            return fail(404, "作品不存在");
        }
        long id = w.optLong("id");
        String start = r.s("startDay", r.s("day"));
        String end = r.s("endDay", r.s("day"));
        List<JSONObject> vs = st.visitsOf(id, start, end);
        String p = r.path;
        if (p.endsWith("auth-set")) {
            return settings(r);
        }
        if (p.contains("top-level") || p.contains("total")) {
            String today = Store.day(System.currentTimeMillis());
            String yesterday = Store.day(System.currentTimeMillis() - 86_400_000L);
            List<JSONObject> all = st.visitsOf(id, null, null);
            Set<String> visitors = new HashSet<>();
            for (JSONObject v : all) {
                visitors.add(v.optString("device") + v.optString("province") + v.optString("brand"));
            }
            int forms;
            synchronized (st) {
                forms = st.formData.getOrDefault(id, new ArrayList<>()).size();
            }
            JSONObject totals = obj("pv", all.size(), "uv", visitors.size(), "totalPv", all.size(),
                    "totalUv", visitors.size(), "todayPv", st.visitsOf(id, today, today).size(),
                    "yesterdayPv", st.visitsOf(id, yesterday, yesterday).size(), "formCount", forms,
                    "dataCount", forms, "openWxAuth", "1".equals(w.optString("isWxAuth")));
            JSONObject reply = ok(totals); // the work's data screen reads the totals from map
            for (String k : totals.keySet()) {
                reply.getJSONObject("map").put(k, totals.get(k));
            }
            return reply;
        }
        if (p.contains("all/day")) { // the basic tab's trend: a day's hours 1..24, or a range's days
            Map<String, List<JSONObject>> slots = new TreeMap<>();
            for (JSONObject v : vs) {
                String key = start != null && start.equals(end)
                        ? String.format(Locale.ROOT, "%02d", (int) ((v.optLong("time") / 3_600_000L + 8) % 24) + 1)
                        : Store.day(v.optLong("time"));
                slots.computeIfAbsent(key, k -> new ArrayList<>()).add(v);
            }
            JSONArray view = new JSONArray();
            for (Map.Entry<String, List<JSONObject>> e : slots.entrySet()) {
                Set<String> visitors = new HashSet<>();
                for (JSONObject v : e.getValue()) {
                    visitors.add(v.optString("device") + v.optString("province") + v.optString("brand"));
                }
                boolean hours = e.getKey().length() == 2;
                view.put(obj("name", hours ? start : e.getKey(), "time", hours ? start : e.getKey(),
                        "hour", hours ? String.valueOf(Integer.parseInt(e.getKey())) : "", "pv", e.getValue().size(),
                        "uv", visitors.size()));
            }
            // the behaviour tab's day comparison: the visits by kind of device and by province, and the page stays
            JSONObject device = obj("Android", 0, "iOS", 0, "PC", 0, "Others", 0, "total", vs.size());
            Map<String, Integer> provinces = new TreeMap<>();
            for (JSONObject v : vs) {
                String kind = Arrays.asList("Android", "iOS", "PC").contains(v.optString("device")) ? v.optString("device") : "Others";
                device.put(kind, device.getInt(kind) + 1);
                provinces.merge(v.optString("province"), 1, Integer::sum);
            }
            JSONArray province = new JSONArray();
            for (Map.Entry<String, Integer> e : provinces.entrySet()) {
                province.put(obj("name", e.getKey(), "num", e.getValue()));
            }
            JSONObject reply = pageStays(id, start, end);
            reply.getJSONObject("map").put("view", view).put("device", device).put("province", province); // the screen reads AllDayBean from map
            return reply;
        }
        if (p.contains("time/out")) {
            return pageStays(id, start, end);
        }
        Map<String, Integer> counts = new TreeMap<>();
        for (JSONObject v : vs) {
            String key;
            if (p.contains("hour")) {
                key = String.format(Locale.ROOT, "%02d", (int) ((v.optLong("time") / 3_600_000L + 8) % 24));
            } else if (p.contains("month")) {
                key = Store.day(v.optLong("time")).substring(0, 7);
            } else if (p.contains("province")) {
                key = v.optString("province");
            } else if (p.contains("device")) {
                key = v.optString("device");
            } else if (p.contains("brand")) {
                key = v.optString("brand");
            } else if (p.contains("weixin")) {
                key = v.optString("from");
            } else {
                key = Store.day(v.optLong("time"));
            }
            counts.merge(key, 1, Integer::sum);
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            list.put(obj("name", e.getKey(), "day", e.getKey(), "key", e.getKey(), "value", e.getValue(),
                    "pv", e.getValue(), "count", e.getValue(), "num", e.getValue()));
        }
        JSONObject reply = ok(obj("total", vs.size(), "list", list)).put("list", list);
        JSONObject map = reply.getJSONObject("map");
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            map.put(e.getKey(), e.getValue());
        }
        map.put("count", vs.size());
        return reply;
    }

    /**
     * Each page's mean stay in seconds (timeLength) and the share of its stays that left the work
     * there (pageOut), in map, pages in the order first stayed on.
     */
    private JSONObject pageStays(long id, String start, String end) throws JSONException {
        Map<String, double[]> pages = new LinkedHashMap<>(); // seconds, stays, exits
        synchronized (st) {
            for (JSONObject s : st.pageStays) {
                String d = Store.day(s.optLong("time"));
                if (s.optLong("workId") == id && (start == null || d.compareTo(start) >= 0) && (end == null || d.compareTo(end) <= 0)) {
                    double[] page = pages.computeIfAbsent(s.optString("pageId"), k -> new double[3]);
                    page[0] += s.optDouble("seconds");
                    page[1]++;
                    page[2] += s.optBoolean("left") ? 1 : 0;
                }
            }
        }
        JSONArray timeLength = new JSONArray();
        JSONArray pageOut = new JSONArray();
        for (Map.Entry<String, double[]> e : pages.entrySet()) {
            timeLength.put(obj("pageId", e.getKey(), "timeLen", e.getValue()[0] / e.getValue()[1]));
            pageOut.put(obj("pageId", e.getKey(), "pageOut", e.getValue()[2] / e.getValue()[1]));
        }
        JSONObject reply = ok();
        reply.getJSONObject("map").put("timeLength", timeLength).put("pageOut", pageOut);
        return reply;
    }

    private Object userStats(Req r) throws JSONException {
        long uid = r.uid();
        int pv = 0;
        int forms = 0;
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject w : st.worksOf(uid, null)) {
            int v = st.visitsOf(w.optLong("id"), null, null).size();
            int f;
            synchronized (st) {
                f = st.formData.getOrDefault(w.optLong("id"), new ArrayList<>()).size();
            }
            pv += v;
            forms += f;
            if (r.s("name") == null || w.optString("title").contains(r.s("name"))) {
                rows.add(obj("id", w.optLong("id"), "title", w.optString("title"), "pv", v, "dataCount", f));
            }
        }
        if (r.path.endsWith("summary")) {
            return ok(obj("pv", pv, "dataCount", forms, "worksCount", rows.size()));
        }
        return page(rows, r);
    }

    // ---------------------------------------------------------------- files and materials

    private Object saveFile(Req r) throws JSONException {
        long uid = r.uid();
        long id = st.nextId();
        JSONObject f = obj("id", id, "userId", String.valueOf(uid), "tagId", r.l("tagId", 0),
                "fileType", r.i("fileType", r.i("type", 1)), "createTime", System.currentTimeMillis());
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (!"id".equals(e.getKey())) {
                f.put(e.getKey(), e.getValue());
            }
        }
        if (r.body != null) {
            for (String k : r.body.keySet()) {
                f.put(k, r.body.get(k));
            }
        }
        if (!f.has("path")) {
            f.put("path", f.optString("key", f.optString("url", "")));
        }
        f.put("size", f.optLong("size", 0)).put("id", id);
        synchronized (st) {
            st.files.put(id, f);
        }
        return ok(f);
    }

    /**
     * A cut of the user's uploaded video. The stand-in cuts nothing: the task is recorded with the span (seconds) and
     * crop the request asks for and is done at once (status 4), and its file and cover are the video's own, uncut.
     */
    private Object cutVideo(Req r) throws JSONException {
        long uid = r.uid();
        synchronized (st) {
            JSONObject video = st.files.get(r.l("id", -1));
            if (video == null || !video.optString("userId").equals(String.valueOf(uid))) {
                return fail(404, "视频不存在");
            }
            double start = Double.parseDouble(r.s("startTime", "0"));
            double end = Double.parseDouble(r.s("endTime", "0"));
            long id = st.nextId();
            st.cuts.put(id, obj("id", id, "userId", String.valueOf(uid), "fileId", video.optLong("id"), "status", 4,
                    "type", r.i("type", 0), "startTime", start, "endTime", end, "videoDuration", end - start,
                    "positionX", r.i("positionX", 0), "positionY", r.i("positionY", 0),
                    "resolutionW", r.i("width", 0), "resolutionH", r.i("height", 0),
                    "transcodeUrl", video.optString("path"), "coverImg", video.optString("coverImg", video.optString("cover_img"))));
            return ok(id);
        }
    }

    /** A video cut task of the user's, by its id. */
    private Object cutTask(Req r) throws JSONException {
        long uid = r.uid();
        JSONObject t = st.cuts.get(r.l("id", -1));
        return t != null && t.optString("userId").equals(String.valueOf(uid)) ? ok(t) : fail(404, "任务不存在");
    }

    private List<JSONObject> filesOf(long uid) {
        List<JSONObject> out = new ArrayList<>();
        synchronized (st) {
            for (JSONObject f : st.files.values()) {
                if (f.optString("userId").equals(String.valueOf(uid))) {
                    out.add(0, f);
                }
            }
        }
        return out;
    }

    private Object listFiles(Req r) throws JSONException {
        List<JSONObject> files = filesOf(r.uid());
        long tag = r.l("tagId", 0);
        int type = r.i("fileType", r.i("type", -1));
        files.removeIf(f -> (tag > 0 && f.optLong("tagId") != tag) || (type > 0 && f.optInt("fileType") != type));
        return page(files, r);
    }

    private Object fileOp(Req r) throws JSONException {
        Set<String> ids = new HashSet<>(Arrays.asList(r.s("fileIds", "").split(",")));
        for (JSONObject f : filesOf(r.uid())) {
            if (!ids.contains(f.optString("id"))) {
                continue;
            }
            if (r.path.endsWith("delete")) {
                synchronized (st) {
                    st.files.remove(f.optLong("id"));
                }
            } else if (r.path.endsWith("move")) {
                f.put("tagId", r.l("toTagId", 0));
            } else {
                f.put("tagId", 0);
            }
        }
        return ok();
    }

    private Object tagOp(Req r) throws JSONException {
        long uid = r.uid();
        synchronized (st) {
            if (r.path.endsWith("create") || r.path.endsWith("save")) {
                long id = st.nextId();
                JSONObject tag = obj("id", id, "userId", String.valueOf(uid), "name", r.s("tagName", r.s("name", "")),
                        "tagName", r.s("tagName", r.s("name", "")), "tagType", r.i("tagType", r.i("type", 1)));
                st.tags.put(id, tag);
                return ok(tag);
            }
            JSONObject tag = st.tags.get(r.l("tagId", -1));
            if (r.path.endsWith("list")) {
                List<JSONObject> mine = new ArrayList<>();
                for (JSONObject t : st.tags.values()) {
                    if (t.optString("userId").equals(String.valueOf(uid))
                            && (r.s("tagType") == null || t.optInt("tagType") == r.i("tagType", 0))) {
                        int count = 0;
                        for (JSONObject f : st.files.values()) {
                            count += f.optLong("tagId") == t.optLong("id") ? 1 : 0;
                        }
                        mine.add(new JSONObject(t.toString()).put("fileCount", count));
                    }
                }
                return page(mine, r);
            }
            if (tag == null || !tag.optString("userId").equals(String.valueOf(uid))) {
                return fail(404, "分组不存在");
            }
            if (r.path.endsWith("delete")) {
                st.tags.remove(tag.optLong("id"));
                for (JSONObject f : st.files.values()) {
                    if (f.optLong("tagId") == tag.optLong("id")) {
                        f.put("tagId", 0);
                    }
                }
                return ok();
            }
            tag.put("name", r.s("tagName", "")).put("tagName", r.s("tagName", ""));
            return ok(tag);
        }
    }

    private Object storage(Req r) throws JSONException {
        long used = 0;
        List<JSONObject> files = filesOf(r.uid());
        for (JSONObject f : files) {
            used += f.optLong("size");
        }
        long total = 1024L * 1024 * 1024;
        return ok(obj("usedSize", used, "used", used, "occupied", used, "remains", total - used, "totalSize", total, "total", total,
                "count", files.size()));
    }

    private Object collect(Req r) throws JSONException {
        long uid = r.uid();
        synchronized (st) {
            if (r.path.endsWith("cancel")) {
                Set<String> ids = new HashSet<>(Arrays.asList(r.s("ids", "").split(",")));
                st.collects.values().removeIf(c -> c.optString("userId").equals(String.valueOf(uid))
                        && (ids.contains(c.optString("id")) || ids.contains(c.optString("materialId"))));
                return ok();
            }
            if (r.path.endsWith("list")) {
                List<JSONObject> mine = new ArrayList<>();
                for (JSONObject c : st.collects.values()) {
                    if (c.optString("userId").equals(String.valueOf(uid))
                            && (r.s("type") == null || c.optString("type").equals(r.s("type")))) {
                        mine.add(0, c);
                    }
                }
                return page(mine, r);
            }
            JSONArray items = r.bodyArray != null ? r.bodyArray : new JSONArray().put(r.body == null ? new JSONObject() : r.body);
            for (int i = 0; i < items.length(); i++) {
                long id = st.nextId();
                JSONObject c = new JSONObject(items.get(i).toString()).put("id", id).put("userId", String.valueOf(uid));
                st.collects.put(id, c);
            }
            return ok();
        }
    }

    private final Set<String> favorites = java.util.concurrent.ConcurrentHashMap.newKeySet();

    private Object favorite(Req r) throws JSONException {
        long uid = r.uid();
        String p = r.path;
        if (p.endsWith("add")) {
            favorites.add(uid + ":" + r.s("productId"));
            return ok();
        }
        if (p.endsWith("delete")) {
            for (String id : r.s("productIds", "").split(",")) {
                favorites.remove(uid + ":" + id);
            }
            return ok();
        }
        if (p.endsWith("check") || p.endsWith("productCollect")) {
            boolean has = favorites.contains(uid + ":" + r.s("productId"));
            JSONObject reply = p.endsWith("check") ? ok(has ? 1 : 0) : ok(has); // the check's readers take obj as an int
            reply.getJSONObject("map").put("collected", has);
            return reply;
        }
        // a template tab's type is its group (Store.GROUPS); other types list the favourites outside every group
        int type = r.i("type", 0);
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject prod : st.products) {
            if (favorites.contains(uid + ":" + prod.optString("id"))
                    && (Store.GROUPS.containsValue(type) ? prod.optInt("attrGroupId") == type : !prod.has("attrGroupId"))) {
                mine.add(prod);
            }
        }
        return page(mine, r);
    }

    private Object cosToken(Req r) throws JSONException {
        r.uid();
        JSONObject token = obj("tmpSecretId", "stub-" + st.code(), "tmpSecretKey", "stub-" + st.code(),
                "sessionToken", java.util.UUID.randomUUID().toString(),
                "expiredTime", System.currentTimeMillis() / 1000 + 1800, "traceId", "trace-" + st.nextId());
        return ok(token.toString());
    }

    private Object fileCut(Req r) throws JSONException {
        String path = r.s("path", r.s("url", r.body == null ? "" : r.body.optString("path", r.body.optString("url"))));
        return ok(obj("path", path, "url", path, "key", path));
    }

    /**
     * The cut-out: the picture the app uploaded (its url) with its background made transparent (the pixels
     * near the colour of its corner), stored beside it; the app reads the stored path in Base64 as
     * map.cloudUrl. "times" counts the user's cut-outs of the month that the app reported ("reduce").
     */
    private Object matting(Req r) throws JSONException, IOException {
        long uid = r.uid();
        String month = new java.text.SimpleDateFormat("yyyy-MM", Locale.ROOT).format(new java.util.Date());
        synchronized (st) {
            if (r.path.endsWith("times")) {
                int used = 0;
                for (JSONObject m : st.mattings.values()) {
                    used += m.optLong("userId") == uid && m.optBoolean("counted") && month.equals(m.optString("month")) ? 1 : 0;
                }
                return ok(used);
            }
            if (r.path.endsWith("reduce")) {
                JSONObject m = st.mattings.get(r.l("mattingId", -1));
                if (m == null || m.optLong("userId") != uid) {
                    return fail(404, "抠图记录不存在");
                }
                m.put("counted", true);
                return ok();
            }
        }
        String path = r.s("url", "").replaceFirst("^\\w+://[^/]+/", "").replaceFirst("\\?.*$", "");
        java.io.File source = st.file(path);
        BufferedImage img = source == null ? null : ImageIO.read(source);
        if (img == null) {
            return fail(404, "图片不存在");
        }
        BufferedImage cut = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_ARGB);
        int bg = img.getRGB(0, 0);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                int rgb = img.getRGB(x, y);
                int d = Math.abs((rgb >> 16 & 0xFF) - (bg >> 16 & 0xFF)) + Math.abs((rgb >> 8 & 0xFF) - (bg >> 8 & 0xFF))
                        + Math.abs((rgb & 0xFF) - (bg & 0xFF));
                cut.setRGB(x, y, d < 48 ? 0 : rgb | 0xFF000000);
            }
        }
        long id = st.nextId();
        String cutPath = "matting/" + id + ".png";
        java.io.File out = new java.io.File(System.getProperty("cos.store.dir"), cutPath);
        out.getParentFile().mkdirs();
        ImageIO.write(cut, "png", out);
        synchronized (st) {
            st.mattings.put(id, obj("id", id, "userId", uid, "month", month, "counted", false));
        }
        JSONObject reply = ok(cutPath);
        reply.getJSONObject("map").put("cloudUrl", java.util.Base64.getEncoder().encodeToString(cutPath.getBytes(java.nio.charset.StandardCharsets.UTF_8)))
                .put("mattingId", id);
        return reply;
    }

    /**
     * Lyrics recognition of an uploaded audio: the job ends (status 9) with the lines the store holds for that audio
     * (BackendServer.addLyrics), one after another, each sung at 300 ms a character; none for other audio.
     */
    private Object audioText(Req r) throws JSONException {
        if (r.path.endsWith("result")) {
            JSONObject t;
            synchronized (st) {
                t = st.aiTasks.get(r.l("taskId", -1));
            }
            if (t == null) {
                return fail(404, "任务不存在");
            }
            JSONArray lines = new JSONArray();
            long at = 0;
            synchronized (st) {
                for (Map.Entry<String, List<String>> e : st.lyrics.entrySet()) {
                    for (String line : t.optString("audio").endsWith(e.getKey()) ? e.getValue() : List.<String>of()) {
                        lines.put(obj("bg", String.valueOf(at), "ed", String.valueOf(at + 300L * line.length()), "onebest", line,
                                "speaker", "0"));
                        at += 300L * line.length();
                    }
                }
            }
            return ok(obj("ok", 0, "status", 9, "data", lines.toString()).toString());
        }
        long id = st.nextId();
        synchronized (st) {
            st.aiTasks.put(id, obj("id", id, "audio", r.s("audioUrl", "")));
        }
        return ok(String.valueOf(id)); // the lyrics screen reads the job id as obj
    }

    // ---------------------------------------------------------------- catalogue

    /**
     * Search codes (or, without one, the channel's type: 71 the LD editor's templates) that name a kind of product, by the
     * catalogue type (Store.TYPE_NAMES) they list; 0: all.
     */
    private static final Map<String, Integer> KINDS = Map.ofEntries(Map.entry("42319", 0), Map.entry("97175", 0), Map.entry("71", 7),
            Map.entry("42326", 1), Map.entry("app_floor_h5", 1), Map.entry("42327", 7), Map.entry("app_floor_h2", 7),
            Map.entry("42328", 9), Map.entry("app_floor_ls", 9), Map.entry("42329", 6), Map.entry("app_floor_form", 6),
            Map.entry("42330", 10), Map.entry("app_floor_video", 10), Map.entry("97054", 11), Map.entry("97168", 11),
            Map.entry("app_floor_hd", 11), Map.entry("97055", 12));

    private List<JSONObject> filterProducts(Req r, int forcedType) {
        // the channel lists send their channel's group (99: all) as productType: their search code names the kind
        int type = forcedType > 0 ? forcedType : KINDS.getOrDefault(r.s("searchCode", r.s("type", "")), r.i("productType", 0));
        String keyword = r.s("keyword", r.s("keywords", r.s("name")));
        long cat = r.l("categoryId", r.l("id", r.l("groupId", -1)));
        boolean catKnown = false;
        for (JSONObject c : st.categories) {
            catKnown |= c.optLong("id") == cat;
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : st.products) {
            if (type > 0 && p.optInt("productType") != type) {
                continue;
            }
            if (catKnown && !within(p.optLong("categoryId"), cat)) {
                continue;
            }
            if (keyword != null && !keyword.isEmpty() && !(p.optString("title") + p.optString("attrs")).contains(keyword)) {
                continue;
            }
            if ("0".equals(r.s("priceRange")) && p.optInt("price") != 0) {
                continue;
            }
            if (!r.s("color", "").isEmpty() && !r.s("color").equals(p.optString("color"))) { // the colour filter, by name
                continue;
            }
            String range = r.s("priceRange", "");
            if (range.matches("\\d*a\\d*")) { // "min" a "max", either end open: "0a0" free, "0a" all
                String[] ends = range.split("a", -1);
                int price = p.optInt("price");
                if ((!ends[0].isEmpty() && price < Integer.parseInt(ends[0]))
                        || (!ends[1].isEmpty() && price > Integer.parseInt(ends[1]))) {
                    continue;
                }
            }
            out.add(p);
        }
        int sort = r.i("sort", r.i("order", r.i("orderType", 0)));
        Comparator<JSONObject> by; // 2 the newest (as any other), 3 the most used (SceneSampleFilter.RECOMMEND)
        if (sort == 3) {
            by = Comparator.comparingInt((JSONObject p) -> p.optInt("sales")).reversed();
        } else if (sort == 4) {
            by = Comparator.comparingInt((JSONObject p) -> p.optInt("price")).reversed();
        } else {
            by = Comparator.comparingLong((JSONObject p) -> p.optLong("createTime")).reversed();
        }
        out.sort(by);
        return out;
    }

    /** Whether the category is the given one or filed under it: a category lists its sub-categories' products too. */
    private boolean within(long category, long ancestor) {
        for (int depth = 0; depth < 8 && category > 0; depth++) {
            if (category == ancestor) {
                return true;
            }
            long parent = -1;
            for (JSONObject c : st.categories) {
                if (c.optLong("id") == category) {
                    parent = c.optLong("parentId", -1);
                }
            }
            category = parent;
        }
        return false;
    }

    private Object products(Req r) throws JSONException {
        JSONObject reply = page(filterProducts(r, 0), r);
        JSONArray list = reply.getJSONArray("list");
        for (int i = 0; i < list.length(); i++) { // the user's own (granted) products read as paid, as in ownedProducts
            JSONObject p = list.getJSONObject(i);
            list.put(i, new JSONObject(p.toString()).put("isPaid", r.user() != null && st.owns(r.uid(), p.optString("id")) ? 1 : 0));
        }
        reply.getJSONObject("map").put("trackingId", "t" + st.nextId()).put("sTrackingId", "t" + st.nextId())
                .put("countStr", String.valueOf(reply.getJSONObject("map").optInt("count")));
        reply.put("obj", obj("recommendList", new JSONArray(), "words", new JSONArray(), "attrList", new JSONArray(),
                "recommendWords", new JSONArray()));
        return reply;
    }

    private Object productsOfType(Req r, int type) throws JSONException {
        JSONObject reply = page(filterProducts(r, type), r);
        JSONObject o = obj("dataList", reply.getJSONArray("list"), "end", reply.getJSONObject("map").optBoolean("end"));
        return reply.put("obj", o).put("data", reply.getJSONArray("list"));
    }

    /** The art-text styles: the type-4 products that carry a style (styleName, its property), as the style lists read them. */
    private Object artStyles(Req r) throws JSONException {
        List<JSONObject> styles = filterProducts(r, 4);
        styles.removeIf(p -> !p.has("styleName"));
        return page(styles, r);
    }

    /** The templates like the one the work (by its code) was made from: its category's others. */
    private Object similarToWork(Req r) throws JSONException {
        JSONObject w = st.work(r.s("workCode"));
        JSONObject template = w == null ? null : st.product(w.optLong("sourceId", -1));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : st.products) {
            if (template != null && p != template && p.optLong("categoryId") == template.optLong("categoryId")) {
                out.add(p);
            }
        }
        JSONObject reply = page(out, r);
        reply.getJSONObject("map").put("trackingId", "t" + st.nextId());
        return reply;
    }

    /** The user's own (granted) products of the type, in obj.list as well. */
    private Object ownedProducts(Req r) throws JSONException {
        long uid = r.uid();
        int type = r.i("type", 0);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : st.products) {
            if (st.owns(uid, p.optString("id")) && (type == 0 || p.optInt("productType") == type)) {
                out.add(new JSONObject(p.toString()).put("isPaid", 1).put("expStatus", 1) // owned for a year, as the rows read
                        .put("expiresTime", Store.day(System.currentTimeMillis() + 86_400_000L * 365)));
            }
        }
        JSONObject reply = page(out, r);
        return reply.put("obj", obj("list", reply.getJSONArray("list"), "count", out.size()));
    }

    /** The day-sign posters, with the user's own day-sign subscription in obj. */
    private Object daySignTemplates(Req r) throws JSONException {
        JSONObject reply = page(filterProducts(r, 5), r);
        JSONObject mine;
        synchronized (st) {
            mine = st.daySigns.get(r.uid());
        }
        return reply.put("obj", mine == null ? JSONObject.NULL : mine);
    }

    /** The modules of the page the code names, as tests add them; a page with none lists the type-1 products. */
    private Object modules(Req r) throws JSONException {
        List<JSONObject> mine = new ArrayList<>();
        synchronized (st) {
            for (JSONObject m : st.modules) {
                if (m.optString("pageCode").equals(r.s("code", ""))) {
                    // a calendar module (type 8) shows the marketing calendar's cards
                    mine.add(m.optInt("type") == 8 ? new JSONObject(m.toString()).put("calenders", new JSONArray(calendarOf(r.user()))) : m);
                }
            }
        }
        return mine.isEmpty() ? productsOfType(r, 1) : page(mine, r);
    }

    /** The preview page's address of a library document (its wpsFileId). */
    private Object docPreview(Req r) throws JSONException {
        JSONObject doc = libraryDoc(r.s("id", ""));
        return doc == null ? fail(404, "文档不存在") : ok("http://" + r.host + ":" + r.port + "/wps/view/" + doc.optString("wpsFileId"));
    }

    /** A library document's preview page. */
    private Object docPage(Req r) {
        JSONObject doc = libraryDoc(r.s("id", ""));
        String title = doc == null ? "" : doc.optString("title");
        String text = doc == null ? "" : doc.optString("description");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title)
                + "</title></head><body><h1>" + escape(title) + "</h1><p>" + escape(text) + "</p></body></html>";
    }

    private JSONObject libraryDoc(String wpsFileId) {
        synchronized (st) {
            for (JSONObject t : st.libraryTexts) {
                if (!wpsFileId.isEmpty() && t.optString("wpsFileId").equals(wpsFileId)) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The resource library's groups, a group's folders, or a folder with its tree of sub-folders and files. */
    private Object resources(Req r) throws JSONException {
        synchronized (st) {
            if (r.path.endsWith("detail")) {
                for (JSONObject n : st.resources) {
                    if (n.optString("sid").equals(r.s("folderId"))) {
                        return ok(withChildren(n));
                    }
                }
                return fail(404, "文件夹不存在");
            }
            return page(childrenOf(r.path.endsWith("groups") ? "" : r.s("groupId", "")), r);
        }
    }

    private List<JSONObject> childrenOf(String parentSid) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject n : st.resources) {
            if (n.optString("parent").equals(parentSid)) {
                out.add(n);
            }
        }
        return out;
    }

    private JSONObject withChildren(JSONObject node) throws JSONException {
        JSONArray children = new JSONArray();
        for (JSONObject c : childrenOf(node.optString("sid"))) {
            children.put(withChildren(c));
        }
        return new JSONObject(node.toString()).put("children", children).put("childNum", children.length());
    }

    /** The library's groups of a type, or the texts of a group. */
    private Object library(Req r) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        synchronized (st) {
            if (r.path.endsWith("groups")) {
                for (JSONObject g : st.libraryGroups) {
                    if (g.optInt("type") == r.i("type", 0)) {
                        out.add(g);
                    }
                }
            } else {
                for (JSONObject t : st.libraryTexts) {
                    if (t.optLong("groupId") == r.l("groupId", -1)) {
                        out.add(t);
                    }
                }
            }
        }
        return page(out, r);
    }

    /** The calendar's cards, each marked subscribed (1) when the signed-in user subscribed to it. */
    private Object calendarCards(Req r) throws JSONException {
        return page(calendarOf(r.user()), r);
    }

    private List<JSONObject> calendarOf(JSONObject user) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        synchronized (st) {
            for (JSONObject c : st.calendarCards) {
                boolean mine = user != null && st.subscriptions.contains(user.optLong("id") + ":" + c.optLong("id"));
                out.add(new JSONObject(c.toString()).put("subscribeStatus", mine ? 1 : 0));
            }
        }
        out.sort(Comparator.comparing((JSONObject c) -> c.optString("dateMark"))); // in date order
        return out;
    }

    private Object hotWords(Req r) throws JSONException {
        int top = r.i("top", 10);
        String keyword = r.s("keyword");
        Set<String> words = new java.util.LinkedHashSet<>();
        List<JSONObject> byHot = filterProducts(r, 0);
        byHot.sort(Comparator.comparingInt((JSONObject p) -> p.optInt("sales")).reversed());
        for (JSONObject p : byHot) {
            String w = r.path.endsWith("complete") ? p.optString("title") : p.optString("attrs");
            if (keyword == null || w.contains(keyword)) {
                words.add(w);
            }
        }
        JSONArray list = new JSONArray();
        for (String w : words) {
            if (list.length() < top) {
                list.put(r.path.endsWith("complete") ? obj("word", w) : w);
            }
        }
        return ok().put("list", list);
    }

    /** The libraries whose price ranges the app asks for by a fixed category id (fonts, music, pictures), by product type; others: templates. */
    private static final Map<Long, Integer> PROPERTY_TYPES = Map.of(60000001L, 4, 60000003L, 3, 60000004L, 2);

    /** Category ids the app names as the root of a library, and the product type each lists. */
    private static final Map<Long, Integer> LIBRARIES = Map.of(759L, 4, 773L, 3, 774L, 2, 890477L, 5, 893757L, 7);

    private Object categories(Req r) throws JSONException {
        long parent = r.l("categoryId", r.l("id", -1));
        if (r.path.endsWith("detail")) {
            for (JSONObject c : st.categories) {
                if (c.optLong("id") == parent) {
                    JSONObject reply = ok(c);
                    for (String k : c.keySet()) {
                        reply.getJSONObject("map").put(k, c.get(k));
                    }
                    JSONArray children = new JSONArray(); // a topic group lists its topics
                    for (JSONObject child : st.categories) {
                        if (child.optLong("parentId") == parent) {
                            children.put(child);
                        }
                    }
                    return reply.put("list", children);
                }
            }
            return fail(404, "分类不存在");
        }
        if (r.path.endsWith("property")) { // the price ranges the library's products fall in: free, priced
            int type = PROPERTY_TYPES.getOrDefault(parent, 0);
            boolean free = false;
            boolean priced = false;
            for (JSONObject p : st.products) {
                if (type == 0 ? TEMPLATE_KINDS.containsKey(p.optInt("productType")) : p.optInt("productType") == type) {
                    free |= p.optInt("price") == 0;
                    priced |= p.optInt("price") > 0;
                }
            }
            JSONArray ranges = new JSONArray();
            if (free) {
                ranges.put(obj("cKey", "免费", "cValue", "0a0"));
            }
            if (priced) {
                ranges.put(obj("cKey", "付费", "cValue", "1a"));
            }
            return ok(ranges);
        }
        List<JSONObject> out = new ArrayList<>();
        Integer library = LIBRARIES.get(parent);
        if (library != null) { // a library the app names by a fixed id: its type's categories, as tabs with their children
            for (JSONObject c : st.categories) {
                if (c.optInt("productType") == library && c.optLong("parentId") == library * 100L) {
                    JSONArray children = new JSONArray(); // the categories filed under this one
                    for (JSONObject child : st.categories) {
                        if (child.optLong("parentId") == c.optLong("id")) {
                            children.put(child);
                        }
                    }
                    out.add(new JSONObject(c.toString()).put("children", children).put("childCategory", children));
                }
            }
            return page(out, r);
        }
        int type = r.i("type", r.i("productType", 0));
        for (JSONObject c : st.categories) {
            if ((parent > 0 && c.optLong("parentId") == parent) || (parent <= 0 && (type == 0 || c.optInt("productType") == type))) {
                out.add(c);
            }
        }
        if (out.isEmpty() && parent > 0 && parent < 100) {
            for (JSONObject c : st.categories) {
                if (c.optInt("productType") == parent) {
                    out.add(c);
                }
            }
        }
        return page(out, r);
    }

    private Object subscribe(Req r) throws JSONException {
        long uid = r.uid();
        String id = r.s("subscribeId");
        if (r.path.endsWith("add")) {
            st.subscriptions.add(uid + ":" + id);
            return ok();
        }
        if (r.path.endsWith("cancel")) {
            st.subscriptions.remove(uid + ":" + id);
            return ok();
        }
        List<JSONObject> mine = new ArrayList<>();
        for (String s : st.subscriptions) {
            if (s.startsWith(uid + ":")) {
                String sid = s.substring(s.indexOf(':') + 1);
                JSONObject p = null;
                try {
                    p = st.calendarCard(Long.parseLong(sid));
                    p = p != null ? p : st.product(Long.parseLong(sid));
                } catch (NumberFormatException ignored) {
                    // a keyword subscription
                }
                mine.add(obj("subscribeId", sid, "id", sid, "title", p == null ? sid : p.optString("title"),
                        "description", p == null ? "" : p.optString("description"), "cover", p == null ? "" : p.optString("cover")));
            }
        }
        return page(mine, r);
    }

    /** The push switches and quiet hours: read on the list path, changed by whichever keys the search path sends. */
    private Object pushSettings(Req r) throws JSONException {
        long uid = r.uid();
        synchronized (st) {
            JSONObject s = st.pushSettings.computeIfAbsent(uid, k -> obj("sysPush", 1, "formPush", 1, "signPush", 1,
                    "staffPush", 1, "activePush", 1, "pushStartHour", 9, "pushEndHour", 22));
            if (r.path.endsWith("search")) {
                for (String k : new String[]{"sysPush", "formPush", "signPush", "staffPush", "startHour", "endHour"}) {
                    if (r.s(k) != null) {
                        String key = k.endsWith("Hour") ? "push" + Character.toUpperCase(k.charAt(0)) + k.substring(1) : k;
                        s.put(key, r.i(k, s.optInt(key)));
                    }
                }
                return ok();
            }
            JSONObject reply = ok();
            reply.put("map", new JSONObject(s.toString()));
            return reply;
        }
    }

    // ---------------------------------------------------------------- daily sign-in

    /** The templates a signed-in day lets the user receive: the paid type-1 products. */
    private List<JSONObject> signRewards() {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : st.products) {
            if (p.optInt("productType") == 1 && p.optInt("price") > 0) {
                out.add(p);
            }
        }
        return out;
    }

    /** Records the reward once and gives its callBackId. */
    private long receiveReward(long uid, String productId) {
        return st.signRewards.computeIfAbsent(uid + ":" + productId, k -> st.nextId());
    }

    private Object signIn(Req r) throws JSONException {
        long uid = r.uid();
        long now = System.currentTimeMillis();
        String today = Store.day(now);
        String p = r.path;
        if (p.endsWith("remind") && "POST".equals(r.method)) {
            st.signRemind.put(uid, r.b("remind", r.b("enabled", true)));
            return ok();
        }
        if (p.endsWith("sign/list")) {
            // the sign-in screen reads obj as the reminder switch
            return ok(st.signRemind.getOrDefault(uid, false));
        }
        if (p.endsWith("benefit/list")) {
            st.signIns.add(uid + ":" + today);
        }
        boolean signedToday = st.signIns.contains(uid + ":" + today);
        if (p.endsWith("remind")) {
            JSONArray samples = new JSONArray();
            for (JSONObject t : signRewards()) {
                Long cb = st.signRewards.get(uid + ":" + t.optLong("id"));
                samples.put(new JSONObject(t.toString()).put("attrGroupId", 2).put("isDeal", cb != null)
                        .put("callBackId", cb == null ? JSONObject.NULL : String.valueOf(cb)));
            }
            return ok().put("list", samples);
        }
        if (p.endsWith("info")) {
            if (!signedToday) {
                return fail(1001, "今日未签到");
            }
            JSONArray items = new JSONArray();
            for (JSONObject t : signRewards()) {
                items.put(obj("productId", t.optLong("id"), "paid", 1,
                        "callBackId", String.valueOf(receiveReward(uid, t.optString("id")))));
            }
            return ok().put("list", items);
        }
        if (p.endsWith("video")) {
            String productId = r.s("productId", "");
            boolean reward = false;
            for (JSONObject t : signRewards()) {
                reward |= t.optString("id").equals(productId);
            }
            JSONObject reply = ok();
            if (!reward || !signedToday) {
                reply.getJSONObject("map").put("errorMsg", reward ? "今日未签到" : "不是签到奖励");
            } else {
                reply.getJSONObject("map").put("callBackId", receiveReward(uid, productId)).put("paid", 1)
                        .put("authedPath", "");
            }
            return reply;
        }
        JSONArray days = new JSONArray();
        int streak = 0;
        for (int back = signedToday ? 0 : 1; st.signIns.contains(uid + ":" + Store.day(now - back * 86_400_000L)); back++) {
            streak++;
        }
        for (int back = 0; back < 30; back++) {
            String d = Store.day(now - back * 86_400_000L);
            if (st.signIns.contains(uid + ":" + d)) {
                days.put(d);
            }
        }
        if (p.endsWith("check")) {
            JSONObject reply = ok();
            reply.getJSONObject("map").put("sign", signedToday).put("signed", signedToday)
                    .put("msg", signedToday ? "今日已签到" : "今日未签到");
            return reply;
        }
        if (p.endsWith("benefit/list")) {
            // a week of days, the streak's place in its week signed
            int inWeek = streak == 0 ? 0 : (streak - 1) % 7 + 1;
            JSONArray week = new JSONArray();
            for (int d = 1; d <= 7; d++) {
                week.put(obj("day", d, "sign", d <= inWeek, "signScore", d, "welfare", d % 2 == 1));
            }
            JSONObject reply = ok(obj("id", st.nextId(), "userId", String.valueOf(uid), "signChannel", r.i("videoId", 0),
                    "keepDays", streak, "signScore", inWeek, "signTime", now, "activityName", "")).put("list", week);
            reply.getJSONObject("map").put("popUrl", "");
            return reply;
        }
        JSONObject info = obj("signDays", days.length(), "continuousDays", streak, "todaySigned", signedToday,
                "signed", signedToday, "days", days);
        return ok(info).put("list", days);
    }

    // ---------------------------------------------------------------- daily sign poster subscription

    /** One subscription a user: detail reads it (null when none), subscribe adds, update and remove need its id. */
    private Object daySign(Req r) throws JSONException {
        long uid = r.uid();
        synchronized (st) {
            JSONObject mine = st.daySigns.get(uid);
            if (r.path.endsWith("detail")) {
                return ok(mine);
            }
            boolean named = mine != null && mine.optLong("id") == r.l("id", -1);
            if (r.path.endsWith("remove")) {
                if (!named) {
                    return fail(404, "日签订阅不存在");
                }
                st.daySigns.remove(uid);
                return ok();
            }
            if (r.path.endsWith("update") && !named) {
                return fail(404, "日签订阅不存在");
            }
            JSONObject sign = r.path.endsWith("update") ? mine : obj("id", st.nextId(), "userId", String.valueOf(uid));
            for (String k : new String[]{"title", "address", "phone", "pushTime", "logo", "qrCode"}) {
                sign.put(k, r.s(k, ""));
            }
            st.daySigns.put(uid, sign);
            return ok(sign);
        }
    }

    // ---------------------------------------------------------------- payment, VIP, licence

    private Object signature(Req r) throws JSONException {
        long uid = r.uid();
        // the signed pay request places the order, unpaid until a test grants its product or the order
        JSONObject product = null;
        try {
            product = st.product(Long.parseLong(r.s("productId", "").trim()));
        } catch (NumberFormatException ignored) {
            // not a catalogue id
        }
        // goods the pay dialogs list (a VIP membership) come by name in subGoods
        JSONArray subGoods = r.s("subGoods", "").startsWith("[") ? new JSONArray(r.s("subGoods")) : new JSONArray();
        String goodsName = subGoods.length() > 0 ? subGoods.getJSONObject(0).optString("goodsName") : "";
        long id;
        synchronized (st) {
            id = st.nextId();
            st.orders.put(id, obj("id", id, "orderId", String.valueOf(id), "parentOrderId", String.valueOf(id),
                    "userId", String.valueOf(uid), "status", 0, "paid", false, "productId", r.s("productId", ""),
                    "name", product != null ? product.optString("title") : !goodsName.isEmpty() ? goodsName : "商品" + r.s("productId", ""),
                    "totalFee", r.l("paidPrice", 0), "deductXd", r.l("deductXd", 0), "payType", r.i("payway", 0), "tradeState", "CREATE",
                    "createTime", System.currentTimeMillis()));
        }
        JSONObject reply = ok();
        // the price asked is the goods' price the app sends (paidPrice): a "0" here would pass as a free order
        reply.put("map", obj("code", 0, "payway", r.s("payway"), "productCode", r.s("productId"), "sign", "",
                "orderTradeId", String.valueOf(id), "paid", false, "mainPrice", r.s("paidPrice", ""),
                // the order the app then places repeats these (a red-packet recharge sends its subGoods)
                "orderAppId", "", "remark", "", "notifyUrl", "", "subGoods", r.s("subGoods", ""), "mainCount", "1"));
        return reply;
    }

    private boolean entitled(long uid, String productId) {
        JSONObject p = null;
        try {
            p = st.product(Long.parseLong(productId.trim()));
        } catch (NumberFormatException ignored) {
            // not a catalogue id
        }
        // a member (a test's grant of "vip" or "enterprise") is entitled to what is free to members
        return (p != null && (p.optInt("price") == 0 || p.optBoolean("memberFreeFlag") && st.owns(uid, "vip")))
                || st.owns(uid, productId.trim());
    }

    private Object deal(Req r) throws JSONException {
        long uid = r.uid();
        String ids = r.s("productIds", r.s("productId", r.s("ids", r.s("sceneId", ""))));
        boolean paid = !ids.isEmpty();
        JSONArray list = new JSONArray();
        for (String id : ids.split(",")) {
            if (!id.isEmpty()) {
                boolean own = entitled(uid, id);
                paid &= own;
                list.put(obj("productId", id, "paid", own));
            }
        }
        JSONObject reply = ok(obj("paid", paid)).put("list", list);
        reply.getJSONObject("map").put("paid", paid);
        // a single product the user may use gets a callBackId, which verify counts as that product (a member-free
        // font); a template becomes a new work of its kind, which verify hands over by the callBackId
        String one = list.length() == 1 ? list.getJSONObject(0).optString("productId").trim() : "";
        JSONObject w = paid && one.matches("\\d+") ? useTemplate(uid, st.product(Long.parseLong(one))) : null;
        if (paid && !one.isEmpty()) {
            long callBackId = st.nextId();
            st.dealtProducts.put(String.valueOf(callBackId), one);
            if (w != null) {
                st.dealtWorks.put(callBackId, w.optLong("id"));
            }
            reply.getJSONObject("map").put("callBackId", callBackId);
        }
        if (paid && list.length() > 1 && r.path.equals("v3/app-product/productIds/deal")) { // a set: a work of each, their count in obj
            int made = 0;
            for (int i = 0; i < list.length(); i++) {
                String id = list.getJSONObject(i).optString("productId").trim();
                made += id.matches("\\d+") && useTemplate(uid, st.product(Long.parseLong(id))) != null ? 1 : 0;
            }
            reply.put("obj", made);
        }
        return reply;
    }

    /** The user's new work made of the template (its kind, its pages); null for what is no template. */
    private JSONObject useTemplate(long uid, JSONObject template) throws JSONException {
        String kind = template == null ? null : TEMPLATE_KINDS.get(template.optInt("productType"));
        if (kind == null) {
            return null;
        }
        JSONObject w = st.newWork(uid, kind, obj("title", template.optString("title"), "sourceId", template.optLong("id"),
                "transverse", template.optBoolean("transverse")));
        JSONArray pages = new JSONArray(st.templatePages.getOrDefault(template.optLong("id"), new JSONArray()).toString());
        for (int i = 0; i < pages.length(); i++) {
            pages.getJSONObject(i).remove("id"); // the work's own pages
        }
        st.savePages(w, pages);
        return w;
    }

    /** The catalogue's template types (Store.TYPE_NAMES) by the kind of work using one makes. */
    private static final Map<Integer, String> TEMPLATE_KINDS = Map.of(1, "h5", 6, "form", 7, "print", 9, "lp", 10, "video");

    private Object verify(Req r) throws JSONException {
        long uid = r.uid();
        String ids = r.s("callbackIds", r.s("callbackId", r.s("id", "")));
        boolean all = !ids.isEmpty();
        JSONArray offline = new JSONArray();
        for (String id : ids.split(",")) {
            if (!id.isEmpty() && !entitled(uid, st.dealtProducts.getOrDefault(id.trim(), id))) {
                all = false;
                offline.put(id);
            }
        }
        JSONObject reply = ok(all);
        reply.getJSONObject("map").put("status", all ? 1 : 0).put("paid", all ? 1 : 0).put("works", new JSONArray())
                .put("offlineProducts", offline);
        Long dealt = ids.matches("\\d+") ? st.dealtWorks.get(Long.parseLong(ids)) : null;
        JSONObject w = dealt == null ? null : st.work(dealt);
        if (w != null && w.optString("userId").equals(String.valueOf(uid))) { // the work a template deal made
            reply.getJSONObject("map").put("status", 1).put("works", w);
        }
        return reply;
    }

    private Object benefit(Req r) throws JSONException {
        long uid = r.uid();
        boolean vip = st.owns(uid, "vip");
        String p = r.path;
        if (p.endsWith("is-mark")) { // marked unless a VIP or the poster (its printId) was bought
            return ok(!vip && !st.owns(uid, r.s("printId", "")));
        }
        if (p.contains("balance") || p.contains("reward/info")) {
            int arrived = balance(uid);
            int hb = st.hbBalances.getOrDefault(uid, 0); // the total holds the red-packet recharges too
            JSONObject reply = ok(obj("totalBalance", arrived + hb, "canRewardBalance", arrived, "yeepayCanRewardBalance", 0,
                    "canNotRewardBalance", 0, "hbBalance", hb, "yeepayBalance", 0));
            reply.getJSONObject("map").put("remainBlance", 0).put("remainFee", 0).put("usedFee", 0).put("rewardType", 0);
            return reply;
        }
        if (p.endsWith("config")) { // the membership's benefits, as the VIP dialog lists them
            JSONArray list = new JSONArray();
            for (JSONObject b : st.memberBenefits) {
                list.put(obj("icon", "", "cornerMark", "", "name", b.optString("showName"), // icon and mark are picture paths
                        "description", b.optString("showName") + "，" + b.optString("benefitValue")));
            }
            return ok().put("list", list);
        }
        if (p.endsWith("benefit/check")) { // 660011: the user lacks the benefit, unless a test granted it
            return vip || st.owns(uid, r.s("categoryId", "")) ? ok(true) : fail(660011, "暂无该权益");
        }
        if (p.endsWith("virtual/man/benefit")) { // obj: the digital-human seconds left
            return ok(digitalHumanSecondsLeft(uid));
        }
        // counted benefits (AI points, SMS): one use for a granted VIP, none otherwise; a VIP's AI texts count down
        // from AI_TEXTS_OF_VIP
        int left = !vip ? 0 : p.endsWith("ai/text/benefit/count") ? aiTextsLeft(uid) : 1;
        return ok(left > 0).put("data", left);
    }

    /** The rewards that arrived on the user's works, less what the user withdrew: what can be withdrawn (fen). */
    private int balance(long uid) {
        int arrived = 0;
        synchronized (st) {
            for (JSONObject w : st.rewards) {
                JSONObject work = st.work(w.optString("sceneId"));
                arrived += work != null && work.optString("userId").equals(String.valueOf(uid)) ? w.optInt("arrivalMoney") : 0;
            }
        }
        return arrived - st.withdrawn.getOrDefault(uid, 0);
    }

    private Object orders(Req r) throws JSONException {
        long uid = r.uid();
        String p = r.path;
        synchronized (st) {
            // the pay call (a recharge's coupon or yeepay order too) for the order its signature placed: no other order
            if (p.equals("pay/orders") || p.equals("pay/records") || p.startsWith("pay/order/")) {
                JSONObject paying = st.orders.get(r.l("orderTradeId", -1));
                if (paying == null || !paying.optString("userId").equals(String.valueOf(uid))) {
                    return fail(404, "订单不存在");
                }
                paying.put("payType", r.i("payway", paying.optInt("payType")));
                if (p.equals("pay/records") || p.contains("yeepay")) { // yeepay reads the bare order id
                    return ok(paying.optString("orderId"));
                }
                // the direct channel reads the order (its orderId); Alipay (payway 1) also the order string for its SDK
                JSONObject reply = new JSONObject(paying.toString());
                if (r.i("payway", -1) == 1) {
                    reply.put("params", "out_trade_no=" + paying.optString("orderId") + "&total_amount="
                            + String.format(Locale.ROOT, "%.2f", paying.optLong("totalFee") / 100.0));
                }
                return ok(reply);
            }
            if (p.endsWith("create") || p.endsWith("submit")) {
                long id = st.nextId();
                JSONObject o = obj("id", id, "orderId", String.valueOf(id), "userId", String.valueOf(uid), "status", 0,
                        "paid", false, "productId", r.s("productCode", r.s("productId", String.valueOf(id))),
                        "params", new JSONObject(r.params), "createTime", System.currentTimeMillis());
                st.orders.put(id, o);
                return ok(o);
            }
            JSONObject one = st.orders.get(r.l("orderId", r.l("id", r.l("key", -1))));
            if (one != null && !one.optString("userId").equals(String.valueOf(uid))) {
                one = null;
            }
            if (p.endsWith("cancel") || p.endsWith("delete") || p.endsWith("remove")) {
                if (one == null) {
                    return fail(404, "订单不存在");
                }
                one.put("status", -1).put("tradeState", "CLOSE");
                return ok();
            }
            if (p.endsWith("detail") || p.endsWith("result") || p.endsWith("by/id") || p.endsWith("qrcode")) {
                if (one == null) {
                    return fail(404, "订单不存在");
                }
                JSONObject c = new JSONObject(one.toString()).put("url", "");
                if (p.startsWith("pay/")) {
                    // paid only when a test granted the order's product or the order itself
                    boolean paid = st.owns(uid, one.optString("productId")) || st.owns(uid, one.optString("orderId"));
                    c.put("paid", paid).put("status", paid ? "SUCCESS" : "NOTPAY");
                }
                return ok(c);
            }
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject o : st.orders.values()) {
                if (o.optString("userId").equals(String.valueOf(uid))) {
                    mine.add(0, o);
                }
            }
            return page(mine, r);
        }
    }

    /**
     * A winner's record by its prize code, for the campaign's owner (960015 for anyone else, 960017 for no such
     * code); exchange marks it redeemed (status "1").
     */
    private Object prize(Req r) throws JSONException {
        long uid = r.uid();
        String code = r.s("code", "");
        synchronized (st) {
            for (Map.Entry<Long, List<JSONObject>> e : st.formData.entrySet()) {
                for (JSONObject d : e.getValue()) {
                    if (!d.has("winCode") || !d.optString("winCode").equals(code)) {
                        continue;
                    }
                    JSONObject w = st.work(e.getKey());
                    if (w == null || !w.optString("userId").equals(String.valueOf(uid))) {
                        return fail(960015, "无核销权限，请联系主办方");
                    }
                    if (r.path.endsWith("exchange")) {
                        if (r.l("activityId", -1) != e.getKey() || !"0".equals(d.optString("status", "0"))) {
                            return fail(960016, "该兑奖码不可核销");
                        }
                        d.put("status", "1");
                        return ok();
                    }
                    return ok(obj("id", d.optLong("id"), "activityId", e.getKey(), "activityName", w.optString("title"),
                            "nickname", d.optString("nickName"), "headimgurl", d.optString("headImgUrl"),
                            "status", d.optString("status", "0"), "winTime", d.optLong("createTime"), "winCode", code,
                            "prizeLevel", d.optString("prizeLevel"), "prizeLevelName", d.optString("prizeLevelName"),
                            "prizeName", d.optString("prizeName"), "startRedemptionTime", w.optLong("createTime"),
                            "endRedemptionTime", w.optLong("createTime") + 86_400_000L * 30));
                }
            }
        }
        return fail(960017, "核销码不存在，请核查后再试");
    }

    /** The benefits the user's membership holds, valid until it expires: none without one (a test's grant of "vip"). */
    private Object memberBenefits(Req r) throws JSONException {
        JSONObject u = r.needUser();
        List<JSONObject> held = new ArrayList<>();
        if (st.owns(u.optLong("id"), "vip")) {
            for (JSONObject b : st.memberBenefits) {
                held.add(new JSONObject(b.toString()).put("expiryTime", Long.parseLong(u.optString("expiryTime", "0"))));
            }
        }
        return page(held, r);
    }

    /** The exchange vouchers the user holds, by status (0 to exchange, 1 exchanged, 2 expired); an exchange uses one. */
    private Object vouchers(Req r) throws JSONException {
        long uid = r.uid();
        long now = System.currentTimeMillis();
        synchronized (st) {
            List<JSONObject> held = st.vouchers.getOrDefault(uid, new ArrayList<>());
            for (JSONObject v : held) {
                if (v.optInt("status") == 0 && v.optLong("endTime") < now) {
                    v.put("status", 2);
                }
            }
            if (r.path.endsWith("exchange")) {
                for (JSONObject v : held) {
                    if (v.optString("id").equals(r.s("id")) && v.optInt("status") == 0) {
                        v.put("status", 1).put("updateTime", now);
                        return ok(v);
                    }
                }
                return fail(404, "权益券不存在");
            }
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject v : held) {
                if (v.optInt("status") == r.i("status", 0)) {
                    out.add(v);
                }
            }
            return page(out, r);
        }
    }

    /**
     * The user's auto-renewal of the VIP year (a test's grant of "renewal"), renewed at the membership's expiry; none: an
     * empty map. A cancel ends it.
     */
    private Object renewal(Req r) throws JSONException {
        JSONObject u = r.needUser();
        String key = u.optString("id") + ":renewal";
        if (r.path.endsWith("cancel")) {
            return st.granted.remove(key) ? ok() : fail(404, "暂无自动续费");
        }
        JSONObject goods = st.vipGoods.get(0);
        return ok().put("map", !st.granted.contains(key) ? new JSONObject() : obj("goodsId", goods.optInt("id"),
                "goodsName", goods.optString("name"), "price", goods.optInt("price"), "productCode", goods.optString("id"),
                "nextRenewTime", Long.parseLong(u.optString("expiryTime", String.valueOf(System.currentTimeMillis())))));
    }

    private Object notBound(Req r) throws JSONException {
        r.uid();
        JSONObject reply = fail(1001, "未认证或未绑定");
        reply.put("obj", false).put("errMessage", "未绑定");
        reply.getJSONObject("map").put("hasBindBank", false);
        return reply;
    }

    private Object coupons(Req r) throws JSONException {
        long uid = r.uid();
        String p = r.path;
        synchronized (st) {
            if (p.endsWith("fetch") || p.endsWith("receive")) { // the banner's and the dialog's receive: once a user (50406 after)
                String id = r.s("couponId", r.s("id", ""));
                for (JSONObject k : st.couponKinds) {
                    if (!k.optString("couponId").equals(id)) {
                        continue;
                    }
                    for (JSONObject c : st.coupons.values()) {
                        if (c.optLong("userId") == uid && c.optString("couponId").equals(id)) {
                            return fail(50406, "已领取过该优惠券").put("obj", c);
                        }
                    }
                    long cid = st.nextId();
                    JSONObject c = new JSONObject(k.toString()).put("id", cid).put("userId", uid).put("status", 1)
                            .put("receiveTime", System.currentTimeMillis());
                    st.coupons.put(cid, c);
                    JSONObject reply = ok(c);
                    reply.getJSONObject("map").put("couponType", 1); // 1: received, as the benefit dialog reads it
                    return reply;
                }
                return fail(404, "优惠券不存在");
            }
            if (p.endsWith("detail")) {
                JSONObject c = st.coupons.get(r.l("key", -1));
                return c == null || c.optLong("userId") != uid ? fail(404, "优惠券不存在") : ok(c);
            }
            int type = r.i("type", 0);
            int source = r.i("source", 0);
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject c : st.coupons.values()) {
                if (c.optLong("userId") == uid && (type == 0 || c.optInt("type") == type)
                        && (source == 0 || c.optInt("source") == source)) {
                    mine.add(0, c);
                }
            }
            return page(mine, r);
        }
    }

    /**
     * The user's received coupons that the goods of a type (goodsType: the SMS packages, 186) take: obj, by the goods'
     * id, the unused coupons of that goods type whose threshold (fullAmount, yuan) the goods' price reaches.
     */
    private Object availCoupons(Req r) throws JSONException {
        long uid = r.uid();
        JSONObject byGoods = new JSONObject();
        synchronized (st) {
            for (JSONObject g : "186".equals(r.s("goodsType")) ? st.smsGoods : new ArrayList<JSONObject>()) {
                JSONArray usable = new JSONArray();
                for (JSONObject c : st.coupons.values()) {
                    if (c.optLong("userId") == uid && c.optInt("status") == 1 && c.optString("usableGoodsType").equals(r.s("goodsType"))
                            && c.optInt("fullAmount") * 100 <= g.optInt("price")) {
                        usable.put(obj("couponUserId", c.optLong("id"), "name", c.optString("name"), "title", c.optString("showName"),
                                "reduceAmount", c.optInt("reduceAmount"), "endDate", c.optLong("endDate"),
                                "startDateStr", c.optString("startDateStr"), "endDateStr", c.optString("endDateStr")));
                    }
                }
                byGoods.put(g.optString("id"), usable);
            }
        }
        return ok(byGoods);
    }

    private Object goods(Req r) throws JSONException {
        long uid = r.uid();
        String p = r.path;
        synchronized (st) {
            if (p.endsWith("save")) {
                long id = r.body != null && r.body.optLong("id") > 0 ? r.body.optLong("id") : st.nextId(); // an edited goods keeps its id
                JSONObject g = new JSONObject(r.body == null ? "{}" : r.body.toString()).put("spuId", id)
                        .put("id", id).put("userId", String.valueOf(uid)).put("onSell", true);
                int stock = 0; // the goods' stock: its specifications' together
                for (int i = 0; g.optJSONArray("skuList") != null && i < g.optJSONArray("skuList").length(); i++) {
                    stock += g.optJSONArray("skuList").optJSONObject(i).optInt("stock");
                }
                st.goods.put(id, g.put("stock", stock));
                return ok(id); // the goods' id, which the goods editor hands back
            }
            if (p.endsWith("detail")) { // the user's goods asked for (spuIds), in the order asked
                List<JSONObject> asked = new ArrayList<>();
                for (String id : r.s("spuIds", "").split(",")) {
                    JSONObject g = id.isEmpty() ? null : st.goods.get(Long.parseLong(id.trim()));
                    if (g != null && g.optString("userId").equals(String.valueOf(uid))) {
                        asked.add(g);
                    }
                }
                return page(asked, r);
            }
            JSONObject one = st.goods.get(r.l("spuId", -1));
            if (p.endsWith("delete") && one != null) {
                st.goods.remove(one.optLong("id"));
                return ok();
            }
            if (p.endsWith("update-status") && one != null) {
                one.put("onSell", r.b("onSell", false));
                return ok(one);
            }
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject g : st.goods.values()) {
                if (g.optString("userId").equals(String.valueOf(uid))) {
                    mine.add(g);
                }
            }
            if (p.endsWith("count")) {
                return ok(mine.size());
            }
            if (p.startsWith("v2/") && "391".equals(r.s("types"))) { // the VIP memberships on sale
                return page(new ArrayList<>(st.vipGoods), r);
            }
            if (p.startsWith("v2/") && "186".equals(r.s("types"))) { // the SMS packages on sale
                return page(new ArrayList<>(st.smsGoods), r);
            }
            if (p.startsWith("v2/") && "15".equals(r.s("types"))) { // the red-packet recharge, bought by the amount (yuan)
                return page(List.of(obj("id", 15001, "name", "红包充值", "goodsName", "红包充值", "type", 15, "price", 100)), r);
            }
            if (p.startsWith("v2/") && "197".equals(r.s("types"))) { // the loading page's uses: a member's unlimited (-1), none otherwise
                return page(List.of(new JSONObject(st.loadPageGoods.toString()).put("benifitCount", st.owns(uid, "vip") ? -1 : 0)), r);
            }
            if (p.startsWith("v2/")) {
                mine.clear();
                for (JSONObject prod : st.products) {
                    if (prod.optInt("price") > 0 && mine.size() < 3) {
                        // properties: the goods' extra data as JSON text (GoodsItem parses it), here its undiscounted price
                        mine.add(obj("id", prod.optLong("id"), "name", prod.optString("title"), "price", prod.optInt("price"),
                                "type", r.s("types", "1"), "paid", st.owns(uid, prod.optString("id")),
                                "properties", obj("originalPrice", prod.optInt("price")).toString()));
                    }
                }
            }
            return page(mine, r);
        }
    }

    /**
     * The orders entries of the user's form (id) made, of one state (status: 0 unpaid, 1 paid, 2 cancelled, 3 done) or all;
     * one of them by its orderNo: its detail (the order and the entry's fields, as the other data) or the seller's remark.
     */
    private Object goodsOrders(Req r) throws JSONException {
        if (!r.path.endsWith("list")) {
            return goodsOrder(r);
        }
        JSONObject w = ownWork(r);
        if (w == null) {
            return fail(404, "作品不存在");
        }
        List<JSONObject> rows = new ArrayList<>();
        synchronized (st) {
            for (JSONObject o : st.goodsOrders) {
                if (o.optLong("pageId") == w.optLong("id") && (r.s("status") == null || o.optInt("orderStatus") == r.i("status", -1))) {
                    rows.add(o);
                }
            }
        }
        return page(rows, r);
    }

    private Object goodsOrder(Req r) throws JSONException {
        long uid = r.uid();
        synchronized (st) {
            for (JSONObject o : st.goodsOrders) {
                JSONObject w = st.work(o.optString("pageId"));
                if (!o.optString("orderNo").equals(r.s("orderNo")) || w == null || !w.optString("userId").equals(String.valueOf(uid))) {
                    continue;
                }
                if (r.path.endsWith("remark")) {
                    o.put("remark", r.s("remark", ""));
                    return ok();
                }
                JSONArray fields = new JSONArray();
                for (JSONObject d : st.formData.getOrDefault(o.optLong("pageId"), new ArrayList<>())) {
                    if (d.optLong("id") == o.optLong("formDataId")) {
                        for (String k : d.keySet()) {
                            if (!Set.of("id", "sceneId", "createTime").contains(k)) {
                                fields.put(obj("title", k, "value", d.optString(k)));
                            }
                        }
                    }
                }
                return ok(obj("orderInfo", o, "dataMap", obj("componentList", fields)));
            }
        }
        return fail(404, "订单不存在");
    }

    private Object addresses(Req r) throws JSONException {
        long uid = r.uid();
        synchronized (st) {
            if (r.path.endsWith("save")) {
                long id = r.l("id", 0) > 0 ? r.l("id", 0) : st.nextId();
                JSONObject a = new JSONObject(r.params).put("id", id).put("userId", String.valueOf(uid));
                for (String level : new String[]{"province", "city", "district"}) {
                    a.put(level, regionNames().get(a.optLong(level + "Id")));
                }
                st.addresses.put(id, a);
                return ok(a);
            }
            if (r.path.endsWith("delete")) {
                st.addresses.remove(r.l("id", -1));
                return ok();
            }
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject a : st.addresses.values()) {
                if (a.optString("userId").equals(String.valueOf(uid))) {
                    mine.add(a);
                }
            }
            return page(mine, r);
        }
    }

    /**
     * The user's equities (goods a test's grant of "equity:" and a name gives) by status ("0" to collect, "1,2" received);
     * a harvest sends one to the user's address: awaiting shipment (1), with no shipment number yet.
     */
    private Object equities(Req r) throws JSONException {
        long uid = r.uid();
        synchronized (st) {
            List<JSONObject> mine = st.equities.getOrDefault(uid, new ArrayList<>());
            if (r.path.endsWith("save-harvest")) {
                JSONObject address = st.addresses.get(r.l("collectionAddressId", -1));
                for (JSONObject e : mine) {
                    if (e.optLong("id") == r.l("matterDeliveryId", -1) && address != null
                            && address.optString("userId").equals(String.valueOf(uid))) {
                        // awaiting shipment: no carrier or shipment number yet
                        e.put("status", 1).put("collectionAddressId", address.optLong("id"));
                        return ok(e);
                    }
                }
                return fail(404, "权益或地址不存在");
            }
            List<String> statuses = Arrays.asList(r.s("status", "0").split(","));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject e : mine) {
                if (statuses.contains(e.optString("status"))) {
                    out.add(e);
                }
            }
            return page(out, r);
        }
    }

    private static Map<Long, String> regions;
    private static JSONArray regionTable;

    /** The back end keeps the same region table as the app's picker (its asset payEqxCity.json); empty when not here. */
    private static synchronized JSONArray regionTable() throws JSONException {
        if (regionTable == null) {
            try {
                regionTable = new JSONArray(java.nio.file.Files.readString(java.nio.file.Path.of("src/main/assets/payEqxCity.json")));
            } catch (IOException e) {
                regionTable = new JSONArray(); // no table here: addresses keep their ids only
            }
        }
        return regionTable;
    }

    /** Region names by id. */
    private static synchronized Map<Long, String> regionNames() throws JSONException {
        if (regions == null) {
            regions = new java.util.HashMap<>();
            nameRegions(regionTable());
        }
        return regions;
    }

    private static void nameRegions(JSONArray level) {
        for (int i = 0; level != null && i < level.length(); i++) {
            JSONObject region = level.optJSONObject(i);
            regions.put(region.optLong("id"), region.optString("name"));
            nameRegions(region.optJSONArray("children"));
        }
    }

    /** Red-packet and prize settings, kept per work; a saved red packet's total leaves the user's balance. */
    private final Map<String, JSONObject> redpacks = new LinkedHashMap<>();

    private Object redpack(Req r) throws JSONException {
        long uid = r.uid();
        String key = r.s("sceneId", r.s("id", r.s("configId", r.s("activityId", r.body == null ? ""
                : r.body.optString("sceneId", r.body.optString("id"))))));
        String p = r.path;
        synchronized (redpacks) {
            if (p.endsWith("save") || p.endsWith("style/set")) {
                JSONObject cfg = new JSONObject(r.body == null ? "{}" : r.body.toString()).put("activityId", key);
                if (p.endsWith("save")) { // a saved red packet takes its total (yuan) from the balance (fen); obj: its id
                    boolean form = p.startsWith("v3/lp/"); // a form's total is its totalAmount, kept in fen as its detail reads it
                    int fen = cfg.optInt(form ? "totalAmount" : "redpackageAmount") * 100;
                    if (st.hbBalances.getOrDefault(uid, 0) < fen) {
                        return fail(1001, "当前账号红包余额不足，请先充值");
                    }
                    cfg.put("id", st.nextId());
                    if (form) {
                        cfg.put("totalAmount", fen);
                    }
                    JSONObject w = st.work(key);
                    if (w != null && w.optString("userId").equals(String.valueOf(uid))) { // the work shows its red packet
                        w.put("redpackSwitch", true).put("redpackId", cfg.optLong("id"));
                    }
                    synchronized (st) { // the ledger's row of it, spent, with the balance after it
                        st.hbRecharges.add(0, obj("id", st.nextId(), "userId", uid, "amount", -fen, "name", w != null ? w.optString("title") : "红包",
                                "balance", st.hbBalances.merge(uid, -fen, Integer::sum), "createTime", System.currentTimeMillis()));
                    }
                }
                redpacks.put(key, cfg);
                return p.endsWith("save") ? ok(cfg.optLong("id")) : ok(cfg);
            }
            if (p.endsWith("delete")) {
                redpacks.remove(key);
                JSONObject w = st.work(key);
                if (w != null && w.optString("userId").equals(String.valueOf(uid))) {
                    w.put("redpackSwitch", false).remove("redpackId");
                }
                return ok();
            }
            String work = key; // the claims are the work's; a saved red packet's id (configId) names its work
            for (JSONObject cfg : redpacks.values()) {
                work = cfg.has("id") && String.valueOf(cfg.optLong("id")).equals(key) ? cfg.optString("activityId") : work;
            }
            List<JSONObject> claims = new ArrayList<>();
            synchronized (st) {
                for (JSONObject c : st.redpackClaims) {
                    if (c.optString("activityId").equals(work)) {
                        claims.add(c);
                    }
                }
            }
            if (p.endsWith("data/list")) { // the claims of one red packet (the work's)
                if (p.startsWith("v3/lp/")) { // a form's red packet lists its winners, all paid out (3)
                    List<JSONObject> rows = new ArrayList<>();
                    for (JSONObject c : claims) {
                        rows.add(obj("id", c.optLong("id"), "confId", Long.parseLong(key), "nick", c.optString("nickName"),
                                "amount", c.optInt("amount"), "winTime", c.optLong("sendTime"), "status", 3));
                    }
                    return page(rows, r);
                }
                return page(claims, r);
            }
            if (p.contains("summary") || p.endsWith("sum")) {
                JSONArray list = new JSONArray(); // one red packet a work, once visitors claimed it
                JSONObject saved = redpacks.get(work); // the packet as saved (its total in fen, its count); none: what was claimed
                if (!claims.isEmpty()) {
                    int sum = 0;
                    for (JSONObject c : claims) {
                        sum += c.optInt("amount");
                    }
                    int total = saved == null ? sum : saved.optInt("redpackageAmount") * 100;
                    int num = saved == null ? claims.size() : saved.optInt("redpackageNum");
                    list.put(obj("id", Long.parseLong(key), "sceneId", Long.parseLong(key), "redpackageType", 1,
                            "sendAmount", total, "sendNum", num, "receivedAmount", sum, "receivedNum", claims.size(),
                            "unReceiveAmount", total - sum, "unReceiveNum", num - claims.size(), "activityStatus", 2)); // 2: 进行中
                }
                int paid = 0;
                for (JSONObject c : claims) {
                    paid += c.optInt("amount");
                }
                return ok(obj("totalMoney", 0, "sendMoney", 0, "count", 0, "getOutNum", saved == null ? claims.size() : saved.optInt("totalCount"),
                        "getOutAmount", saved == null ? paid : saved.optInt("totalAmount"),
                        "acceptedNum", claims.size(), "acceptedAmount", paid, "provideNum", 0, "provideAmount", 0,
                        "noProvideNum", saved == null ? 0 : saved.optInt("totalCount") - claims.size(),
                        "noProvideAmount", saved == null ? 0 : saved.optInt("totalAmount") - paid)).put("list", list);
            }
            if (p.endsWith("style-new")) { // the styles on offer of the type asked, each with the picture drawn for it
                JSONArray list = new JSONArray();
                for (JSONObject style : st.redpackStyles) {
                    if (style.optInt("styleType") == r.i("styleType", 0)) {
                        list.put(new JSONObject(style.toString())
                                .put("styleImagePath", served(r, "redpack/style/" + style.optLong("id") + ".png")));
                    }
                }
                return ok().put("list", list);
            }
            if (p.contains("style")) {
                return ok().put("list", new JSONArray());
            }
            return ok(redpacks.get(key));
        }
    }

    /**
     * A work's ad removals (199: third-party ads, 200: the brand flag): each one's switch on the work (1 on) and the
     * uses left to the account: none without membership, and a member's (a test's grant of "vip") brand-flag removal
     * for every work (-1, its benefit 不限作品); the work's count: the uses it took, one each time its removal was
     * opened. Opening one without a use is refused.
     */
    private Object adBenefits(Req r) throws JSONException {
        long uid = r.uid();
        JSONObject w = st.work(r.s("id", ""));
        if (w == null || !w.optString("userId").equals(String.valueOf(uid))) {
            return fail(404, "作品不存在");
        }
        boolean member = st.owns(uid, "vip");
        if (!r.path.endsWith("info")) {
            long benefit = r.l("benefitId", 0);
            boolean open = r.path.endsWith("open");
            if (open && !(member && benefit == 200)) {
                return fail(1001, "去广告次数不足");
            }
            w.put("adBenefit" + benefit, open ? 1 : 0);
            if (open) {
                w.put("adUses" + benefit, w.optInt("adUses" + benefit) + 1);
            }
            return ok();
        }
        JSONArray list = new JSONArray();
        for (long benefit : new long[]{199, 200}) {
            int remain = member && benefit == 200 ? -1 : 0;
            list.put(obj("benefitId", benefit, "oldAdBenefit", false, "status", w.optInt("adBenefit" + benefit),
                    "adFreeBenefitRemain", remain, "adFreeRemain", w.optInt("adUses" + benefit)));
        }
        return ok().put("list", list);
    }

    /**
     * The user's red-packet ledger, newest first: the changes of the balance, recharges, income (1), the totals of saved red
     * packets, spent (2); each with the user's balance after it. Visitors' claims draw on a saved total (红包数据 lists them).
     */
    private Object redpackLog(Req r) throws JSONException {
        long uid = r.uid();
        int type = r.i("logType", 0);
        List<JSONObject> rows = new ArrayList<>();
        synchronized (st) {
            for (JSONObject h : st.hbRecharges) {
                int log = h.optInt("amount") < 0 ? 2 : 1; // a saved red packet's total is spent
                if ((type == 0 || type == log) && h.optLong("userId") == uid) {
                    rows.add(obj("userId", String.valueOf(uid), "name", h.optString("name", "红包充值"), "amount", Math.abs(h.optInt("amount")) / 100.0,
                            "balance", h.optInt("balance") / 100.0, "createTime", h.optLong("createTime"), "bizType", 1,
                            "logType", log, "type", log, "id", h.optLong("id")));
                }
            }
        }
        rows.sort(Comparator.comparingLong((JSONObject x) -> x.optLong("id")).reversed());
        return page(rows, r);
    }

    /** Visitors' rewards on the user's work: listed with the total that arrived; a message is shown (1) or hidden (3). */
    private Object rewards(Req r) throws JSONException {
        long uid = r.uid();
        synchronized (st) {
            if (r.path.endsWith("update")) {
                for (JSONObject w : st.rewards) {
                    JSONObject work = st.work(w.optString("sceneId"));
                    if (w.optLong("id") == r.l("id", -1) && work != null && work.optString("userId").equals(String.valueOf(uid))) {
                        w.put("auditStatus", r.i("auditStatus", w.optInt("auditStatus")));
                        return ok(w);
                    }
                }
                return fail(404, "打赏记录不存在");
            }
            JSONObject work = ownWork(r);
            List<JSONObject> list = new ArrayList<>();
            int arrived = 0;
            for (JSONObject w : st.rewards) {
                if (work != null && w.optLong("sceneId") == work.optLong("id")) {
                    list.add(w);
                    arrived += w.optInt("arrivalMoney");
                }
            }
            return page(list, r).put("obj", obj("totalArrivalMoney", arrived));
        }
    }

    /** The provinces of the region table (code, name), each with its cities and their districts (code, name, the city's code). */
    private Object regions(Req r) throws JSONException {
        JSONArray list = new JSONArray();
        JSONArray table = regionTable();
        for (int i = 0; i < table.length(); i++) {
            JSONArray cities = new JSONArray();
            JSONArray from = table.getJSONObject(i).optJSONArray("children");
            for (int c = 0; from != null && c < from.length(); c++) {
                JSONObject city = from.getJSONObject(c);
                JSONArray districts = new JSONArray();
                for (int d = 0; city.optJSONArray("children") != null && d < city.getJSONArray("children").length(); d++) {
                    JSONObject district = city.getJSONArray("children").getJSONObject(d);
                    districts.put(obj("code", district.optString("id"), "name", district.optString("name"), "parentCode", city.optString("id")));
                }
                cities.put(obj("name", city.optString("name"), "children", districts));
            }
            list.put(obj("code", table.getJSONObject(i).optString("id"), "name", table.getJSONObject(i).optString("name"), "children", cities));
        }
        return ok().put("list", list);
    }

    // ---------------------------------------------------------------- ads, telemetry, config

    private Object record(Req r) {
        synchronized (st.reports) {
            st.reports.add(r.toString());
        }
        return ok();
    }

    /** The install's attribution (its channel code and params) as the attribution service matched it; none: a null obj. */
    private Object awaken(Req r) throws JSONException {
        record(r);
        JSONObject attribution = st.attribution;
        st.attribution = null; // an install's attribution is answered once
        return ok(attribution);
    }

    /** The adverts on the slots (media ids) asked for. */
    private Object recordList(Req r) throws JSONException {
        record(r);
        List<String> slots = Arrays.asList(r.s("mediaIds", "").split(","));
        JSONArray list = new JSONArray();
        synchronized (st) {
            for (JSONObject ad : st.adverts) {
                if (slots.contains(ad.optString("mediaId"))) {
                    list.put(ad);
                }
            }
        }
        return ok().put("list", list);
    }

    private Object config(Req r) throws JSONException {
        String p = r.path;
        if (p.contains("weather")) {
            return ok(obj("city", r.s("city", ""), "weather", "晴", "temperature", "20"));
        }
        if (p.endsWith("app/version")) { // the newest release, which the app compares with its own version code; none: null
            synchronized (st) {
                return ok(st.appVersions.isEmpty() ? null : st.appVersions.get(st.appVersions.size() - 1));
            }
        }
        if (p.contains("showker")) {
            return ok(false);
        }
        if (p.contains("tpl/")) { // the version of the preview templates served (h5_view_2/ and ls/mobile_{version}.html)
            return ok(st.templateVersion);
        }
        if (p.endsWith("system/param")) { // the system parameters, read from "map"
            return ok(new JSONObject()).put("map", new JSONObject(st.systemParams));
        }
        return ok(new JSONObject());
    }

    // ---------------------------------------------------------------- AI tools

    /** the AI texts a VIP may generate */
    private static final int AI_TEXTS_OF_VIP = 10;
    /** userId -> the AI texts generated on the user's benefit */
    private final Map<Long, Integer> aiTextsUsed = new java.util.concurrent.ConcurrentHashMap<>();

    /** A VIP's digital-human time (seconds). */
    private static final int DIGITAL_HUMAN_SECONDS_OF_VIP = 600;

    /** The digital-human seconds the user may still use: a VIP's time less the speech of the user's made digital humans; none for others. */
    private int digitalHumanSecondsLeft(long uid) {
        if (!st.owns(uid, "vip")) {
            return 0;
        }
        int used = 0;
        synchronized (st) {
            for (JSONObject i : st.virtualManInstances.values()) {
                JSONObject made = i.optLong("userId") == uid ? i.optJSONObject("outContent") : null;
                used += made == null ? 0 : made.optInt("duration");
            }
        }
        return DIGITAL_HUMAN_SECONDS_OF_VIP - used;
    }

    /** The AI texts the user may still generate: a VIP's count, none for others. */
    private int aiTextsLeft(long uid) {
        return st.owns(uid, "vip") ? AI_TEXTS_OF_VIP - aiTextsUsed.getOrDefault(uid, 0) : 0;
    }

    private Object aiTask(Req r) throws JSONException {
        long uid = r.uid();
        if (r.path.startsWith("copywriting")) { // a generation uses one of the user's AI texts, refused when none is left
            if (aiTextsLeft(uid) <= 0) {
                return fail(660011, "AI文案次数已用完，开通会员可继续生成");
            }
            aiTextsUsed.merge(uid, 1, Integer::sum);
        }
        long id = st.nextId();
        String prompt = r.s("k", r.body == null ? "" : r.body.optString("prompt", r.body.optString("content",
                r.body.optString("keyword", r.body.toString()))));
        JSONArray fields = r.body == null ? null : r.body.optJSONArray("sceneFields"); // a copywriting form's values
        if (fields != null) {
            StringBuilder values = new StringBuilder();
            for (int i = 0; i < fields.length(); i++) {
                values.append(i > 0 ? "，" : "").append(fields.getJSONObject(i).optString("value"));
            }
            prompt = values.toString();
        }
        JSONObject t = obj("id", id, "kind", r.path.substring(0, r.path.indexOf('/')), "prompt", prompt,
                "w", r.i("w", 256), "h", r.i("h", 256));
        synchronized (st) {
            st.aiTasks.put(id, t);
        }
        return ok(obj("taskId", id)).put("data", id);
    }

    private Object aiResult(Req r) throws JSONException, IOException {
        JSONObject t;
        synchronized (st) {
            t = st.aiTasks.get(r.l("taskId", -1));
        }
        if (t == null) {
            return fail(404, "任务不存在");
        }
        // 4: finished; a drawing comes back as a PNG data URL, which the drawing screen decodes
        String out = t.optString("kind").equals("copywriting")
                ? "【" + t.optString("prompt") + "】" + t.optString("prompt") + "，期待与你相见。"
                : "data:image/png;base64," + java.util.Base64.getEncoder().encodeToString(png(t));
        JSONObject data = obj("id", t.optLong("id"), "status", 4, "outContent", out);
        return ok(data).put("data", data);
    }

    /** A solid image of the task's size, coloured from its prompt. */
    private Object aiImage(Req r) throws IOException {
        JSONObject t;
        synchronized (st) {
            t = st.aiTasks.get(r.l("taskId", -1));
        }
        if (t == null) {
            return fail(404, "任务不存在");
        }
        return png(t);
    }

    /** A VIP goods' card: a plain placeholder the stand-in draws, one colour a goods (no art). */
    private Object goodsImage(Req r) throws IOException {
        for (JSONObject g : st.vipGoods) {
            if (g.optString("id").equals(r.s("id"))) {
                return png(obj("w", 320, "h", 200, "prompt", g.optString("name")));
            }
        }
        return fail(404, "商品不存在");
    }

    /** A red-packet or reward style's picture: a plain placeholder the stand-in draws, one colour a style (no art). */
    private Object redpackStyleImage(Req r) throws IOException {
        for (JSONObject style : st.redpackStyles) {
            if (style.optLong("id") == r.l("id", -1)) {
                return png(obj("w", 96, "h", 96, "prompt", style.optString("styleName")));
            }
        }
        return fail(404, "样式不存在");
    }

    /** A solid image coloured from its prompt; with a "frame" width, only a frame of that width, its inside clear. */
    static byte[] png(JSONObject t) throws IOException {
        int w = Math.max(1, Math.min(1024, t.optInt("w", 256)));
        int h = Math.max(1, Math.min(1024, t.optInt("h", 256)));
        int frame = t.optInt("frame");
        BufferedImage img = new BufferedImage(w, h, frame > 0 ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new Color(t.optString("prompt").hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, w, h);
        if (frame > 0) {
            g.setComposite(java.awt.AlphaComposite.Clear);
            g.fillRect(frame, frame, w - 2 * frame, h - 2 * frame);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private Object docs(Req r) throws JSONException {
        long uid = r.uid();
        synchronized (st) {
            if (r.path.equals("save")) {
                long id = st.nextId();
                st.docs.put(id, obj("id", id, "userId", String.valueOf(uid), "title", r.s("title", ""),
                        "content", r.s("content", ""), "source", r.s("source", ""), "createTime", System.currentTimeMillis()));
                return ok(id);
            }
            JSONObject doc = st.docs.get(r.l("id", r.l("ids", -1)));
            if (doc != null && !doc.optString("userId").equals(String.valueOf(uid))) {
                doc = null;
            }
            if (r.path.equals("update")) {
                if (doc == null) {
                    return fail(404, "文案不存在");
                }
                doc.put("title", r.s("title", "")).put("content", r.s("content", ""));
                return ok(doc);
            }
            if (r.path.equals("batchDelete")) {
                for (String id : r.s("ids", "").split(",")) {
                    JSONObject d = st.docs.get(Long.parseLong(id.trim().isEmpty() ? "-1" : id.trim()));
                    if (d != null && d.optString("userId").equals(String.valueOf(uid))) {
                        st.docs.remove(d.optLong("id"));
                    }
                }
                return ok();
            }
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject d : st.docs.values()) {
                if (d.optString("userId").equals(String.valueOf(uid))) {
                    mine.add(0, d);
                }
            }
            JSONObject reply = page(mine, r);
            return reply.put("obj", obj("dataList", reply.getJSONArray("list"),
                    "end", reply.getJSONObject("map").optBoolean("end")));
        }
    }

    /** The drawing options, each list as a JSON string under map. */
    private Object aiDrawOptions(Req r) throws JSONException {
        JSONObject reply = ok();
        synchronized (st) {
            for (Map.Entry<String, JSONArray> e : st.aiDrawOptions.entrySet()) {
                reply.getJSONObject("map").put(e.getKey(), e.getValue().toString());
            }
        }
        return reply;
    }

    private Object aiCategories(Req r) throws JSONException {
        JSONArray list = new JSONArray();
        if (r.path.startsWith("scene")) {
            for (String name : new String[]{"节日祝福", "活动邀请", "产品推广"}) {
                list.put(obj("id", list.length() + 1, "name", name, "bizType", r.s("bizType", "")));
            }
            return ok(list).put("data", list).put("list", list);
        }
        long category = r.l("categoryId", -1);
        synchronized (st) {
            for (JSONObject t : st.aiTexts) {
                if (category == -1 || t.optLong("categoryId") == category) {
                    list.put(t);
                }
            }
        }
        return ok().put("data", obj("data", list, "end", true)); // contents sit at data.data
    }

    // ---------------------------------------------------------------- real-name verification, bank cards

    /** Banks a card may be opened at: name, code and initial; the first three are the "hot" ones. */
    private static final String[][] BANKS = {{"工商银行", "ICBC", "G"}, {"建设银行", "CCB", "J"},
            {"农业银行", "ABC", "N"}, {"招商银行", "CMB", "Z"}, {"交通银行", "BOCOM", "J"}};

    /** The user's personalised-recommendation switch: read (status 1 allowed, 0 not yet), or set to the id sent. */
    private Object recommendSwitch(Req r) throws JSONException {
        long uid = r.uid();
        if (r.path.endsWith("by/id")) {
            st.recommendSwitches.put(uid, (int) r.l("id", 0));
            return ok();
        }
        return ok(obj("status", st.recommendSwitches.getOrDefault(uid, 0)));
    }

    /** The user's personal or enterprise verification, as submitted; it counts as passed (status 2). */
    private Object certify(Req r) throws JSONException {
        long uid = r.uid();
        if (r.body == null) {
            return fail(400, "缺少认证信息");
        }
        String type = r.path.contains("personal") ? "personal" : "enterprise";
        st.certifications.put(uid + ":" + type, new JSONObject(r.body.toString()).put("status", 2));
        return ok();
    }

    /**
     * The real-name form's check: a name of two or more Chinese characters and an 18-character ID number whose last
     * character is its check digit (GB 11643) pass, and are kept as the user's personal verification; the answer's
     * map carries status and msg.
     */
    private Object validateCertification(Req r) throws JSONException {
        long uid = r.uid();
        String name = r.s("realName", "").trim();
        String id = r.s("identityCard", "").trim().toUpperCase(Locale.ROOT);
        boolean valid = name.matches("[\\u4e00-\\u9fa5·]{2,30}") && id.matches("\\d{17}[\\dX]");
        if (valid) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
            }
            valid = "10X98765432".charAt(sum % 11) == id.charAt(17);
        }
        JSONObject reply = ok();
        if (!valid) {
            reply.getJSONObject("map").put("status", false).put("msg", "姓名或身份证号有误");
            return reply;
        }
        st.certifications.put(uid + ":personal", obj("realName", name, "identityCard", id, "certificateType",
                r.s("certificateType", "1"), "expiryDate", r.s("expiryDate", ""), "frontPath", r.s("frontPath", ""),
                "backPath", r.s("backPath", ""), "status", 2));
        reply.getJSONObject("map").put("status", true).put("msg", "认证成功");
        return reply;
    }

    /** The type of the user's verification: an enterprise's if the user has one, else the personal one; null for none. */
    private String certificationType(long uid) {
        return st.certifications.containsKey(uid + ":enterprise") ? "enterprise"
                : st.certifications.containsKey(uid + ":personal") ? "personal" : null;
    }

    /**
     * The type of the user's verification as the app reads it (0 none, 1 enterprise, 2 personal), or the details of
     * one type with the bank card bound to it (its number and bank).
     */
    private Object certification(Req r) throws JSONException {
        long uid = r.uid();
        String type = r.s("type");
        if (type == null) {
            String certified = certificationType(uid);
            return ok(certified == null ? 0 : certified.equals("enterprise") ? 1 : 2);
        }
        JSONObject c = st.certifications.get(uid + ":" + type);
        if (c == null) {
            return fail(1001, "未认证");
        }
        JSONObject detail = new JSONObject(c.toString());
        JSONObject card = st.bankCards.get(uid + ":" + type);
        if (card != null) {
            for (String k : card.keySet()) {
                detail.put(k, card.get(k));
            }
        }
        return ok(detail);
    }

    /** Binds the card the body describes to the user (one per type), or tells whether one is bound. */
    private Object bankCard(Req r) throws JSONException {
        long uid = r.uid();
        String type = r.s("type");
        if (type == null) {
            boolean bound = st.bankCards.containsKey(uid + ":personal") || st.bankCards.containsKey(uid + ":enterprise");
            JSONObject reply = ok(bound);
            reply.getJSONObject("map").put("hasBindBank", bound ? 1 : 0); // 0 none, 1 bound
            return reply;
        }
        if (r.body == null || r.body.optString("bankNo").isEmpty() || r.body.optString("bankName").isEmpty()) {
            return fail(400, "银行卡信息不完整");
        }
        if (!st.certifications.containsKey(uid + ":" + type)) {
            return fail(1001, "请先完成实名认证");
        }
        st.bankCards.put(uid + ":" + type, new JSONObject(r.body.toString()));
        return ok();
    }

    /**
     * A withdrawal of the amount ("id", fen) to the card bound to the user's verification (an enterprise's card for
     * an enterprise-verified user, the personal one otherwise). Accepted for a verified user with such a card and an
     * amount within the balance, which it lowers.
     */
    private Object withdraw(Req r) throws JSONException {
        long uid = r.uid();
        long amount = r.l("id", 0);
        synchronized (st) {
            String type = certificationType(uid);
            if (type == null) {
                return fail(1001, "请先完成实名认证");
            }
            if (!st.bankCards.containsKey(uid + ":" + type)) {
                return fail(1001, "请先绑定银行卡");
            }
            if (amount <= 0 || amount > balance(uid)) {
                return fail(400, "提现金额超出可提现余额");
            }
            st.withdrawn.merge(uid, (int) amount, Integer::sum);
        }
        return ok();
    }

    /** The banks on offer: "obj" the hot ones, "list" all of them grouped by initials, as the list heads each group. */
    private Object banks(Req r) throws JSONException {
        JSONArray hot = new JSONArray();
        List<JSONObject> all = new ArrayList<>();
        for (int i = 0; i < BANKS.length; i++) {
            JSONObject b = obj("id", i + 1, "name", BANKS[i][0], "code", BANKS[i][1], "initials", BANKS[i][2]);
            all.add(b);
            if (i < 3) {
                hot.put(b);
            }
        }
        all.sort(Comparator.comparing((JSONObject b) -> b.optString("initials")));
        return ok(hot).put("list", new JSONArray(all));
    }

    // ---------------------------------------------------------------- pages a WebView loads

    private Object html(Req r) {
        if (st.templateVersion.equals(r.s("version"))) { // a preview template: the app fills its scene and pages in
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>preview</title></head><body><h1 id=\"title\"></h1>"
                    + "<p id=\"pages\"></p><script>var scene = \"${scene}\"; var viewData = \"${viewData}\";"
                    + "document.getElementById(\"title\").textContent = scene.title || scene.name;"
                    + "document.getElementById(\"pages\").textContent = (viewData.list || []).length + \" pages\";</script></body></html>";
        }
        String code = r.s("code", r.s("version", ""));
        JSONObject w = st.work(code);
        JSONArray pages = w != null ? st.pagesOf(w.optLong("id")) : null;
        synchronized (st) { // no work of that code: the catalogue product that has it
            for (JSONObject p : st.products) {
                if (w == null && code.equals(p.optString("code"))) {
                    w = p;
                    pages = st.templatePages.getOrDefault(p.optLong("id"), new JSONArray());
                }
            }
        }
        String title = w != null ? w.optString("title") : "preview " + code;
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title)
                + "</title></head><body><h1>" + escape(title) + "</h1>"
                + (w != null ? "<p>" + pages.length() + " pages</p>" : "")
                + "</body></html>";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
