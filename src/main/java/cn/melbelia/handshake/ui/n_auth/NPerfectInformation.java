/*
 * Profile-completion screen that collects a nickname, sex, birthday and optional avatar and sends
 * them in one update request. On start it requests runtime permissions, builds an inline
 * year-month-day picker and fetches the user's current profile to prefill the form. Tapping the
 * avatar runs a chain: image picker, system crop, local file, credential request, upload. The
 * chain leaves the uploaded address in mAvatarStr. Tapping done makes the picker report its date,
 * and after a nickname check and a confirmation dialog the form is sent with the session id kept
 * in Hawk. On success the login flags are stored and MainActivity replaces the whole task.
 */
package cn.melbelia.handshake.ui.n_auth;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.MainActivity;
import cn.melbelia.handshake.R;
import cn.melbelia.handshake.api.Api;
import cn.melbelia.handshake.dto.QiNiuDto;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.n_dto.NUserFullParam;
import cn.melbelia.handshake.n_widget.autohideime.HideIMEUtil;
import cn.melbelia.handshake.n_widget.popdialog.TipDialog;
import cn.melbelia.handshake.ui.n_user.NUpdateUserInfoActivity;
import cn.melbelia.handshake.util.QiNiuUtil;

import com.bigkoo.pickerview.TimePickerView2;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;
import com.library.utils.Dp2PxUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 完成资料（单独注册之后进入的页面）
 */
