/*
 * Turns a list of comment beans into one multi-line styled text in which, for each comment, the
 * commenter's nickname, an optional reply-target nickname and the comment body are separately
 * clickable spans that report to an OnCommentListener. setData stores the list, enables span
 * clicks and installs the text built by getCommentString. It also installs a click listener for
 * the whole view that reports onOtherClick. The spans and that view listener share the
 * isNickNameClick flag: a span click sets it, so the next view click is swallowed once instead of
 * also reporting onOtherClick. The setters only change fields, so settings that shape the text
 * need a later setData call to show.
 */
package cn.melbelia.handshake.ui.n_circle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.melbelia.handshake.n_dto.NCircleDetailDto;

import java.util.List;

@SuppressLint("AppCompatCustomView")
public class CommentListTextView extends TextView {

    /**
     * Set by setData; a span click fetches its entry from here by the index captured when the text
     * was built.
     */
    private List<NCircleDetailDto.CommentListBean.AppDyComment1ResultsBean> mInfos;

    /**
     * 是否在 没有点击评论的时候 执行 整个父条目的点击事件
     */
    private boolean isNickNameClick = false;
    /**
     * 后面跟随的显示的回复内容
     */
    private String mTalkStr = "回复";
    /**
     * 查看更多评论的文字
     */
    private String mMoreStr = "查看全部评论";
    /**
     * 足以显示多少条评论
     */
    private int mMaxlines = 6;

    private OnCommentListener mListener;

    private int mNameColor = Color.parseColor("#fe671e"); //姓名颜色

    private int mCommentColor = Color.parseColor("#242424"); //评论的颜色

    private int mTalkColor = Color.parseColor("#242424");//回复颜色

    public CommentListTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentListTextView(Context context) {
        super(context);
    }

    /**
     * 获取回复的颜色
     */
    public int getTalkColor() {
        return mTalkColor;
    }
    /**
     * Setters return this so calls can be chained. The reply word and its color are read only
     * while setData builds the text, so set them before calling it.
     */
    public CommentListTextView setTalkColor(int mTalkColor) {
        this.mTalkColor = mTalkColor;
        return this;
    }

    public int getMaxlines() {
        return mMaxlines;
    }


    public CommentListTextView setMaxlines(int maxlines) {
        this.mMaxlines = maxlines;
        return this;
    }

    public String getMoreStr() {
        return mMoreStr;
    }
    public CommentListTextView setMoreStr(String mMoreStr) {
        this.mMoreStr = mMoreStr;
        return this;
    }


    public String getTalkStr() {
        return mTalkStr;
    }

    public CommentListTextView setTalkStr(String mTalkStr) {
        this.mTalkStr = mTalkStr;
        return this;
    }

    public int getNameColor() {
        return mNameColor;
    }

    public CommentListTextView setNameColor(int mNameColor) {
        this.mNameColor = mNameColor;
        return this;
    }

    public int getCommentColor() {
        return mCommentColor;
    }

    public CommentListTextView setCommentColor(int mCommentColor) {
        this.mCommentColor = mCommentColor;
        return this;
    }

    public CommentListTextView setonCommentListener(OnCommentListener mListener) {
        this.mListener = mListener;
        return this;
    }

