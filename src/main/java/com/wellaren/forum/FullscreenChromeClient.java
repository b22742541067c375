/*
 * Switches the activity between its normal content and a fullscreen custom view that the WebView
 * supplies, such as video. onShowCustomView hides the main content frame and the action bar,
 * forces landscape and fullscreen, and puts the view into the custom frame. onHideCustomView
 * undoes each step and tells the WebView through the saved callback. A non-null customView marks
 * fullscreen as active, and both frames are looked up from the activity only when a view is shown.
 */
package com.wellaren.forum;

import android.content.pm.ActivityInfo;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ProgressBar;

import com.wellaren.context.ApplicationContext;
import com.online.clinic.R;

final class FullscreenChromeClient extends WebChromeClient {
	final ForumMessageFragment fragment;
	private AppCompatActivity activity;
	private ApplicationContext appContext;
	/**
	 * Non-null exactly while a custom view is shown; show and hide both test it.
	 */
	private View customView;
	private WebChromeClient.CustomViewCallback customViewCallback;
	private FrameLayout contentFrame;
	private FrameLayout customFrame;
	private ProgressBar loadingProgress;
	private final LayoutParams layoutParams = new LayoutParams(
			LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,
			Gravity.CENTER);

	public FullscreenChromeClient(ForumMessageFragment fragment, AppCompatActivity activity) {
		this.fragment = fragment;
		this.activity = activity;
		appContext = (ApplicationContext) this.activity
				.getApplicationContext();
	}

	@Override
	public View getVideoLoadingProgressView() {
		// Created once and reused for each video load.
		if (loadingProgress == null) {
			loadingProgress = new ProgressBar(appContext);
		}
		return loadingProgress;
	}

	@Override
	public void onHideCustomView() {
		// Does nothing when no view is shown, so repeated hide calls are harmless.
		if (customView != null) {
			customView.setVisibility(View.GONE);
			customFrame.removeView(customView);
			customView = null;
			customFrame.setVisibility(View.GONE);
			// The WebView is told the view is hidden only after it has been removed from the
			// custom frame.
			customViewCallback.onCustomViewHidden();
			contentFrame.setVisibility(View.VISIBLE);
			activity.getSupportActionBar().show();
			// The orientation lock is released back to unspecified rather than to any earlier
			// setting.
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			activity
					.getWindow()
					.clearFlags(
							WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	@Override
	public void onShowCustomView(View view,
			WebChromeClient.CustomViewCallback callback) {
		// A second show while one is active is refused by reporting it hidden at once, so the
		// first view stays.
		if (this.customView != null) {
			callback.onCustomViewHidden();
		} else {
			contentFrame = (FrameLayout) activity
					.findViewById(R.id.main_content_frame);
			customFrame = (FrameLayout) activity
					.findViewById(R.id.main_custom_frame);
			customFrame.addView(view, layoutParams);
			this.customView = view;
			this.customViewCallback = callback;

			contentFrame.setVisibility(View.GONE);
			activity.getSupportActionBar().hide();
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			activity.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			customFrame.setVisibility(View.VISIBLE);
			customFrame.bringToFront();
		}

	}
}
