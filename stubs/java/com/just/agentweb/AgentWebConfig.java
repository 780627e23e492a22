// Stand-in for AgentWeb's com.just.agentweb.AgentWebConfig (library not served).
package com.just.agentweb;

import android.webkit.WebView;

public class AgentWebConfig {

    /** Lets the page be inspected with the browser's remote debugging. */
    public static void debug() {
        WebView.setWebContentsDebuggingEnabled(true);
    }
}