    /**
     * infos must not be null, because getCommentString calls size on it; an empty list yields
     * empty text. Calling setData again rebuilds every span and replaces the view click listener.
     */
    public void setData(List<NCircleDetailDto.CommentListBean.AppDyComment1ResultsBean> infos) {
        this.setLineSpacing(1f, 1.5f);
        this.mInfos = infos;
        // LinkMovementMethod is what routes taps inside the text to the ClickableSpan onClick
        // methods; without it the nickname and body spans would not react.
        setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the background the TextView would otherwise draw over a
        // span while it is pressed.
        setHighlightColor(Color.TRANSPARENT);
        setText(getCommentString());
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every span click sets isNickNameClick, including a click on the comment body, so
                // this branch clears the flag and skips onOtherClick; only taps outside the spans
                // reach onOtherClick.
                if (isNickNameClick) {
                    isNickNameClick = false;
                } else {
                    if (mListener != null) {
                        mListener.onOtherClick();
                    }
                }
            }
        });


    }

    /**
     * 设置内容的显示并且设置点击事件
     * @return CharSequence包装的内容信息
     */
    private SpannableStringBuilder getCommentString() {
        SpannableStringBuilder mStringBuilder = new SpannableStringBuilder();

        for (int i = 0; i < mInfos.size(); i++) {
            NCircleDetailDto.CommentListBean.AppDyComment1ResultsBean mInfo = mInfos.get(i);
            String mS;

            // A null or empty target nickname gives the plain form nickname：content. Otherwise the
            // reply form is nickname + mTalkStr + target：content. The separator is the single
            // full-width colon character.
            if (mInfo.getTargetNickname() == null || mInfo.getTargetNickname().equals("")) {
                mS = mInfo.getUNickname() + "：" + mInfo.getContent();
            } else {
                mS = mInfo.getUNickname() + mTalkStr + mInfo.getTargetNickname() + "：" + mInfo.getContent();

            }
            SpannableString mString = new SpannableString(mS);

            // end starts as the commenter nickname length and is moved to the end of the target
            // nickname in the reply form, so the body span always begins at the colon. Example:
            // nickname Ann, mTalkStr 回复, target Bo and content hi give Ann回复Bo：hi, of length 10.
            // The spans are 0-3 name, 3-5 reply color, 5-7 target and 7-10 body.
            int end = mInfo.getUNickname().length();
            // finalI freezes the loop index for the anonymous span classes, which can capture only
            // effectively final locals.
            final int finalI = i;
            mString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    // Overriding updateDrawState drops the default link underline and link color,
                    // so the nickname is drawn in mNameColor.
                    ds.setUnderlineText(false);
                    ds.setColor(mNameColor);
                }

                @Override
                public void onClick(View view) {
                    isNickNameClick = true;
                    if (mListener != null) {
                        mListener.onNickNameClick(finalI, mInfos.get(finalI));
                    }
                }
            }, 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            if (mInfo.getTargetNickname() != null && !mInfo.getTargetNickname().equals("")) {
                // Only the reply form has the mTalkStr text between the two nicknames to color.
                mString.setSpan(new ForegroundColorSpan(mTalkColor), mInfo.getUNickname().length(), mInfo.getUNickname().length() + mTalkStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                int start = mInfo.getUNickname().length() + mTalkStr.length();
                end = mInfo.getUNickname().length() + mTalkStr.length() + mInfo.getTargetNickname().length();
                mString.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                        ds.setColor(mNameColor);
                    }

                    @Override
                    public void onClick(View view) {
                        isNickNameClick = true;
                        if (mListener != null) {
                            mListener.onToNickNameClick(finalI, mInfos.get(finalI));
                        }
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }


            mString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.setColor(mCommentColor);
                }

                @Override
                public void onClick(View view) {
                    isNickNameClick = true;
                    if (mListener != null) {
                        mListener.onCommentItemClick(finalI, mInfos.get(finalI));
                    }
                }
            }, end, mS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            mStringBuilder.append(mString);
            // Each comment ends with \r\n to start a new line; the two characters after the last
            // comment are removed below.
            mStringBuilder.append("\r\n");
        }
        // The length check covers an empty list, where nothing was appended and delete would get a
        // negative start.
        if (mStringBuilder.length() >= 2) {
            mStringBuilder.delete(mStringBuilder.length() - 2, mStringBuilder.length());//删掉最后面的\r\n
        }

        return mStringBuilder;
    }


    /**
     * position is the index into the list given to setData. Each span click calls one of the three
     * position methods, while onOtherClick comes only from taps outside the spans.
     */
    public interface OnCommentListener {
        /**
         * 在评论者昵称的点击事件
         * @param position 第几条评论
         * @param info 评论bean类
         */
        void onNickNameClick(int position, NCircleDetailDto.CommentListBean.AppDyComment1ResultsBean info);

        /**
         * 在被评论者的昵称的点击事件
         * @param position 第几条评论
         * @param info 评论bean类
         */
        void onToNickNameClick(int position, NCircleDetailDto.CommentListBean.AppDyComment1ResultsBean info);

        /**
         * 其他区域的点击事件
         */
        void onOtherClick();

        /**
         * 评论内容的点击事件
         * @param position 第几条评论
         * @param info 评论bean类
         */
        void onCommentItemClick(int position, NCircleDetailDto.CommentListBean.AppDyComment1ResultsBean info);

    }
}
