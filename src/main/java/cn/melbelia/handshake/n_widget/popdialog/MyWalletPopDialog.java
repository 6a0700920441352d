/*
 * Shows wallet entries, each an icon and a title from NWalletItemDto, in a PopupWindow anchored
 * below a view, and reports the tapped row's index. The constructor inflates the layout and puts
 * an MBaseAdapter over mData. That adapter builds a view holder per row and fills it from the
 * item. setData replaces the items, showAsDropDown displays the popup, and a tap dismisses it
 * before passing the position to the optional CallBack.
 */
package cn.melbelia.handshake.n_widget.popdialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_dto.NWalletItemDto;

import com.library.adapter.MBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyWalletPopDialog {
    private Context mContext;
    private LayoutInflater mInflater;

    private ListView mLv;

    private List<NWalletItemDto> mData;
    private MBaseAdapter<NWalletItemDto> mAdapter;
    private PopupWindow mPopupWindow;

    private CallBack mCallBack;

    public MyWalletPopDialog(Context context) {
        this(context, -1);
    }

    /**
     * A height of -1 selects the px128dp dimension. Any other value is used as the pixel height.
     * The width is always the px450dp dimension.
     */
    public MyWalletPopDialog(Context context, int height) {
        mContext = context;

        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = mInflater.inflate(R.layout.layout_pop_dialog, null);
        mLv = (ListView) view.findViewById(R.id.lv);

        mData = new ArrayList<>();
        // The adapter is built over mData, so setData edits that same list in place to keep the
        // adapter's view of it current.
        mAdapter = new MBaseAdapter<NWalletItemDto>(mContext, mData, R.layout.item_my_wallet_pop_window) {

            @Override
            protected void newView(View convertView, int position) {
                // Stores the holder in the view's tag so later fills can reuse the looked-up child
                // views.
                ViewHolder holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }

            @Override
            protected void holderView(View convertView, NWalletItemDto itemObject, int position) {
                // Reads back the tag that newView stored, so a view must have passed through
                // newView before it is filled here.
                ViewHolder holder = (ViewHolder) convertView.getTag();
                // getIcon is used as a drawable resource id, and getTitle supplies the label.
                holder.mImageView.setImageResource(itemObject.getIcon());
                holder.mTextView.setText(itemObject.getTitle());
            }

            class ViewHolder {
                private ImageView mImageView;
                private TextView mTextView;

                public ViewHolder(View view) {
                    mImageView = (ImageView) view.findViewById(R.id.iv_icon);
                    mTextView = (TextView) view.findViewById(R.id.tv_title);
                }
            }
        };
        mLv.setAdapter(mAdapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismisses before calling back, so the callback always sees the popup closed.
                dismiss();
                if (mCallBack != null) {
                    mCallBack.callBack(position);
                }
            }
        });
        int popupHeight = height == -1 ? context.getResources().getDimensionPixelSize(R.dimen.px128dp) : height;
        mPopupWindow = new PopupWindow(view, context.getResources().getDimensionPixelSize(R.dimen.px450dp), popupHeight);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(
                0x00000000));
    }

    public void showAsDropDown(View parent) {
        // Shifts the popup up by 24dp to overlap the anchor; at density 3.0 the offset is -72 px.
        // The flags are set after showing, so update() is needed for them to take effect on the
        // visible window.
        mPopupWindow.showAsDropDown(parent, 0, -(int) dp2px(24));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.update();
    }

    public void setData(List<NWalletItemDto> data) {
        // A null list leaves the popup empty. notifyDataSetChanged then redraws the rows either
        // way.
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
     * Converts dp to pixels with the display metrics. For example, 24dp at density 2.0 returns
     * 48.0.
     */
    private float dp2px(float dpVal) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, mContext.getResources().getDisplayMetrics());
    }
}
