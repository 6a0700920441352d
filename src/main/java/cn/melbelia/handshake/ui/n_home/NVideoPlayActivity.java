/*
 * Plays the address read from the bundle in a VideoView with standard media controls, closing with
 * a toast when no address was given. Playback pauses with the activity and the player is stopped
 * before destruction.
 */
package cn.melbelia.handshake.ui.n_home;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.Bind;

import cn.melbelia.handshake.R;

import com.library.activity.BaseActivity;

/**
 * 全屏播放一段视频，地址由"url"传入
 */
public class NVideoPlayActivity extends BaseActivity {

    @Bind(R.id.n_activity_video_play_vv)
    VideoView mVideoView;
    @Bind(R.id.fragment_header_left)
    ImageButton mLeftBtn;

    private String mUrl;

    @Override
    protected void onGetBundle(Bundle bundle) {
        // A missing key yields an empty string, which init treats as a bad address.
        mUrl = bundle.getString("url", "");
    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_video_play;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (TextUtils.isEmpty(mUrl)) {
            showToast("视频地址有误！");
            finish();
            // Returning here keeps the empty address from reaching setVideoURI.
            return;
        }
        mVideoView.setMediaController(new MediaController(this));
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                showToast("视频播放失败");
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own and no completion callback follows.
                return true;
            }
        });
        mVideoView.setVideoURI(Uri.parse(mUrl));
        mVideoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the media player before the base class tears down.
        mVideoView.stopPlayback();
        super.onDestroy();
    }
}
