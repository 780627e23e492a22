/*
 * Uploads a file, or JPEG bytes held in memory, as a multipart form part through
 * MainPageRepository.registerUploadImg, and passes the resulting URL to an OssUpCallback. Each
 * public upload method builds an OkHttp RequestBody and an object key from a directory prefix and
 * a name, then hands both to upload. upload blocks its worker thread on the repository's suspend
 * call with runBlocking.
 */
package com.elritra.huamucloud.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.elritra.huamucloud.logic.MainPageRepository;
import com.elritra.huamucloud.logic.dao.EyepetizerDatabase;
import com.elritra.huamucloud.logic.model.EmptyBean;
import com.elritra.huamucloud.logic.network.EyepetizerNetwork;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URLConnection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 图片、视频上传。文件经应用服务器的 api/default/oss-upload 上传，返回的 data.url 即文件地址。
 * 上传在后台线程依次进行，回调也在该线程，调用方自行切回主线程。
 */
public class MyOSSUtils {
    private static final String TAG = "MyOSSUtils";
    /**
     * Created on the first getInstance call; that one instance owns the executor, so all callers
     * share one queue.
     */
    private static MyOSSUtils instance;
    /**
     * With one thread, a second upload waits until the blocking call of the first one returns.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private MyOSSUtils() {
    }

    public static MyOSSUtils getInstance() {
        if (instance == null) {
            synchronized (MyOSSUtils.class) {
                if (instance == null) {
                    instance = new MyOSSUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 图片存放目录
     */
    public static String getImagesFilePath() {
        return "images/";
    }

    /**
     * 视频存放目录
     */
    public static String getVideoFilePath() {
        return "video/";
    }

    public static byte[] getBitmapByte(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    /**
     * 上传本地图片
     */
    public void upImage(Context context, OssUpCallback callback, String objectDir, String localPath) {
        File file = new File(localPath);
        // The MIME type is guessed from the file name; for example, photo.png gives image/png.
        RequestBody body = RequestBody.create(MediaType.parse(contentType(file.getName())), file);
        // The object key is the directory plus the local file name; for example, images/ and
        // IMG_1.jpg give images/IMG_1.jpg, which is sent as the multipart file name.
        upload(context, objectDir + file.getName(), body, callback, false);
    }

    /**
     * 上传内存中的图片数据
     */
    public void upImage(Context context, OssUpCallback callback, String objectDir, byte[] data) {
        RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), data);
        // Raw bytes have no file name, so the key is the current time in milliseconds plus .jpg.
        upload(context, objectDir + System.currentTimeMillis() + ".jpg", body, callback, false);
    }

    /**
     * 上传本地视频
     */
    public void upVideo(Context context, OssUpCallback callback, String objectDir, String localPath) {
        File file = new File(localPath);
        RequestBody body = RequestBody.create(MediaType.parse(contentType(file.getName())), file);
        upload(context, objectDir + file.getName(), body, callback, true);
    }

    private void upload(final Context context, final String objectKey, final RequestBody body,
                        final OssUpCallback callback, final boolean isVideo) {
        // Only the application context is kept for the worker, so the failure toast does not
        // depend on the caller's screen.
        final Context appContext = context.getApplicationContext();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                List<MultipartBody.Part> parts = Collections.singletonList(
                        MultipartBody.Part.createFormData("file", objectKey, body));
                String url = null;
                try {
                    final MainPageRepository repository = MainPageRepository.Companion.getInstance(
                            EyepetizerDatabase.INSTANCE.getMainPageDao(), EyepetizerNetwork.Companion.getInstance());
                    // runBlocking turns the suspend call into a blocking call on the executor
                    // thread. The lambda is the Java form of a suspend block that takes the scope
                    // and the continuation.
                    EmptyBean bean = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                            (scope, continuation) -> repository.registerUploadImg(parts, continuation));
                    // Success needs error_code 0 and a data object; anything else leaves url null
                    // and counts as a failure.
                    if (bean.getError_code() == 0 && bean.getData() != null) {
                        url = bean.getData().getUrl();
                    } else {
                        Log.e(TAG, "upload failed: " + bean.getMessage());
                    }
                } catch (Exception e) {
                    Log.e(TAG, "upload failed", e);
                }
                // Every kind of failure ends here. The toast is posted to the main looper because
                // this code runs on the executor thread, and no callback method is called.
                if (url == null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(appContext, "上传失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else if (isVideo) {
                    callback.successVideo(url);
                } else {
                    callback.successImg(url);
                }
            }
        });
    }

    private static String contentType(String name) {
        String type = URLConnection.guessContentTypeFromName(name);
        // A name that gives no guess, such as one with no extension, falls back to
        // application/octet-stream.
        return type == null ? "application/octet-stream" : type;
    }

    public interface OssUpCallback {
        void successImg(String img_url);

        void successVideo(String video_url);

        void inProgress(long progress, long zong);
    }
}
