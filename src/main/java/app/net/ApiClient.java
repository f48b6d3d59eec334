/*
 * Builds one shared OkHttpClient and, from it, one Retrofit per backend host read from ServerUrls,
 * all while the class initializes. It then hands out service proxies: getService and its aliases
 * cache proxies of the m1 host, while the other create methods build a new proxy on each call. A
 * download flows from downloadFile, which enqueues the request, to FileCallback and then
 * DownloadTask, which calls saveToFile, and its outcome reaches a DownloadListener. The Retrofit
 * fields are final and set once, so ServerUrls.switchEnvironment changes their hosts only if it
 * runs before this class is first used.
 */
package app.net;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Response;
import retrofit2.Retrofit;

import app.util.AppContext;
import app.util.IoUtils;
import app.util.Logger;
import app.util.ViewUtils;

import com.moczul.ok2curl.CurlInterceptor;
import com.moczul.ok2curl.logger.Loggable;

/**
 * Retrofit请求客户端
 * 
 */
public class ApiClient {
	/**
	 * Assigned in the static block below, which runs before the Retrofit fields that follow
	 * because static initializers run in textual order. newRetrofit reads this field, so those
	 * fields must stay below the block.
	 */
	private static OkHttpClient client;
	static {
		client = createOkHttpClient();
	}
	/**
	 * Backs getService and all of its aliases; its base URL is ServerUrls.m1Url as it stood when
	 * this class was initialized.
	 */
	private static final Retrofit m1Retrofit = createM1Retrofit();
	private static final Retrofit appRetrofit = createAppRetrofit();
	private static final Retrofit assistRetrofit = createAssistRetrofit();
	private static final Retrofit lworkRetrofit = createLworkRetrofit();
	private static final Retrofit h5sRetrofit = createH5sRetrofit();
	private static final Retrofit emwRetrofit = createEmwRetrofit();
	private static final Retrofit iomRetrofit = createIomRetrofit();
	private static final Retrofit ecologyRetrofit = createEcologyRetrofit();
	private static final Retrofit datalogRetrofit = createDatalogRetrofit();
	private static final Retrofit assetRetrofit = createAssetRetrofit();
	private static final Retrofit xiupayRetrofit = createXiupayRetrofit();
	private static final Retrofit passportRetrofit = createPassportRetrofit();
	private static final Retrofit p1Retrofit = createP1Retrofit();
	private static final Retrofit appRootRetrofit = createAppRootRetrofit();
	private static final Retrofit aiRetrofit = createAiRetrofit();
	private static final Retrofit emwDocRetrofit = createEmwDocRetrofit();
	/**
	 * Maps a service interface's class name to its m1 proxy, so each interface gets one proxy for
	 * the life of the process.
	 */
	private static final Map<String, Object> serviceCache = new ConcurrentHashMap<String, Object>();

	private static OkHttpClient createOkHttpClient() {
		// Needs an Android context from ViewUtils when the class initializes; the HTTP cache lives
		// in an okhttp folder under the app cache directory.
		File cacheDir = new File(ViewUtils.getContext().getCacheDir(), "okhttp");
		// 100 * 1024 * 1024 = 104,857,600 bytes, the most the disk cache may hold before OkHttp
		// evicts entries.
		long maxCacheSize = 100 * 1024 * 1024;
		Cache cache = new Cache(cacheDir, maxCacheSize);

		// Application interceptors run in the order they are added, so the debug loggers below see
		// each request as HeaderInterceptor passed it on.
		OkHttpClient.Builder builder = new OkHttpClient.Builder()
				.readTimeout(10, TimeUnit.SECONDS)
				.connectTimeout(10, TimeUnit.SECONDS)
				.cache(cache)
				.addInterceptor(new HeaderInterceptor());

		if (AppContext.isDebug() || "childlike_release".equals(AppContext.getChannel())) {
		}

		// In debug builds only, one logger prints headers and full bodies, and the curl
		// interceptor prints each request as a curl command under the Ok2Curl tag.
		if (AppContext.isDebug()) {
			HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
			httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
			builder.addInterceptor(httpLoggingInterceptor);

			CurlInterceptor curlLoggingInterceptor = new CurlInterceptor(new Loggable() {
				@Override
				public void log(String message) {
					Logger.debugTagged("Ok2Curl", message);
				}
			});
			builder.addInterceptor(curlLoggingInterceptor);
		}
		return builder.build();
	}

