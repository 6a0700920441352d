/*
 * Screen that either creates a group or edits an existing group's profile, depending on the edit
 * flag read from the launch bundle. init sets up the 60-character counter on the description box,
 * asks for camera and storage permission, then sets up the header and, when editing, fills the
 * fields from the bundle. Tapping the icon runs the picker (request 1001), then the crop screen
 * (1005), then an upload; after a successful upload iconStr holds the returned hash. Tapping the
 * button either sends the update or opens friend selection (1006), whose success opens the group
 * chat. iconStr, nameStr and contentStr carry values between these steps.
 */
package cn.melbelia.handshake.ui.n_friend;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.api.Api;
import cn.melbelia.handshake.dto.QiNiuDto;
import cn.melbelia.handshake.n_api.NFriendApi;
import cn.melbelia.handshake.n_dto.NGroupDto;
import cn.melbelia.handshake.n_widget.autohideime.HideIMEUtil;
import cn.melbelia.handshake.util.QiNiuUtil;

import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * -desc:  创建群聊界面 或者 编辑资料界面
 * -File:   NCreateGroupActivity.class
 */

public class NCreateGroupActivity extends BaseActivity {


    /**
     * 变量定义区域
     */

    @Bind(R.id.n_activity_group_icon_iv)
    RoundedImageView mIconIv;
    @Bind(R.id.n_activity_group_select_btn)
    TextView mSelectBtn;
    @Bind(R.id.fragment_header_title)
    TextView mHeaderTitle;
    @Bind(R.id.nav_back_tv)
    TextView mLeftTv;
    @Bind(R.id.fragment_header_left)
    ImageButton mLeftBtn;
    @Bind(R.id.fragment_header_right)
    TextView mRightBtn;
    @Bind(R.id.fragment_header_right_iv)
    ImageButton mRightIv;

    // 内容描述输入框
    @Bind(R.id.n_activity_group_content_et)
    EditText mContentEt;

    @Bind(R.id.n_activity_group_content_num_tv)
    TextView mContentNumTv;

    @Bind(R.id.n_activity_group_name_et)
    EditText mNameEt;
    // 是否是编辑群资料
    private boolean isEdit;
    /**
     * Starts as the bundle value and is replaced by the hash from a successful avatar upload;
     * whatever it holds when the button is tapped goes to the update call or to friend selection.
     */
    private String iconStr;
    private String nameStr;
    private String contentStr;
    /**
     * Used only by the update call; stays empty when creating.
     */
    private String groupBn;

    /**
     * 方法申明区域
     */
    @Override
    protected void onGetBundle(Bundle bundle) {
        // getString with a default returns that default for a missing or null entry, so these
        // fields never start as null.
        isEdit = bundle.getBoolean("edit", false);
        iconStr = bundle.getString("icon", "");
        nameStr = bundle.getString("name", "");
        contentStr = bundle.getString("content", "");
        groupBn = bundle.getString("groupid", "");
    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_create_group;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // The listener is attached before loadData sets the description, so the counter already
        // counts the text loaded in edit mode.
        initContentEditTextListener();

        checkPermission();

        HideIMEUtil.wrap(this);

        initHeader();

        // 如果是编辑加入数据
        if (isEdit) {
            // Only edit mode prefills the fields; in create mode they keep whatever the layout
            // defines.
            loadData();
        }
    }

    /**
     * desc: 加载数据
     */

    private void loadData() {
        mNameEt.setText("" + nameStr);
        mContentEt.setText("" + contentStr);

        // With no icon, a bundled default avatar is shown; otherwise iconStr is loaded by Picasso.
        // Either way the image is scaled and center-cropped to 100x100.
        if (TextUtils.isEmpty(iconStr)) {
            Picasso.with(this)
                    .load(R.drawable.ease_default_avatar)
                    .centerCrop()
                    .resize(100, 100)
                    .into(mIconIv);
        } else {
            Picasso.with(this)
                    .load(iconStr)
                    .centerCrop()
                    .resize(100, 100)
                    .into(mIconIv);
        }
    }

    /**
     * -desc: 初始化头部 view
     */

