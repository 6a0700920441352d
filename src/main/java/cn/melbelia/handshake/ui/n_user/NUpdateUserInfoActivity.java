/*
 * Profile-editing screen that loads the user's full record, shows it, and lets each field be
 * changed. Sex, birthday, address and avatar changes are sent at once through updateUserInfo with
 * an update-type code, and the screen then reloads. Gallery images and the intro video are edited
 * locally and only sent when the header's save button runs uploadImageVideo. That method uploads
 * local files to QiNiu storage and then posts the combined URLs. The upload flags, isChooseAddress
 * and the snapshots taken in initDate together decide what a reload may overwrite. Pickers and
 * editors return through onActivityResult, dispatched by request code.
 */
package cn.melbelia.handshake.ui.n_user;

import android.Manifest;
import android.app.ActionBar;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.api.Api;
import cn.melbelia.handshake.dto.QiNiuDto;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.n_dto.NResultDto;
import cn.melbelia.handshake.n_dto.NUserFullParam;
import cn.melbelia.handshake.n_widget.VideoThumbnailView;
import cn.melbelia.handshake.n_widget.mediaselector.MediaSelectorLayout;
import cn.melbelia.handshake.n_widget.popdialog.TipDialog;
import cn.melbelia.handshake.ui.n_friend.NTakePicVideoActivity;
import cn.melbelia.handshake.ui.n_home.NImageScanActivity;
import cn.melbelia.handshake.ui.n_home.NVideoPlayActivity;
import cn.melbelia.handshake.ui.task.ChooseAddressActivity;
import cn.melbelia.handshake.util.QiNiuUtil;

