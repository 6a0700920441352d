/*
 * Feeds a RecyclerView with circle posts. Each row shows an avatar, the first image scaled by a
 * Picasso transformation, the title, the image count, the distance, the nickname, the like state
 * and an optional voice clip. Rows are replaced or appended through addAllDates, and
 * onBindViewHolder reads an NCircleListDto from each BaseItem. A like tap calls the support or
 * cancel endpoint, and the icon is repainted only if the like view's tag is still the same DTO.
 * Voice playback goes through the MediaManager singleton with one static AnimationDrawable, and
 * starting another row's clip sends a payload rebind to the old position so only its play icon
 * resets.
 */
package cn.melbelia.handshake.ui.n_circle.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_api.NCircleApi;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NCircleListDto;
import cn.melbelia.handshake.ui.n_circle.voicemanager.MediaManager;

import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

public class NCircleListAdapterTwo extends RecyclerView.Adapter<NCircleListAdapterTwo.CircleListItemHolder> {
    public List<CircleListItemHolder> listViewHolder = new ArrayList<>();
    private List<BaseItem> mItemList;
    private Context mContext;
    /**
     * Set when a row is bound and when a like request succeeds, so it holds the state of whichever
     * of those happened last; the like click handler decides from the DTO instead.
     */
    private boolean isSupportb;//赞成功

    int cSuport;
    int cCancleSuport;
    /**
     * Static, so one animation is shared by every row and every adapter instance. It always refers
     * to the row that started playing most recently and is stopped on pause, on completion or when
     * another row starts.
     */
    private static AnimationDrawable animationDrawable;

    /**
     * Screen metrics are read once here; screenWidth gives the fallback image width when a post
     * has no stored size.
     */
    public NCircleListAdapterTwo(Context context) {
        mContext = context;
        mItemList = new ArrayList<>();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;//屏幕宽
        screenHeight = displayMetrics.heightPixels;
    }

    private int screenWidth;
    private int screenHeight;

