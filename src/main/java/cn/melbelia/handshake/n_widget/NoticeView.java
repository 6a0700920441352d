/*
 * Builds, from a list of NoticeDto, a ViewFlipper child for each entry: a masked user name stacked
 * above single-line, ellipsized notice text. init sets a 5-second flip interval and loads the in
 * and out animations. addNotice replaces all existing children each time it is called.
 */
package cn.melbelia.handshake.n_widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_dto.NoticeDto;

import com.library.utils.Dp2PxUtil;

import java.util.List;

/**
 * Description :消息滚动的视图
 */

public class NoticeView extends ViewFlipper {

    private List<NoticeDto> datas;

    private Context mContext;

    /**
     * Only the two-argument constructor, the one used when inflating from XML, runs init. This one
     * sets no interval, no animations and no context field.
     */
    public NoticeView(Context context) {
        super(context);
    }

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        setFlipInterval(5000); //flipping时间间隔
        setPadding(0, 0, 0, 0);
        setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fiel_in));  //进入动画
        setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fiel_out)); //淡出动画
    }

    public void addNotice(List<NoticeDto> data) {
        // Keeps the caller's list rather than a copy of it.
        this.datas = data;
        // Removing the children first makes a repeated call replace the pages rather than append
        // to them.
        removeAllViews();
        for (int i = 0; i < datas.size(); i++) {

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            LinearLayout linearLayout = new LinearLayout(mContext);
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);

            NoticeDto noticeDto = datas.get(i);

            //视图view初始化及添加数据
            TextView textView = new TextView(mContext);
            textView.setText(noticeDto.getContent());
            textView.setTextColor(Color.parseColor("#999999"));
            textView.setTextSize(Dp2PxUtil.px2sp(28, 2));
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setSingleLine();

            TextView title = new TextView(mContext);
            // Keeps only the first and last characters around "**". For example, "Alice" becomes
            // "A**e" and a one-letter name "A" becomes "A**A". An empty name makes charAt(0)
            // throw.
            title.setText(noticeDto.getUserName().charAt(0)+"**"+ noticeDto.getUserName().charAt(noticeDto.getUserName().length()-1));
            title.setTextSize(Dp2PxUtil.px2sp(28, 2));
            title.setTextColor(Color.parseColor("#FFA703"));

            // The name goes above the content. The same wrap_content params object serves all
            // three addView calls.
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.addView(title,layoutParams);
            linearLayout.addView(textView,layoutParams);
            addView(linearLayout,layoutParams);
        }
    }


}
