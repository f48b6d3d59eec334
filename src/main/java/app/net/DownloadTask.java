/*
 * Writes a downloaded response to disk and reports the outcome. doInBackground passes the response
 * to ApiClient.saveToFile with the FileCallback's folder and name, and onResult calls onSuccess
 * for a non-null file or onFailure otherwise.
 */
package app.net;

import java.io.File;

import retrofit2.Response;

import app.util.BackgroundTask;

class DownloadTask extends BackgroundTask<File> {

	final FileCallback fileCallback;

	final Response httpResponse;

	DownloadTask(FileCallback fileCallback, final Response httpResponse) {
		super();
		this.fileCallback = fileCallback;
		this.httpResponse = httpResponse;
	}

	@Override
	protected File doInBackground() {
		try {
			if(httpResponse != null) {
				return ApiClient.saveToFile(httpResponse, fileCallback.dirPath, fileCallback.fileName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onResult(final File result) {
		// When the listener is null, both outcomes are dropped.
		if (result != null && fileCallback.listener != null) {
			fileCallback.listener.onSuccess(result);
		} else if (fileCallback.listener != null) {
			fileCallback.listener.onFailure();
		}
	}
}
