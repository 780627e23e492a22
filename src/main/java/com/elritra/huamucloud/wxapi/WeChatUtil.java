/*
 * Wraps the WeChat open SDK for login and sharing around one lazily created IWXAPI, which regToWx,
 * setWXLoigin, wechatShare and WXEntryActivity all obtain through getWXAPI. Login sends a SendAuth
 * request, and its result arrives later in WXEntryActivity. Sharing builds a WXMediaMessage for an
 * image, a mini-program page or a web page, first loading any image through Glide, and passes it
 * to send, which wraps it in a SendMessageToWX request. Nothing is returned to the caller. An
 * image share whose image fails to load is dropped, while mini-program and web-page shares still
 * go out.
 */
package com.elritra.huamucloud.wxapi;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录与分享。AppID 和 AppSecret 取自系统属性 wechat.app.id / wechat.app.secret，
 * 小程序原始 id 与低版本微信打开的网页取自 wechat.miniprogram.id / wechat.miniprogram.webpage
 */
public class WeChatUtil {
    /**
     * Each value is read once, when the class loads, from a system property with a built-in
     * fallback.
     */
    public static final String WECHAT_APP_ID = System.getProperty("wechat.app.id", "wx0000000000000000");
    public static final String Wechat_App_Secret = System.getProperty("wechat.app.secret", "00000000000000000000000000000000");
    public static final String WECHAT_MINI_PROGRAM_ID = System.getProperty("wechat.miniprogram.id", "gh_000000000000");
    public static final String WECHAT_MINI_PROGRAM_WEBPAGE = System.getProperty("wechat.miniprogram.webpage", "http://app-server.example/");

    /**
     * Edge length in pixels of the thumbnails, which are scaled to a 150 by 150 square whatever
     * their shape, so a 300x100 image is squashed.
     */
    private static final int THUMB_SIZE = 150;
    private static IWXAPI api;

    /**
     * 向微信注册应用，在 Application 启动时调用
     */
    public static void regToWx(Context context) {
        getWXAPI(context).registerApp(WECHAT_APP_ID);
    }

    public static IWXAPI getWXAPI(Context context) {
        // The instance is created on first use and then reused; it is given only the application
        // context, so it keeps no reference to the activity that first asked.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context.getApplicationContext(), WECHAT_APP_ID, true);
        }
        return api;
    }

    /**
     * 微信授权登录，授权结果由 WXEntryActivity 收到
     */
    public static void setWXLoigin(Activity activity) {
        SendAuth.Req req = new SendAuth.Req();
        // The state string is sent with the request, and AccountTest's wechatAnswers returns the
        // same value on its auth response.
        req.scope = "snsapi_userinfo";
        req.state = "huamucloud_login";
        getWXAPI(activity).sendReq(req);
    }

    /**
     * 分享到微信
     *
     * @param type  "2" 分享图片 imgUrl，"6" 分享小程序页面 url（空为首页），其余分享网页 url
     * @param scene 0 聊天，1 朋友圈
     */
    public static void wechatShare(Context context, String type, String url, String title, String desc,
                                   String imgUrl, int scene) {
        final IWXAPI wxapi = getWXAPI(context);
        // Only 1 selects the timeline; 0 and every other value send to a chat.
        final int wxScene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        if ("2".equals(type)) {
            loadBitmap(context, imgUrl, new BitmapCallback() {
                @Override
                public void onBitmap(Bitmap bitmap) {
                    // When the image fails to load, nothing is sent for an image share.
                    if (bitmap == null) {
                        return;
                    }
                    WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
                    msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true));
                    send(wxapi, "img", msg, wxScene);
                }
            });
        } else if ("6".equals(type)) {
            WXMiniProgramObject miniProgram = new WXMiniProgramObject();
            miniProgram.userName = WECHAT_MINI_PROGRAM_ID;
            miniProgram.webpageUrl = WECHAT_MINI_PROGRAM_WEBPAGE;
            miniProgram.path = url;
            final WXMediaMessage msg = new WXMediaMessage(miniProgram);
            msg.title = title;
            msg.description = desc;
            // The application context is captured because the callback can run after the load
            // finishes, once the caller may be gone.
            final Context app = context.getApplicationContext();
            BitmapCallback withCover = new BitmapCallback() {
                @Override
                public void onBitmap(Bitmap bitmap) {
                    // 小程序消息必须带封面（不超过 128KB）：分享图，否则应用图标
                    Bitmap cover = bitmap != null ? bitmap
                            : BitmapFactory.decodeResource(app.getResources(), app.getApplicationInfo().icon);
                    msg.setThumbImage(Bitmap.createScaledBitmap(cover, THUMB_SIZE, THUMB_SIZE, true));
                    send(wxapi, "miniProgram", msg, wxScene);
                }
            };
            // With no image URL the callback runs at once with null, so the app icon becomes the
            // cover without a Glide load.
            if (TextUtils.isEmpty(imgUrl)) {
                withCover.onBitmap(null);
            } else {
                loadBitmap(context, imgUrl, withCover);
            }
        } else {
            final WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
            msg.title = title;
            msg.description = desc;
            // A web page without an image URL is sent straight away, with no thumbnail.
            if (TextUtils.isEmpty(imgUrl)) {
                send(wxapi, "webpage", msg, wxScene);
            } else {
                loadBitmap(context, imgUrl, new BitmapCallback() {
                    @Override
                    public void onBitmap(Bitmap bitmap) {
                        // When the load fails, the page is still shared, just without a thumbnail.
                        if (bitmap != null) {
                            msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true));
                        }
                        send(wxapi, "webpage", msg, wxScene);
                    }
                });
            }
        }
    }

    private static void send(IWXAPI wxapi, String type, WXMediaMessage msg, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the message kind followed by the current millisecond clock, so
        // shares made a millisecond or more apart get distinct ids.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        wxapi.sendReq(req);
    }

    private static void loadBitmap(Context context, String imgUrl, final BitmapCallback callback) {
        // Loading through the application context ties the Glide request to the application's
        // lifecycle rather than a screen's.
        Glide.with(context.getApplicationContext()).asBitmap().load(imgUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                callback.onBitmap(resource);
            }

            // A failed load reports null, which each caller in wechatShare treats as having no
            // image.
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callback.onBitmap(null);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    private interface BitmapCallback {
        void onBitmap(Bitmap bitmap);
    }
}
