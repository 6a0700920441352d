/*
 * A bottom dialog for previewing a recorded voice clip before publishing it. A CountDownTimer
 * tracks playback and shows the remaining seconds in tvTime, while lastTime keeps the remaining
 * milliseconds so a paused clip can resume its countdown. The play button moves MediaManger
 * between playing from the start, pausing and resuming. Cancel deletes the recorded file and
 * publish hands off to the Callback, and both first stop playback and the timer.
 */
package cn.melbelia.handshake.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.util.MediaManger;

import com.library.activity.BaseActivity;
import com.library.http.JsonUtil;
import com.library.utils.LogUtil;

import java.io.File;

public class PublishVoiceDialog extends Dialog {
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.iv_play)
    ImageView ivPlay;
    @Bind(R.id.tv_cancle)
    TextView tvCancle;
    @Bind(R.id.tv_publish)
    TextView tvPublish;

    /**
     * The constructor casts the context, so the dialog must be opened from a BaseActivity.
     */
    private BaseActivity activity;
    private Callback callback;
    private String audioPath;
    /**
     * time is the clip length in milliseconds. lastTime is the remaining time shown while paused,
     * and it is set back to time when playback ends.
     */
    private long time;
    private long lastTime;
    private CountDownTimer countDownTimer;

    public PublishVoiceDialog(Context context, long time, String audioPath) {
        super(context, R.style.Dialog);
        this.activity = (BaseActivity) context;

        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_publish_voice);
        ButterKnife.bind(this);
        this.audioPath = audioPath;
        this.time = time;

        tvTime.setText(setTime(time));
        // The timer is created here but not started; onPrepared starts it once the player is
        // ready, so the countdown does not run ahead of the audio.
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvTime.setText(setTime(millisUntilFinished));
                lastTime = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                tvTime.setText("00:00");
                // Restores lastTime to the full length for the next play.
                lastTime = PublishVoiceDialog.this.time;
                MediaManger.reset(false);
            }
        };


    }

    /**
     * Formats milliseconds as mm:ss, capped at one minute. For example, 7500 gives 7 seconds and
     * 00:07, 42000 gives 00:42, and 60000 or more gives 01:00.
     */
    private String setTime(long time) {
        long time1 = time / 1000;
        if (time1 < 10) {
            return "00:0" + time1;
        } else if (time1 < 60) {
            return "00:" + time1;
        }
        return "01:00";
    }

    public void setTime(String time) {
        tvTime.setText(time);
    }

    private void stopPlayback() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        MediaManger.stop();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window win = this.getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.bottom_int_out_dialog_style);   // 添加动画
        DisplayMetrics dm = new DisplayMetrics();
        win.getWindowManager().getDefaultDisplay().getMetrics(dm);
        win.setLayout(dm.widthPixels, win.getAttributes().height); // 设置宽度
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @OnClick({R.id.iv_play, R.id.tv_cancle, R.id.tv_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_play:
                // Resume: a cancelled CountDownTimer cannot continue, so a new one is built from
                // the remaining lastTime and started together with MediaManger.
                if (MediaManger.isPause()) {
                    LogUtil.e("shdfa.dhfka", "pause");
                    MediaManger.start();
                    ivPlay.setImageResource(R.mipmap.icon_open_orange);
                    LogUtil.e("shdfa.dhfka", JsonUtil.toJson(lastTime));
                    countDownTimer = null;
                    countDownTimer = new CountDownTimer(lastTime, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            tvTime.setText(setTime(millisUntilFinished));
                            lastTime = millisUntilFinished;
                        }

                        @Override
                        public void onFinish() {
                            tvTime.setText("00:00");
                            lastTime = time;
                            ivPlay.setImageResource(R.mipmap.icon_play_orange);
                        }
                    };
                    countDownTimer.start();
                } else if (MediaManger.isPlaying()) {
                    LogUtil.e("shdfa.dhfka", "isPlaying");
                    MediaManger.pause();
                    ivPlay.setImageResource(R.mipmap.icon_play_orange);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    tvTime.setText(setTime(lastTime));
                } else {
                    MediaManger.playSound(audioPath, new MediaManger.CallBack() {
                        @Override
                        public void onBufferingUpdate(MediaPlayer mp, int percent) {

                        }

                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            LogUtil.e("sadfhashfdak", "结束");
                            ivPlay.setImageResource(R.mipmap.icon_play_orange);
                            lastTime = time;

                        }

                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            ivPlay.setImageResource(R.mipmap.icon_open_orange);
                            countDownTimer.start();
                        }
                    });
                }
                break;

            case R.id.tv_cancle:
                stopPlayback();
                // Cancelling throws the recording away by deleting its file if it exists.
                File file = new File(audioPath);
                if (file.exists()) {
                    file.delete();
                }
                dismiss();
                break;

            case R.id.tv_publish:
                // Playback is stopped first so the audio does not keep playing after the dialog
                // closes; with a null callback the dialog is just dismissed.
                stopPlayback();
                if (callback != null) {
                    callback.publish();
                }
                dismiss();
                break;
        }
    }

    public interface Callback {
        void publish();
    }
}
