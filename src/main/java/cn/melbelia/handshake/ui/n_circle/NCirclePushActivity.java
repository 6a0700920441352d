/*
 * Lets the user compose and publish a circle post made of a title, up to nine images, and either a
 * text description or a hold-to-record voice clip. Text watchers, recorder callbacks and
 * image-grid changes all call isCanPush, which enables the publish button only when there is a
 * title, a description (text or audio) and at least one image. Publishing requests an upload token
 * and uploads the images and, if recorded, the audio in parallel. The isUpImag and isUpVoice flags
 * let the later successful upload call push, which posts the circle with the returned URLs, the
 * stored location and the first image's pixel size, broadcasts on EventBus and closes the screen.
 * Leaving with entered content asks for confirmation, and onDestroy deletes the local recording.
 */
package cn.melbelia.handshake.ui.n_circle;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.api.Api;
import cn.melbelia.handshake.dto.QiNiuDto;
import cn.melbelia.handshake.n_api.NCircleApi;
import cn.melbelia.handshake.n_widget.autohideime.HideIMEUtil;
import cn.melbelia.handshake.n_widget.mediaselector.MediaSelectorLayout;
import cn.melbelia.handshake.n_widget.popdialog.TipDialog;
import cn.melbelia.handshake.ui.n_circle.voicemanager.AudioPlayerUtil;
import cn.melbelia.handshake.ui.n_circle.voicemanager.AudioRecorderUtil;
import cn.melbelia.handshake.ui.n_circle.voicemanager.TimeUtils;
import cn.melbelia.handshake.ui.n_home.NImageScanActivity;
import cn.melbelia.handshake.util.QiNiuUtil;

