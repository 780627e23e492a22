// Stand-in for AgentWeb's com.just.agentweb.WebViewClient (library not served): a plain
// android.webkit.WebViewClient for callers to subclass.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
