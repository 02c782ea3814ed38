package com.mivorio.dev440028.app480333;

import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * One article page: shows the entry in a WebView, loads its link there, or opens the link in a
 * browser, depending on the LinkAction argument.
 */
public class RSSContentFragment extends Fragment {

	private static final String ARG_TITLE = "title";
	private static final String ARG_LINK = "link";
	private static final String ARG_CONTENT = "content";
	private static final String ARG_TIME = "time";
	private static final String ARG_ACTION = "action";
	private static final String STATE_BROWSER_OPENED = "browser_opened";

	/** True from the WebView's onPageStarted until its onPageFinished. */
	boolean pageLoading;
	private ProgressBar progress;
	private WebView webView;
	/** Whether this page has already sent its link to the browser (OPEN_LINK_IN_BROWSER only). */
	private boolean browserOpened;

	public static RSSContentFragment newInstance(String title, String link, String contentText, String time, LinkAction action) {
		Bundle args = new Bundle();
		args.putString(ARG_TITLE, title);
		args.putString(ARG_LINK, link);
		args.putString(ARG_CONTENT, contentText);
		args.putString(ARG_TIME, time);
		args.putSerializable(ARG_ACTION, action);
		RSSContentFragment fragment = new RSSContentFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null)
			browserOpened = savedInstanceState.getBoolean(STATE_BROWSER_OPENED);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.rss_content, container, false);
		progress = (ProgressBar) view.findViewById(R.id.progress);
		webView = (WebView) view.findViewById(R.id.webview);
		webView.setWebViewClient(new RSSWebViewClient(this));

		Bundle args = getArguments();
		String link = args.getString(ARG_LINK);
		if (args.getSerializable(ARG_ACTION) == LinkAction.OPEN_LINK_IN_APP && !TextUtils.isEmpty(link)) {
			webView.loadUrl(link);
		} else {
			// OPEN_LINK_IN_BROWSER shows the entry as well, so the page is not blank after
			// returning from the browser; so does OPEN_LINK_IN_APP for an entry without a link.
			String html = "<html><body><h2>" + htmlEncode(args.getString(ARG_TITLE)) + "</h2><p>"
					+ htmlEncode(args.getString(ARG_TIME)) + "</p>" + nonNull(args.getString(ARG_CONTENT))
					+ "</body></html>";
			webView.loadDataWithBaseURL(TextUtils.isEmpty(link) ? null : link, html, "text/html", "utf-8", null);
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (getUserVisibleHint())
			openInBrowser();
	}

	/**
	 * The pager creates its neighbouring pages in advance; only the page the user is shown sends
	 * its link to the browser.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && isResumed())
			openInBrowser();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(STATE_BROWSER_OPENED, browserOpened);
	}

	/**
	 * For OPEN_LINK_IN_BROWSER, opens the link once per page. Without a link, or without an app
	 * that can view it, the entry shown in the WebView stays on screen.
	 */
	private void openInBrowser() {
		Bundle args = getArguments();
		String link = args.getString(ARG_LINK);
		if (browserOpened || args.getSerializable(ARG_ACTION) != LinkAction.OPEN_LINK_IN_BROWSER
				|| TextUtils.isEmpty(link))
			return;
		browserOpened = true;
		try {
			UrlLauncher.open(getActivity(), link);
		} catch (ActivityNotFoundException e) {
			// Nothing can view the link; the page keeps showing the entry.
		}
	}

	/** Shows the progress indicator. */
	void showProgress() {
		progress.setVisibility(View.VISIBLE);
	}

	/** Hides the progress indicator. */
	void hideProgress() {
		progress.setVisibility(View.GONE);
	}

	private static String nonNull(String s) {
		return s == null ? "" : s;
	}

	private static String htmlEncode(String s) {
		return TextUtils.htmlEncode(nonNull(s));
	}
}
