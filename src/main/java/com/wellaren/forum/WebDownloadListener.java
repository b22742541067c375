/*
 * Handles downloads started from the message WebView. Before API 9, where the system
 * DownloadManager is absent, it hands the URL to whatever app can view it. On later versions it
 * gets a file name and destination from the app's file manager and queues a DownloadManager
 * request with notification, network and roaming limits. It then shows a toast naming the file.
 */
package com.wellaren.forum;

import android.app.DownloadManager;
import android.app.DownloadManager.Request;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.DownloadListener;
import android.widget.Toast;

import com.online.clinic.R;

final class WebDownloadListener implements DownloadListener {
	final ForumMessageFragment fragment;

	WebDownloadListener(ForumMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
			final Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			fragment.startActivity(intent);
		} else {
			// prepare runs before the file name and destination are built from the file manager.
			fragment.app.fileManager.prepare();

			final DownloadManager dm = (DownloadManager) fragment.app
					.getSystemService(Context.DOWNLOAD_SERVICE);
			final Request request = new Request(Uri.parse(url));

			final String fileName = fragment.app.fileManager.buildFileName(null,
					url, mimetype);
			final Uri destFileUri = fragment.app.fileManager
					.getDestinationUri(fileName);
			request.setDestinationUri(destFileUri);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				// From API 11 the notification also stays after completion; older versions only
				// show it while the download runs.
				request.setNotificationVisibility(Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			} else {
				request.setShowRunningNotification(true);
			}

			// With the app's Wi-Fi-only setting on, mobile data is excluded; otherwise both
			// network types are allowed.
			if (fragment.app.networkManager.isWifiOnly()) {
				request.setAllowedNetworkTypes(Request.NETWORK_WIFI);
			} else {
				request.setAllowedNetworkTypes(Request.NETWORK_WIFI
						| Request.NETWORK_MOBILE);
			}
			// Roaming is refused whatever the network setting.
			request.setAllowedOverRoaming(false);

			request.setTitle(fileName);
			request.setDescription(url);
			request.setMimeType(mimetype);

			dm.enqueue(request);

			Toast.makeText(fragment.app,
					fragment.getString(R.string.downloading) + ": " + fileName,
					Toast.LENGTH_LONG).show();
		}
	}
}
