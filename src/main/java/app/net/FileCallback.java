/*
 * Carries a download's target folder, file name and listener through the Retrofit call. Every HTTP
 * response, error statuses included, goes to DownloadTask for saving, while transport failures go
 * straight to the listener's onFailure.
 */
package app.net;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FileCallback implements Callback<ResponseBody> {

	//文件路径
	final String dirPath;

	//文件名称
	final String fileName;

	// 下载监听
	final ApiClient.DownloadListener listener;

	FileCallback(String dirPath, String fileName, ApiClient.DownloadListener listener) {
		this.dirPath = dirPath;
		this.fileName = fileName;
		this.listener = listener;
	}

	@Override
	public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> httpResponse) {
		// 异步保存文件
		new DownloadTask(this, httpResponse).execute2();
	}

	@Override
	public void onFailure(Call<ResponseBody> call, Throwable t) {
		if (listener != null) {
			listener.onFailure();
		}
	}
}
