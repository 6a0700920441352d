/*
 * Bottom-menu item view that inflates an icon, a label and a red badge into itself. From XML
 * attributes it reads the selected and unselected icons and text colors, the label and the
 * starting state. setSelect and setUnSelect swap the icon and the label color. setRedPointText
 * shows a count capped at "99+", and getRedPointTextToInt reads that count back.
 */
package cn.melbelia.handshake.n_widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melbelia.handshake.R;

public class MenuBottomLayout extends FrameLayout {
    private Drawable selectIconDrawable;
    private int selectTextColor;
    private Drawable unSelectIconDrawable;
    private int unSelectTextColor;
    private boolean isSelect;
    private String tag = "";
    private ImageView iconIv;
    private TextView tagTv;
    private TextView redPointTv;

    public MenuBottomLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes must be read before init, because init applies the label and selection state
        // they set.
        getAttrs(context, attrs);
        init();
    }

    public MenuBottomLayout(@NonNull Context context) {
        this(context, null);
    }

    public MenuBottomLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void getAttrs(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Values are read by styleable index: 0 and 1 are the selected and unselected icons, 2 the
        // label, 3 and 4 the selected and unselected colors, and 5 the starting state. recycle
        // releases the array.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MenuBottomLayout);
        selectIconDrawable = ta.getDrawable(0);
        unSelectIconDrawable = ta.getDrawable(1);
        unSelectTextColor = ta.getColor(4, 0xff454545);
        selectTextColor = ta.getColor(3, 0xffff0000);
        tag = ta.getString(2);
        isSelect = ta.getBoolean(5, false);
        ta.recycle();
    }

    private  void init(){
        // Passing true attaches the inflated views as children of this layout, so the findViewById
        // calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.n_menu_button,this,true);
        iconIv= (ImageView) findViewById(R.id.menu_icon);
        tagTv= (TextView) findViewById(R.id.menu_tag);
        redPointTv= (TextView) findViewById(R.id.menu_red_point);
        setTagText(tag);
        if(isSelect){
            setSelect();
        }else{
            setUnSelect();
        }
    }

    public void setSelect(){
        iconIv.setImageDrawable(selectIconDrawable);
        tagTv.setTextColor(selectTextColor);
    }

    public void setUnSelect(){
        iconIv.setImageDrawable(unSelectIconDrawable);
        tagTv.setTextColor(unSelectTextColor);
    }



    public void setTagText(String tag){
        tagTv.setText(tag);
    }


    public void setRedPointVisible(int visible){
        redPointTv.setVisibility(visible);
    }

    public void setRedPointText(int num){
        // A positive count makes the badge visible; zero or a negative count hides it and leaves
        // the old text untouched.
        if(redPointTv.getVisibility()!=View.VISIBLE&&num>0){
            redPointTv.setVisibility(View.VISIBLE);
        }else if(num<=0){
            redPointTv.setVisibility(View.GONE);
            return;
        }
        // Counts above 99 show "99+"; for example, 150 displays "99+" and getRedPointTextToInt
        // reads it back as 99.
        if(num>99){
            redPointTv.setText("99+");
        }else{
            redPointTv.setText(num+"");
        }
    }
    public int getRedPointTextToInt(){
       String numStr= redPointTv.getText().toString();
        // A hidden badge or empty text reads as 0; otherwise parseInt throws NumberFormatException
        // on text that is not a number.
        if(redPointTv.getVisibility()==VISIBLE&&!TextUtils.isEmpty(numStr)){
            if(numStr.contains("+")){
                return 99;
            }else {
                return Integer.parseInt(numStr);
            }
        }else{
            return 0;
        }

    }
}