import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.Dp2PxUtil;
import com.orhanobut.hawk.Hawk;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileBatchCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NCirclePushActivity extends BaseActivity implements TextWatcher {
    /**
     * Log tag used for the recorder level trace and the upload URL logging below.
     */
    private static final String TAG = NCirclePushActivity.class.getName();
    /**
     * Fields marked with Bind are package-private because the generated binder in this package
     * assigns them from outside the class.
     */
    @Bind(R.id.fragment_header_title)
    TextView mHeaderTitle;
    @Bind(R.id.fragment_header_left)
    ImageButton mLeftBtn;
    @Bind(R.id.nav_back_tv)
    TextView mLeftTv;
    @Bind(R.id.fragment_header_right)
    TextView mRightBtn;
    @Bind(R.id.fragment_header_right_iv)
    ImageButton mRightIv;
    @Bind(R.id.n_circle_push_image_select_layout)
    MediaSelectorLayout mSelectLayout;
    @Bind(R.id.n_activity_circle_push_title_edit)
    EditText mTitleEdit;
    @Bind(R.id.n_activity_circle_push_title_limit_tv)
    TextView mTitleCountTv;
    @Bind(R.id.n_activity_circle_push_voice_fl)
    FrameLayout mVoiceRl;
    @Bind(R.id.n_activity_circle_push_switch_tv)
    TextView mSwitchTv;
    @Bind(R.id.n_activity_circle_push_word_edit)
    EditText mWordContentEdit;
    @Bind(R.id.n_activity_circle_push_voice_recording_iv_before)
    ImageView mVoiceRecordIv;
    @Bind(R.id.n_activity_circle_push_voice_recording_iv_after)
    ImageView cancleRecordIv;
    @Bind(R.id.n_activity_circle_push_voice_time__tv)
    TextView mVoicePlayTimeTv;
    @Bind(R.id.n_activity_circle_push_voice_play_rl)
    FrameLayout mVoicePlayRl;
    @Bind(R.id.n_activity_circle_push_voice_play_anim__iv)
    ImageView mVoicePlayAnimIv;
    @Bind(R.id.n_activity_circle_push_switch_word_iv)
    ImageView switchWordIv;
    @Bind(R.id.n_activity_circle_push_switch_voice_iv)
    ImageView switchVoiceIv;
    @Bind(R.id.n_activity_circle_push_voice_Tv)
    ImageView tipVoice;

    /**
     * Maximum width in pixels for the voice bubble. It is the display width minus 60, set in init
     * and read by the recording progress callback.
     */
    private int screenWidth;
    /**
     * Base directory for recordings, chosen in initVoiceRecord; the recorder writes under its
     * audio subfolder.
     */
    private String ROOT_PATH;
    /**
     * Set to true on any touch of the record button and never reset in this class. Bubble playback
     * requires it.
     */
    private boolean audioRecorder = false;
    /**
     * Local path of the current recording. It starts as null and becomes an empty string when a
     * clip is cancelled or cleared; every check uses TextUtils.isEmpty, which treats both as no
     * audio.
     */
    private String audioFilePath;
    /**
     * Length of the kept recording in whole seconds, sent with the post. The value is truncated,
     * so 4.9 s is stored as 4.
     */
    private int voiceTime;
    /**
     * Frame animation of the playback bubble, shared by the recorder callbacks, the touch handler,
     * playback and the re-record dialog. It is fetched again whenever the bubble's image is reset
     * to the animated drawable.
     */
    private AnimationDrawable animationDrawable;

    /**
     * Created lazily in OnClick, and stopped on every record-button touch, before each replay and
     * in onDestroy.
     */
    private AudioPlayerUtil player;


    /**
     * Remote URLs returned by the audio and image uploads; push sends them unchanged.
     */
    private String voicePath;
    private String imgPath;


    private int releaseType = 3;//发布类型 1--文字 3--语音
    /**
     * Content type sent with the post. The mode switch sets it to 1 or 2, and push recomputes it
     * from audioFilePath.
     */
    private int contentType = 1;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    /**
     * Layout whose view ids the generated ViewBinder looks up.
     */
    @Override
    protected int getViewId() {
        return R.layout.n_activity_circle_push;
    }

    /**
     * Completion flags for the two parallel uploads. The publish click resets both, and each
     * successful upload sets its own flag and calls push only if the other flag is already set, so
     * push runs after the later of the two. Without audio, isUpVoice is preset so the image upload
     * alone triggers push.
     */
    private boolean isUpImag;
    private boolean isUpVoice;

    /**
     * Sets up the screen in this order: permission requests, header buttons, keyboard auto-hide,
     * image grid, text watchers, recorder, then the bubble width limit and the looping hint
     * animation. screenWidth is assigned after the recorder is built, which is enough because
     * recording only starts on a later touch.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        initPermissions();
        initHeader();
        HideIMEUtil.wrap(this);
        initImageSelector();
        // The title watcher is the activity itself; its onTextChanged updates the length counter
        // and the publish state.
        mTitleEdit.addTextChangedListener(this);
        // The description field only needs the publish state re-evaluated on each edit.
        mWordContentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isCanPush();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        initVoiceRecord();

        // The string "window" is the value of Context.WINDOW_SERVICE, so this returns the
        // WindowManager used to read the display size.
        WindowManager wm = (WindowManager) getSystemService("window");
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Subtracting 60 px keeps the widest bubble narrower than the display; a 1080 px wide
        // display gives a screenWidth of 1020.
        screenWidth = outMetrics.widthPixels - 60;
        moveToViewBottom();
    }

    /**
     * The two legs of the hint animation on tipVoice. Each leg's end listener builds and attaches
     * the other, so the hint moves up and down until recording starts.
     */
    TranslateAnimation mDownAction;
    TranslateAnimation mUpAction;

    /**
     * 从控件所在位置移动到控件的底部
     */
    private void moveToViewBottom() {
        // Moves tipVoice down by half its own height over one second. setAnimation attaches the
        // leg so it plays from the view's next drawn frame, and its end listener starts the return
        // leg.
        mDownAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mDownAction.setDuration(1000);
        mDownAction.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation arg0) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                moveToViewLocation();

            }
        });
        tipVoice.setAnimation(mDownAction);

    }

    /**
     * 从底部移动到控件所在位置
     */
    private void moveToViewLocation() {
        // Return leg: moves from half the view's height back to its place, then onAnimationEnd
        // starts the downward leg again.
        mUpAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0f);
        mUpAction.setDuration(1000);
        mUpAction.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation arg0) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                moveToViewBottom();
            }
        });
        tipVoice.setAnimation(mUpAction);

    }

    /**
     * On Android 6.0 and later, checks the camera, external storage write and audio recording
     * permissions one at a time, and requests each missing one separately with request codes 1000,
     * 1001 and 1002. onRequestPermissionsResult calls this again after a grant, so permissions
     * that are still missing are requested in turn. Below 6.0 nothing is checked here.
     */
    private void initPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PackageManager pm = getPackageManager();
            int permissoin = pm.checkPermission("android.permission.CAMERA", getPackageName());
            if (permissoin != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{"android.permission.CAMERA"}, 1000);
            }
            permissoin = pm.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", getPackageName());
            if (permissoin != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1001);
            }
            permissoin = pm.checkPermission("android.permission.RECORD_AUDIO", getPackageName());
            if (permissoin != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, 1002);
            }
        }

    }

    /**
     * Picks a storage root, builds the recorder and its status listener, and turns mVoiceRecordIv
     * into a hold-to-record button. The recorder callbacks drive the playback bubble's visibility,
     * width, timer text and animation, and onStop hands the finished file path to the publish
     * logic.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initVoiceRecord() {
        // getExternalFilesDir returns null when shared storage is unavailable, which throws here.
        // The handler then uses public external storage plus the package name if media is mounted,
        // and internal files otherwise. The Throwable branch falls back to internal files for
        // errors that are not Exceptions.
        try {
            ROOT_PATH = getExternalFilesDir(null).getAbsolutePath();
        } catch (Exception ex) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
                        + File.separator + getPackageName();
            } else {
                ROOT_PATH = getFilesDir().getAbsolutePath();
            }
        } catch (Throwable t) {
            ROOT_PATH = getFilesDir().getAbsolutePath();
        }


        // The recording popup layout is inflated here without a parent; onProgress and the touch
        // handler update its level icon and time text.
        final View view = View.inflate(this, R.layout.n_popupwindow_circle_push_speek_voice, null);
        final ImageView mImageView = (ImageView) view.findViewById(R.id.iv_recording_icon);
        final TextView mTextView = (TextView) view.findViewById(R.id.tv_recording_time);
        // Recordings go to an audio folder under ROOT_PATH, and this one recorder instance serves
        // every press of the button.
        final AudioRecorderUtil audioRecorderUtil = new AudioRecorderUtil(ROOT_PATH + File.separator + "audio");
        audioRecorderUtil.setOnAudioStatusUpdateListener(new AudioRecorderUtil.OnAudioStatusUpdateListener() {

            // Recording began: show the bubble, fade the animated drawable in over two seconds and
            // start its frames. The drawable is read after setImageResource so animationDrawable
            // refers to the new image.
            @Override
            public void onStart() {
                mVoicePlayRl.setVisibility(View.VISIBLE);
                mVoicePlayAnimIv.setImageResource(R.drawable.circle_play_voice_right_anim);
                animationDrawable = (AnimationDrawable) mVoicePlayAnimIv.getDrawable();
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation.setDuration(2000);
                mVoicePlayAnimIv.setAnimation(alphaAnimation);
                animationDrawable.start();
            }

            @Override
            public void onProgress(double db, final long time) {//根据分贝值来设置录音时话筒图标的上下波动
                // Whole seconds recorded, truncated. For example, 1999 ms gives 1, which still
                // keeps the base width below.
                final int timePro = (int) (time / 1000);
                Log.e(TAG, "" + (int) db + TimeUtils.long2String(time));
                // The width update is posted with runOnUiThread so it runs on the main thread
                // whichever thread calls onProgress.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mVoicePlayRl.getLayoutParams();
                        // Beyond one second, the bubble grows from a quarter of screenWidth in
                        // proportion to the seconds recorded. With screenWidth 1020, the base is
                        // 255 and 30 s gives 255 + 30/60 × 765 = 637 px. From 60 s on, the width
                        // is screenWidth − base, plus base, which is 1020 px.
                        if (timePro > 1) {
                            // screenWidth / 4 is integer division, truncated before widening to
                            // float, so a screenWidth of 1021 gives a base of 255.
                            float defaultWidth = screenWidth / 4;
                            float changeWidht;
                            if (timePro < 60) {
                                changeWidht = (float) timePro / 60 * (screenWidth - defaultWidth);
                            } else {
                                changeWidht = screenWidth - defaultWidth;
                            }
                            layoutParams.width = (int) (changeWidht + defaultWidth);
                            mVoicePlayRl.setLayoutParams(layoutParams);
                            mVoicePlayRl.invalidate();
                        } else {
                            float defaultWidth = screenWidth / 4;
                            layoutParams.width = (int) defaultWidth;
                            mVoicePlayRl.setLayoutParams(layoutParams);
                            mVoicePlayRl.invalidate();
                        }
                    }
                });


                // The icon level is the decibel value truncated to int, so 42.7 gives level 42.
                // The popup time text shows the elapsed time.
                mImageView.getDrawable().setLevel((int) db);
                mTextView.setText(TimeUtils.long2String(time));
                mVoicePlayTimeTv.setText(timePro + "''");
                // Recording stops once whole seconds exceed 60: 60 999 ms gives 60 and recording
                // continues, while 61 000 ms gives 61 and it stops.
                if (time / 1000 > 60) {
                    //自动结束录音
                    audioRecorderUtil.stop();
                }
            }

            // Stores the finished file path and re-evaluates the publish button, which the audio
            // alone can now enable when the description text is empty.
            @Override
            public void onStop(String filePath) {
                animationDrawable.stop();
                mVoicePlayAnimIv.setImageResource(R.mipmap.v_right_anim3);
                audioFilePath = filePath;
                isCanPush();

            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onCancel() {

            }


        });

        // Touch handling for hold-to-record. Returning true consumes every event, which Android
        // requires after ACTION_DOWN for the UP and CANCEL events of the same gesture to reach
        // this listener.
        mVoiceRecordIv.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //录音时不能播放语音
                if (player != null) {
                    player.stop();
                }
                // Set on every touch event, including the first ACTION_DOWN. It enables bubble
                // playback and the stop-before-switch step in OnClick.
                audioRecorder = true;

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Clearing the animation and hiding tipVoice ends the hint once the user
                        // starts recording.
                        tipVoice.setAnimation(null);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tipVoice.setVisibility(View.GONE);
                            }
                        });
                        // Swaps to the pressed image and starts recording; AudioRecorderUtil
                        // reports back through the listener set above.
                        mVoiceRecordIv.setImageResource(R.drawable.fbqzazsh);
                        audioRecorderUtil.start();
                        break;
                    // There is no break after ACTION_UP, so it falls through to ACTION_CANCEL and
                    // a release and a cancelled gesture share the same finishing steps.
                    case MotionEvent.ACTION_UP:
                        cancleRecordIv.setVisibility(View.VISIBLE);
                        mVoiceRecordIv.setVisibility(View.GONE);
                    case MotionEvent.ACTION_CANCEL:
                        cancleRecordIv.setVisibility(View.VISIBLE);
                        mVoiceRecordIv.setVisibility(View.GONE);
                        animationDrawable.stop();
                        // getSumTime decides whether the clip is kept. Under 1000 ms the recording
                        // is cancelled, the record button is restored, a toast says it was too
                        // short, and audioFilePath is cleared. Otherwise whole seconds go to the
                        // timer text and voiceTime; for example, 4500 ms shows 4''.
                        long time = audioRecorderUtil.getSumTime();
                        if (time < 1000) {
                            cancleRecordIv.setVisibility(View.GONE);
                            mVoiceRecordIv.setVisibility(View.VISIBLE);
                            audioRecorderUtil.cancel();
                            showToast("说话时间太短了");
                            audioFilePath = "";
                        } else {
                            mVoicePlayTimeTv.setText(time / 1000 + "''");
                            voiceTime = (int) (time / 1000);
                        }
                        // Resets the popup level and time text to zero, then stop() runs for both
                        // kept and cancelled clips, after cancel() in the short case.
                        mImageView.getDrawable().setLevel(0);
                        mTextView.setText(TimeUtils.long2String(0));
                        audioRecorderUtil.stop();
                        break;
                }
                return true;
            }
        });

    }

    /**
     * Sets the title and wires the three header controls. Both back controls leave at once when
     * nothing has been entered and ask for confirmation otherwise, and the right text button
     * starts publishing.
     */
    private void initHeader() {
        mHeaderTitle.setText("发布圈子");

        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isEmptyContent();
                if (isEmptyContent()) {
                    finish();
                } else {
                    // The dialog's right button finishes the activity, and the left one only
                    // closes the dialog, leaving the draft in place.
                    TipDialog tipDialog = new TipDialog(mContext, "已编辑的内容将不保留，是否退出？", "取消", "确定");
                    tipDialog.show();
                    tipDialog.setCallBack(new TipDialog.CallBack() {
                        @Override
                        public void onClickLeftBtn() {
                            tipDialog.dismiss();
                        }

                        @Override
                        public void onClickRightBtn() {
                            finish();
                        }
                    });
                }
            }
        });

        mLeftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isEmptyContent();
                if (isEmptyContent()) {
                    finish();
                } else {
                    TipDialog tipDialog = new TipDialog(mContext, "已编辑的内容将不保留，是否退出？", "取消", "确定");
                    tipDialog.show();
                    tipDialog.setCallBack(new TipDialog.CallBack() {
                        @Override
                        public void onClickLeftBtn() {
                            tipDialog.dismiss();
                        }

                        @Override
                        public void onClickRightBtn() {
                            finish();
                        }
                    });
                }
            }
        });
        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is disabled first so repeated taps cannot start a second upload. Each
                // failure path and push's callbacks enable it again.
                mRightBtn.setEnabled(false);
                // Both flags are reset before the uploads start. With no recording, isUpVoice is
                // preset to true so the image upload's success alone calls push.
                isUpImag = false;
                isUpVoice = false;
                if (TextUtils.isEmpty(audioFilePath) || "".equals(audioFilePath)) {
                    isUpVoice = true;
                    upLoadImg();
                } else {
                    // With audio, both uploads start without waiting for each other, and the later
                    // successful one calls push.
                    upLoadImg();
                    upLoadVoice();
                }
            }
        });
        // The publish text starts in the level-2 colour; isCanPush switches it to the main colour
        // when the form is complete.
        mRightBtn.setVisibility(View.VISIBLE);
        mRightBtn.setText("发表");
        mRightBtn.setTextColor(getResources().getColor(R.color.title_level2_color));
        mRightIv.setVisibility(View.GONE);
    }

    /**
     * Returns true only when the trimmed description, the recorded audio path, the trimmed title
     * and the image list are all empty. Any one of them being present makes the back actions ask
     * before leaving.
     */
    private boolean isEmptyContent() {
        String wordContent = mWordContentEdit.getText().toString().trim();
        String title = mTitleEdit.getText().toString().trim();
        List<String> urls = mSelectLayout.getCurrentResourceList();
        return ((TextUtils.isEmpty(wordContent) || "".equals(wordContent)) && (TextUtils.isEmpty(audioFilePath) || "".equals(audioFilePath)) && TextUtils.isEmpty(title) && urls.size() <= 0);
    }


    /**
     * Returns true when publishing must not go ahead, after telling the user why: no image, an
     * empty title (shown as a field error), or neither description text nor audio. When all checks
     * pass, it shows the uploading toast and the loading indicator and returns false. The title is
     * checked untrimmed, so a title of only spaces passes, while the description is trimmed.
     * upLoadImg and upLoadVoice each call it separately.
     */
    private boolean isEmpty() {
        boolean b = true;
        List<String> imageUrls = mSelectLayout.getCurrentResourceList();

        if (imageUrls.isEmpty()) {
            showToast("你还没选择图片");
        } else {
            String firstImgUrl = imageUrls.get(0);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, the decoder reads only the first image's dimensions and
            // allocates no pixels.
            BitmapFactory.decodeFile(firstImgUrl, options);
            int width = options.outWidth;
            int height = options.outHeight;

            String ricleTitle = mTitleEdit.getText().toString();
            if (TextUtils.isEmpty(ricleTitle)) {
                mTitleEdit.setError("请填写标题");
            } else if ("".equals(mWordContentEdit.getText().toString().trim()) && ("".equals(audioFilePath) || TextUtils.isEmpty(audioFilePath))) {
                showToast("你还没有描述内容");
            } else {
                showToast("图片上传中...");
                b = false;
                showLoading();
            }
        }
        return b;
    }

    /**
     * Gets an upload prefix and token from the server, then uploads every selected image. On
     * success, the single URL string passed to the callback becomes imgPath, and push runs if the
     * voice side is already done. A null response, a failed upload or a failed request hides
     * loading, enables the publish button again and shows an error.
     */
    private void upLoadImg() {
        if (!this.isEmpty()) {

            Api.AUTH_API.getUploads(Http.sessionId).enqueue(new CallBack<QiNiuDto>() {
                @Override
                public void success(QiNiuDto response) {
                    if (response != null) {

                        QiNiuUtil.uploadFileList(mSelectLayout.getCurrentResourceList(),
                                response.getPrefix(), response.getToken(), new QiNiuUtil.UploadCallback() {
                                    @Override
                                    public void callback(boolean success, String url) {
                                        if (success) {
                                            showToast("图片上传完成");
                                            isUpImag = true;
                                            imgPath = url;
                                            if (isUpVoice) {
                                                push();
                                            }

                                        } else {
                                            dismissLoading();
                                            mRightBtn.setEnabled(true);
                                            showToast(getString(R.string.pic_upload_fail));
                                        }
                                    }
                                });
                    } else {
                        dismissLoading();
                        mRightBtn.setEnabled(true);
                        showToast(getString(R.string.pic_upload_fail));
                    }
                }

                @Override
                public void fail(int code, String errorMsg) {
                    dismissLoading();
                    mRightBtn.setEnabled(true);
                    showToast(errorMsg);
                }
            });
        }
    }


    /**
     * Voice counterpart of upLoadImg: it makes the same token request, then uploads audioFilePath
     * alone, sets voicePath and isUpVoice, and calls push if the images are already uploaded.
     * Failures are handled the same way as in upLoadImg.
     */
    private void upLoadVoice() {

        if (!this.isEmpty()) {
            if (!TextUtils.isEmpty(audioFilePath) || "".equals(audioFilePath)) {

                Api.AUTH_API.getUploads(Http.sessionId).enqueue(new CallBack<QiNiuDto>() {
                    @Override
                    public void success(QiNiuDto response) {
                        if (response != null) {
                            QiNiuUtil.uploadFile(audioFilePath, response.getPrefix(), response.getToken(),
                                    new QiNiuUtil.UploadCallback() {
                                        @Override
                                        public void callback(boolean success, String url) {
                                            if (success) {
                                                showToast("语音上传完成");
                                                isUpVoice = true;
                                                voicePath = url;
                                                if (isUpImag) {
                                                    push();
                                                }

                                            } else {
                                                dismissLoading();
                                                mRightBtn.setEnabled(true);
                                                showToast(getString(R.string.pic_upload_fail));
                                            }
                                        }
                                    });
                        } else {
                            dismissLoading();
                            mRightBtn.setEnabled(true);
                            showToast(getString(R.string.pic_upload_fail));
                        }
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        dismissLoading();
                        mRightBtn.setEnabled(true);
                        showToast(errorMsg);
                    }
                });
            }
        }

    }


    /**
     * Sends the post once both uploads are done. It reads the first selected image's bounds, the
     * stored latitude and longitude (0 when Hawk has no value), and the form text, then calls
     * pushCircle with the upload URLs and the session id stored in Hawk.
     */
    private void push() {
        List<String> imageUrls = mSelectLayout.getCurrentResourceList();
        String firstImgUrl  = imageUrls.get(0);

        double lat = Hawk.get("hawk_n_user_lat", Double.valueOf(0));//用户所在纬度
        double lng = Hawk.get("hawk_n_user_lng", Double.valueOf(0));//用户所在经度

        String title = mTitleEdit.getText().toString();
        String content = mWordContentEdit.getText().toString();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeFile returns null and fills only outWidth and
        // outHeight. They are sent as strings such as "1080" and "1920", so the post carries the
        // cover image's size.
        Bitmap bitmap = BitmapFactory.decodeFile(firstImgUrl, options);
        int width = options.outWidth;
        int height = options.outHeight;

        // contentType is recomputed here from the recording, overriding the mode switch: 2 when
        // there is no audio, 1 when there is.
        contentType = TextUtils.isEmpty(audioFilePath) ? 2 : 1;

        Http.http
                .createApi(NCircleApi.class)
                .pushCircle(
                        (String) Hawk.get("hawk_session_id"),
                        1,
                        NCirclePushActivity.this.releaseType,
                        NCirclePushActivity.this.contentType,
                        title,
                        content,
                        voiceTime,
                        voicePath,
                        imgPath,
                        "",
                        lng,
                        lat,
                        String.valueOf(width),
                        String.valueOf(height))
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        showToast("发布成功");
                        mRightBtn.setEnabled(true);
                        // Posts the string "reFresh" on the default EventBus for any subscriber to
                        // react to, then closes the screen; onDestroy then deletes the local
                        // recording.
                        EventBus.getDefault().post("reFresh");
                        dismissLoading();
                        if (bitmap != null) {
                            bitmap.recycle();
                        }
                        finish();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        // On failure the screen stays open with its content, and the publish
                        // button is enabled again.
                        showToast("加载失败:-" + errorMsg);
                        mRightBtn.setEnabled(true);
                        dismissLoading();

                    }
                });


    }

    /**
     * Single-upload publish path: the audio and images go up together in one uploadFileList call,
     * and handlerPush splits the returned string into the voice and image URLs.
     */
    @Deprecated
    private void pushDynamic() {
        List<String> imageUrls = mSelectLayout.getCurrentResourceList();

        if (imageUrls.isEmpty()) {
            showToast("你还没选择图片");
        } else {
            String firstImgUrl = imageUrls.get(0);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(firstImgUrl, options);
            int width = options.outWidth;
            int height = options.outHeight;

            String ricleTitle = mTitleEdit.getText().toString();
            if (TextUtils.isEmpty(ricleTitle)) {
                mTitleEdit.setError("请填写标题");
            } else if ("".equals(mWordContentEdit.getText()) && "".equals(audioFilePath)) {
                showToast("你还没有描述内容");
            } else {
                showToast("图片上传中...");
                showLoading();
                Api.AUTH_API.getUploads(Http.sessionId)
                        .enqueue(new CallBack<QiNiuDto>() {
                            @Override
                            public void success(QiNiuDto response) {
                                if (response != null) {
                                    List<String> data = new ArrayList<String>();

                                    // The audio path, when there is one, is added first so that
                                    // its URL leads the returned string that handlerPush splits.
                                    if (!TextUtils.isEmpty(audioFilePath)) {
                                        data.add(audioFilePath);
                                    }
                                    for (String url : imageUrls) {
                                        data.add(url);
                                    }

                                    QiNiuUtil.uploadFileList(data, response.getPrefix(),
                                            response.getToken(), new QiNiuUtil.UploadCallback() {
                                                @Override
                                                public void callback(boolean success, String url) {
                                                    if (success) {
                                                        showToast("图片上传完成，提交发布");
                                                        // Clears Tiny's compression output directory once
                                                        // the upload has succeeded.
                                                        Tiny.getInstance().clearCompressDirectory();
                                                        Log.e(TAG, url + "width=" + width + "height=" + height);
                                                        handlerPush(url, width, height);

                                                    } else {
                                                        dismissLoading();
                                                        showToast(getString(R.string.pic_upload_fail));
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
            }
        }
    }

    /**
     * Builds the URL parameters from the combined upload result and posts the circle. When
     * contentType is not 1, the string is split on ';', the first part becomes voiceUrl and the
     * rest are rejoined as imgUrl; for example, "v;a;b" gives voiceUrl "v" and imgUrl "a;b" once
     * the trailing ';' is cut. With contentType 1, the whole string becomes imgUrl.
     */
    private void handlerPush(String url, final int width, final int height) {

        showLoading();

        String title = mTitleEdit.getText().toString();
        String content = mWordContentEdit.getText().toString();

        String imgUrl = "";
        String voiceUrl = "";

        double lat = (double) Hawk.get("hawk_n_user_lat");//用户所在纬度
        double lng = (double) Hawk.get("hawk_n_user_lng");//用户所在经度
        if (contentType != 1) {
            String[] urls = url.split(";");
            voiceUrl = urls[0];
            for (int i = 1; i < urls.length; i++) {
                imgUrl += urls[i] + ";";
            }
            if (imgUrl.lastIndexOf(";") == imgUrl.length() - 1) {
                imgUrl = imgUrl.substring(0, imgUrl.length() - 1);
            }
            Log.e(TAG, "拼接ImgUrl=：" + imgUrl + "voiceUrl=" + voiceUrl);

        } else {
            imgUrl = url;
        }

        Http.http
                .createApi(NCircleApi.class)
                .pushCircle(
                        (String) Hawk.get("hawk_session_id"),
                        1,
                        releaseType,
                        contentType,
                        title,
                        content,
                        voiceTime,
                        voiceUrl,
                        imgUrl,
                        "",
                        lng,
                        lat,
                        String.valueOf(width),
                        String.valueOf(height))
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        showToast("发布成功");
                        dismissLoading();
                        EventBus.getDefault().post("reFresh");
                        finish();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        showToast("发布失败:-" + errorMsg);
                        dismissLoading();
                    }
                });
    }

    /**
     * Opens the Matisse image picker for as many images as still fit: with a limit of 9 and 7
     * already chosen it allows 2, and with none left it only shows a toast. Camera capture uses
     * the given FileProvider authority, and the result returns to onActivityResult under
     * REQUEST_SELECT_IMAGES_CODE.
     */
    private void showImagePicker(int limit, int REQUEST_SELECT_IMAGES_CODE) {

        int l = limit - mSelectLayout.getCurrentResourceList().size();

        if (l < 1) {
            showToast("图片已达上限，不能添加了哦");
        } else {
            Matisse.from(this)
                    .choose(MimeType.ofImage())
                    .countable(true)
                    .maxSelectable(l)
                    .capture(true)
                    .captureStrategy(new CaptureStrategy(true, "cn.melbelia.handshake.provider"))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(new PicassoEngine())
                    .forResult(REQUEST_SELECT_IMAGES_CODE);
        }
    }

    /**
     * Recomputes the publish button's state. It first sets the button disabled in the level-2
     * colour, then enables it in the main colour only when the title is not empty, there is
     * description text or a recording, and at least one image is selected. Unlike isEmpty, this
     * check does not trim the text.
     */
    private void isCanPush() {
        mRightBtn.setTextColor(getResources().getColor(R.color.title_level2_color));
        mRightBtn.setEnabled(false);
        if (!TextUtils.isEmpty(mTitleEdit.getText().toString()) && (!TextUtils.isEmpty(mWordContentEdit.getText().toString()) || !TextUtils.isEmpty(audioFilePath)) && mSelectLayout.getCurrentResourceList().size() != 0) {
            mRightBtn.setTextColor(getResources().getColor(R.color.main_color));
            mRightBtn.setEnabled(true);
        }

    }

    /**
     * Configures the image grid with at most 9 images, a 66 dp value converted to pixels and a
     * count of 3. The add tile opens the picker with request code 1100, tapping an item opens the
     * preview, and emptying the grid re-evaluates publishing.
     */
    private void initImageSelector() {
        mSelectLayout.setSelectCountLimit(9);
        mSelectLayout.setLayoutMarginAndCount(Dp2PxUtil.dip2px(this, 66), 3);
        mSelectLayout.setOnMediaItemClickListener(new MediaSelectorLayout.OnMediaItemClickListener() {
            @Override
            public void onAddClicked() {

                showImagePicker(9, 1100);
            }

            @Override
            public void onItemClicked(int position) {

                Bundle bundle = new Bundle();
                if (mSelectLayout.getCurrentResourceList().size() == 0) {
                    bundle.putString("url",
                            mSelectLayout.getCurrentResourceList().get(0));
                    bundle.putInt("position", 0);
                } else {
                    // The full list and the tapped position go to NImageScanActivity; the cast
                    // requires getCurrentResourceList to return an ArrayList.
                    ArrayList<String> beanList = (ArrayList<String>) mSelectLayout
                            .getCurrentResourceList();
                    bundle.putStringArrayList("urls", beanList);
                    bundle.putInt("position", position);
                }


                NCirclePushActivity.this.startActivity(bundle, NImageScanActivity.class);
            }
        });
        mSelectLayout.setOnMediaItemChangeListener(new MediaSelectorLayout.OnMediaItemChangeListener() {
            @Override
            public void delChange(int size) {
                // When the last image is removed, the grid gets a new empty list and the publish
                // button is re-evaluated. Deletions that leave images in the grid do not trigger
                // that check here.
                if (size <= 0) {
                    mSelectLayout.setResourceList(new ArrayList<String>(), true);
                    NCirclePushActivity.this.isCanPush();
                }
            }
        });
    }

    /**
     * Compresses the picked images with Tiny before they enter the grid. Matisse's result paths
     * are copied into an array for Tiny's batch file compression with default options. On success,
     * the same list is refilled with the output paths in order; on failure, the original paths are
     * kept and a warning is shown. Both outcomes hide loading, hand the list to the grid and
     * re-evaluate publishing.
     */
    private void compressImages(Intent data) {
        showToast("正在处理图片...");
        showLoading();
        final List<String> urls = Matisse.obtainPathResult(data);
        String[] urlArray = new String[urls.size()];
        for (int i = 0; i < urls.size(); i++) {
            urlArray[i] = urls.get(i);
        }
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();

        Tiny.getInstance().source(urlArray).batchAsFile().withOptions(options).batchCompress(new
                FileBatchCallback() {
                    @Override
                    public void callback(boolean isSuccess, String[] outfile, Throwable t) {
                        if (isSuccess) {
                            // The list returned by Matisse is reused: it is cleared and refilled
                            // with the compressed files, which keeps the picked order.
                            urls.clear();
                            for (int i = 0; i < outfile.length; i++) {
                                urls.add(outfile[i]);
                            }
                            showToast("图片处理完成。");
                            dismissLoading();
                            mSelectLayout.setResourceList(urls, false);
                            NCirclePushActivity.this.isCanPush();
                        } else {
                            dismissLoading();
                            showToast("图片压缩失败,继续上传将会上传原图，请酌情进行发布操作。");
                            mSelectLayout.setResourceList(urls, false);
                            NCirclePushActivity.this.isCanPush();
                        }
                    }
                });
    }

    /**
     * Deletes the local recording only when the path is non-empty and the file exists; null and
     * empty paths do nothing.
     */
    private void deleteAudioFile(String filepath) {
        if (!TextUtils.isEmpty(filepath)) {
            File file = new File(filepath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Click handler for the four views the binder wires up, told apart by view id.
     */
    @OnClick({R.id.n_activity_circle_push_switch_word_iv, R.id.n_activity_circle_push_switch_voice_iv, R.id.n_activity_circle_push_voice_play_rl, R.id.n_activity_circle_push_voice_recording_iv_after})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.n_activity_circle_push_switch_word_iv:
                // Stops playback before switching when there is a clip or the record button has
                // been used; if no player exists yet, one is created instead.
                if (!TextUtils.isEmpty(audioFilePath) || audioRecorder) {
                    if (player == null) {
                        player = new AudioPlayerUtil();
                    } else {
                        player.stop();
                    }
                }
                // Text mode sets both types to 1, shows the text editor, hides the voice area, and
                // clears the recording's file, time and path so no audio goes with the post.
                contentType = 1;
                releaseType = 1;
                mWordContentEdit.setVisibility(View.VISIBLE);
                mVoiceRl.setVisibility(View.GONE);
                switchWordIv.setVisibility(View.GONE);
                mSwitchTv.setText("切换语音描述");
                switchVoiceIv.setVisibility(View.VISIBLE);
                deleteAudioFile(audioFilePath);
                mVoicePlayRl.setVisibility(View.GONE);
                mVoiceRecordIv.setImageResource(R.drawable.fbqzazsh_);
                mVoiceRecordIv.setVisibility(View.VISIBLE);
                cancleRecordIv.setVisibility(View.GONE);
                mVoicePlayTimeTv.setText("");
                voiceTime = 0;
                audioFilePath = "";
                break;
            case R.id.n_activity_circle_push_switch_voice_iv:
                // Voice mode first clears any typed description, so the post carries either text
                // or audio, then sets contentType 2 and releaseType 3.
                mWordContentEdit.setText("");
                contentType = 2;
                releaseType = 3;
                mWordContentEdit.setVisibility(View.GONE);
                mVoiceRl.setVisibility(View.VISIBLE);
                switchWordIv.setVisibility(View.VISIBLE);
                switchVoiceIv.setVisibility(View.GONE);
                mSwitchTv.setText("切换文字描述");
                break;
            case R.id.n_activity_circle_push_voice_play_rl:

                // Plays only when a clip path exists and the record button has been used. Any
                // running playback is stopped first, so a tap restarts the clip, and the bubble
                // animates until the MediaPlayer completion callback sets the static frame.
                if (!TextUtils.isEmpty(audioFilePath) && audioRecorder) {
                    if (player == null) {
                        player = new AudioPlayerUtil();
                    } else {
                        player.stop();
                    }
                    mVoicePlayAnimIv.setImageResource(R.drawable.circle_play_voice_right_anim);
                    animationDrawable = (AnimationDrawable) mVoicePlayAnimIv.getDrawable();
                    animationDrawable.start();
                    player.start(audioFilePath, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            animationDrawable.stop();
                            mVoicePlayAnimIv.setImageResource(R.mipmap.v_right_anim3);
                        }
                    });
                }
                break;
            case R.id.n_activity_circle_push_voice_recording_iv_after:
                // Asks before discarding the clip. Confirming hides the retake icon, shows the
                // record button again, hides the bubble, resets the time and its text, deletes the
                // file, clears the path and re-evaluates publishing. Cancelling keeps the clip.
                final TipDialog tipDialog = new TipDialog(mContext, "是否重新录制语音？", "取消", "确定");
                tipDialog.show();
                tipDialog.setCallBack(new TipDialog.CallBack() {
                    @Override
                    public void onClickLeftBtn() {
                        tipDialog.dismiss();
                    }

                    @Override
                    public void onClickRightBtn() {
                        cancleRecordIv.setVisibility(View.GONE);
                        mVoiceRecordIv.setVisibility(View.VISIBLE);
                        mVoicePlayRl.setVisibility(View.GONE);
                        mVoiceRecordIv.setImageResource(R.drawable.fbqzazsh_);
                        voiceTime = 0;
                        mVoicePlayTimeTv.setText("0''");
                        deleteAudioFile(audioFilePath);
                        audioFilePath = "";
                        isCanPush();
                    }
                });
                // The bubble animation stops right away, before the user answers the dialog.
                animationDrawable.stop();
                break;
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Title watcher: shows the current length out of 16, so "Hello" gives (5/16), and re-evaluates
     * the publish button.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int tCount = s.length();
        mTitleCountTv.setText("(" + tCount + "/16)");
        isCanPush();
    }

    @Override
    public void afterTextChanged(Editable s) {


    }

    /**
     * Stops playback and deletes the local recording before the base teardown; this runs whether
     * the screen closes after publishing or after discarding.
     */
    @Override
    public void onDestroy() {
        if (player != null) {
            player.stop();
        }
        deleteAudioFile(audioFilePath);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the picker's request code 1100 is handled, so a cancelled
        // pick adds nothing.
        if (requestCode == 1100 && resultCode == RESULT_OK) {
            compressImages(data);
        }
    }

    /**
     * Each request above carries one permission, so grantResults normally holds one entry. A
     * denial shows a toast and finishes the screen, while a grant calls initPermissions again to
     * request the next missing permission. An empty result array does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                showToast("部分权限受限，无法完成发布！请手动允许允许在进行发布");
                finish();
            } else {
                initPermissions();
            }
        }

    }

    /**
     * Follows the same leave rule as the header back controls: an empty form leaves directly, and
     * otherwise a confirmation dialog decides.
     */
    @Override
    public void onBackPressed() {
        if (isEmptyContent()) {
            super.onBackPressed();
        } else {
            final TipDialog tipDialog = new TipDialog(mContext, "已编辑的内容将不保留，是否退出？", "取消", "确定");
            tipDialog.show();
            tipDialog.setCallBack(new TipDialog.CallBack() {
                @Override
                public void onClickLeftBtn() {
                    tipDialog.dismiss();
                }

                @Override
                public void onClickRightBtn() {
                    finish();
                }
            });
        }

    }


}
