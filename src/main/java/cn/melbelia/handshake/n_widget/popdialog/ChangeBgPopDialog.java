/*
 * Shows a list of strings in a PopupWindow and reports the index of the row the user taps. The
 * constructor inflates the layout, puts an ArrayAdapter over mData and builds the window. setData
 * then fills the rows, and one of the two show methods displays them. A tap first dismisses the
 * popup, then passes the position to the CallBack given through setCallBack, if one was set.
 */
package cn.melbelia.handshake.n_widget.popdialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.melbelia.handshake.R;

import java.util.ArrayList;
import java.util.List;

public class ChangeBgPopDialog {
    private Context mContext;
    private LayoutInflater mInflater;

    private ListView mLv;

    private List<String> mData;
    private ArrayAdapter<String> mAdapter;
    private PopupWindow mPopupWindow;

    private CallBack mCallBack;

    public ChangeBgPopDialog(Context context) {
        this(context, -1);
    }

    /**
     * A height of -1 selects the px240dp dimension. Any other value is used as the popup height in
     * pixels. The width is the px250dp dimension in both cases.
     */
    public ChangeBgPopDialog(Context context, int height) {
        mContext = context;

        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = mInflater.inflate(R.layout.layout_change_bg_pop_dialog, null);
        mLv = (ListView) view.findViewById(R.id.lv);

        mData = new ArrayList<>();
        // The adapter is built over mData itself, so setData must change that same list in place
        // rather than assign a new one.
        mAdapter = new ArrayAdapter<>(mContext, R.layout.item_pop_window, mData);
        mLv.setAdapter(mAdapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes before the callback runs, so the callback always sees it
                // already dismissed.
                dismiss();
                if (mCallBack != null) {
                    mCallBack.callBack(position);
                }
            }
        });
        int popupHeight = height == -1 ? context.getResources().getDimensionPixelSize(R.dimen.px240dp) : height;
        mPopupWindow = new PopupWindow(view, context.getResources().getDimensionPixelSize(R.dimen.px250dp), popupHeight);
        // A fully transparent background gives the PopupWindow a background drawable without any
        // visible color. PopupWindow relies on that background for outside-touch dismissal.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(
                0x00000000));
    }

    public void showAsDropDown(View parent) {
        // The negative y offset lifts the popup 24dp so it overlaps the anchor's lower edge. At
        // density 2.0 that is -48 px, and the int cast drops any fraction. The focus and
        // outside-touch flags are set after showing, so update() is needed to apply them to the
        // visible window.
        mPopupWindow.showAsDropDown(parent, 0, -(int) dp2px(24));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.update();
    }


    /**
     * location must have at least two entries, x at index 0 and y at index 1. With NO_GRAVITY they
     * are offsets from the top-left of the anchor's window, such as values filled in by
     * View.getLocationInWindow.
     */
    public void showAsDropDownEveryWhere(View parent,int[] location){
        mPopupWindow.showAtLocation(parent, Gravity.NO_GRAVITY,location[0],location[1]);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.update();
    }

    /**
     * Null input just empties the list. In every case notifyDataSetChanged redraws the rows.
     */
    public void setData(List<String> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        mAdapter.notifyDataSetChanged();
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public interface CallBack {
        void callBack(int position);
    }

    /**
     * Converts dp to pixels with the current display metrics. For example, 24dp at density 3.0
     * gives 72.0.
     */
    private float dp2px(float dpVal) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, mContext.getResources().getDisplayMetrics());
    }
}
