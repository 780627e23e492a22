/*
 * Groups HTML, text and intent helpers whose only shared state is the last click time used by
 * isFastClick. Two helpers extract image addresses from raw markup by regular expression, and one
 * rewrites img sizes through Jsoup. Two nested classes support a WebView showing such content: one
 * exposes openImage to page scripts, and the other dismisses a progress dialog once a page
 * finishes loading.
 */
package com.elritra.huamucloud.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient

import com.elritra.common.utils.DialogUtils
import com.elritra.huamucloud.ui.activity.bigPic.LookBigPicActivity

import java.net.URLDecoder
import java.util.ArrayList
import java.util.Random
import java.util.regex.Pattern

import org.jsoup.Jsoup

object CommonUtils {
    private var lastClickTime: Long = 0

    private val MIN_CLICK_DELAY_TIME = 500


    /**
     * Colours content from start up to end with the parsed colour, and text later typed at the end
     * joins the span. For example, ("Total 5", 6, 7, "#FF0000") colours only "5". A bad colour
     * string or an out-of-range index makes the platform calls throw.
     */
    fun setSpannable(content: String, start: Int, end: Int, color: String): SpannableString {
        val style = SpannableString(content)
        style.setSpan(ForegroundColorSpan(Color.parseColor(color)), start, end,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        return style
    }

    /**
     * 获取HTML中所有src属性的值
     */
    fun GetHtmlImageSrcList(htmlText: String?): List<String> {
        val imgSrcs = ArrayList<String>()
        // Matches any src attribute, not only those on img tags, and lazily captures up to the
        // first quote, > or whitespace, so src="a.png" gives a.png.
        val pattern = Pattern.compile("src=\"?(.*?)(\"|>|\\s+)")
        val matcher = pattern.matcher(htmlText)
        var src: String
        while (matcher.find()) {
            src = matcher.group(1)
            imgSrcs.add(src)
        }
        return imgSrcs
    }

    /**
     * 重新编辑图片的大小
     */
    fun getNewContent(htmltext: String?): String? {
        try {
            // Jsoup wraps fragments in a full html/head/body document, and that whole document is
            // returned; on any failure the input comes back unchanged.
            val doc = Jsoup.parse(htmltext)
            val elements = doc.getElementsByTag("img")
            for (element in elements) {
                element.attr("width", "100%").attr("height", "auto")
            }

            return doc.toString()
        } catch (e: Exception) {
            return htmltext
        }


    }


    /*
     * 获取HTML中的图片地址
     */
    fun returnImageUrlsFromHtml(htmlText: String): ArrayList<String> {
        val imageSrcList = ArrayList<String>()
        // Group 1 is an optional quote and group 2 is the address, which must end in a listed
        // image extension or at a word boundary; matching ignores case.
        val p = Pattern.compile("<img\\b[^>]*\\bsrc\\b\\s*=\\s*('|\")?([^'\"\n\r\\f>]+(\\.jpg|\\.bmp|\\.eps|\\.gif|\\.mif|\\.miff|\\.png|\\.tif|\\.tiff|\\.svg|\\.wmf|\\.jpe|\\.jpeg|\\.dib|\\.ico|\\.tga|\\.cut|\\.pic|\\b)\\b)[^>]*>", Pattern.CASE_INSENSITIVE)
        val m = p.matcher(htmlText)
        while (m.find()) {
            val quote = m.group(1)
            // 无引号时地址后可能跟着其他属性，只取空白前的部分
            val src = if (quote == null || quote.trim { it <= ' ' }.isEmpty()) m.group(2).split("\\s+".toRegex()).toTypedArray()[0] else m.group(2)
            imageSrcList.add(src)
        }
        if (imageSrcList.size == 0) {
            Log.e("imageSrcList", "资讯中未匹配到图片链接")
        }
        return imageSrcList
    }

    /**
     * Returns false when context is null or the package manager reports the name as unknown.
     */
    fun isPkgInstalled(context: Context?, pkgName: String?): Boolean {
        val pi: PackageInfo?
        pi = try {
            context?.packageManager?.getPackageInfo(pkgName!!, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            null
        }

        return pi != null
    }


    /**
     * 调用系统的浏览器
     */
    fun gotoShop(activity: Context?, url: String?) {
        // Opens url with whichever app handles ACTION_VIEW. Failures such as having no handler are
        // printed and ignored, and a null context does nothing.
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            val content_url = Uri.parse(url)
            intent.data = content_url
            activity?.startActivity(
                    intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }



    /**
     * Returns true when at least 500 ms have passed since the previous call. The time is stored on
     * every call, so taps 300 ms apart keep returning false.
     */
    fun isFastClick(): Boolean {
        var flag = false
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime-lastClickTime>=MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = currentClickTime
        return flag
    }

    /**
     * 获取分享类型
     */
    fun getShareType(video: String, pics: List<String>): String {
        // A non-empty video gives "4"; otherwise exactly one picture gives "2", and zero or
        // several pictures give "1".
        var type = 1
        if (video.length > 0) {
            type = 4
        }else{
            if (pics.size == 1) {
                type = 2
            }else{
                type = 1
            }
        }
        return type.toString() + ""
    }


    fun getShareUrl(video: String, pics: List<String>): String {
        // Chooses the same way as getShareType: the video URL, otherwise the only picture,
        // otherwise "1".
        var urls = "1"
        if (video.length > 0) {
            urls = video
        }else{
            if (pics.size == 1) {
                urls = pics.get(0)
            }else{
                urls = "1"
            }
        }
        return urls
    }



    fun isPhone(phone: String): Boolean {
        // Accepts exactly 11 digits: a 1, then one of 3, 4, 5, 7, 8 or 9, then nine more.
        // "13812345678" passes and "12812345678" fails.
        val pattern = Pattern
                .compile("^[1][345789][0-9]{9}$")
        val matcher = pattern.matcher(phone)
        return matcher.matches()
    }

    fun checkTel(tel: String?): Boolean {
        val p = Pattern
                .compile("^[1][345789][0-9]{9}$")
        val m = p.matcher(tel)
        return m.matches()
    }

    /**
     * 随机色
     *
     * @return String
     */
    fun getRandColor(): String {
        // Each channel is 0 to 255 in upper-case hex, padded to two digits, so 10 becomes "0A" and
        // a result looks like "#0AFF3C".
        val random = Random()
        val red = Integer.toHexString(random.nextInt(256)).toUpperCase()
        val green = Integer.toHexString(random.nextInt(256)).toUpperCase()
        val blue = Integer.toHexString(random.nextInt(256)).toUpperCase()

        return "#" + (if (red.length == 1) "0" + red else red) +
                (if (green.length == 1) "0" + green else green) +
                (if (blue.length == 1) "0" + blue else blue)
    }

    /**
     * Registered on a WebView, this lets page scripts call openImage, which opens
     * LookBigPicActivity with the full image list and the tapped index.
     */
    public class MJavascriptInterface(private val context: Context, private val imageUrls: ArrayList<String>) {

        @JavascriptInterface
        fun openImage(position: Int?) {
            val intent = Intent()
            intent.putStringArrayListExtra("images", imageUrls)
            intent.putExtra("position", position)
            intent.setClass(context, LookBigPicActivity::class.java)
            context.startActivity(intent)
        }
    }

    fun getContent(content: String): String {
        var content = content
        // Decodes only when UrlEncoderUtils reports encoding, otherwise returning the text as is;
        // URLDecoder also turns + into a space.
        if (UrlEncoderUtils.hasUrlEncoded(content)){
            content = URLDecoder.decode(content)
        }
        return content
    }

    class  MyWebViewClient : WebViewClient() {
        /**
         * Closes the progress dialog held by DialogUtils once loading finishes.
         */
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            DialogUtils.dismissProgressDialog()
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }
        private fun addImageClickListener(webView: WebView) {
            webView.loadUrl(
                    "javascript:(function(){var objs = document.getElementsByTagName(\"img\"); for(var i=0;i<objs.length;i++)  {    objs[i].οnclick=function()      {          window.imagelistener.openImage(i);      }  }})()")
        }
    }

    /**
     * 获取话题布局底部分享类型
     * @return String
     */
    fun getTopicShareType(video: String, pics: List<String>): String {

        return "6"
    }


}