import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.Dp2PxUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileBatchCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NUpdateUserInfoActivity extends BaseActivity {
    @Bind(R.id.fragment_header_title)
    TextView mHeaderTitle;
    @Bind(R.id.fragment_header_left)
    ImageButton mLeftBtn;
    @Bind(R.id.fragment_header_right)
    TextView mRightBtn;
    @Bind(R.id.n_user_update_avatar_iv)
    RoundedImageView mAvatarIv;
    @Bind(R.id.n_user_update_image_select_layout)
    MediaSelectorLayout mSelectLayout;
    @Bind(R.id.n_user_update_name_tv)
    TextView mNameTv;
    @Bind(R.id.n_user_update_sex_tv)
    TextView mSexTv;
    @Bind(R.id.sex_right_allow)
    View sexRightAllow;
    @Bind(R.id.n_user_update_birthday_tv)
    TextView mBirthdayTv;
    @Bind(R.id.n_user_update_occupation_tv)
    TextView mOccupationTv;
    @Bind(R.id.n_user_update_introduce_tv)
    TextView mIntroduceTv;
    @Bind(R.id.n_user_update_phone_tv)
    TextView mPhoneTv;
    @Bind(R.id.n_user_update_location_tv)
    TextView mLocationTv;
    @Bind(R.id.n_user_update_videoplayer)
    VideoThumbnailView mVideoPlayer;


    /**
     * Server image list captured in initDate. On save it is compared against the selector's
     * current list to decide whether images changed.
     */
    private List<String> oldImageList;//之前图片列表
    /**
     * Video URL as last loaded from the server. When videoUrl still equals it on save, the video
     * counts as unchanged and is not uploaded.
     */
    private String oldVideoUrl;
    /**
     * Guards against showing the popup twice and lets dismissBottom skip work when the popup is
     * already closed.
     */
    private boolean mIsShowing;  //底部弹出框是否足显示状态
    private boolean isImageUploadFinish;//图片上传是否完成
    private boolean isVideoUploadFinish;//是否视频上传完成
    /**
     * Set by any failing upload step. The next save sees it and resets all four upload flags
     * before starting again.
     */
    private boolean isUploadFail;//是否上传中断
    private boolean isUpLoading;//是否正在上传
    /**
     * Replaced by every getUploads response. Its prefix and token are passed to each QiNiuUtil
     * upload.
     */
    private QiNiuDto mQiNiuToken;
    /**
     * Written in handleCropAvatar and read back when the crop result arrives under request code
     * 1005.
     */
    private String avatarCachePath;//头像缓存路径
    /**
     * Holds either the remote URL from the server or a local path after a pick or recording. After
     * a successful upload it holds the uploaded URL.
     */
    private String videoUrl;
    /**
     * Comes from the server, or from VideoThumbnailView.duration after a local pick.
     */
    private String videoTime;
    private String videoImageUrl;
    /**
     * Semicolon-joined list of image URLs for the save request. uploadImageVideo seeds it with
     * entries that are already remote, and doImageUpload appends the uploaded ones.
     */
    private String imageUrls;
    /**
     * Window attributes captured at the end of init. Their alpha is lowered to dim the screen
     * while the video popup is open.
     */
    private WindowManager.LayoutParams params;
    /**
     * Created on the first call to showBottomPopuWindow and reused on later calls.
     */
    private PopupWindow bottomPoppupWindow;

    /**
     * Set to true before an address update, so that the reload afterwards does not overwrite
     * images or a video the user picked but has not saved. Each upload path sets it back to false.
     */
    private boolean isChooseAddress = false;

    private boolean isUpdateVideo; //标示是否是更新视频
    private boolean isUpdateImages; //是否是更新图片

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected int getViewId() {
        return R.layout.n_user_update_user_info;
    }

    /**
     * deleteVideo hides the player and empties the video fields before any data arrives. The
     * selector is configured before doNetwork so that the server list is placed into a selector
     * that is already set up. params is read last, from the window as it is then.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        checkPermission();
        deleteVideo();
        initTitle();
        initImageSelector();
        doNetwork();
        params = getWindow().getAttributes();
    }

    /**
     * Only on API 23 and above. Each missing permission is requested on its own with request codes
     * 1000 to 1002. A result other than 0 means not granted, because PERMISSION_GRANTED is 0.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            PackageManager pm = getPackageManager();
            //判断是否有相机权限,没有则申请
            int permissionCamera = pm.checkPermission(Manifest.permission.CAMERA, getPackageName());
            if (permissionCamera != 0) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 1000);
            }
            //判断是否有存储权限
            int permissionStorage = pm.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName());
            if (permissionStorage != 0) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
            }
            //判断是否有定位权限
            int permissionLocation = pm.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, getPackageName());
            if (permissionLocation != 0) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1002);
            }
        }
    }

    /**
     * Emptying videoUrl makes the next save treat the video as removed. If oldVideoUrl was
     * non-empty, the two no longer match and the empty value is sent.
     */
    private void deleteVideo() {
        mVideoPlayer.setVisibility(View.GONE);
        clearVideoCache();
    }

    /**
     * The session id is read from Hawk storage on every call. On success, initDate fills the
     * screen. On failure, only a toast is shown and the loaded state is left as it was.
     */
    private void doNetwork() {
        showLoading();
        Http.http.createApi(NUserApi.class).getFullUserInfo((String) Hawk.get("hawk_session_id"), 1).enqueue(new CallBack<NUserFullParam>() {
            @Override
            public void success(NUserFullParam response) {
                initDate(response);
                dismissLoading();
            }

            @Override
            public void fail(int code, String errorMsg) {
                showToast("加载失败:-" + errorMsg);
                dismissLoading();
            }
        });
    }

    /**
     * Runs after every reload, including the reloads that follow a save, so the upload flags are
     * reset here. The video fields are cleared first unless an address change triggered the
     * reload.
     */
    private void initDate(NUserFullParam data) {
        if (!isChooseAddress) {
            clearVideoCache();
        }
        isImageUploadFinish = false;
        isVideoUploadFinish = false;
        isUploadFail = false;
        isUpLoading = false;

        // Both flags are set to true here and cleared again below, so a reload refreshes the media
        // snapshots unless isChooseAddress is set.
        isUpdateImages = true;
        isUpdateVideo = true;

        // A missing avatar falls back to the bundled default drawable. A present one is resized to
        // 64 by 64 dp.
        if (TextUtils.isEmpty(data.getAvatar())) {
            Picasso.with(this).load(R.drawable.ease_default_avatar).into(mAvatarIv);
        } else {
            Picasso.with(this).load(data.getAvatar()).resize(Dp2PxUtil.dip2px(this, 64), Dp2PxUtil.dip2px(this, 64)).into(mAvatarIv);
        }
        mNameTv.setText("" + data.getNickname());
        // The arrow shows only for sex 0, the one value the sex row lets the user change. A chosen
        // sex is final.
        sexRightAllow.setVisibility(View.INVISIBLE);
        if (data.getSex() == 0) {
            mSexTv.setText("不限");
            sexRightAllow.setVisibility(View.VISIBLE);
        } else if (data.getSex() == 1) {
            mSexTv.setText("男");
        } else if (data.getSex() == 2) {
            mSexTv.setText("女");
        }
        mBirthdayTv.setText("" + data.getBirthday());
        mOccupationTv.setText("" + data.getOccupation());
        mIntroduceTv.setText("" + data.getIntroduce());
        mPhoneTv.setText("" + data.getPhone());
        mLocationTv.setText("" + data.getFullAddress());

        // The loaded user id is stored under hawk_user_id on every reload.
        Hawk.put("hawk_user_id", data.getId());
        Log.i("TAG", "initDate: " + data.getId());

        // A null server list becomes an empty list, so that the size check in uploadImageVideo
        // always has a list to compare against.
        if (isUpdateImages && !isChooseAddress) {
            oldImageList = data.getImages();
            if (oldImageList == null) {
                oldImageList = new ArrayList<>();
            }
            mSelectLayout.setResourceList(data.getImages(), true);
            isUpdateImages = false;
        }
        if (isUpdateVideo && !isChooseAddress) {
            // videoUrl and oldVideoUrl start out equal, so a save that follows without any video
            // edit skips the video upload.
            videoUrl = data.getIntroduceVideo();
            oldVideoUrl = videoUrl; //把之前的url保存
            videoTime = data.getVideoTime();
            videoImageUrl = data.getVideoImg();
            initVideo(videoUrl, videoImageUrl);
            isUpdateVideo = false;
        }


    }

    /**
     * An empty video hides the player. Otherwise the thumbnail and URL are set, and play opens the
     * player screen while delete empties the video fields.
     */
    private void initVideo(String video, String image) {
        if (TextUtils.isEmpty(video)) {
            mVideoPlayer.setVisibility(View.GONE);
        } else {
            mVideoPlayer.setVisibility(View.VISIBLE);
            mVideoPlayer.setThumbnailAndVideoUrl(image, video);
            mVideoPlayer.setOnViewClickListener(new VideoThumbnailView.OnViewClickListener() {
                @Override
                public void onPlayClick(String url) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    startActivity(bundle, NVideoPlayActivity.class);
                }

                @Override
                public void onDeleteClick() {
                    deleteVideo();
                }
            });
        }
    }

    /**
     * The gallery allows 9 images, laid out with a 60 dp value and 3 per row. Tapping add asks
     * only for the slots still free.
     */
    private void initImageSelector() {
        mSelectLayout.setSelectCountLimit(9);
        mSelectLayout.setLayoutMarginAndCount(Dp2PxUtil.dip2px(this, 60), 3);
        mSelectLayout.setOnMediaItemClickListener(new MediaSelectorLayout.OnMediaItemClickListener() {
            @Override
            public void onAddClicked() {
                // Request code 1002 brings the picked files back to compressImages.
                showImagePicker(9, 1002);
            }

            @Override
            public void onItemClicked(int position) {
                Bundle bundle = new Bundle();
                if (mSelectLayout.getCurrentResourceList().size() == 0) {
                    bundle.putString("url", mSelectLayout.getCurrentResourceList().get(0));
                    bundle.putInt("position", 0);
                } else {
                    // The cast only works if the selector returns an ArrayList.
                    bundle.putStringArrayList("urls", (ArrayList<String>) mSelectLayout.getCurrentResourceList());
                    bundle.putInt("position", position);
                }
                startActivity(bundle, NImageScanActivity.class);
            }
        });
    }

    /**
     * Turns the header's right button into the save action, which onClick routes to
     * uploadImageVideo.
     */
    private void initTitle() {
        mHeaderTitle.setText("修改个人资料");
        mRightBtn.setVisibility(View.VISIBLE);
        mRightBtn.setText("保存");
        mRightBtn.setTextColor(getResources().getColor(R.color.title_text_color));
    }

    @OnClick({R.id.fragment_header_left, R.id.fragment_header_right, R.id.n_user_update_avatar_layout,
            R.id.n_user_update_name_layout, R.id.n_user_update_sex_layout, R.id.n_user_update_phone_layout,
            R.id.n_user_update_birthday_layout, R.id.n_user_update_occupation_layout,
            R.id.n_user_update_introduce_layout, R.id.n_user_update_location_layout, R.id.n_user_update_video_layout,
            R.id.nav_back_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nav_back_tv:
            case R.id.fragment_header_left:
                finish();
                break;
            case R.id.fragment_header_right:
                uploadImageVideo();
                break;
            case R.id.n_user_update_avatar_layout:
                // The avatar pick allows one image. Request code 1001 passes it on to the cropper.
                showImagePicker(1, 1001);
                break;
            case R.id.n_user_update_name_layout:
                Bundle name = new Bundle();
                // All three text editors receive the current value under the key "date", and their
                // results are read back under that same key for request codes 11 to 13.
                name.putString("date", mNameTv.getText().toString());
                startForResult(name, 11, NUpdateNickNameActivity.class);
                break;
            case R.id.n_user_update_sex_layout:
                // The sex row reacts only while the label shows the unset value. After the warning
                // dialog, choice index 0 or 1 becomes sex 1 or 2 through which + 1 and is sent
                // with update type 3.
                if (mSexTv.getText().toString().equals("不限")) {
                    new TipDialog(this, "设定性别后，将不可再修改", "返回", "确定").setCallBack(new TipDialog.CallBack() {
                        @Override
                        public void onClickLeftBtn() {

                        }

                        @Override
                        public void onClickRightBtn() {
                            final CharSequence[] items = {"男性", "女性"};
                            final AlertDialog dialog = new AlertDialog.Builder(NUpdateUserInfoActivity.this).setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    handleUpdateUserInfo("", "", "", which + 1, 3);
                                    dialog.dismiss();
                                }
                            }).create();
                            dialog.show();
                        }
                    }).show();
                }
                break;
            case R.id.n_user_update_occupation_layout:
                Bundle occupation = new Bundle();
                occupation.putString("date", mOccupationTv.getText().toString());
                startForResult(occupation, 12, NUpdateOccupationActivity.class);
                break;
            case R.id.n_user_update_introduce_layout:
                Bundle introduce = new Bundle();
                introduce.putString("date", mIntroduceTv.getText().toString());
                startForResult(introduce, 13, NUpdateIntroduceActivity.class);
                break;
            case R.id.n_user_update_birthday_layout:
                selectBirthday();
                break;
            case R.id.n_user_update_phone_layout:
                // The phone number is changed in its own screen and nothing is read back here.
                // changeType 1 is passed unexplained.
                Bundle bundle = new Bundle();
                bundle.putInt("changeType", 1);
                startActivity(bundle, NModifyPhoneActivity.class);
                break;
            case R.id.n_user_update_location_layout:
                showToast("地址选择后自动判断所在区域而不是详细地址，请放心选择");
                // No bundle is sent. The chosen province, city and district come back under
                // request code 1003.
                startForResult(null, 1003, ChooseAddressActivity.class);
                break;
            case R.id.n_user_update_video_layout:
                showBottomPopuWindow();
                break;
            default:
                break;
        }
    }

    /**
     * Seeds the picker from a "year-month-day" label, or from today when the label is empty or has
     * fewer than three parts. The month is kept 1-based and lowered by one for the picker. For
     * example, "1990-5-7" opens the picker at 1990 with month index 4 and day 7.
     */
    private void selectBirthday() {
        int year;
        int month;
        int day;

        String birthday = mBirthdayTv.getText().toString();
        if (TextUtils.isEmpty(birthday)) {
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
        } else {
            String[] birthdayStr = birthday.split("-");
            if (birthdayStr.length < 3){
                Calendar calendar = Calendar.getInstance(Locale.CHINA);
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH) + 1;
                day = calendar.get(Calendar.DAY_OF_MONTH);
            }else {
                year = Integer.parseInt(birthdayStr[0]);
                month = Integer.parseInt(birthdayStr[1]);
                day = Integer.parseInt(birthdayStr[2]);
            }
        }

        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker's month is 0-based, so (1990, 4, 7) becomes "1990-5-7". The parse
                // turns it into a Date only so it can be compared with now. A future date is
                // rejected, and any other date is sent with update type 9.
                String birthdayStr = year + "-" + (month + 1) + "-" + dayOfMonth;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date result = sdf.parse(birthdayStr);
                    if (result.getTime() > (new Date().getTime())) {
                        showToast("选择的日期不能大于当前日期，请重新选择");
                    } else {
                        handleUpdateUserInfo(birthdayStr, "", "", 0, 9);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }, year, month - 1, day).show();
    }

    /**
     * A single pick (the avatar) ignores the gallery. Otherwise the limit is 9 minus the images
     * already present, so 7 present gives 2. With 9 present, a toast is shown and nothing opens.
     */
    private void showImagePicker(int maxCount, int requestCode) {
        int surplus;
        if (maxCount == 1) {
            surplus = maxCount;
        } else {
            surplus = maxCount - mSelectLayout.getCurrentResourceList().size();
            if (surplus < 1) {
                showToast("图片已达上限，不能添加了哦");
                return;
            }
        }
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(surplus)
                .capture(true)
                .showSingleMediaType(true)
                .captureStrategy(new CaptureStrategy(true, "cn.melbelia.handshake.provider"))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new PicassoEngine())
                .forResult(requestCode);
    }

    /**
     * One video, gallery only, with no capture option. Request code 1004 returns to
     * handleVideoInfo.
     */
    private void showVideoPicker(int requestCode) {
        Matisse.from(this)
                .choose(MimeType.ofVideo())
                .countable(true)
                .maxSelectable(1)
                .showSingleMediaType(true)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new PicassoEngine())
                .forResult(requestCode);
    }

    /**
     * Shows the bottom sheet for choosing the video source. "pic" opens the gallery video picker
     * and "take" opens the recording screen with request code 109. The popup is built only on the
     * first call.
     */
    private void showBottomPopuWindow() {
        View view = View.inflate(this, R.layout.n_update_user_info_popuwindow, null);
        TextView picTv = (TextView) view.findViewById(R.id.pic);
        TextView takeTv = (TextView) view.findViewById(R.id.take);
        TextView cancelTv = (TextView) view.findViewById(R.id.n_circle_detail_popuwindow_cancle_btn);
        picTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissBottom();
                showVideoPicker(1004);
            }
        });
        takeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissBottom();
                startForResult(null, 109, NTakePicVideoActivity.class);
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissBottom();
            }
        });
        if (bottomPoppupWindow == null) {
            bottomPoppupWindow = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
            bottomPoppupWindow.setOutsideTouchable(true);// 设置为true则点击Popup以外区域Popup会消息。
            bottomPoppupWindow.setFocusable(true);
            bottomPoppupWindow.getContentView().setFocusableInTouchMode(true);
            // Restores full window opacity whenever the popup closes, including a close caused by
            // touching outside.
            bottomPoppupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                public void onDismiss() {
                    // 当popupWindow消息时重新设置其背景alpha为完全不透明
                    params.alpha = 1f;
                    getWindow().setAttributes(params);
                    mIsShowing = false;
                }
            });
            bottomPoppupWindow.setAnimationStyle(R.style.social_pop_anim);
            mIsShowing = false;
        }
        // Touches that none of the three items handle fall through to the content view and close
        // the popup.
        bottomPoppupWindow.getContentView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissBottom();
                return true;
            }
        });
        // Back closes the popup. Returning false lets the key event continue to other handlers.
        bottomPoppupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismissBottom();
                }
                return false;
            }
        });

        // Alpha 0.3 dims the activity behind the sheet until the sheet is dismissed.
        if (!mIsShowing) {
            // 设置背景半透明，alpha取值0.0--1.0
            params.alpha = 0.3f;
            getWindow().setAttributes(params);
            View rootview = findViewById(R.id.rootview);
            bottomPoppupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
            mIsShowing = true;
        }

    }

    /**
     * Resets the alpha and the flag directly as well as through the dismiss listener. The
     * mIsShowing check makes a second call do nothing.
     */
    private void dismissBottom() {
        if (bottomPoppupWindow != null && mIsShowing) {
            bottomPoppupWindow.dismiss();
            mIsShowing = false;
            params.alpha = 1f;
            getWindow().setAttributes(params);
        }
    }


    /**
     * One endpoint handles every single-field change. The update type picks the field, and this
     * file uses 1 for avatar, 3 for sex, 9 for birthday and 10 for address, leaving the other
     * arguments empty or 0. On success the returned integer is stored under
     * hawk_user_info_complete and the screen reloads.
     */
    private void handleUpdateUserInfo(String birthdayStr, String addressStr, String avatarUrl, int sex, final int updateType) {
        showLoading();
        Http.http.createApi(NUserApi.class).updateUserInfo((String) Hawk.get("hawk_session_id"), "", birthdayStr, "", addressStr, "", avatarUrl, "", "", sex, 1, updateType).enqueue(new CallBack<Integer>() {
            @Override
            public void success(Integer response) {
                showToast("更新成功！");
                Hawk.put("hawk_user_info_complete", response);
                doNetwork();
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
     * Save entry point. Video and images are uploaded in a chain, not in parallel. If both need
     * uploading, only the video upload starts here, because it sets isUpLoading first. The video
     * callback then starts the image upload, since isImageUploadFinish is still false. Each
     * callback checks the other's finish flag, and the one that finishes last calls
     * handleUpdateImageVideo. isUpLoading is cleared in initDate after a reload, or on the next save
     * after a failed upload.
     */
    public void uploadImageVideo() {
        showLoading();
        // Clearing the flags left by a failed attempt lets this save start both chains again from
        // the beginning.
        if (isUploadFail) {
            isUploadFail = false;
            isUpLoading = false;
            isImageUploadFinish = false;
            isVideoUploadFinish = false;
        }
        // An empty video means there is nothing to upload, so its part counts as done at once.
        // isUpdateVideo is still set, because the empty value may differ from oldVideoUrl and then
        // has to be sent.
        if (TextUtils.isEmpty(videoUrl)) {
            isUpdateVideo = true;
            isVideoUploadFinish = true;
        } else if (videoUrl.equals(oldVideoUrl)) {
            isVideoUploadFinish = true;
        } else {
            isUpdateVideo = true;
            if (!isUpLoading) {
                isUpLoading = true;
                isVideoUploadFinish = false;
                doVideoUpload();
            }
        }

        List<String> newImageList = mSelectLayout.getCurrentResourceList();
        imageUrls = "";
        for (int i = 0; i < newImageList.size(); i++) {
            if (newImageList.get(i).contains("http")) {
                imageUrls = imageUrls + newImageList.get(i) + ";";
            }
        }
        // Equal size plus containsAll counts as "unchanged", so reordering the same images is not
        // treated as a change.
        if (newImageList.size() == oldImageList.size() && newImageList.containsAll(oldImageList)) {
            isImageUploadFinish = true;
            // When both images and video are unchanged, nothing is sent. A changed video whose
            // part is already done, such as one that was deleted, is sent here. A changed video
            // that is still uploading is sent by its own callback.
            if (videoUrl.equals(oldVideoUrl)) { //如果视频地址和以前一样就什么都没修改
                dismissLoading();
                showToast("视频和图片没有任何更新");
            } else if (isVideoUploadFinish) {
                handleUpdateImageVideo();
            }
        } else {
            isUpdateImages = true; //图片发生了修改
            // If every entry is already remote (for example, one was only deleted), there is
            // nothing to upload and the new list is sent directly, or by the video callback while a
            // video upload is running.
            if (isAllFileUpload(newImageList)) {
                isImageUploadFinish = true;
                if (isVideoUploadFinish) {
                    handleUpdateImageVideo();
                }
            } else {
                if (!isUpLoading) {
                    isUpLoading = true;
                    doImageUpload();
                }
            }
        }
    }

    /**
     * Uploads the thumbnail and the video together, in that order. The callback's URL string is
     * split on ';', with index 0 read as the thumbnail and index 1 as the video.
     */
    private void doVideoUpload() {
        isChooseAddress = false;
        Api.AUTH_API.getUploads(Http.sessionId).enqueue(new CallBack<QiNiuDto>() {
            @Override
            public void success(QiNiuDto response) {
                mQiNiuToken = response;
                List<String> data = new ArrayList<>();
                data.add(videoImageUrl);
                data.add(videoUrl);
                QiNiuUtil.uploadFileList(data, mQiNiuToken.getPrefix(), mQiNiuToken.getToken(), new QiNiuUtil.UploadCallback() {
                    @Override
                    public void callback(boolean success, String url) {
                        // The finish flag is set even on failure. isUploadFail then stops the
                        // chain and closes the loading indicator.
                        isVideoUploadFinish = true;
                        if (!success) {
                            showToast(getString(R.string.pic_upload_fail));
                            isUploadFail = true;
                        } else {
                            videoImageUrl = url.split(";")[0];
                            videoUrl = url.split(";")[1];
                        }
                        if (!isUploadFail) {
                            if (isImageUploadFinish) {
                                handleUpdateImageVideo();
                            } else {
                                // The images have not been uploaded yet, so the chain continues
                                // with them. That upload's callback then sends everything.
                                doImageUpload();
                            }
                        } else {
                            showToast("上传失败！");
                        }

                        if (isUploadFail) {
                            dismissLoading();
                        }

                    }
                });
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();
                showToast(errorMsg);
                isUploadFail = true;
            }
        });
    }

    /**
     * Fetches a token and uploads only the entries that are non-empty and not remote. If there are
     * none, the save request is sent at once.
     */
    private void doImageUpload() {
        Api.AUTH_API.getUploads(Http.sessionId).enqueue(new CallBack<QiNiuDto>() {
            @Override
            public void success(QiNiuDto response) {
                mQiNiuToken = response;
                List<String> data = new ArrayList<>();
                List<String> newList = mSelectLayout.getCurrentResourceList();

                for (int i = 0; i < newList.size(); i++) {
                    String url = newList.get(i);
                    if (!TextUtils.isEmpty(url) && !url.contains("http")) {
                        data.add(url);
                    }
                }

                if (data.size() == 0) {
                    isImageUploadFinish = true;
                    handleUpdateImageVideo();
                } else {
                    QiNiuUtil.uploadFileList(data, mQiNiuToken.getPrefix(), mQiNiuToken.getToken(), new QiNiuUtil.UploadCallback() {
                        @Override
                        public void callback(boolean success, String url) {
                            isImageUploadFinish = true;
                            if (!success) {
                                showToast(getString(R.string.pic_upload_fail));
                                isUploadFail = true;
                            } else {
                                // Uploaded URLs are appended after the remote entries collected in
                                // uploadImageVideo. One trailing ';' is trimmed before sending.
                                imageUrls = imageUrls + url;
                            }
                            if (!isUploadFail) {
                                if (isVideoUploadFinish) {
                                    handleUpdateImageVideo();
                                } else {
                                    // The video part is not done, so the chain continues with the
                                    // video upload, which then sends everything.
                                    doVideoUpload();
                                }
                            } else {
                                showToast("上传失败！");
                            }

                            if (isUploadFail) {
                                dismissLoading();
                            }
                        }
                    });
                }
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();
                showToast(errorMsg);
                isUploadFail = true;
            }
        });
    }

    /**
     * Returns true when no entry is a local path, and also for an empty list. Removing every image
     * therefore sends an empty image string without uploading.
     */
    private boolean isAllFileUpload(List<String> newImageList) {
        for (int i = 0; i < newImageList.size(); i++) {
            if (!newImageList.get(i).contains("http")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sends images and video in one request. A trailing ';' is dropped, so "a;b;" becomes "a;b".
     * Success and failure both empty the video fields and reload, so the screen then shows the
     * server's state and initDate resets the flags.
     */
    private void handleUpdateImageVideo() {
        isChooseAddress = false;
        if (imageUrls == null) {
            imageUrls = "";
        }
        if (!TextUtils.isEmpty(imageUrls)) {
            if (imageUrls.lastIndexOf(";") == imageUrls.length() - 1) {
                imageUrls = imageUrls.substring(0, imageUrls.length() - 1);
            }
        }
        Http.http.createApi(NUserApi.class).uploadImageVideo((String) Hawk.get("hawk_session_id"), 1, imageUrls, videoUrl, videoTime, videoImageUrl)
                .enqueue(new CallBack<NResultDto>() {
                    @Override
                    public void success(NResultDto response) {
                        showToast("更新成功！");
                        dismissLoading();
                        clearVideoCache();
                        doNetwork();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        showToast("更新失败:-" + errorMsg);
                        clearVideoCache();
                        doNetwork();
                        dismissLoading();
                    }
                });
    }

    /**
     * Empty strings rather than null keep the equals calls and isEmpty checks in uploadImageVideo
     * working.
     */
    private void clearVideoCache() {
        videoUrl = "";
        videoImageUrl = "";
        videoTime = "";
    }

    /**
     * Compresses at quality 100. The stream is closed in finally even when compress throws.
     */
    private static void writeBitmap(Bitmap bitmap, Bitmap.CompressFormat format, File file) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(format, 100, out);
        } finally {
            out.close();
        }
    }

    /**
     * Fetches a token, uploads the single file at url, and on success sends the returned URL as an
     * avatar update with type 1. That update then reloads the screen.
     */
    public void uploadAvatar(final String url) {
        showLoading();
        Api.AUTH_API.getUploads(Http.sessionId).enqueue(new CallBack<QiNiuDto>() {
            @Override
            public void success(QiNiuDto response) {
                mQiNiuToken = response;
                File avatarFile = new File(url);
                if (avatarFile.exists()) {
                    QiNiuUtil.uploadFile(url, mQiNiuToken.getPrefix(), mQiNiuToken.getToken(), new QiNiuUtil.UploadCallback() {
                        @Override
                        public void callback(boolean success, String url) {
                            if (success) {
                                handleUpdateUserInfo("", "", url, 0, 1);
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

            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();
                showToast(errorMsg);
            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * 压缩选中的图片并显示在选择器中
     */
    private void compressImages(Intent data) {
        showToast("正在处理图片...");
        showLoading();
        final List<String> urls = Matisse.obtainPathResult(data);
        final String[] urlArray = new String[urls.size()];

        for (int i = 0; i < urls.size(); i++) {
            urlArray[i] = urls.get(i);
        }
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        Tiny.getInstance().source(urlArray).batchAsFile().withOptions(options).batchCompress(new FileBatchCallback() {
            @Override
            public void callback(boolean isSuccess, String[] outfile, Throwable t) {
                if (isSuccess) {
                    urls.clear();
                    for (int i = 0; i < outfile.length; i++) {
                        urls.add(outfile[i]);
                    }
                    showToast("图片处理完成。");
                    dismissLoading();
                    mSelectLayout.setResourceList(urls, false);
                } else {
                    dismissLoading();
                    showToast("图片压缩失败,继续上传将会上传原图，请酌情进行发布操作。");
                    mSelectLayout.setResourceList(urls, false);
                }
            }
        });
    }

    /**
     * Codes 1001 and 1005 are the avatar pick and its crop, 1002 the gallery, 1003 the address,
     * 1004 and 109 the video from gallery or camera, and 11 to 13 the text editors. A result other
     * than RESULT_OK is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            handleCropAvatar(data);
        } else if (requestCode == 1002 && resultCode == RESULT_OK) {
            compressImages(data);
        } else if (requestCode == 1003 && resultCode == RESULT_OK) {
            // Joins province, city and district with spaces. isChooseAddress is set first, so the
            // reload after the update keeps unsaved images and video.
            String addressStr = data.getStringExtra("province") + " " + data.getStringExtra("city") + " " + data.getStringExtra("ad");
            isChooseAddress = true;
            handleUpdateUserInfo("", addressStr, "", 0, 10);
        } else if (requestCode == 1004 && resultCode == RESULT_OK) {
            handleVideoInfo(data);
        } else if (requestCode == 1005 && resultCode == RESULT_OK) {
            // The cropper's output file is used when it exists. Otherwise the bitmap from the
            // "data" extra is written to that path before uploading.
            Bitmap bitmap = data != null ? (Bitmap) data.getParcelableExtra("data") : null;
            File file = new File(avatarCachePath);
            if (file.exists()) {
                uploadAvatar(file.getAbsolutePath());
            } else {
                try {
                    writeBitmap(bitmap, Bitmap.CompressFormat.JPEG, file);
                    uploadAvatar(file.getAbsolutePath());
                } catch (IOException e) {
                    showToast("头像更换失败:裁剪出现错误");
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 11 && resultCode == RESULT_OK) {
            // Only the label changes here.
            mNameTv.setText("" + data.getStringExtra("date"));
        } else if (requestCode == 12 && resultCode == RESULT_OK) {
            mOccupationTv.setText("" + data.getStringExtra("date"));
        } else if (requestCode == 13 && resultCode == RESULT_OK) {
            mIntroduceTv.setText("" + data.getStringExtra("date"));
        } else if (requestCode == 109 && resultCode == RESULT_OK && data != null) {
            if (data.hasExtra("video")) {
                // The recording screen returns a local path under "video". Other results only show
                // a hint that a video has to be recorded.
                videoUrl = data.getStringExtra("video");
                Bitmap bitmap = VideoThumbnailView.getFirstFrame(videoUrl);
                // The static duration is read right after getFirstFrame, the same order
                // handleVideoInfo uses.
                videoTime = VideoThumbnailView.duration;
                try {
                    if (bitmap == null) {
                        videoImageUrl = "";
                    } else {
                        // The thumbnail always goes to the same cache file, so each new video
                        // overwrites the previous one.
                        File file = new File(getCacheDir(), "videotemp.png");
                        writeBitmap(bitmap, Bitmap.CompressFormat.PNG, file);
                        videoImageUrl = file.getAbsolutePath();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The bitmap is recycled once the file is written, because only the file path
                    // is kept.
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                }
                initVideo(videoUrl, videoImageUrl);
            } else {
                showToast("您选择的不是视频，请长按拍摄视频");
            }
        }
    }

    /**
     * Handles a gallery video the same way as a recording: first-frame thumbnail, duration, then
     * initVideo. videoUrl now differs from oldVideoUrl, so the next save uploads it.
     */
    public void handleVideoInfo(Intent data) {
        mVideoPlayer.setVisibility(View.VISIBLE);
        videoUrl = Matisse.obtainPathResult(data).get(0);
        Bitmap bitmap = VideoThumbnailView.getFirstFrame(videoUrl);
        videoTime = VideoThumbnailView.duration;
        try {
            if (bitmap == null) {
                videoImageUrl = "";
            } else {
                File file = new File(getCacheDir(), "videotemp.png");
                writeBitmap(bitmap, Bitmap.CompressFormat.PNG, file);
                videoImageUrl = file.getAbsolutePath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        initVideo(videoUrl, videoImageUrl);
    }

    /**
     * On Android N and above, Matisse's content Uri is granted read access. Before that, the file
     * path is turned into a media-store Uri. The crop is 1:1 and outputs 300 by 300 px.
     */
    private void handleCropAvatar(Intent data) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(Matisse.obtainResult(data).get(0), "image/*");
        } else {
            intent.setDataAndType(getImageContentUri(this, Matisse.obtainPathResult(data).get(0)), "image/*");
        }
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("circleCrop", true);
        // intent.hashCode() gives each crop request its own output file name. The path is kept in
        // avatarCachePath for the 1005 result.
        avatarCachePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" +
                intent.hashCode() + "cache_avatar.jpg";
        Uri uritempFile = Uri.parse("file:///" + avatarCachePath);
        intent.putExtra("output", uritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, 1005);
    }

    /**
     * 通过图片路径获取 Uri
     */
    public static Uri getImageContentUri(Context context, String filePath) {
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (new File(filePath).exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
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