public class NPerfectInformation extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.civ_avatar)
    RoundedImageView mCivAvatar;
    @Bind(R.id.et_nickname)
    EditText mEtNickname;
    @Bind(R.id.layout_nan)
    TextView sexNan;
    @Bind(R.id.layout_nv)
    TextView sexNv;
    @Bind(R.id.date_view_container)
    ViewGroup mDateContainer;//时间选择器的容器View
    @Bind(R.id.tv_done)
    TextView mTvDone;
    @Bind(R.id.ll_root)
    LinearLayout llRoot;
    @Bind(R.id.rl_level_two)
    RelativeLayout rlLevel;


    /**
     * Request codes for the two-step avatar flow handled in onActivityResult: the picker answers
     * with CHOOSE_AVATAR, the crop activity with CROP_AVATAR.
     */
    private static final int CHOOSE_AVATAR = 1001;//选择头像
    private static final int CROP_AVATAR = 1005;//裁剪头像
    /**
     * Built once in initDateSelector during init. onViewClicked and initDate both use it, so they
     * rely on init having run first.
     */
    private TimePickerView2 timePickerView;//时间选择器
    /**
     * Starts empty. It becomes the URL handed back by a successful upload,
     * and is set to "" when no avatar was chosen.
     */
    private String mAvatarStr;//头像路径
    /**
     * Set by the two sex taps and by initDate from the server profile. Its value at the moment the
     * dialog's confirm button runs is what handleUpdateBaseInfo receives.
     */
    private int mSex = 2;//1是男 2是女，默认女


    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.n_actiivty_perfect_information_new;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("完善资料");

        llRoot.setBackground(null);
        rlLevel.setBackground(null);
        mTvTitle.setTextColor(getResources().getColor(R.color.title_text_color));
        HideIMEUtil.wrap(this);//设置输入法

        mIvBack.setVisibility(View.GONE);
        checkPermission();//检查敏感权限

        // The picker must exist before doNetwork's answer arrives, because initDate writes the
        // stored birthday into timePickerView.
        initDateSelector();

        // Starting look of the done button. The text watcher below replaces it on the first
        // nickname change, including the setText made by initDate.
        mTvDone.setBackgroundResource(R.drawable.shape_main_color_dark_btn);
        doNetwork();

        //输入文字才变颜色
        mEtNickname.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty nickname gives a gray background and any text gives the selector
                // background. Only the look changes here; the actual blank check happens in
                // onTimeSelect.
                if (TextUtils.isEmpty(s)) {
                    mTvDone.setBackgroundResource(R.color.gray8c8c8c);
                } else {
                    mTvDone.setBackgroundResource(R.drawable.selector_main_color_btn);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * 初始化时间选择器
     */
    private void initDateSelector() {
        // This listener is the submit path: onViewClicked calls returnData when done is tapped,
        // and the picker answers here with the chosen date.
        TimePickerView2.Builder builder = new TimePickerView2.Builder(this, new TimePickerView2.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                final String result = mEtNickname.getText().toString();
                // Trimming makes an all-space nickname count as empty, but the untrimmed text is
                // what gets sent.
                if (TextUtils.isEmpty(result.trim())) {
                    showToast("昵称不能为空或空格");
                } else {
                    // A null mAvatarStr, meaning no avatar upload has finished, becomes an empty
                    // string, so the request carries an empty avatar value.
                    if (TextUtils.isEmpty(mAvatarStr)) {
                        mAvatarStr = "";
                    }
                    // The date is formatted as four-digit year, two-digit month and two-digit day
                    // joined by dashes, the same shape initDate later splits on '-'.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    final String birthdayStr = sdf.format(date);
                    // Nothing is sent until the right-hand button is tapped. The left-hand handler
                    // does nothing here.
                    new TipDialog(NPerfectInformation.this, "设定性别后，将不可再修改", "返回", "确定").setCallBack(new TipDialog.CallBack() {
                        @Override
                        public void onClickLeftBtn() {
                        }

                        @Override
                        public void onClickRightBtn() {
                            // mAvatarStr and mSex are read as fields when this runs, so their
                            // values at confirmation time are sent, not those from when the date
                            // was selected.
                            handleUpdateBaseInfo(result, birthdayStr, mAvatarStr, mSex);
                        }
                    }).show();
                }


            }
        });
        builder.setDecorView(mDateContainer);//非Dialog模式下,设置ViewGroup, pickerView将会添加到这个ViewGroup中
        // The flags go year, month, day, hour, minute, second, so only the three date wheels are
        // shown.
        builder.setType(new boolean[]{true, true, true, false, false, false});//显示“年月日”
        builder.isDialog(false);
        builder.setOutSideCancelable(false);//点击外部不可关闭
        builder.isCyclic(true);//设置轮转效果
        // The year wheel's text is shifted by -15 and the day wheel's by 15, while the month wheel
        // stays at 0.
        builder.setTextXOffset(-15, 0, 15, 0, 0, 0);//设置Text偏移
        // The range ends at the current moment, so a future birthday cannot be picked.
        Calendar endCalendar = Calendar.getInstance();
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(1900, 1, 1);
        builder.setRangDate(startCalendar, endCalendar);//限定日期范围：1900年至今天
        timePickerView = builder.build();
        timePickerView.show();//默认显示

        //设置默认选中时间
        Calendar defaultCalendar = Calendar.getInstance();
        // Starting wheel position while the profile loads. initDate overrides it when the server
        // returns a birthday.
        defaultCalendar.set(1995, 6, 15);
        timePickerView.setDate(defaultCalendar);

    }


    /**
     * 更新基本信息
     *
     * @param nickName
     * @param birthday
     * @param avatar
     * @param sex
     */
    private void handleUpdateBaseInfo(String nickName, String birthday, String avatar, int sex) {

        // The loading indicator is dismissed in both the success and the failure callback.
        showLoading();
        // Arguments are positional: session id, nickname, birthday, the avatar in the seventh slot
        // and sex third from last. The empty strings and the trailing 1 and 0 are sent as they
        // stand.
        Http.http.createApi(NUserApi.class)
                .updateUserInfo((String) Hawk.get("hawk_session_id"), nickName, birthday, "", "", "", avatar, "", "", sex, 1, 0)
                .enqueue(new CallBack<Integer>() {
                    @Override
                    public void success(Integer response) {//完善基本信息成功后保存资料完整状态并进入主页
                        // The server's integer reply is stored as the profile-complete value. The
                        // logged-in flag is set only here, after the update succeeds.
                        Hawk.put("hawk_user_info_complete", response);
                        dismissLoading();
                        Hawk.put("hawk_has_login", true);
                        showToast("恭喜你！注册成功~");
                        Intent intent = new Intent();
                        // NEW_TASK together with CLEAR_TASK removes every activity in the task,
                        // this one included, so going back from MainActivity does not return to
                        // the form.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.setClass(NPerfectInformation.this, MainActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        dismissLoading();
                        showToast("更新失败:" + errorMsg);
                    }
                });
    }

    /**
     * 点击监听器
     *
     * @param view
     */
    @OnClick({R.id.civ_avatar, R.id.layout_nan, R.id.layout_nv, R.id.tv_done})
    public void onViewClicked(View view) {
        // Each of the four bound ids has its own branch. A sex tap updates both mSex and the two
        // icons together.
        switch (view.getId()) {
            case R.id.civ_avatar://上传头像
                showImagePicker(1, CHOOSE_AVATAR);//先选择头像
                break;
            case R.id.layout_nan://男
                mSex = 1;
                switchDrawableMan();
                break;
            case R.id.layout_nv://女
                mSex = 2;
                switchDrawableMv();
                break;
            case R.id.tv_done://完成
                // Done does not submit directly. It asks the picker for its current date, and the
                // submit continues in onTimeSelect.
                timePickerView.returnData();
                break;
        }
    }

    /**
     * 显示选择器
     *
     * @param maxNum
     * @param requestCode
     */
    private void showImagePicker(int maxNum, int requestCode) {
        // One image may be picked, or a photo taken. Camera output uses the
        // "cn.melbelia.handshake.provider" authority.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)//显示选择的数量
                .maxSelectable(maxNum)//maxImages
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "cn.melbelia.handshake.provider"))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//设置方向
                .thumbnailScale(0.85f)
                .imageEngine(new PicassoEngine())
                .forResult(requestCode);
    }


    /**
     * 调整头像的方法--7.0适配
     *
     * @param data
     */
    private void handleCropAvatar(Intent data) {
        // Hands the picked image to a system crop activity. Its answer comes back under
        // CROP_AVATAR.
        Intent intent = new Intent("com.android.camera.action.CROP");
        /**适配7.0的Uriforfile的问题**/
        if (Build.VERSION.SDK_INT >= 24) {
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // From API 24 the content Uri returned by Matisse is passed with a temporary read
            // grant, so the crop app can open it.
            intent.setDataAndType(Matisse.obtainResult(data).get(0), "image/*");
        } else {
            // Older versions pass the picked file path through
            // NUpdateUserInfoActivity.getImageContentUri to get the Uri handed to the crop app.
            intent.setDataAndType(NUpdateUserInfoActivity.getImageContentUri(this, Matisse.obtainPathResult(data).get(0)), "image/*");
        }/**适配7.0的Uriforfile的问题   end   **/
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 300);
        // A 1:1 aspect ratio with a 300 by 300 output gives a square avatar image.
        intent.putExtra("outputY", 300);
        // 圆形裁剪
        intent.putExtra("circleCrop", true);

        // The path is kept in a field because onActivityResult needs it to find the cropped file.
        // Putting the intent's hash code in the name varies the file name from one crop to the
        // next.
        avatarCachePath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).getPath() + "/" + intent.hashCode() + "cache_avatar.jpg";

        Uri uritempFile = Uri.parse("file:///" + avatarCachePath);

        // With an output Uri set, the crop result is expected in that file. onActivityResult also
        // falls back to a returned data bitmap.
        intent.putExtra("output", uritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());//设置返回格式
        startActivityForResult(intent, CROP_AVATAR);

    }


    private void checkPermission() {
        // Runtime permission checks apply only from API 23. Earlier versions skip them entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PackageManager pm = this.getPackageManager();

            int PermissionCarema = pm.checkPermission(Manifest.permission.CAMERA, getPackageName());
            if (PermissionCarema != PackageManager.PERMISSION_GRANTED) {
                // Each missing permission is requested on its own, with codes 1000, 1001 and 1002,
                // so up to three prompts can be asked in a row.
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 1000);
            }

            int PermissionStore = pm.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName());

            if (PermissionStore != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
            }

            int PermissionLocation = pm.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, getPackageName());
            if (PermissionLocation != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1002);
            }
        }
    }

    /**
     * 上传头像封装方法
     *
     * @param url 头像路径（本地文件或网络地址）
     */
    public void uploadAvatar(final String url) {

        // The preview is set before the upload begins, so the avatar shows the new image even if
        // the upload later fails.
        showLoading();
        // Any path containing "http" is loaded as a remote address, and anything else as a local
        // file.
        if (url.contains("http")) {//网络
            Picasso.with(this)
                    .load(url)
                    .resize(Dp2PxUtil.dip2px(this, 64), Dp2PxUtil.dip2px(this, 64))
                    .into(mCivAvatar);
        } else {//本地--->本地加载显示就可以的
            // Skipping the memory cache for both reading and storing makes Picasso decode the file
            // again, so a rewritten file at the same path is not shown from a cached copy.
            Picasso.with(this)
                    .load(new File(url))
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .resize(Dp2PxUtil.dip2px(this, 64), Dp2PxUtil.dip2px(this, 64))
                    .into(mCivAvatar);
        }

        // Upload credentials are fetched first. Their prefix and token are what the file upload
        // below needs.
        Api.AUTH_API.getUploads(Http.sessionId)
                .enqueue(new CallBack<QiNiuDto>() {
                             @Override
                             public void success(final QiNiuDto response) {
                                 // Loading is dismissed as soon as the credentials arrive, so the
                                 // file upload itself runs without the indicator.
                                 dismissLoading();
                                 if (response != null) {
                                     //获取本地图片
                                     final File avatarFile = new File(url);
                                     // Only an existing local file is uploaded. The check uses the
                                     // same path string as the preview.
                                     if (avatarFile.exists()) {
                                         QiNiuUtil.uploadFile(url, response.getPrefix(), response.getToken(), new QiNiuUtil.UploadCallback() {
                                             @Override
                                             public void callback(boolean success, String url) {
                                                 // This url is the address returned by the upload and
                                                 // shadows the local path. Storing it in mAvatarStr
                                                 // is what later sends the avatar with the profile.
                                                 if (success) {
                                                     mAvatarStr = url;
                                                 } else {//上传失败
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
                         }

                );

    }

    /**
     * Loads the current profile once during init. A failure only shows a toast and leaves the form
     * at its defaults.
     */
    private void doNetwork() {
        Http.http.createApi(NUserApi.class)
                .getFullUserInfo((String) Hawk.get("hawk_session_id"), 1)
                .enqueue(new CallBack<NUserFullParam>() {
                    @Override
                    public void success(NUserFullParam response) {
                        initDate(response);
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        showToast("加载失败:-" + errorMsg);
                    }
                });
    }

    private void initDate(NUserFullParam data) {
        // An empty avatar address falls back to the default avatar drawable.
        if (TextUtils.isEmpty(data.getAvatar())) {//头像URL是空
            Picasso.with(this).load(R.drawable.ease_default_avatar).into(mCivAvatar);
        } else {
            Picasso.with(this).load(data.getAvatar()).resize(Dp2PxUtil.dip2px(this, 64), Dp2PxUtil.dip2px(this, 64)).into(mCivAvatar);
        }

        if (!CheckUtil.isNull(data.getNickname())) {
            mEtNickname.setText(data.getNickname());
            // Puts the cursor after the prefilled text. The setText above also fires the text
            // watcher, which updates the done button.
            mEtNickname.setSelection(mEtNickname.getText().toString().length());//设置光标
        }

        // 1 selects male and 2 female, each also updating the icons. Any other value sets mSex to
        // 1 without touching the icons.
        if (data.getSex() == 1) {
            switchDrawableMan();
            mSex = 1;
        } else if (data.getSex() == 2) {
            switchDrawableMv();
            mSex = 2;
        } else {
            mSex = 1;
        }

        if (!CheckUtil.isNull(data.getBirthday())) {
            String birthdayStr = data.getBirthday();
            // The birthday is split on '-' into year, month and day. The month is lowered by one
            // because Calendar months start at zero, so a month part of 03 becomes index 2.
            String birthday[] = birthdayStr.split("-");
            //设置出生日期（Calendar的月份从0开始）
            Calendar calendar = Calendar.getInstance();
            calendar.set(Integer.parseInt(birthday[0]), Integer.parseInt(birthday[1]) - 1, Integer.parseInt(birthday[2]));
            timePickerView.setDate(calendar);
        }

    }

    //---------------------选中女的样式--------------
    private void switchDrawableMv() {
        // Female selected: sexNan gets nanicon_perf with the title text color, and sexNv gets
        // nvicon_perf with the main color. switchDrawableMan uses the underscored variants with
        // the colors swapped.
        Drawable drawableMan_ = getResources().getDrawable(R.drawable.nanicon_perf);
        /// 这一步必须要做,否则不会显示.
        drawableMan_.setBounds(0, 0, drawableMan_.getMinimumWidth(), drawableMan_.getMinimumHeight());
        sexNan.setCompoundDrawables(null, drawableMan_, null, null);
        sexNan.setTextColor(getResources().getColor(R.color.title_text_color));

        Drawable drawableMv_ = getResources().getDrawable(R.drawable.nvicon_perf);
        /// 这一步必须要做,否则不会显示.
        drawableMv_.setBounds(0, 0, drawableMv_.getMinimumWidth(), drawableMv_.getMinimumHeight());
        sexNv.setCompoundDrawables(null, drawableMv_, null, null);
        sexNv.setTextColor(getResources().getColor(R.color.main_color));

    }

    //---------------------选中男的样式--------------
    private void switchDrawableMan() {
        Drawable drawableMan = getResources().getDrawable(R.drawable.nanicon_perf_);
        /// 这一步必须要做,否则不会显示.
        drawableMan.setBounds(0, 0, drawableMan.getMinimumWidth(), drawableMan.getMinimumHeight());
        sexNan.setCompoundDrawables(null, drawableMan, null, null);
        sexNan.setTextColor(getResources().getColor(R.color.main_color));

        Drawable drawableMv = getResources().getDrawable(R.drawable.nvicon_perf_);
        /// 这一步必须要做,否则不会显示.
        drawableMv.setBounds(0, 0, drawableMv.getMinimumWidth(), drawableMv.getMinimumHeight());
        sexNv.setCompoundDrawables(null, drawableMv, null, null);
        sexNv.setTextColor(getResources().getColor(R.color.title_text_color));

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every grant result is checked. A denial shows a toast and finishes the activity, while a
        // grant re-runs checkPermission, which requests whatever is still missing.
        for (int index = 0; index < grantResults.length; ++index) {

            if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                showToast("部分权限受限，无法完成发布！请手动允许再进行发布");
                finish();
            } else {
                checkPermission();
            }
        }
    }

    /**
     * Set by handleCropAvatar before the crop starts and read when the crop result returns. It
     * stays null until a crop has been launched.
     */
    private String avatarCachePath;

    //---------------------------- 选择及裁剪图片后的Result ----------------------------
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, so backing out of the picker or the crop leaves
        // the avatar as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_AVATAR://选择图片后
                    handleCropAvatar(data);//裁剪图片
                    break;

                case CROP_AVATAR://裁剪完成后：保存为文件、上传并显示头像
                    // Restores the done button's look on return from the crop. The rule matches
                    // the text watcher, except that an empty nickname gets the dark shape instead
                    // of gray.
                    if (!TextUtils.isEmpty(mEtNickname.getText().toString())) {
                        mTvDone.setBackgroundResource(R.drawable.selector_main_color_btn);
                    } else {
                        mTvDone.setBackgroundResource(R.drawable.shape_main_color_dark_btn);
                    }

                    //裁剪返回的Bitmap
                    Bitmap bitmap = data.getParcelableExtra("data");
                    // 裁剪结果保存的文件
                    File file = new File(avatarCachePath);
                    if (file.exists()) {//文件存在
                        uploadAvatar(file.getAbsolutePath());
                    } else if (bitmap != null) {//文件不存在，先将Bitmap保存到文件再上传
                        try {
                            // Writes the bitmap as a JPEG at quality 100 to the same cache path,
                            // so this branch also hands uploadAvatar a file path.
                            FileOutputStream out = new FileOutputStream(file);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            out.close();
                            uploadAvatar(file.getAbsolutePath());

                        } catch (IOException e) {
                            showToast("图标上传失败:裁剪出现错误");
                            e.printStackTrace();
                        }
                    } else {
                        // Neither a file nor a bitmap came back, so there is nothing to upload.
                        showToast("图标上传失败:裁剪出现错误");
                    }
                    break;
            }
        }
    }
}
