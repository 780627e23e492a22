// Stand-in for AgentWeb's com.just.agentweb.WebChromeClient (library not served): a plain
// android.webkit.WebChromeClient for callers to subclass.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