	private static RawService downloadApi;

	public static void downloadFile(String url, String dirPath, String fileName, DownloadListener listener) {
		if (assetRetrofit == null) {
			createAssetRetrofit();
		}
		// Created once from the asset host's Retrofit and reused for every later download.
		if (downloadApi == null) {
			downloadApi = assetRetrofit.create(RawService.class);
		}
		FileCallback fileCallback = new FileCallback(dirPath, fileName, listener);
		// Returns at once; the listener hears the result later, through FileCallback and
		// DownloadTask.
		downloadApi.fetchUrl(url).enqueue(fileCallback);
	}

	/**
	 * Copies the body in chunks of at most 2048 bytes, so a 5000-byte body read in full chunks
	 * takes writes of 2048, 2048 and 904 bytes before read returns -1. Returns null when the body
	 * is null, which Retrofit gives for non-2xx responses, or when any step throws.
	 */
	static File saveToFile(@NonNull final Response<ResponseBody> httpResponse, @NonNull String dirPath, @NonNull String fileName) {
		byte[] buffer = new byte[2048];
		int len = 0;
		File file = null;
		InputStream is = null;
		FileOutputStream fos = null;

		try {
			if (httpResponse != null) {
				if (httpResponse.body() == null) {
					return null;
				}
				is = httpResponse.body().byteStream();
				File dir = new File(dirPath);
				if (!dir.exists()) {
					dir.mkdirs();
				}

				file = new File(dir, fileName);
				// an existing file is returned as it is
				if (!file.exists()) {
					fos = new FileOutputStream(file);

					while ((len = is.read(buffer)) != -1) {
						fos.write(buffer, 0, len);
					}

					fos.flush();
				}

				return file;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// fos is set only once the file has been opened for writing, so a partly written file
			// is deleted while a file that already existed is left alone.
			if (fos != null) {
				IoUtils.closeQuietly(fos);
				file.delete();
			}
		} finally {
			// Closes the body on every path, including the early return, which releases the
			// connection.
			if (httpResponse != null) {
				IoUtils.closeQuietly(httpResponse.body());
			}
			IoUtils.closeQuietly(fos);
		}

		return null;
	}

	/**
	 * Double-checked lookup. The unlocked get serves the usual hit, and the second get inside the
	 * lock keeps two threads from each creating and storing a proxy for the same interface.
	 */
	public static <T> T getService(Class<T> service) {
		String key = service.getName();
		Object t = serviceCache.get(key);
		if (t == null) {
			synchronized (ApiClient.class) {
				t = serviceCache.get(key);
				if (t == null) {
					t = m1Retrofit.create(service);
					serviceCache.put(key, t);
				}
			}
		}
		return (T) t;
	}

	/**
	 * The factories below share getService's cached m1 proxies: their services are served from
	 * the same origin.
	 */
	public static <T> T createCommon(final Class<T> service) {
		return getService(service);
	}

	public static <T> T createPayService(final Class<T> service) {
		return getService(service);
	}

	public static <T> T getGoodsService(final Class<T> service) {
		return getService(service);
	}

	public static <T> T create(final Class<T> service) {
		return getService(service);
	}

	/**
	 * Unlike getService, this builds a new proxy on the xiupay Retrofit at each call and caches
	 * nothing; the other create*Service methods that use their own Retrofit work the same way.
	 */
	public static <T> T createXiupayService(final Class<T> service) {
		return xiupayRetrofit.create(service);
	}

	/**
	 * Every host shares the one client, and with it the connection pool, disk cache, timeouts and
	 * interceptors; bodies are parsed with JsonConverterFactory.
	 */
	private static Retrofit newRetrofit(String host) {
		return new Retrofit.Builder()
			.baseUrl(host)
			.client(client)
			.addConverterFactory(new JsonConverterFactory())
			.build();
	}

	private static Retrofit createLworkRetrofit() {
		return newRetrofit(ServerUrls.lworkApiUrl);
	}

	/**
	 * ServerUrls.appHost has no initial value and is set only by switchEnvironment, so that call
	 * must come before this class is initialized.
	 */
	private static Retrofit createAppRootRetrofit() {
		return newRetrofit(ServerUrls.appHost);
	}

	public static <T> T createAiService(final Class<T> service) {
		return aiRetrofit.create(service);
	}
	
	public static <T> T createEmwDocService(final Class<T> service) {
		return emwDocRetrofit.create(service);
	}

	private static Retrofit createEmwDocRetrofit() {
		return newRetrofit(ServerUrls.emwDocUrl);
	}

	private static Retrofit createAiRetrofit() {
		return newRetrofit(ServerUrls.aiDrawUrl);
	}

	public static <T> T createIomService(final Class<T> service) {
		return iomRetrofit.create(service);
	}

	private static Retrofit createIomRetrofit() {
		return newRetrofit(ServerUrls.iomApiUrl);
	}

	private static Retrofit createM1Retrofit() {
		return newRetrofit(ServerUrls.m1Url);
	}

	private static Retrofit createEcologyRetrofit() {
		return newRetrofit(ServerUrls.ecologyApiUrl);
	}

	public static <T> T createEmwService(final Class<T> service) {
		return emwRetrofit.create(service);
	}

	public static <T> T createAssistService(final Class<T> service) {
		return assistRetrofit.create(service);
	}

	private static Retrofit createAssistRetrofit() {
		return newRetrofit(ServerUrls.assistApiUrl);
	}

	public static <T> T createDatalogService(final Class<T> service) {
		return datalogRetrofit.create(service);
	}

	private static Retrofit createDatalogRetrofit() {
		return newRetrofit(ServerUrls.datalogUrl);
	}

	private static Retrofit createAssetRetrofit() {
		return newRetrofit(ServerUrls.assetUrl);
	}

	public static <T> T createH5sService(final Class<T> service) {
		return h5sRetrofit.create(service);
	}

	private static Retrofit createH5sRetrofit() {
		return newRetrofit(ServerUrls.h5sApiUrl);
	}

	/**
	 * Type 2 gives a Retrofit whose bodies are plain strings, through StringConverterFactory; 1
	 * and any other value use JsonConverterFactory.
	 */
	private static Retrofit createRetrofit(String host, int type) {
		Retrofit.Builder builder = null;

		switch (type) {
			case 1:
				builder = new Retrofit.Builder()
					.baseUrl(host)
					.client(client)
					.addConverterFactory(new JsonConverterFactory());
				break;

			case 2:
				builder = new Retrofit.Builder()
					.baseUrl(host)
					.client(client)
					.addConverterFactory(new StringConverterFactory());
				break;

			default:
				builder = new Retrofit.Builder()
					.baseUrl(host)
					.client(client)
					.addConverterFactory(new JsonConverterFactory());
				break;
		}

		return builder.build();
	}

	public static <T> T createService(final Class<T> service, int type) {
		// Builds a new Retrofit on every call from the current assetShareUrl, so unlike the cached
		// instances it follows a later switchEnvironment.
		Retrofit retrofit = createRetrofit(ServerUrls.assetShareUrl, type);

		return retrofit.create(service);
	}

	public static <T> T createP1Service(final Class<T> service) {
		return p1Retrofit.create(service);
	}

	private static Retrofit createP1Retrofit() {
		return newRetrofit(ServerUrls.p1Url);
	}

	private static Retrofit createAppRetrofit() {
		return newRetrofit(ServerUrls.appUrl);
	}
	
	private static Retrofit createEmwRetrofit() {
		return newRetrofit(ServerUrls.emwApiUrl);
	}

	public static <T> T createPassportService(final Class<T> service) {
		return passportRetrofit.create(service);
	}

	private static Retrofit createPassportRetrofit() {
		return newRetrofit(ServerUrls.passportUrl);
	}

	private static Retrofit createXiupayRetrofit() {
		return newRetrofit(ServerUrls.xiupayUrl);
	}


	/**
	 * onSuccess receives the saved file. onFailure carries no cause, so network errors, empty
	 * bodies and write failures all look the same to the listener.
	 */
	public interface DownloadListener {
		void onSuccess(File file);
		void onFailure();
	}

}
