/*
 * Shows one forum message in a WebView that is built in code and placed into a frame of the
 * inflated layout, with menu items to reload the page or reply to the message's author. onCreate
 * reads the module, box and message ids from the fragment arguments and looks up the forum
 * session. onViewCreated then calls setupWebView, which configures a new WebView and starts a
 * PageLoadTask for it. Fullscreen video, page navigation, touch and downloads go to helper classes
 * that each get this fragment. WebView state is kept in the instance state bundle, and the WebView
 * is resumed in onResume and destroyed on refresh or in onDestroy.
 */
package com.wellaren.forum;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellaren.activity.forum.ForumNewMessageActivity;
import com.wellaren.activity.forum.ForumSignInActivity;
import com.wellaren.context.ApplicationContext;
import com.wellaren.data.forum.ForumMessage;
import com.wellaren.data.forum.ForumSession;
import com.wellaren.fragment.BaseFragment;
import com.wellaren.manager.AppManager;
import com.wellaren.util.ColorUtils;
import com.wellaren.util.ErrorLogger;
import com.online.clinic.R;

import java.io.File;

public final class ForumMessageFragment extends BaseFragment {
	ApplicationContext app;
	/**
	 * getLong gives 0 when ARG_MODULE_ID is absent. The id selects the forum session and is passed
	 * on to the sign-in and compose screens.
	 */
	Long moduleId;
	private ForumSession account;
	String boxId;
	String messageId;
	/**
	 * The reply action reads its author and subject and does nothing while it is null or has an
	 * empty author.
	 */
	ForumMessage message;

	/**
	 * setupWebView replaces it with a new instance on each call, so code that holds an older
	 * reference sees a destroyed view.
	 */
	WebView webView;
	ProgressBar progressBar;
	TextView errorView;
	private FrameLayout contentFrame;
	/**
	 * Tracks the load started by the latest setupWebView so that refresh and onDestroy can cancel
	 * it.
	 */
	private PageLoadTask pageLoadTask;
	String baseUrl = "http://base.example";
	private String imageTag = "IMG_MARKER";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null parent means layout attributes on the XML root are not resolved
		// against the container.
		return inflater.inflate(R.layout.forum_message, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Any failure while wiring views is logged and swallowed, so view creation still finishes,
		// possibly without a working WebView.
		try {
			errorView = (TextView) view.findViewById(R.id.error);
			errorView.setVisibility(View.GONE);

			// Destroy webvew if existing
			if (webView != null) {
				// WebView.onPause is not public before API 11, so it is called by reflection
				// there; if that fails, only a stack trace is printed and teardown goes on.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					webView.onPause();
				} else {
					try {
						Class.forName("android.webkit.WebView").getMethod(
								"onPause",
								(Class[]) null).invoke(webView,
								(Object[]) null);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				// Loading is stopped before destroy so the old view is not still fetching when it
				// is released.
				webView.stopLoading();
				webView.destroy();
			}

			progressBar = (ProgressBar) view.findViewById(R.id.progress);
			contentFrame = (FrameLayout) view.findViewById(R.id.webview_content_frame);

			setupWebView();
		} catch (Exception ex) {
			ErrorLogger.log(ex);
		}

		// The base class is called only after the web view is set up, even when setup failed.
		super.onViewCreated(view, savedInstanceState);
	}

	private void setupWebView() {
		// A fresh WebView with the activity as context is made on every call; it is attached only
		// after contentFrame has been cleared.
		webView = new WebView(getActivity());

		// The page background and error text colours follow the theme so the view blends in before
		// the page has painted.
		if (app.settings.theme.PrimaryBgColor.equals("DARK")) {
			webView.setBackgroundColor(this.getResources().getColor(
					R.color.main_background_dark));
			errorView.setTextColor(this.getResources().getColor(
					R.color.main_text_dark));
		} else {
			webView.setBackgroundColor(this.getResources().getColor(
					R.color.main_background_light));
			errorView.setTextColor(this.getResources().getColor(
					R.color.main_text_light));
		}

		webView.setFocusableInTouchMode(true);
		webView.setFocusable(true);
		webView.setVerticalScrollBarEnabled(false);
		webView.setOnTouchListener(new WebViewTouchListener(this));

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setDomStorageEnabled(true);
		}
		webView.setHorizontalScrollBarEnabled(false);
		// Both helpers need the host activity to be an AppCompatActivity; any other host throws
		// ClassCastException at these casts.
		webView.setWebChromeClient(new FullscreenChromeClient(this,
				(AppCompatActivity) getActivity()));
		webView.setWebViewClient(new ForumWebViewClient(this, (AppCompatActivity) getActivity()));
		webView.setDownloadListener(new WebDownloadListener(this));
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

		// Form and password saving, plugins, geolocation, zoom and script-opened windows are all
		// off. The user agent comes from the app, so requests carry the app's own string.
		WebSettings webSettings = webView.getSettings();
		webSettings.setSaveFormData(false);
		webSettings.setSavePassword(false);
		webSettings.setUserAgentString(app.userAgent);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setPluginState(WebSettings.PluginState.OFF);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
		webSettings.setSupportMultipleWindows(false);
		webSettings.setSupportZoom(false);
		webSettings.setUseWideViewPort(false);
		webSettings.setLoadWithOverviewMode(false);
		webSettings.setGeolocationEnabled(false);
		// The app cache goes into an http folder under the external cache dir, or the internal
		// cache dir when there is no external one. 100 * 1024 * 1024 is 104,857,600 bytes. If any
		// step throws, the app cache is switched off but the rest of setup continues.
		try {
			File cacheParent = getActivity().getApplicationContext().getExternalCacheDir();
			if (cacheParent == null) {
				cacheParent = getActivity().getApplicationContext().getCacheDir();
			}
			webSettings.setAppCachePath(new File(cacheParent, "http").getAbsolutePath());
			webSettings.setAppCacheMaxSize(100 * 1024 * 1024); // 100MB
			webSettings.setAppCacheEnabled(true);
			webSettings.setAllowFileAccess(true);
		} catch (Exception ex) {
			webSettings.setAppCacheEnabled(false);
			ErrorLogger.log(ex);
		}
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

		// Earlier WebViews are removed so that only the new one is in the frame.
		contentFrame.removeAllViews();
		contentFrame.addView(webView);

		// Started last, so the load runs against a WebView that is fully configured and attached.
		pageLoadTask = new PageLoadTask(this, webView);
		pageLoadTask.execute();
	}

