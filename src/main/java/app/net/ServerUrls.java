/*
 * Holds the app's base URLs and bucket names as mutable static strings, starting with the
 * production values below. switchEnvironment overwrites most of them for a chosen environment. It
 * then rebuilds the login, account and showker URLs that derive from passportUrl and showkerUrl.
 * Each reader sees whatever value is current when it reads, but ApiClient reads its hosts only
 * once, when it is initialized.
 */
package app.net;

/**
 * 服务器地址
 *
 */
public class ServerUrls {
	public static String assistApiUrl = "https://assist-api.site.example/";
	public static String lworkApiUrl = "https://lwork-api.site.example/";
	public static String emwApiUrl = "https://emw-api.site.example";
	public static String iomApiUrl = "https://iom-api.site.example/";
	public static String ecologyApiUrl = "https://app.site.example/api/ecology/";
	public static String passportUrl = "https://passport.site.example/";
	public static String p1Url = "https://p1.site.example";
	public static String aiDrawUrl = "https://ai-api.site.example/aigc/draw/";
	public static String emwDocUrl = "https://emw-api.site.example/my/doc/";
	/**
	 * Kept in step with the branch chosen in switchEnvironment: http: for cases 1 and 3, https:
	 * otherwise.
	 */
	public static String protocolPrefix = "https:";
	public static String appwebUrl;
	public static String invoiceUrl = "https://pay.site.example/app-invoice";

	/**
	 * Stays -1 until switchEnvironment stores the value it was given; -1 matches no case there and
	 * would take the default branch.
	 */
	public static int environment = -1;

	public static String assetShareUrl = "https://as.cdn.example/";
	public static String xiupayUrl = "https://payment.site.example/";
	public static String datalogUrl = "https://datalog.site.example/";
	public static String h5ShareUrl = "https://m.site.example/s/";
	public static String h5PlusShareUrl = "https://h5-plus.site.example/s/";
	public static String formUrl = "https://form.forms.example/ls/";
	public static String lpsUrl = "https://h5.landing.example/lps/";
	public static String gsUrl = "https://m.games.example/gs/";
	public static String h2ShareUrl = "https://h2.share.example/e/";
	public static String assetVideoUrl = "https://asset-v.cdn.example/";
	/**
	 * Only case 1 of switchEnvironment assigns the two bucket names; case 3 and the default branch
	 * never do, so after case 1 they keep the test values.
	 */
	public static String eqxiuBucket = "media-YOUR_APP_ID";
	public static String videoBucket = "video-YOUR_APP_ID";
	public static String checkUrl = "https://check.site.example/check-web?";

	/**
	 * These fields, and appwebUrl above, start as null and get a value only when switchEnvironment
	 * runs.
	 */
	public static String assetVideoHost;
	public static String videoPlayerUrl;
	public static String printDetailUrl;
	public static String weddingDetailUrl;
	public static String appHost;

	public static String assetUrl = "https://asset.cdn.example/";
	public static String m1Url = "https://m1.site.example/";
	public static String appUrl = "https://app.site.example/";
	public static String h5sApiUrl = "https://h5s-api.site.example/";
	/**
	 * These fields are derived while the class initializes, which works only because passportUrl
	 * is declared above them, since static fields initialize in textual order; loginUrl, for
	 * example, starts as the production passportUrl followed by login.
	 */
	public static String loginUrl = passportUrl + "login";
	public static String logoutUrl = passportUrl + "logout";
	public static String pwdResetUrl = passportUrl + "eqs/pwd/reset";
	public static String quickLoginUrl = passportUrl + "eqs/quick/login";
	public static String relAccountUrl = passportUrl + "eqs/relAccountByMobile";
	public static String registerUrl = passportUrl + "eqs/phone/register";
	public static String flashQuickLoginUrl = passportUrl + "eqs/flashsdk/quick/login";
	public static String webHomeUrl = "https://www.site.example/";
	public static String webRootUrl = "https://www.site.example/";
	/**
	 * Private, so callers reach it only through showkerMobileUrl, which is derived from it below
	 * and again at the end of switchEnvironment.
	 */
	private static String showkerUrl = "https://showker.site.example/";
	public static String showkerMobileUrl = showkerUrl + "mobile?showkerid=";

