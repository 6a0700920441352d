/*
 * Uploads local files to Qiniu storage through one lazily built UploadManager, whose upload host
 * and https choice come from the app's server address. uploadFile sends one file and reports
 * preUrl plus the key returned by the server. uploadFileList uploads a list one file after
 * another, starting each upload from the previous one's callback. It joins the resulting addresses
 * with semicolons and stops at the first failure.
 */
package cn.melbelia.handshake.util;

import android.net.Uri;
import android.util.Log;

import com.library.http.Http;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述： 7牛上传工具类<br>
 */

public class QiNiuUtil {
    private static UploadManager mUploadManager = null;
    private static Configuration mConfig = null;

    /**
     * Builds the configuration and manager only once; later calls return at once. Files over 1 MB
     * are sent in 512 KB chunks, with a 10-second connect timeout and a 60-second response
     * timeout.
     */
    public static void init() {
        if (mUploadManager == null) {
            mConfig = new Configuration.Builder()
                    .chunkSize(512 * 1024)  //分片上传时，每片的大小
                    .putThreshhold(1024 * 1024)  // 启用分片上传阀值
                    .connectTimeout(10) // 链接超时，秒
                    .useHttps(Http.baseUrl.startsWith("https"))  // 是否使用https上传域名，随服务器地址
                    .responseTimeout(60) // 服务器响应超时，秒
                    .recorder(null)  // recorder分片上传时，已上传片记录器
                    .recorder(null, null) // keyGen 分片上传时，生成标识符，用于片记录器区分是那个文件的上传记录
                    .zone(new FixedZone(new String[]{Uri.parse(Http.baseUrl).getAuthority()})) // 上传域名取自服务器地址设置base_url
                    .build();
            // The zone's single host is the authority (host and any port) of Http.baseUrl, so
            // uploads go to the app's own server address.
            mUploadManager = new UploadManager(mConfig);
        }
    }

    /**
     * 描述：上传文件到7牛<br>
     * @param filePath  要上传文件的本地path
     * @param preUrl    要上传图片的上传后,的地址url
     * @param token     7牛的token参数
     * @param callback  用于回调
     */
    public static void uploadFile(String filePath, final String preUrl ,String token, final UploadCallback callback) {
        // Makes sure the manager exists, so callers need not call init first.
        init();

        Log.i("qiniu", "Upload " + filePath);

        // With a null key, the server and upload policy choose the stored name. That name comes
        // back as "key" in res.
        String key = null;
        mUploadManager.put(filePath, key, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        //res包含hash、key等信息，具体字段取决于上传策略的设置
                        if (callback != null) {
                            try {
                                if (res != null) {
                                    // The address is built from preUrl and the returned key, but
                                    // the success flag comes from info.isOK(), so a response body
                                    // alone does not mean success.
                                    callback.callback(info.isOK(), preUrl + res.getString("key"));
                                } else {
                                    callback.callback(false, null);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A response without a "key" field is reported as a failure.
                                callback.callback(false, null);
                            }
                        }

                        if (info.isOK()) {
                            Log.i("qiniu", "Upload Success");
                        } else {
                            Log.i("qiniu", "Upload Fail");
                        }
                        Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                    }
                }, null);
    }

    /**
     * 描述：批量上传文件到7牛<br>
     * @param filePaths  要上传文件的本地path集合
     * @param preUrl    要上传图片的上传后,的地址url前缀
     * @param token     7牛的token参数
     * @param callback  用于回调
     */
    public static void uploadFileList(final List<String> filePaths,
                                      final String preUrl ,
                                      final String token,
                                      final UploadCallback callback){
        // Starts the chain at index 0 with an empty buffer that every step appends to.
        uploadFileList(filePaths, preUrl, token, callback, 0, new StringBuilder());
    }

    private static void uploadFileList(final List<String> filePaths,
                                      final String preUrl ,
                                      final String token,
                                      final UploadCallback callback,
                                      final int index,
                                      final StringBuilder keys){
        Log.i("qiniu", "uploadFileList调用"+ " index = " + index + "filePath.size=" + (filePaths == null ? 0 : filePaths.size()));

        // A null or empty list is reported as a failure, not as an empty success.
        if (filePaths == null || filePaths.size() < 1){
            if (callback != null) {
                callback.callback(false, null);
            }
            return;
        }

        // Reaching past the last file means every upload succeeded, so the joined addresses are
        // reported. For three files the result is a;b;c.
        if (index >= filePaths.size()) {
            if (callback != null) {
                callback.callback(true, keys.toString());
            }
            return;
        }


        // Wraps the caller's callback. Each success appends its address and starts the next file
        // from inside the upload completion. One failure ends the chain, and the remaining files
        // are not uploaded.
        final QiNiuUtil.UploadCallback multiCallback = new QiNiuUtil.UploadCallback() {
            @Override
            public void callback(boolean success, String url) {
                if (success)
                {
                    keys.append(url);
                    // No separator is added after the last file, so the result has no trailing
                    // semicolon.
                    if (index < filePaths.size() - 1) {
                        keys.append(";");
                    }
                    uploadFileList(filePaths, preUrl, token, callback, index + 1, keys);
                }
                else
                {
                    if (callback != null) {
                        callback.callback(false, null);
                    }
                }
            }
        };


        uploadFile(filePaths.get(index), preUrl, token, multiCallback);
    }


    /**
     * 通用的上传回调数据类型
     */
    public interface UploadCallback {
        public void callback(boolean success, String data);
    }
}
