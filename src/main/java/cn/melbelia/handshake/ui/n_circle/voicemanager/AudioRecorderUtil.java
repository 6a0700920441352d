/*
 * Records microphone audio to a new AMR narrow-band file in a fixed folder and reports progress
 * through one listener. start() creates and starts a MediaRecorder and schedules a Runnable on a
 * main-thread Handler every 100 ms; each poll reports the current level in dB and the elapsed
 * time. stop() and cancel() both go through endRecording(), which saves the duration, stops the
 * recorder and releases it. After that, stop() reports the file, or deletes it and reports the
 * error if stopping failed, while cancel() always deletes it. A non-null mMediaRecorder is what
 * marks a recording in progress.
 */
package cn.melbelia.handshake.ui.n_circle.voicemanager;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * 录音：文件存放在构造时给定的目录，录音中每100毫秒回调一次分贝值和已录时长
 */
public class AudioRecorderUtil {

    /**
     * Polling period in milliseconds for level and time updates.
     */
    private static final int UPDATE_INTERVAL = 100;

    private String mFolderPath;
    private String mFilePath;
    private MediaRecorder mMediaRecorder;
    private long mStartTime;
    private long mSumTime;
    private OnAudioStatusUpdateListener mListener;
    /**
     * Set by endRecording() when MediaRecorder.stop() throws; stop() reads it right after.
     */
    private RuntimeException mStopError;
    /**
     * Bound to the main looper, so progress callbacks arrive on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mUpdateStatus = new Runnable() {
        @Override
        public void run() {
            updateStatus();
        }
    };

    public AudioRecorderUtil(String folderPath) {
        mFolderPath = folderPath;
        File dir = new File(folderPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener listener) {
        mListener = listener;
    }

    /**
     * 开始录音
     */
    public void start() {
        // A second start() during a recording is ignored.
        if (mMediaRecorder != null) {
            return;
        }
        // Each recording gets a new file named by its start time in milliseconds, with an .amr
        // suffix.
        mFilePath = mFolderPath + File.separator + System.currentTimeMillis() + ".amr";
        mMediaRecorder = new MediaRecorder();
        try {
            // The setters run in the order MediaRecorder requires: source, output format, encoder,
            // output file, then prepare and start.
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mMediaRecorder.setOutputFile(mFilePath);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            // Timing begins only after start() succeeds.
            mStartTime = System.currentTimeMillis();
            mSumTime = 0;
            if (mListener != null) {
                mListener.onStart();
            }
            // The first poll comes after one interval; updateStatus schedules each later one
            // itself.
            mHandler.postDelayed(mUpdateStatus, UPDATE_INTERVAL);
        } catch (Exception e) {
            // Drops the half-configured recorder so the non-null check does not block a later
            // start().
            releaseRecorder();
            if (mListener != null) {
                mListener.onError(e);
            }
        }
    }

    /**
     * 已录时长（毫秒），录音中为到现在的时长，结束后为这次录音的时长
     */
    public long getSumTime() {
        // A live recorder means recording is ongoing, so the time is computed fresh; after stop or
        // cancel, the value frozen in endRecording() is returned.
        if (mMediaRecorder != null) {
            return System.currentTimeMillis() - mStartTime;
        }
        return mSumTime;
    }

    /**
     * 结束录音，回调录好的文件路径
     */
    public void stop() {
        if (mMediaRecorder == null) {
            return;
        }
        endRecording();
        // If stopping failed, the file is deleted and onError receives the exception instead of
        // onStop.
        if (mStopError != null) {
            File file = new File(mFilePath);
            if (file.exists()) {
                file.delete();
            }
            mFilePath = "";
            if (mListener != null) {
                mListener.onError(mStopError);
            }
            return;
        }
        if (mListener != null) {
            mListener.onStop(mFilePath);
        }
    }

    /**
     * 取消录音，删除录好的文件
     */
    public void cancel() {
        if (mMediaRecorder == null) {
            return;
        }
        endRecording();
        File file = new File(mFilePath);
        if (file.exists()) {
            file.delete();
        }
        mFilePath = "";
        if (mListener != null) {
            mListener.onCancel();
        }
    }

    private void endRecording() {
        // Duration is taken before stopping: a recording started at 10000 and ended at 13500 gives
        // 3500 ms.
        mSumTime = System.currentTimeMillis() - mStartTime;
        // Reset each time so an error from an earlier recording does not carry over to this one.
        mStopError = null;
        try {
            // MediaRecorder.stop() can throw a RuntimeException; catching it lets the recorder
            // still be released below.
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
            mStopError = e;
        }
        releaseRecorder();
    }

    private void releaseRecorder() {
        // Pending polls are cancelled first, so no update runs against a released recorder.
        mHandler.removeCallbacks(mUpdateStatus);
        if (mMediaRecorder != null) {
            // reset() before release() returns the recorder to its idle state.
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    private void updateStatus() {
        if (mMediaRecorder == null) {
            return;
        }
        double db = 0;
        // getMaxAmplitude returns the peak since the previous call, so each poll covers roughly
        // the last 100 ms.
        double ratio = mMediaRecorder.getMaxAmplitude();
        // Amplitudes of 0 or 1 stay at 0 dB, which avoids log10 of zero; amplitude 1000 gives 20 *
        // 3 = 60 dB, and the 16-bit maximum 32767 gives about 90.3 dB.
        if (ratio > 1) {
            db = 20 * Math.log10(ratio);
        }
        if (mListener != null) {
            mListener.onProgress(db, System.currentTimeMillis() - mStartTime);
        }
        // Checked again because the listener may have stopped or cancelled the recording during
        // onProgress; rescheduling then would leave a stray poll queued.
        if (mMediaRecorder != null) {
            mHandler.postDelayed(mUpdateStatus, UPDATE_INTERVAL);
        }
    }

    /**
     * Callbacks for one recording: onStart after start succeeds, onProgress on each poll, then one
     * of onStop, onError or onCancel. onError also fires when start fails.
     */
    public interface OnAudioStatusUpdateListener {

        void onStart();

        /**
         * @param db   当前分贝
         * @param time 已录时长（毫秒）
         */
        void onProgress(double db, long time);

        /**
         * @param filePath 录音文件路径
         */
        void onStop(String filePath);

        void onError(Exception e);

        void onCancel();
    }
}
