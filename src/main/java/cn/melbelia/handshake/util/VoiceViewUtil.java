/*
 * Plays a voice clip through MediaManger while animating the ImageView that started it, and
 * measures a clip's length as a seconds label. mAnimView holds the one view currently animating,
 * so starting another clip first sets the previous view back to its still icon.
 */
package cn.melbelia.handshake.util;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import cn.melbelia.handshake.R;

import com.library.utils.LogUtil;

import java.io.IOException;

public class VoiceViewUtil {

    /**
     * The completion callback reads this field, so it restores the icon of whichever view is
     * current at that moment.
     */
    public static View mAnimView;
    public static String getAudioTimeString(String url) {
        // Prepares the source synchronously, so the calling thread blocks until the source is
        // opened.
        MediaPlayer mp = new MediaPlayer();
        int duration = 0;
        try {
            mp.setDataSource(url);
            mp.prepare();
            duration = mp.getDuration();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Released in every case, so each call creates and frees its own player, separate from
            // MediaManger's.
            mp.release();
        }
        // Reports whole seconds with the fraction dropped: for example, 2500 ms gives 2''. An
        // IOException during prepare gives 0''.
        return duration / 1000 + "''";
    }

    public static void playAudio(String url, final ImageView voiceImageview) {

        if (mAnimView != null) {
            mAnimView.setBackgroundResource(R.drawable.icon_video_three);
            mAnimView = null;
        }

        mAnimView = voiceImageview;
        voiceImageview.setBackgroundResource(R.drawable.voice_from_icon);
        // The cast requires voice_from_icon to be an animation drawable. The animation starts only
        // in onPrepared, once playback begins.
        final AnimationDrawable anim = (AnimationDrawable) voiceImageview.getBackground();

        MediaManger.playSound(url, new MediaManger.CallBack() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                LogUtil.e("onBufferingUpdate", "onPrepared");
                anim.start();
            }

            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Restores the still icon on completion, which MediaManger also reports when the
                // source cannot be set.
                if (mAnimView != null) {
                    mAnimView.setBackgroundResource(R.drawable.icon_video_three);
                }
            }

            @Override
            public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
                LogUtil.e("onBufferingUpdate", "onBufferingUpdate" + i);
            }
        });
    }
}