	/**
	 * True when some installed activity resolves an ACTION_VIEW intent for the URL, with no match
	 * flags. It only checks and launches nothing.
	 */
	public static boolean canHandleUrl(final Context context, final String url) {
		final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		final PackageManager manager = context.getPackageManager();
		final android.content.pm.ResolveInfo info = manager.resolveActivity(
				intent, 0);
		return info != null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// State is restored only from a real saved bundle and only when onViewCreated produced a
		// WebView.
		if (savedInstanceState != null) {
			try {
				if (webView != null) {
					webView.restoreState(savedInstanceState);
				}
			} catch (Exception ex) {
				ErrorLogger.log(ex);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// app is set first because the menu, setupWebView and the session lookup all read from it.
		app = (ApplicationContext) getActivity().getApplicationContext();

		setHasOptionsMenu(true);

		try {
			// A missing bundle or a failed session lookup is logged and leaves the remaining
			// fields unset.
			final Bundle arguments = getArguments();
			moduleId = arguments.getLong("ARG_MODULE_ID");
			boxId = arguments.getString("ARG_BOX_ID");
			messageId = arguments.getString("ARG_MESSAGE_ID");

			account = app.forumManager.getAccount(moduleId);

		} catch (Exception ex) {
			ErrorLogger.log(ex);
		}

		super.onCreate(savedInstanceState);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		inflater.inflate(R.menu.forum_message_option_menu, menu);

		try {
			MenuItem refreshMenuItem = menu.findItem(R.id.menu_refresh);
			MenuItem newMessageMenuItem = menu.findItem(R.id.menu_new_message);
			// ColorUtils picks a text colour for the action-bar background: white text gets white
			// icons, and any other colour gets black ones. A bad colour string is logged and the
			// icons from XML stay.
			int actionBarTextColor = ColorUtils.getTextColor(Color.parseColor(app.settings.theme.ActionBarBgColor));

			if (actionBarTextColor == Color.WHITE) {
				refreshMenuItem.setIcon(R.drawable.ic_refresh_white_24dp);
				newMessageMenuItem.setIcon(R.drawable.ic_mode_edit_white_24dp);
			} else {
				refreshMenuItem.setIcon(R.drawable.ic_refresh_black_24dp);
				newMessageMenuItem.setIcon(R.drawable.ic_mode_edit_black_24dp);
			}
		} catch (Exception ex) {
			ErrorLogger.log(ex);
		}
	}

	@Override
	public void onDestroy() {
		// The WebView is destroyed together with its load task before the fragment goes away.
		if (pageLoadTask != null) {
			webView.destroy();
			pageLoadTask.cancel(true);
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Refresh
		case R.id.menu_refresh:
			// Refresh destroys the current WebView, cancels its load and builds a new view, which
			// starts a new load.
			webView.destroy();
			pageLoadTask.cancel(true);
			setupWebView();
			break;
			
		case R.id.menu_new_message:
			// A signed-out user is sent to sign in for this module instead of composing.
			if (!account.isSignedIn()) {
				final Intent signInIntent = new Intent(app, ForumSignInActivity.class);
				signInIntent.putExtra("ARG_MODULE_ID", moduleId);
				startActivity(signInIntent);
			} else {
				if (message != null && !TextUtils.isEmpty(message.author)) {
					// The compose screen is prefilled with the author as recipient and the message
					// subject, and is started for a result with request code 5.
					final Intent i = new Intent(app, ForumNewMessageActivity.class);
					i.putExtra("ARG_MODULE_ID", moduleId);
					i.putExtra("ARG_USER_NAME",
							message.author);
					i.putExtra("ARG_SUBJECT", message.subject);
					startActivityForResult(i, 5);
				}
			}
			break;
		}

		// The item is still passed to the base class, so the host may react to it as well.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		MenuItem menuItem = menu.findItem(R.id.menu_refresh);
		// Refresh stays enabled every time the menu is shown.
		menuItem.setEnabled(true);

		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onResume() {
		// The app locale is applied before resuming, so text shown from here on uses it.
		AppManager.applyLocale(getActivity());

		// Peform webview resume
		if (webView != null) {
			// before Android 3.0 onResume is called through reflection
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				webView.onResume();
			} else {
				try {
					Class.forName("android.webkit.WebView").getMethod("onResume",
							(Class[]) null).invoke(webView, (Object[]) null);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Save webview
		if (webView != null) {
			// Only the WebView's own state is saved; the arguments rebuild everything else.
			webView.saveState(outState);
		}
	}
}
