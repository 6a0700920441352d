/*
 * Shows one circle-list entry, a BaseItem wrapping an NCircleListDto, in a RecyclerView row and
 * handles the row's three taps. onBindView copies the item's avatar, first image, image count,
 * title, distance, nickname, like state and voice length into the views. It also keeps the item in
 * mCurItem, which every click listener reads, so a bind must come before any tap. A tap on the
 * voice area plays the item's voice URL through a per-holder AudioPlayerUtil while a frame
 * animation runs. A tap on the like text flips the icon and the item's stored like state and count
 * at once, then posts the server request 500 ms later; each new tap cancels the pending post, so a
 * burst of taps sends one request for the final state.
 */
package cn.melbelia.handshake.ui.n_circle.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_api.NCircleApi;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NCircleListDto;
import cn.melbelia.handshake.ui.n_circle.voicemanager.AudioPlayerUtil;
import cn.melbelia.handshake.util.LoginUtil;

import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.io.IOException;

/**
 * 得到圈子适配器列表信息
 */

public class CircleListItemHolder extends BaseItemHolder {
    private static final String TAG = "CircleListItemHolder";
    private boolean audioRecorder = false;
    private boolean isPlaying = true;
    /**
     * Voice URL of the item last tapped for playback; the voice listener sets it and startPlaying
     * reads it.
     */
    private String audioFilePath;
    /**
     * Item from the latest onBindView; the listeners attached in the constructor read it at tap
     * time, so they act on whatever item the recycled holder currently shows.
     */
    private BaseItem mCurItem;
    private RoundedImageView mRounderIv;
    private RoundedImageView mAvatarIv;
    private TextView mTitleTv;
    private TextView mDistanceTv;
    private TextView mNickNameTv;
    private TextView mLikeTv;
    private int last_index = -1;
    /**
     * Static, so one MediaPlayer is shared by every holder of this class; startPlaying replaces it
     * and stopPlaying releases it and sets it back to null.
     */
    private static MediaPlayer mPlayer = null;
    private NCircleListAdapter mAdapter;
    private Context mContext;
    private FrameLayout playRl;
    private TextView mVoiceTv;
    private TextView imgSizeTv;
    private ImageView playIv;
    private AnimationDrawable animationDrawable;
    /**
     * Created on the first voice tap and reused for later taps on this holder.
     */
    private AudioPlayerUtil player;
    /**
     * cSuport is written by an unlike tap and read by the next like tap when isclick is 2;
     * cCancleSuport is written by a like tap and read by the next unlike tap when isclick is 2.
     */
    int cSuport;
    int cCancleSuport;
    /**
     * Built once on the first like tap and reused, so removeCallbacks can find and cancel the
     * instance that was posted.
     */
    private Runnable runnable;
    /**
     * Item id and wanted like state captured at each like tap; the delayed runnable reads these
     * instead of mCurItem.
     */
    private int pendingDId;
    private boolean pendingSupport;
    /**
     * Liked state the row shows now; onBindView sets it from the data and each like tap flips it.
     */
    private boolean isSupportb;
    //用于记录那个当前已点赞，那个为当前取消点赞
    private int isclick;

