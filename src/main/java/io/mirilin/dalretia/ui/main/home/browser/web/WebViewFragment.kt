/*
 * Shows a page in a WebView with JavaScript and a native appInterface object, keeping same-host
 * navigation inside the view and sending other links to an external ACTION_VIEW activity. The page
 * is logged to Analytics each time the view is created, and a refresh button reloads whatever page
 * is current.
 */
package io.mirilin.dalretia.ui.main.home.browser.web

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.navArgs
import app.analytics.Analytics
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment
import io.mirilin.dalretia.databinding.CamRuleSettingBinding
import web.AppJsInterface
import web.WebViewFragmentArgs

class WebViewFragment: NDBaseFragment() {
    override val layoutResId: Int? get() {
        return R.layout.fragment_web_view
    }

    override val menuResId: Int? get() {
        return null
    }
    private val args: WebViewFragmentArgs by navArgs()
    private lateinit var binding: CamRuleSettingBinding
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment_web_view layout is bound through CamRuleSettingBinding, so that layout must
        // contain webview and bRefresh.
        binding = CamRuleSettingBinding.bind(view).apply {
            webview.webViewClient = object : WebViewClient() {
                // Links off the page's own site open in the browser, so only that site's pages get
                // appInterface.
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    if (request.url.host == Uri.parse(args.url).host) return false
                    // startActivity throws ActivityNotFoundException if no app can handle the
                    // link.
                    startActivity(Intent(Intent.ACTION_VIEW, request.url))
                    return true
                }
            }

            webview.settings.javaScriptEnabled = true

            // Optional: Enable other useful settings
            webview.settings.javaScriptCanOpenWindowsAutomatically = true
            webview.settings.domStorageEnabled = true
            webview.settings.setSupportZoom(true)
            webview.settings.setBuiltInZoomControls(true)
            webview.settings.setDisplayZoomControls(false)

            // Add JavaScript interface
            webview.addJavascriptInterface(AppJsInterface(), "appInterface")

            // Loaded after the client and interface are set, so the first page already has them.
            webview.loadUrl(args.url)
            // Event Tracking
            Analytics.logItemView(args.url)
        }
        binding.bRefresh.setOnClickListener {
            binding.webview.reload()
        }
    }
}
