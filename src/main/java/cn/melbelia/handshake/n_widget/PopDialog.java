/*
 * Wraps a PopupWindow that holds a ListView of strings backed by an ArrayAdapter. setData refills
 * the adapter's backing list in place and notifies the adapter. Tapping a row dismisses the popup
 * and then passes the row position to the CallBack. showAsDropDown anchors the popup under a view
 * and raises it by 24 dp. The width comes from a dimension resource, and the height comes from the
 * constructor or, when it is -1, from a default dimension.
 */
package cn.melbelia.handshake.n_widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.melbelia.handshake.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :PopDialog
 */

public class PopDialog {

    private Context mContext;
    private LayoutInflater mInflater;
    private ListView mLv;
    /**
     * The adapter holds this exact list, so setData must modify it in place rather than assign a
     * new one.
     */
    private List<String> mData;
    private ArrayAdapter<String> mAdapter;
    private PopupWindow mPopupWindow;
    private CallBack mCallBack;

    public PopDialog(Context context) {
        this(context, -1);
    }

    public PopDialog(Context context, int height) {
        this.mContext = context;

        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.layout_pop_dialog, null);

        mLv = (ListView) view.findViewById(R.id.lv);
        mData = new ArrayList<>();
        mAdapter = new ArrayAdapter<>(mContext, R.layout.item_pop_window, mData);
        mLv.setAdapter(mAdapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup is already dismissed when the callback runs, so the callback may
                // safely show it again.
                dismiss();
                if (mCallBack != null) {
                    mCallBack.callBack(position);
                }
            }
        });

        // Only -1 selects the default height. Any other value, including 0, is used as given in
        // pixels.
        if (height == -1) {
            height = context.getResources().getDimensionPixelSize(R.dimen.px300dp);
        }
        mPopupWindow = new PopupWindow(
                view,
                context.getResources().getDimensionPixelSize(R.dimen.px380dp),
                height
        );
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    public void showAsDropDown(View parent) {
        //弹窗mPopupWindow，parent是view
        mPopupWindow.showAsDropDown(parent, 0, -(int) dp2px(24));

        // These flags are set after the window is shown, so update() is what applies them to the
        // open window.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.update();
    }

    public void setData(List<String> data) {
        mData.clear();
        // A null list just leaves the popup empty.
        if (data != null) {
            mData.addAll(data);
        }
        mAdapter.notifyDataSetChanged();
    }


    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;

    }

    public interface CallBack {
        void callBack(int position);
    }

    /**
     * 根据手机的分辨率从dp的单位转成px
     */
    private float dp2px(float dpVal) {
        // Multiplies the dp value by the display density; for example, 24 dp at density 2 gives 48
        // px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, mContext
                .getResources().getDisplayMetrics());
    }
}