    /**
     * Views are looked up and listeners attached once per holder, while the item data arrives
     * later and changes on each onBindView as the holder is recycled.
     */
    public CircleListItemHolder(View itemView, final NCircleListAdapter adapter) {
        super(itemView);
        mContext = itemView.getContext();
        mAdapter = adapter;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.itemClick(mCurItem);
            }
        });
        mRounderIv = (RoundedImageView) itemView.findViewById(R.id.n_item_circle_contenimg_img);
        mAvatarIv = (RoundedImageView) itemView.findViewById(R.id.n_item_circle_headerimg_img);
        mTitleTv = (TextView) itemView.findViewById(R.id.n_item_circle_title_tv);
        mDistanceTv = (TextView) itemView.findViewById(R.id.n_item_circle_distance_tv);
        mNickNameTv = (TextView) itemView.findViewById(R.id.n_item_circle_nickname);
        mLikeTv = (TextView) itemView.findViewById(R.id.n_item_circle_like);
        playRl = (FrameLayout) itemView.findViewById(R.id.n_activity_circle_voice_play_rl);
        playIv = (ImageView) itemView.findViewById(R.id.n_activity_circle_voice_play_anim__iv);
        mVoiceTv = (TextView) itemView.findViewById(R.id.n_activity_circle_voice_time__tv);
        imgSizeTv = (TextView) itemView.findViewById(R.id.n_activity_circle_voice_time_);
        playRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is read from the bound item at tap time; a null or empty URL makes the
                // tap do nothing.
                NCircleListDto nCircleListDto = (NCircleListDto) mCurItem.getDate();
                audioFilePath = nCircleListDto.getVoiceUrls();
                if (!TextUtils.isEmpty(audioFilePath)) {
                    if (player == null) {
                        player = new AudioPlayerUtil();
                    } else {
                        // A tap while audio is playing stops it and starts the URL again from the
                        // beginning.
                        player.stop();
                    }
                    playIv.setImageResource(R.drawable.circle_play_voice_right_anim);
                    // The cast holds only because the resource set just above is an animation
                    // drawable, and it must be set before getDrawable so the new drawable is the
                    // one started.
                    animationDrawable = (AnimationDrawable) playIv.getDrawable();
                    animationDrawable.start();
                    player.start(audioFilePath, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // On completion the animation stops, the last static frame is shown
                            // and the player is stopped.
                            animationDrawable.stop();
                            playIv.setImageResource(R.mipmap.v_right_anim3);
                            player.stop();
                        }
                    });
                }
            }
        });
        mLikeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When checkLogin returns false the tap changes nothing, neither the icon nor the
                // stored count.
                if (LoginUtil.checkLogin(itemView.getContext())) {
                    int suportCounts;
                    final NCircleListDto nCircleListDto = (NCircleListDto) mCurItem.getDate();
                    suportCounts = nCircleListDto.getSupportCount();
                    // 间隔0.5秒才能进入请求，防止快速多次点击
                    if (runnable == null) {
                        runnable = new Runnable() {
                            @Override
                            public void run() {
                                // 使用点击时的条目，避免复用后请求其他条目
                                int dId = pendingDId;
                                // Recorded at the last tap, after the flip below, so the
                                // request sent matches the state after the last tap.
                                if (pendingSupport) {
                                    clickSuppurt(dId);
                                } else {
                                    clickCancleSuppurt(dId);
                                }
                            }
                        };
                    }
                    // Cancels a post made by a tap less than 500 ms ago; for example, like then
                    // unlike 300 ms apart posts twice, but only the post from the second tap runs,
                    // and it sends the cancel request.
                    mLikeTv.removeCallbacks(runnable);
                    // isSupportb true means the row is liked now, so this branch unlikes: unliked
                    // icon, lower count, and cSuport saved for the next like tap.
                    if (isSupportb) {
                        Drawable drawable = itemView.getResources().getDrawable(R.drawable.dianzanicon_);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mLikeTv.setCompoundDrawables(drawable, null, null, null);
                        // Example, server count 10 and liked: tap gives 9 (isclick 2), the next
                        // tap gives 9 + 1 = 10 (isclick 1), the next gives 10 - 1 = 9 again. The
                        // result goes to the item's data below, so a rebind keeps it; mLikeTv's
                        // text is not changed here.
                        if (isclick == 1) {
                            suportCounts = suportCounts - 1;
                            isclick = 2;
                        } else if (isclick == 2) {
                            suportCounts = cCancleSuport - 1;
                            isclick = 1;
                        } else {
                            suportCounts = suportCounts - 1;
                            isclick = 2;
                        }
                        cSuport=suportCounts;
                        isSupportb = false;
                    } else {
                        // The row is not liked now, so this branch likes: liked icon, count one
                        // higher, and cCancleSuport saved for the next unlike tap.
                        Drawable drawable = itemView.getResources().getDrawable(R.drawable.dianzanicon);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mLikeTv.setCompoundDrawables(drawable, null, null, null);
                        if (isclick == 1) {
                            suportCounts = suportCounts + 1;
                            isclick = 2;
                        } else if (isclick == 2) {
                            suportCounts = cSuport + 1;
                            isclick = 1;
                        } else {
                            suportCounts = suportCounts + 1;
                            isclick = 2;
                        }
                        cCancleSuport=suportCounts;
                        isSupportb = true;
                    }
                    // Written back to the item so a rebind shows the new state; 1 means liked and
                    // 2 not liked, matching onBindView, which treats only 1 as liked.
                    nCircleListDto.setIsSupport(isSupportb ? 1 : 2);
                    nCircleListDto.setSupportCount(suportCounts);
                    pendingDId = nCircleListDto.getDId();
                    pendingSupport = isSupportb;
                    // The 500 ms wait restarts from this tap because the earlier post was removed
                    // above.
                    mLikeTv.postDelayed(runnable, 500);
                }
            }
        });
    }

    /**
     * A null item leaves the row showing whatever it was last bound to.
     */
    @Override
    public void onBindView(BaseItem baseItem) {
        if (baseItem != null) {
            mCurItem = baseItem;
            NCircleListDto nCircleListDto = (NCircleListDto) baseItem.getDate();
            // getUrls must be non-null. split drops trailing empty strings, so "a;" gives one
            // entry, and "" gives one empty entry, which is counted as 0 below.
            String[] urls = nCircleListDto.getUrls().split(";");
            //设置头像
            if (TextUtils.isEmpty(nCircleListDto.getAvatar())) {
                // With no avatar the bundled default image is loaded; otherwise the URL is loaded
                // and resized to 100 by 100 pixels.
                Picasso.with(itemView.getContext()).load(R.drawable.ease_default_avatar).into(mAvatarIv);
            } else {
                Picasso.with(itemView.getContext()).load(nCircleListDto.getAvatar()).resize(100, 100).into(mAvatarIv);
            }
            //设置图片路径的集合
            if (!TextUtils.isEmpty(nCircleListDto.getUrls())) {
                // Width and height come from the item as strings and are parsed only when both are
                // non-empty; non-numeric text throws NumberFormatException. If either is empty
                // both stay 0, and PicassoTransformation then uses the downloaded bitmap's own
                // size.
                int width = 0;
                int height = 0;
                String strWidth = nCircleListDto.getWidth();
                String strHeight = nCircleListDto.getHeight();
                if (!"".equals(strWidth) && !"".equals(strHeight)) {
                    width = Integer.parseInt(strWidth);
                    height = Integer.parseInt(strHeight);
                }
                // Only the first URL is loaded when there are several, while the image count set
                // below still gives the total, so "a;b;c" loads a and shows 3. aver 2 makes the
                // target width (screen width - 24) / 2 pixels.
                if (urls.length > 1) {
                    Picasso.with(itemView.getContext()).load(urls[0])
                            .transform(new PicassoTransformation(mContext, 2, width, height)).into(mRounderIv);
                } else {
                    String singleUrls = nCircleListDto.getUrls();
                    // A single URL can still end in ';', as in "a;", so the separator is cut off
                    // before loading; only this single-image path shows the circle_empty
                    // placeholder while loading.
                    if (singleUrls.endsWith(";")) {
                        String sUrls = singleUrls.substring(0, singleUrls.length() - 1);
                        Picasso.with(itemView.getContext()).load(sUrls).placeholder(R.drawable.circle_empty)
                                .transform(new PicassoTransformation(mContext, 2, width, height)).into(mRounderIv);
                    } else {
                        Picasso.with(itemView.getContext()).load(singleUrls).placeholder(R.drawable.circle_empty)
                                .transform(new PicassoTransformation(mContext, 2, width, height)).into(mRounderIv);
                    }
                }
            } else {
                // Cancelling keeps a load started for an earlier item from landing in this
                // recycled view after the image is cleared.
                Picasso.with(itemView.getContext()).cancelRequest(mRounderIv);
                mRounderIv.setImageDrawable(null);
            }
            //设置图片张数
            imgSizeTv.setText((TextUtils.isEmpty(nCircleListDto.getUrls()) ? 0 : urls.length) + "");
            //设置标题
            mTitleTv.setText(nCircleListDto.getTitle());

            //设置距离
            double mDistance = nCircleListDto.getDistance();
            float distance = (float) mDistance;
            // Distance is in km; below 1 it is shown in metres, e.g. 0.5 becomes "500 m".
            if (distance >= 1) {
                // The float's own string form is shown, for example 2.5 gives "2.5 km".
                mDistanceTv.setText(distance + " km");
            } else {
                mDistanceTv.setText(Math.round(distance * 1000) + " m");
            }
            //设置昵称
            mNickNameTv.setText(nCircleListDto.getNickname());
            //设置是否被点赞
            if (nCircleListDto.getIsSupport() == 1) {
                // isSupportb is reset from the data, so the like handler flips from the bound
                // item's state and not from the previous item's.
                isSupportb = true;
                Drawable drawable = itemView.getResources().getDrawable(R.drawable.dianzanicon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mLikeTv.setCompoundDrawables(drawable, null, null, null);
            } else {
                isSupportb = false;
                Drawable drawable = itemView.getResources().getDrawable(R.drawable.dianzanicon_);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mLikeTv.setCompoundDrawables(drawable, null, null, null);
            }

            //播放声音位置
            if ("0".equals(nCircleListDto.getTimes()) || "".equals(nCircleListDto.getTimes())) {
                // A voice length of "0" or "" hides the voice area with INVISIBLE, which keeps its
                // space in the layout; any other value is shown with two quote marks, for example
                // "12''".
                playRl.setVisibility(View.INVISIBLE);
            } else {
                playRl.setVisibility(View.VISIBLE);
                mVoiceTv.setText(nCircleListDto.getTimes() + "\'\'");
            }
        }
    }

    /**
     * Releases the shared static player; an exception from release is printed, and the field is
     * still cleared.
     */
    private void stopPlaying() {
        try {
            mPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mPlayer = null;
        isPlaying = false;
    }


    /**
     * Creates a new shared MediaPlayer for audioFilePath and prepares it synchronously on the
     * calling thread. On completion it marks the given item as not playing and asks the adapter to
     * rebind that position so the row redraws.
     */
    private void startPlaying(final NCircleListDto audio, final int position) {
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(audioFilePath);
            mPlayer.prepare();
            mPlayer.start();
        } catch (IOException e) {
            Log.e("LOG_TAG", "prepare() failed");
        }
        isPlaying = true;
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                audio.setPlaying(false);
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * 点赞
     */
    private void clickSuppurt(int id) {

        // Sends the like request with the session id stored in Hawk. Success does nothing because
        // the row already shows the new state from tap time; a failure shows a toast while the row
        // keeps that state. The toast cast requires the item view's context to be a BaseActivity.
        Http.http.createApi(NCircleApi.class)
                .toSupport((String) Hawk.get("hawk_session_id"), 1, id)
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        ((BaseActivity) (itemView.getContext())).showToast("操作失败:-" + errorMsg);
                    }
                });
    }

    /**
     * 取消点赞
     */
    private void clickCancleSuppurt(int id) {
        // Same flow as clickSuppurt but calls cancleSupport, so the row keeps the unliked state
        // from tap time even when the server refuses.
        Http.http.createApi(NCircleApi.class)
                .cancleSupport((String) Hawk.get("hawk_session_id"), 1, id)
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {

                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        ((BaseActivity) (itemView.getContext())).showToast("操作失败:-" + errorMsg);
                    }
                });
    }

    /**
     * Picasso transformation that scales each image to targetWidth pixels wide, taking the aspect
     * ratio from the item's stored size when one is given.
     */
    public class PicassoTransformation implements Transformation {
        double targetWidth;
        int mW, mH;
        int screenWidth;

        public PicassoTransformation(Context context, int aver, int w, int h) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(displayMetrics);
            screenWidth = displayMetrics.widthPixels;
            // The subtraction and division run in int before widening to double, so a 1080-pixel
            // screen with aver 2 gives 528.0, and a 1081-pixel screen also gives 528.0.
            targetWidth = (screenWidth - 24) / aver;
            mW = w;
            mH = h;
        }

        @Override
        public Bitmap transform(Bitmap bitmap) {

            // A zero-sized bitmap is handed back unchanged.
            if (bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
                return bitmap;
            }
            if (bitmap == null) {
                return null;
            }
            int h = bitmap.getHeight();
            int w = bitmap.getWidth();
            int resultW, resultH;
            // With no stored size (either side 0) the decoded bitmap's size is used.
            if (mW == 0 || mH == 0) {
                resultW = w;
                resultH = h;
            } else {
                resultW = mW;
                resultH = mH;
            }
            //判断传过来的图片的宽度和规定的宽度是否相等，不相等改变
            if (resultW != targetWidth) {
                // Example: targetWidth 528 and a stored size of 1000 by 800 give ratio 0.528, so
                // the result is 528 by 422. The output follows the stored ratio, not the bitmap's,
                // when the two differ.
                double ratio = targetWidth / resultW;
                int targetHeight = (int) (resultH * ratio);
                int targetWidth = (int) (resultW * ratio);
                Bitmap bitmapResult = Bitmap
                        .createScaledBitmap(bitmap, targetWidth, targetHeight, false);
                // Picasso expects the source to be recycled when a different bitmap is returned;
                // createScaledBitmap can return the same object, and that one must not be
                // recycled.
                if (bitmap != bitmapResult) {
                    bitmap.recycle();
                }
                bitmap = bitmapResult;
            }
            return bitmap;
        }

        @Override
        public String key() {
            // Picasso caches the result under this key together with the request, and the key
            // carries only the screen width.
            return "transformation" + screenWidth;
        }
    }
}
