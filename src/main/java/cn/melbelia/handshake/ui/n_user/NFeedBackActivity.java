/*
 * Collects feedback text and up to nine pictures, then submits them. Pictures flow from the
 * Matisse picker, under request code 1002, through Tiny compression into imageList and the
 * MediaSelectorLayout. The submit button checks the text, then uploads any pictures with
 * credentials fetched from the server before sending the feedback with the upload result. init
 * creates imageList before anything else so later callbacks can append to it. On Android 6.0 and
 * later it also asks for camera, storage and location permissions.
 */
package cn.melbelia.handshake.ui.n_user;

import android.Manifest.permission;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.api.Api;
import cn.melbelia.handshake.dto.QiNiuDto;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.n_widget.autohideime.HideIMEUtil;
import cn.melbelia.handshake.n_widget.mediaselector.MediaSelectorLayout;
import cn.melbelia.handshake.ui.n_home.NImageScanActivity;
import cn.melbelia.handshake.util.QiNiuUtil;

import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;
import com.library.utils.Dp2PxUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileBatchCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈界面。
 */
public class NFeedBackActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.et_content)
    EditText mEtContent;
    @Bind(R.id.n_select_pic)
    MediaSelectorLayout mNSelectPic;

    /**
     * Paths to upload with the feedback. After compression the latest picker batch is appended.
     */
    private List<String> imageList;

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_feedback;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("意见反馈");
        mTvRight.setText("提交");

        imageList = new ArrayList<>();
        checkPermission();
        initImageSelector();
        HideIMEUtil.wrap(this);
    }

    /**
     * Only tv_right is bound, so the switch has a single case.
     */
    @OnClick({R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right: {
                // The text is trimmed first, so input of only spaces counts as empty and nothing
                // is sent.
                if (TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
                    showToast("请先输入您的反馈内容再提交哦");
                } else {
                    // Pictures are optional; with an empty imageList the feedback goes out
                    // straight away with an empty image value.
                    uploadFileRequest(imageList);
                }
            }
            break;
        }
    }

    private void initImageSelector() {
        // Nine is the same limit passed to showImagePicker, which subtracts the pictures already
        // shown.
        mNSelectPic.setSelectCountLimit(9);
        mNSelectPic.setLayoutMarginAndCount(Dp2PxUtil.dip2px(this, 40), 3);
        mNSelectPic.setOnMediaItemClickListener(new MediaSelectorLayout.OnMediaItemClickListener() {
            @Override
            public void onAddClicked() {
                // 1002 is the request code that onActivityResult routes to compressImages.
                showImagePicker(9, 1002);
            }

            @Override
            public void onItemClicked(int index) {
                Bundle bundle = new Bundle();
                if (mNSelectPic.getCurrentResourceList().size() == 0) {
                    bundle.putString("url", mNSelectPic.getCurrentResourceList().get(0));
                    bundle.putInt("position", 0);
                } else {
                    bundle.putStringArrayList("urls", (ArrayList<String>) mNSelectPic.getCurrentResourceList());
                    bundle.putInt("position", index);
                }
                // The viewer receives either a single url, or the full list with the tapped index
                // as its starting position.
                startActivity(bundle, NImageScanActivity.class);
            }
        });
    }

    private void showImagePicker(int limit, int code) {
        // num is the room left. For example, a limit of 9 with 4 pictures shown gives 5
        // selectable, while 9 shown gives 0, so only the toast appears.
        int num = limit - mNSelectPic.getCurrentResourceList().size();
        if (num < 1) {
            showToast("图片已达上限，不能添加了哦");
        } else {
            Matisse.from(this)
                    .choose(MimeType.ofImage())
                    .countable(true)
                    .maxSelectable(num)
                    .capture(true)
                    .captureStrategy(new CaptureStrategy(true, "cn.melbelia.handshake.provider"))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(new PicassoEngine())
                    .forResult(code);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each result is checked on its own. A denied entry shows a toast and finishes the screen,
        // and a granted one runs checkPermission again, which requests anything still missing.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                showToast("部分权限受限，无法完成发布！请手动允许允许在进行发布");
                finish();
            } else {
                checkPermission();
            }
        }
    }

    private void checkPermission() {
        // 兼容Android6.0的权限管理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Each permission is requested separately with its own code. The location code 1002
            // only reaches onRequestPermissionsResult, so it does not clash with the picker's
            // activity-result code 1002.
            PackageManager pm = getPackageManager();
            int permission1 = pm.checkPermission(permission.CAMERA, getPackageName());
            if (permission1 != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{permission.CAMERA}, 1000);
            }

            int permission2 = pm.checkPermission(permission.WRITE_EXTERNAL_STORAGE, getPackageName());
            if (permission2 != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{permission.WRITE_EXTERNAL_STORAGE}, 1001);
            }

            int permission3 = pm.checkPermission(permission.ACCESS_FINE_LOCATION, getPackageName());
            if (permission3 != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{permission.ACCESS_FINE_LOCATION}, 1002);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1002:
                    compressImages(data);
                    break;
            }
        }
    }

    private void compressImages(Intent data) {
        // The loading indicator stays up until the compression callback dismisses it in either
        // branch.
        showToast("正在处理图片...");
        showLoading();
        final List<String> urls = Matisse.obtainPathResult(data);
        // Tiny takes an array, so the picked paths are copied into one of the same length.
        String[] sourceArray = new String[urls.size()];
        for (int i = 0; i < urls.size(); i++) {
            sourceArray[i] = urls.get(i);
        }
        Tiny.FileCompressOptions compressOptions = new Tiny.FileCompressOptions();
        // Compression runs with default options and reports through the callback with either the
        // output paths or a failure.
        Tiny.getInstance().source(sourceArray).batchAsFile().withOptions(compressOptions).batchCompress(new FileBatchCallback() {
            @Override
            public void callback(boolean isSuccess, String[] outfile, Throwable t) {
                if (isSuccess) {
                    // The same list object is refilled with the compressed paths, which are then
                    // appended to imageList.
                    urls.clear();
                    for (int i = 0; i < outfile.length; i++) {
                        urls.add(outfile[i]);
                    }
                    showToast("图片处理完成!");
                    dismissLoading();
                    imageList.addAll(urls);
                    mNSelectPic.setResourceList(urls, false);
                } else {
                    dismissLoading();
                    imageList.addAll(urls);
                    showToast("图片压缩失败,继续上传将会上传原图，请酌情进行发布操作!");
                    mNSelectPic.setResourceList(urls, false);
                }
            }
        });
    }

    private void uploadFileRequest(final List<String> pathList) {
        // With pictures, three requests run in order: upload credentials, then the file upload,
        // then the feedback itself.
        if (pathList.size() > 0) {
            showLoading();
            Api.AUTH_API.getUploads(Http.sessionId).enqueue(new CallBack<QiNiuDto>() {
                @Override
                public void success(QiNiuDto response) {
                    dismissLoading();
                    // A null credentials body ends the flow here, with no message and no feedback
                    // sent.
                    if (response != null) {
                        List<String> data = new ArrayList<>();
                        // Paths that CheckUtil.isNull rejects are dropped before the upload.
                        for (String url : pathList) {
                            if (!CheckUtil.isNull(url)) {
                                data.add(url);
                            }
                        }
                        // The prefix and token from the server are passed to the uploader, and its
                        // callback supplies the url that is sent as the feedback's image.
                        QiNiuUtil.uploadFileList(data, response.getPrefix(), response.getToken(), new QiNiuUtil.UploadCallback() {
                            @Override
                            public void callback(boolean success, String url) {
                                dismissLoading();
                                if (success) {
                                    // The content is read again at this point, so edits made while
                                    // the upload ran are included.
                                    feedbackRequest(url, mEtContent.getText().toString().trim());
                                } else {
                                    showToast("图片上传失败");
                                }
                            }
                        });
                    }
                }

                @Override
                public void fail(int code, String errorMsg) {
                    dismissLoading();
                    showToast(errorMsg);
                }
            });
        } else {
            feedbackRequest("", mEtContent.getText().toString().trim());
        }
    }

    private void feedbackRequest(String image, String content) {
        showLoading();
        Http.http.createApi(NUserApi.class).feedback(image, content).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void success(EmptyDto response) {
                dismissLoading();
                showToast("反馈成功，感谢您宝贵的意见");
                // The screen closes 1000 ms after the success toast rather than at once.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();
                showToast(errorMsg);
            }
        });
    }
}
