/*
 * Handles page events and link navigation for an RSSContentFragment's WebView. Page start and
 * finish set the fragment's pageLoading flag and show or hide its progress.
 * shouldOverrideUrlLoading sends tel links to the dialer and mailto, geo and market links to a
 * view intent. Tapped links that are not asset URLs go to UrlLauncher. Everything else, and any
 * failure to start an activity, is loaded in the WebView itself.
 */
package com.mivorio.dev440028.app480333;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class RSSWebViewClient extends WebViewClient {

    final RSSContentFragment fragment;

    RSSWebViewClient(RSSContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        this.fragment.pageLoading = false;
        this.fragment.hideProgress();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.fragment.pageLoading = true;
        this.fragment.showProgress();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {

        if (url.startsWith("tel:")) {
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                fragment.startActivity(intent);
            } catch (Exception e) {
                view.loadUrl(url);
            }
        } else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market://")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                fragment.startActivity(intent);
            } catch (Exception e) {
                view.loadUrl(url);
            }
        } else {
            // A navigation with no tapped element behind it reports null or UNKNOWN_TYPE and stays
            // in the WebView.
            WebView.HitTestResult result = view.getHitTestResult();
            // A null hit-test result or UNKNOWN_TYPE keeps the load in the WebView.
            if (result == null || result.getType() == WebView.HitTestResult.UNKNOWN_TYPE) {
                view.loadUrl(url);
            } else {
                try {
                    // Asset URLs are always loaded in the WebView.
                    if (!URLUtil.isAssetUrl(url)) {
                        try {
                            UrlLauncher.open(view.getContext(), url);
                        } catch (ActivityNotFoundException e) {
                            view.loadUrl(url);
                        }
                    } else {
                        view.loadUrl(url);
                    }
                } catch (Exception e) {
                    view.loadUrl(url);
                }
            }
        }

        // Returning true stops the WebView from loading on its own, so each branch that keeps the
        // page in the WebView calls loadUrl itself.
        return true;
    }
}
