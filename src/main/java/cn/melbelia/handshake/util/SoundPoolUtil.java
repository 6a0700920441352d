/*
 * Plays one of four bundled notification sounds, chosen by playId 1 to 4, from a shared SoundPool
 * that loads all four on the first call. Loading is asynchronous, so a request that arrives before
 * its sound is ready is remembered. The load listener then replays it when a load finishes with
 * that id.
 */
package cn.melbelia.handshake.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import cn.melbelia.handshake.R;

import java.util.HashSet;
import java.util.Set;

/**
 * 新的工单、工单通过等通知语音
 */
public class SoundPoolUtil {

    private static SoundPool sp;
    private static int soundID_1;
    private static int soundID_2;
    private static int soundID_3;
    private static int soundID_4;
    /**
     * Holds the sample ids reported by the load listener as finished. play checks playId directly
     * against this set.
     */
    private static final Set<Integer> loaded = new HashSet<>();
    /**
     * Only the most recent pending request is kept; a newer one replaces an earlier one that is
     * still waiting.
     */
    private static int waitId;

    private static void initSoundPool(Context context){
        // Allows up to 10 streams to play at once.
        sp = new SoundPool(10, AudioManager.STREAM_MUSIC,0);
        soundID_1 = sp.load(context, R.raw.new_order,1);
        soundID_2 = sp.load(context, R.raw.new_server,1);
        soundID_3 = sp.load(context, R.raw.order_pass,1);
        soundID_4 = sp.load(context, R.raw.server_pass,1);
    }

    public static void play(final Context context, final int playId){
        if (sp == null) {
            initSoundPool(context);

            sp.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int i, int i1) {
                    loaded.add(i);
                    if (i == waitId) {
                        play(context, waitId);
                    }
                }
            });

        }

        // A request made before its sound has loaded is deferred rather than played silently.
        if (!loaded.contains(playId)) {
            waitId = playId;
            return;
        }

        // An id outside 1 to 4 plays nothing.
        switch (playId){
            case 1:
                sp.play(soundID_1,1,1,1,0,1);
                break;
            case 2:
                sp.play(soundID_2,1,1,1,0,1);
                break;
            case 3:
                sp.play(soundID_3,1,1,1,0,1);
                break;
            case 4:
                sp.play(soundID_4,1,1,1,0,1);
                break;
        }
    }
}
