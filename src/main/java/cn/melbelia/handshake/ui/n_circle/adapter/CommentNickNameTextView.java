/*
 * TextView that renders one comment's author nickname, followed by mTalkStr and the reply target's
 * nickname when there is one. Each name is a separate ClickableSpan that reports taps to an
 * optional OnCommentListener. Nothing is shown until setData is called; setTalkStr and
 * setNameColor take effect at the next setData, and the setters return this so calls can be
 * chained.
 */
package cn.melbelia.handshake.ui.n_circle.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.melbelia.handshake.n_dto.NCircleCommentListNewDto;

/**
 * 评论中可点击昵称的文本控件
 */
@SuppressLint("AppCompatCustomView")
public class CommentNickNameTextView extends TextView {

    /**
     * Set by a tap on either name span and cleared by the view's own click listener.
     */
    private boolean isNickNameClick = false;
    private int mMaxlines = 6;//最多显示的行数
    private String mMoreStr = "查看全部评论";//文字说明
    private String mTalkStr = "@";//被回复说明
    /**
     * Colour of the reply target's name only; the author's name keeps the view's normal text
     * colour.
     */
    private int mNameColor = Color.parseColor("#fe671e");//被回复人名的文字颜色
    private NCircleCommentListNewDto mInfos;
    private OnCommentListener mListener;

    public CommentNickNameTextView(Context context) {
        super(context);
    }

    public CommentNickNameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getMaxlines() {
        return mMaxlines;
    }

    public CommentNickNameTextView setMaxlines(int mMaxlines) {
        this.mMaxlines = mMaxlines;
        return this;
    }

    public String getMoreStr() {
        return mMoreStr;
    }

    public CommentNickNameTextView setMoreStr(String mMoreStr) {
        this.mMoreStr = mMoreStr;
        return this;
    }

    public String getTalkStr() {
        return mTalkStr;
    }

    public CommentNickNameTextView setTalkStr(String mTalkStr) {
        this.mTalkStr = mTalkStr;
        return this;
    }

    public int getNameColor() {
        return mNameColor;
    }

    public CommentNickNameTextView setNameColor(int mNameColor) {
        this.mNameColor = mNameColor;
        return this;
    }

    public CommentNickNameTextView setonCommentListener(OnCommentListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Adds 1 pixel and a 1.5 multiplier to the line spacing, then sets LinkMovementMethod, which
     * the spans need in order to receive taps. Highlight colour 0 is transparent, so a tapped name
     * shows no highlight.
     */
    public void setData(NCircleCommentListNewDto infos) {
        setLineSpacing(1, 1.5f);
        mInfos = infos;
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(0);
        this.setText(getCommentString());
        this.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isNickNameClick) {
                    isNickNameClick = false;
                }
            }
        });
    }

    /**
     * Example: author "Ann", mTalkStr "@" and target "Bob" give "Ann@Bob", with the author span
     * over 0 to 3 and the target span over 4 to 7; the "@" itself is not clickable.
     */
    private SpannableStringBuilder getCommentString() {
        SpannableStringBuilder mStringBuilder = new SpannableStringBuilder();
        String mS = "";
        // A null or empty target gives just the author's name with one span.
        if (mInfos.getTargetNickname() != null && !mInfos.getTargetNickname().equals("")) {
            mS = mInfos.getUNickname() + mTalkStr + mInfos.getTargetNickname();
        } else {
            mS = mInfos.getUNickname();
        }

        SpannableString mString = new SpannableString(mS);
        // getUNickname must be non-null here, since its length bounds the first span.
        int end = mInfos.getUNickname().length();
        mString.setSpan(new ClickableSpan() {
            // Overriding without calling the parent skips the default link colour and underline,
            // so the author's name is drawn in the view's text colour with no underline.
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            public void onClick(View widget) {
                isNickNameClick = true;
                if (mListener != null)
                    mListener.onNickNameClick(mInfos);
            }
        }, 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (mInfos.getTargetNickname() != null && !mInfos.getTargetNickname().equals("")) {
            int start = mInfos.getUNickname().length() + mTalkStr.length();
            end = mInfos.getUNickname().length() + mTalkStr.length() + mInfos.getTargetNickname().length();
            mString.setSpan(new ClickableSpan() {
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.setColor(mNameColor);
                }

                public void onClick(View widget) {
                    isNickNameClick = true;
                    if (mListener != null)
                        mListener.onToNickNameClick(mInfos);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mStringBuilder.append(mString);
        return mStringBuilder;
    }

    /**
     * Receives taps on the author name and on the reply target name; both calls get the whole
     * comment object, so the listener picks the name it needs.
     */
    public interface OnCommentListener {
        void onNickNameClick(NCircleCommentListNewDto infos);

        void onToNickNameClick(NCircleCommentListNewDto infos);
    }
}