    /**
     * With isClear the list is replaced and fully refreshed. Otherwise the new items are appended
     * and only the new range is announced, e.g. 10 existing plus 5 new gives
     * notifyItemRangeInserted(10, 5). An empty list announces a range of 0.
     */
    public void addAllDates(List<BaseItem> list, boolean isClear) {
        if (isClear) {
            mItemList.clear();
        }
        int count = mItemList.size();
        mItemList.addAll(list);
        if (isClear) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(count, list.size());
        }
    }

    @Override
    public CircleListItemHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView supply the layout params and add
        // the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.n_item_circle_new, viewGroup, false);
        CircleListItemHolder viewHolder = new CircleListItemHolder((view));
        view.setTag(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final CircleListItemHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.isEmpty()) {
            //如果payloads是空的，则执行普通的刷新
            onBindViewHolder(holder, position);
        } else {
            //如果payloads不是空的，则只需要刷新VisibileView，不需要刷新其他的view。
            holder.playIv.setImageResource(R.mipmap.v_right_anim3);
        }
    }

    @Override
    public void onBindViewHolder(final CircleListItemHolder baseItemHolder, final int position) {
        // Every item in mItemList must carry an NCircleListDto, or this cast throws
        // ClassCastException.
        final NCircleListDto nCircleListDto = (NCircleListDto) mItemList.get(position).getDate();

        // URLs are separated by ';'. String.split drops trailing empty strings, so "a;b;" gives 2
        // entries, but an empty string still gives one empty entry. That is why the count below
        // checks isEmpty.
        String[] urls = nCircleListDto.getUrls().split(";");

        if (TextUtils.isEmpty(nCircleListDto.getAvatar())) {
            Picasso.with(mContext).load(R.drawable.ease_default_avatar).into(baseItemHolder.mAvatarIv);
        } else {
            Picasso.with(mContext).load(nCircleListDto.getAvatar()).resize(100, 100).into(baseItemHolder.mAvatarIv);
        }

        if (!TextUtils.isEmpty(nCircleListDto.getUrls())) {
            int width;
            int height;

            String strWidth = nCircleListDto.getWidth();
            String strHeight = nCircleListDto.getHeight();
            // The size arrives as strings. When both are non-empty they are parsed with parseInt,
            // which throws on non-numeric text. Otherwise the fallback is (screenWidth - 12) x
            // 400, e.g. 1068 x 400 on a 1080 px screen.
            if (!"".equals(strWidth) && !"".equals(strHeight)) {
                width = Integer.parseInt(strWidth);
                height = Integer.parseInt(strHeight);
            }else {
                width = screenWidth-12;
                height= 400;
            }

            // With several URLs only the first is shown. A single URL with a trailing ';', such as
            // "x.jpg;", is trimmed to "x.jpg" before loading.
            if (urls.length > 1) {
                Picasso.with(mContext).load(urls[0]). placeholder(R.drawable.circle_empty).transform(new PicassoTransformation(mContext,2,width,height)).into(baseItemHolder.mRounderIv);
            } else {
                String singleUrls = nCircleListDto.getUrls();
                if (singleUrls.endsWith(";")) {
                    String sUrls = singleUrls.substring(0, singleUrls.length() - 1);
                    Picasso.with(mContext).load(sUrls). placeholder(R.drawable.circle_empty).transform(new PicassoTransformation(mContext,2,width,height)).into(baseItemHolder.mRounderIv);
                } else {
                    Picasso.with(mContext).load(singleUrls). placeholder(R.drawable.circle_empty).transform(new PicassoTransformation(mContext,2,width,height)).into(baseItemHolder.mRounderIv);
                }
            }
        } else {
            // Cancelling any pending load keeps a recycled holder from receiving an image meant
            // for the row it showed before, and the image is then cleared.
            Picasso.with(mContext).cancelRequest(baseItemHolder.mRounderIv);
            baseItemHolder.mRounderIv.setImageDrawable(null);
        }
        baseItemHolder.mTitleTv.setText(nCircleListDto.getTitle());
        baseItemHolder.imgSizeTv.setText((TextUtils.isEmpty(nCircleListDto.getUrls()) ? 0 : urls.length) + "");
        //km单位
        float distance = (float) nCircleListDto.getDistance();

        // Distance is in km. Values above 1 are printed as the raw float, e.g. "2.5 km". Smaller
        // values become rounded metres, so 0.4567 shows "457 m" and exactly 1 shows "1000 m".
        if (distance > 1) {
            baseItemHolder.mDistanceTv.setText(distance + " km");
        } else {
            baseItemHolder.mDistanceTv.setText(Math.round(distance * 1000) + " m");
        }

        baseItemHolder.mNickNameTv.setText(nCircleListDto.getNickname());
        isSupportb = nCircleListDto.getIsSupport() == 1;
        // The tag ties the like view to this DTO so the async like callbacks can tell whether the
        // row has since been rebound.
        baseItemHolder.mLikeTv.setTag(nCircleListDto);
        if (isSupportb) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.dianzanicon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            //左上右下
            baseItemHolder.mLikeTv.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.dianzanicon_);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            //左上右下
            baseItemHolder.mLikeTv.setCompoundDrawables(drawable, null, null, null);

        }
        /**
         * 如果此次资讯有语音 则添加语音Item*/
        if (!"0".equals(nCircleListDto.getTimes())&&!"".equals(nCircleListDto.getTimes())) {
            baseItemHolder.playRl.setVisibility(View.VISIBLE);
            baseItemHolder.mVoiceTv.setText(nCircleListDto.getTimes()+"''");

        } else {
            baseItemHolder.playRl.setVisibility(View.INVISIBLE);
        }

        // Forwards the bound item to the listener registered through
        // setOnCircleItemsClickListener, which must be set before any row is clicked.
        baseItemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCircleItemsClickListener.onClick(mItemList.get(position));
            }
        });
        // The choice reads the DTO's current isSupport, which the success callbacks update, so
        // repeated taps alternate between like and cancel.
        baseItemHolder.mLikeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nCircleListDto.getIsSupport() == 1) {
                    clickCancleSuppurt(nCircleListDto, baseItemHolder.mLikeTv);
                } else {
                    clickSuppurt(nCircleListDto, baseItemHolder.mLikeTv);
                }


            }
        });

        baseItemHolder.playRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three cases. If this row is the last played and is playing, it pauses and stops
                // the animation. If it is the last played but not playing, it replays the URL and
                // restarts the animation. For any other row, the shared animation is stopped, the
                // old position gets a payload rebind and this row's clip starts.
                final int playPosition = MediaManager.getInstance().getLastPosition();
                if (playPosition == position) {
                    if(MediaManager.getInstance().isPlaying()){
                        MediaManager.getInstance().pause(position);
                        if (animationDrawable.isRunning()) {
                            animationDrawable.stop();
                            baseItemHolder.playIv.setImageResource(R.mipmap.v_right_anim3);
                        }
                    }else{
                        // The completion listener resets this holder's icon when the clip ends,
                        // but only if the shared animation is still running.
                        MediaManager.getInstance().playUrl(nCircleListDto.getVoiceUrls(), position, new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (animationDrawable != null && animationDrawable.isRunning()) {
                                    animationDrawable.stop();
                                    baseItemHolder.playIv.setImageResource(R.mipmap.v_right_anim3);
                                }
                            }
                        });
                        baseItemHolder.playIv.setImageResource(R.drawable.circle_play_voice_right_anim);
                        // The cast relies on circle_play_voice_right_anim being an animation
                        // drawable; the shared field now points at this row's animation.
                        animationDrawable = (AnimationDrawable) baseItemHolder.playIv.getDrawable();
                        animationDrawable.start();
                    }
                } else {
                    if (animationDrawable != null) {
                        animationDrawable.stop();
                        //取消上一条动画
                        baseItemHolder.playIv.setImageResource(R.mipmap.v_right_anim3);
                    }
                    // The payload 1 makes the old row go through the payload branch of
                    // onBindViewHolder, which only resets its play icon.
                    notifyItemChanged(playPosition,1);

                    MediaManager.getInstance().playUrl(nCircleListDto.getVoiceUrls(), position, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                                if (animationDrawable != null && animationDrawable.isRunning()) {
                                    animationDrawable.stop();
                                    baseItemHolder.playIv.setImageResource(R.mipmap.v_right_anim3);
                                }
                        }
                    });
                    baseItemHolder.playIv.setImageResource(R.drawable.circle_play_voice_right_anim);
                    animationDrawable = (AnimationDrawable) baseItemHolder.playIv.getDrawable();
                    animationDrawable.start();
                }
            }
        });
    }
    /**
     * Scales each loaded bitmap to targetWidth and keeps its aspect ratio. targetWidth =
     * (screenWidth - 60) / aver uses integer division, e.g. 1080 px with aver 2 gives 510. An 800
     * x 600 bitmap then gets ratio 0.6375 and becomes 510 x 382.
     */
    static class PicassoTransformation implements Transformation {
        int screenWidth;
        double targetWidth;
        int mW;
        int mH;


        public PicassoTransformation(Context context, int aver, int w, int h) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(displayMetrics);
            screenWidth = displayMetrics.widthPixels;//屏幕宽
            targetWidth = (screenWidth - 60) / aver;//图片最大宽度

            mW = w;
            mH = h;
        }

        @Override
        public Bitmap transform(Bitmap bitmap) {
            // A zero-sized bitmap is returned unchanged, which avoids dividing by a zero width.
            if (bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
                return bitmap;
            }
            if (bitmap == null) {
                return null;
            }
            //获取高宽
            mW = bitmap.getWidth();// 宽度
            // mW and mH are overwritten with the decoded bitmap's size, so the scale depends only
            // on the bitmap and targetWidth.
            mH = bitmap.getHeight();// 高度

            if (mW != targetWidth) {
                //根据原图的比例求缩放比例
                double ratio = targetWidth / (double) mW;

                //根据目标宽度和比例得到目标高度
                int targetHeight = (int) ((double) mH * ratio);

                Bitmap bitmapResult = Bitmap.createScaledBitmap(bitmap, (int) ((double) mW * ratio), targetHeight, false);
                // Picasso expects a transformation that returns a new bitmap to recycle its input,
                // so the source is recycled only when a different bitmap was produced.
                if (bitmap != bitmapResult) {
                    bitmap.recycle();
                }
                return bitmapResult;
            } else {
                return bitmap;
            }
        }

        @Override
        public String key() {
            // Picasso caches transformed results under this key, and the key varies only with the
            // screen width.
            return "transformation" + screenWidth;
        }
    }
    /**
     * Sends the Hawk session id and the post id to the support endpoint. On success the DTO is
     * marked 1 and the icon changes only if the row still shows this DTO. On failure a toast is
     * shown, which requires mContext to be a BaseActivity.
     */
    private void clickSuppurt(final NCircleListDto nCircleListDto, final TextView mLikeTv) {
        Http.http.createApi(NCircleApi.class).toSupport((String) Hawk.get("hawk_session_id"),1, nCircleListDto.getDId()).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void success(EmptyDto response) {
                isSupportb = true;
                nCircleListDto.setIsSupport(1);
                // The check compares references. If the row was rebound while the request was in
                // flight, only the DTO changes, and the new value appears the next time that post
                // is bound.
                if (mLikeTv.getTag() != nCircleListDto) return;
                //直接跟新UI 没有刷新R
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.dianzanicon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                //左上右下
                mLikeTv.setCompoundDrawables(drawable, null, null, null);
            }

            @Override
            public void fail(int code, String errorMsg) {
                ((BaseActivity) mContext).showToast("操作失败:-" + errorMsg);
            }
        });
    }

    /**
     * 取消点赞
     */
    private void clickCancleSuppurt(final NCircleListDto nCircleListDto, final TextView mLikeTv) {
        // This is the mirror of clickSuppurt: on success isSupport becomes 2, which the bind
        // treats as not liked because only 1 counts as liked.
        Http.http.createApi(NCircleApi.class).cancleSupport( (String) Hawk.get("hawk_session_id"),1, nCircleListDto.getDId()).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void success(EmptyDto response) {
                isSupportb = false;
               nCircleListDto.setIsSupport(2);
                if (mLikeTv.getTag() != nCircleListDto) return;
                //直接跟新UI 没有刷新R
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.dianzanicon_);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                //左上右下
                mLikeTv.setCompoundDrawables(drawable, null, null, null);
            }

            @Override
            public void fail(int code, String errorMsg) {
                ((BaseActivity)mContext).showToast("操作失败:-" + errorMsg);
            }
        });
    }
    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    /**
     * Looks up the row's views once. onBindView is left empty because the adapter binds these
     * fields directly in onBindViewHolder.
     */
    static class CircleListItemHolder extends BaseItemHolder {
        private RoundedImageView mRounderIv;
        private RoundedImageView mAvatarIv;
        private TextView mTitleTv;
        private TextView mDistanceTv;
        private TextView mNickNameTv;
        private TextView mLikeTv;
        //语音播放
        private FrameLayout playRl;
        //播放动画
        private ImageView playIv;
        //语音时间
        private TextView mVoiceTv;
        private TextView imgSizeTv;

        public CircleListItemHolder(View itemView) {
            super(itemView);
            mRounderIv = ((RoundedImageView) itemView.findViewById(R.id.n_item_circle_contenimg_img));
            mAvatarIv = ((RoundedImageView) itemView.findViewById(R.id.n_item_circle_headerimg_img));
            mTitleTv = ((TextView) itemView.findViewById(R.id.n_item_circle_title_tv));
            mDistanceTv = ((TextView) itemView.findViewById(R.id.n_item_circle_distance_tv));
            mNickNameTv = ((TextView) itemView.findViewById(R.id.n_item_circle_nickname));
            mLikeTv = ((TextView) itemView.findViewById(R.id.n_item_circle_like));
            playRl = ((FrameLayout) itemView.findViewById(R.id.n_activity_circle_voice_play_rl));
            playIv = ((ImageView) itemView.findViewById(R.id.n_activity_circle_voice_play_anim__iv));
            mVoiceTv = ((TextView) itemView.findViewById(R.id.n_activity_circle_voice_time__tv));
            imgSizeTv= ((TextView) itemView.findViewById(R.id.n_activity_circle_voice_time_));

        }

        @Override
        public void onBindView(BaseItem baseItem) {

        }
    }


    /**
     * 点击监听
     */
    private OnCircleItemsClickListener onCircleItemsClickListener;
    private int isclick;

    public void setOnCircleItemsClickListener(OnCircleItemsClickListener onCircleItemsClickListener) {
        this.onCircleItemsClickListener = onCircleItemsClickListener;
    }

    private Runnable runnable;

    /**
     * Receives the whole BaseItem of the clicked row, not just its DTO.
     */
    public interface OnCircleItemsClickListener {
        void onClick(BaseItem baseItem);
    }

}