	/**
	 * Records the environment, then rewrites the URL fields for case 1, case 3 or any other value.
	 * A field that a branch does not assign keeps its previous value, so switching to another
	 * environment does not undo every change.
	 */
	public static void switchEnvironment(int environment) {
		ServerUrls.environment = environment;
		switch (environment) {
			// Moves most hosts to the test domain over plain http and sets protocolPrefix to
			// match; h5sApiUrl is left as it was.
			case 1:
				m1Url = "http://m1.test.example/";
				assistApiUrl="http://assist-api.test.example/";
				emwApiUrl = "http://emw-api.test.example";
				lworkApiUrl="http://lwork-api.test.example/";
				iomApiUrl = "http://iom-api.test.example/";
				ecologyApiUrl = "http://app.test.example/api/ecology/";
				passportUrl="http://passport.test.example/";
				assetUrl="http://media-test-bucket.cos.example/";
				h5ShareUrl="http://h5.test.example/s/";
				gsUrl = "http://hdh5.test.example/gs/";
				formUrl = "http://form.test.example/fv/";
				lpsUrl = "http://h5.test.example/ls/";
				webHomeUrl="http://www.test.example/";
				webRootUrl="http://www.test.example/";
				datalogUrl="http://datalog.test.example/";
				xiupayUrl="http://payment.test.example/";
				assetShareUrl="http://as.test.example/";
				showkerUrl="http://mshow.test.example/";
				appwebUrl = "http://www.test.example/";
				assetVideoHost="http://video-test-bucket.file.example";
				videoPlayerUrl="http://share.video.test.example/video/player/";
				assetVideoUrl="http://media-test-bucket.cos.example/";
				invoiceUrl="http://pay.test.example/app-invoice";
				printDetailUrl="http://app.test.example/ab/#/print/detail?id=";
				appHost="http://app.test.example";
				eqxiuBucket = "media-test-YOUR_APP_ID";
				videoBucket = "media-test-YOUR_APP_ID";
				checkUrl = "http://check.test.example/check-web?";
				protocolPrefix = "http:";
				weddingDetailUrl = "http://app.test.example/ab/#/wedding/detail";
				break;
			// Keeps the production hostnames but uses http for most API hosts, while some share
			// and web URLs stay on https.
			case 3:
				m1Url = "http://m1.site.example/";
				assistApiUrl="http://assist-api.site.example/";
				emwApiUrl = "http://emw-api.site.example";
				lworkApiUrl="http://lwork-api.site.example/";
				iomApiUrl = "http://iom-api.site.example/";
				ecologyApiUrl = "http://app.site.example/api/ecology/";
				passportUrl="http://passport.site.example/";
				assetUrl="http://asset.cdn.example/";
				assetVideoUrl = "https://asset-v.cdn.example/";
				h5ShareUrl="https://m.site.example/s/";
				gsUrl = "https://m.games.example/gs/";
				formUrl = "https://form.forms.example/ls/";
				lpsUrl = "https://h5.landing.example/lps/";

				webHomeUrl="http://www.site.example/";
				webRootUrl="https://www.site.example/";
				datalogUrl="http://datalog.site.example/";
				xiupayUrl="http://payment.site.example/";
				assetShareUrl="http://as.cdn.example/";
				h5sApiUrl = "http://h5s-api.site.example/";
				showkerUrl = "http://showker.site.example/";
				appwebUrl = "http://appweb.site.example/";
				assetVideoHost="http://asset-v.cdn.example";
				videoPlayerUrl="https://a.video.example/video/player/";
				invoiceUrl="http://pay.site.example/app-invoice";
				printDetailUrl="http://app.site.example/ab/#/print/detail?id=";
				appHost="http://app.site.example";
				checkUrl = "http://check.site.example/check-web?";
				protocolPrefix = "http:";
				weddingDetailUrl = "http://app.site.example/ab/#/wedding/detail";
				break;
			// Any other value, including the initial -1, restores the https production hosts.
			default:
				m1Url = "https://m1.site.example/";
				assistApiUrl = "https://assist-api.site.example/";
				emwApiUrl = "https://emw-api.site.example";
				lworkApiUrl = "https://lwork-api.site.example/";
				iomApiUrl = "https://iom-api.site.example/";
				ecologyApiUrl = "https://app.site.example/api/ecology/";
				passportUrl = "https://passport.site.example/";
				assetUrl = "https://asset.cdn.example/";
				assetVideoUrl = "https://asset-v.cdn.example/";
				h5ShareUrl="https://m.site.example/s/";
				gsUrl = "https://m.games.example/gs/";
				formUrl = "https://form.forms.example/ls/";
				lpsUrl = "https://h5.landing.example/lps/";
				webHomeUrl = "https://www.site.example/";
				webRootUrl = "https://www.site.example/";
				datalogUrl = "https://datalog.site.example/";
				xiupayUrl = "https://payment.site.example/";
				assetShareUrl = "https://as.cdn.example/";
				h5sApiUrl = "https://h5s-api.site.example/";
				showkerUrl = "https://showker.site.example/";
				appwebUrl = "https://appweb.site.example/";
				assetVideoHost = "https://asset-v.cdn.example";
				videoPlayerUrl = "https://a.video.example/video/player/";
				invoiceUrl = "https://pay.site.example/app-invoice";
				printDetailUrl = "https://app.site.example/ab/#/print/detail?id=";
				appHost = "https://app.site.example";
				checkUrl = "https://check.site.example/check-web?";
				protocolPrefix = "https:";
				weddingDetailUrl = "https://app.site.example/ab/#/wedding/detail";
		}

		// Recomputed after the switch so they follow the new passportUrl; after case 1, for
		// example, loginUrl becomes the test passport host followed by login.
		loginUrl = passportUrl + "login";
		logoutUrl = passportUrl + "logout";
		pwdResetUrl = passportUrl + "eqs/pwd/reset";
		quickLoginUrl = passportUrl + "eqs/quick/login";
		relAccountUrl = passportUrl + "eqs/relAccountByMobile";
		registerUrl = passportUrl + "eqs/phone/register";
		flashQuickLoginUrl = passportUrl + "eqs/flashsdk/quick/login";
		// Every branch sets showkerUrl, so this line keeps showkerMobileUrl in step with it after
		// each switch.
		showkerMobileUrl = showkerUrl + "mobile?showkerid=";
	}
}