    private void initHeader() {

        // The same button saves in edit mode and opens friend selection in create mode; onClick
        // branches on the same flag.
        if (isEdit) {
            mHeaderTitle.setText("编辑群资料");
            mSelectBtn.setText("保存");
        } else {
            mHeaderTitle.setText("建立群组");
            mSelectBtn.setText("选择好友");
        }

        // The back arrow and the back text both just close the screen, without saving anything.
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mLeftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }

        });

        // This screen has no right-hand header actions, so both are hidden.
        mRightBtn.setVisibility(View.GONE);

        mRightIv.setVisibility(View.GONE);
    }

    /**
     * desc: 给edittext设置监听
     */

    private void initContentEditTextListener() {

        mContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Example: pasting text that makes the box 65 characters long replaces it with the
                // first 60, and the label ends up as (60/60).
                if (s.length() > 60) {
                    mContentEt.setText(s.subSequence(0, 60));
                    // 截断后的回调已更新字数
                    return;
                }

                // Shows the current length against the limit, for example (12/60) after twelve
                // characters.
                mContentNumTv.setText("(" + s.length() + "/60)");

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        // 不需要处理
    }

    /**
     * desc: 动态加载权限
     */

    private void checkPermission() {
        // Runtime permission checks apply only from API 23; on older versions this method does
        // nothing.
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 23) {
            PackageManager pm = getPackageManager();
            int perm = pm.checkPermission(Manifest.permission.CAMERA, getPackageName());
            // 0 is PackageManager.PERMISSION_GRANTED, so any other result triggers a request.
            // Camera and storage are requested separately, with codes 1000 and 1001.
            if (perm != 0) {
                String[] permissions = new String[]{Manifest.permission.CAMERA};
                requestPermissions(permissions, 1000);
            }

            int perm1 = pm.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName());
            if (perm1 != 0) {
                String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                requestPermissions(permissions, 1001);
            }
        }
    }

    // 处理各种点击事件
    @OnClick({R.id.n_activity_group_icon_iv, R.id.n_activity_group_select_btn})
    public void onClick(View view) {
        switch (view.getId()) {

            // The picker allows a single image, and its result arrives under request code 1001,
            // which onActivityResult sends to the crop step.
            case R.id.n_activity_group_icon_iv:

                // 弹出图片选择器
                showImagePicker(1, 1001);

                break;
            case R.id.n_activity_group_select_btn:

                // 判断名字是否为空，若为null 则提示不能为空
                nameStr = mNameEt.getText().toString();

                // An empty name shows an error on the field and stops here, so nothing is sent and
                // no screen is opened.
                if (TextUtils.isEmpty(nameStr)) {
                    mNameEt.setError("群组名字不能为空");
                    break;
                }

                // The description may be empty; it is sent as it is.
                contentStr = mContentEt.getText().toString();

                // 是否是编辑界面或者创建界面
                if (isEdit) {
                    // 执行更新操作
                    doUpdateGroupInfo(iconStr, nameStr, contentStr);
                } else {
                    //跳转到好友列表界面
                    Bundle bundle = new Bundle();
                    bundle.putString("icon", iconStr);
                    bundle.putString("name", nameStr);
                    bundle.putString("content", contentStr);

                    // The selection screen receives the icon, name and description entered here,
                    // and its result comes back as request 1006.
                    startForResult(bundle, 1006, NSelectFriendForCreateGroupActivity.class);
                }
                break;

        }
    }


    /**
     * desc: 执行更新操作，更新群信息
     */
    private void doUpdateGroupInfo(String icon, String name, String content) {
        // The loading indicator is dismissed in both callbacks. On success the screen closes; on
        // failure it stays open and shows the server message.
        showLoading();
        Http.http.createApi(NFriendApi.class)
                .updateGroupInfo(Http.sessionId, 1, icon, name, content, groupBn)
                .enqueue(new CallBack<NGroupDto>() {
                    @Override
                    public void success(NGroupDto response) {
                        showToast("更新成功!");
                        finish();
                        dismissLoading();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        showToast("更新失败:-" + errorMsg);
                        dismissLoading();
                    }

                });
    }

    /**
     * desc: 启动第三方图片选择器
     */
    private void showImagePicker(int selectNum, int requestCode) {
        // Picker limited to images and at most selectNum items, with an in-picker camera whose
        // photos go through the given provider authority. The result arrives in onActivityResult
        // under requestCode.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(selectNum)
                .capture(true) // 使用相机，和CaptureStrategy一起使用
                .captureStrategy(new CaptureStrategy(true, "cn.melbelia.handshake.provider"))//参数1 true表示拍照存储在共有目录，false表示存储在私有目录；参数2与 AndroidManifest中authorities值相同，用于适配7.0系统 必须设置
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new PicassoEngine())
                .forResult(requestCode);
    }

    /**
     * @param path 头像文件路径
     * @desc 上传编辑后的头像
     */
    public void uploadAvatar(final String path) {
        // Uploads in two steps: first the server returns a storage prefix and token, then
        // QiNiuUtil sends the local file with them. On success iconStr becomes the returned hash
        // and the icon view reloads from it. The new icon reaches the group only later, when it is
        // saved or the group is created.
        Api.AUTH_API.getUploads(Http.sessionId)
                .enqueue(new CallBack<QiNiuDto>() {
                    @Override
                    public void success(QiNiuDto response) {
                        dismissLoading();
                        // A null response ends with no message; a missing file shows a toast and
                        // uploads nothing.
                        if (response != null) {
                            final File file = new File(path);
                            if (file.exists()) {
                                QiNiuUtil.uploadFile(path, response.getPrefix(), response.getToken(), new QiNiuUtil.UploadCallback() {
                                    @Override
                                    public void callback(boolean success, String hash) {
                                        if (success) {
                                            iconStr = hash;

                                            // 加载图片 控件
                                            Picasso.with(NCreateGroupActivity.this)
                                                    .load(iconStr)
                                                    .centerCrop()
                                                    .resize(100, 100)
                                                    .into(mIconIv);
                                        } else {
                                            dismissLoading();
                                            showToast(getString(R.string.pic_upload_fail));
                                        }
                                    }
                                });
                            } else {
                                showToast("上传失败，文件不存在");
                            }
                        }
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        dismissLoading();
                        showToast(errorMsg);
                    }
                });
    }

    /**
     * 处理裁剪头像
     *
     * @param data
     */
    private void handleCropAvatar(Intent data) {
        // Only the first selected URI is used; the picker allows one.
        List<Uri> mSelected = Matisse.obtainResult(data);
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N the crop screen needs read permission on the URI it is handed.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // Requests a square crop, output at 300x300 as JPEG to cache_avatar.jpg in external
        // storage.
        intent.setDataAndType(mSelected.get(0), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("circleCrop", true);
        Uri uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/cache_avatar.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // Any old cache_avatar.jpg is deleted first, so the existence check in onActivityResult
        // reflects this crop and not an earlier one.
        new File(Environment.getExternalStorageDirectory(), "cache_avatar.jpg").delete();
        startActivityForResult(intent, 1005);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            handleCropAvatar(data);
        } else if (requestCode == 1005 && resultCode == RESULT_OK) {
            // If the crop screen wrote the output file, that file is uploaded. Otherwise the
            // bitmap in the data extra is written to the same path as JPEG at quality 100 and then
            // uploaded.
            Bitmap bitmap = data != null ? (Bitmap) data.getParcelableExtra("data") : null;
            File file = new File(Environment.getExternalStorageDirectory() + File.separator + "cache_avatar.jpg");
            if (file.exists()) {
                uploadAvatar(file.getAbsolutePath());
            } else {
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    } finally {
                        // The stream is closed even if compress throws.
                        out.close();
                    }
                    uploadAvatar(file.getAbsolutePath());
                } catch (IOException e) {
                    // A write error shows this toast and skips the upload.
                    showToast("图标上传失败:裁剪出现错误");
                    e.printStackTrace();
                }
            }
        } // 创建成功返回
        else if (requestCode == 1006) {

            // 创建成功
            if (resultCode == RESULT_OK) {

                // 进入群聊天界面
                Bundle bundle = new Bundle();

                // The result carries the new group's id under groupid, which goes to the chat
                // screen as hxid.
                bundle.putInt("type", NChatActivity.TYPE_GROUP);
                bundle.putString("hxid", data.getStringExtra("groupid"));
                // The chat screen is started before this screen finishes, so going back from the
                // chat does not return here.
                startActivity(bundle, NChatActivity.class);

                //结束自己界面
                finish();
            }
            // 取消创建
            else {
                // Any result other than RESULT_OK, including backing out, only shows a toast; the
                // entered data stays in place.
                showToast("取消创建");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied entry shows a toast and closes the screen. For a granted entry
        // checkPermission runs again and requests whichever of the two permissions is still
        // missing.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                showToast("部分权限受限，无法完成发布！请手动允许允许在进行发布");
                finish();
            } else {
                checkPermission();
            }
        }
    }
}
