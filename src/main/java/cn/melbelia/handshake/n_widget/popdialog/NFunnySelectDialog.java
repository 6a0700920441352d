/*
 * Shows a full-screen popup holding a non-scrolling four-column grid of eight fixed entries from
 * getDates, placed just under an anchor view. The constructor builds the window and grid once, and
 * showAsDropDown positions and opens it. showAsDropDown also remembers a toggle button, which the
 * dismiss listener unchecks however the popup closes. Item clicks go to the listener that
 * setSelectListener hands to the grid adapter.
 */
package cn.melbelia.handshake.n_widget.popdialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_widget.classselector.adapter.GridRecyclerAdapter;
import cn.melbelia.handshake.n_widget.classselector.bean.ClassItem;

import com.library.utils.Dp2PxUtil;

import java.util.ArrayList;
import java.util.List;

public class NFunnySelectDialog {

    private Context context;
    private PopupWindow popupWindow;
    private LayoutInflater inflater;
    private RecyclerView mSelectorRv;
    private GridRecyclerAdapter mSelectorAdapter;
    private CompoundButton mCheckBox;

    public NFunnySelectDialog(Context context, String str) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.n_dialog_fuuny_select_class, null);
        // A tap on any part of the inflated layout that no child consumes closes the popup.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        final int height = dm.heightPixels;
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        initList(context, view);
        // Whether the popup closes by a tap, an outside touch or dismiss(), the caller's button is
        // unchecked; before the first showAsDropDown there is no button and nothing happens.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mCheckBox != null) mCheckBox.setChecked(false);
            }
        });
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
    }

    private void initList(Context context, View view) {
        mSelectorAdapter = new GridRecyclerAdapter(context);
        mSelectorRv = (RecyclerView) view.findViewById(R.id.class_selector_layout);
        // Four columns with both scroll directions disabled, so the eight entries form two rows
        // that cannot be dragged.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4, GridLayoutManager
                .VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        mSelectorRv.setLayoutManager(gridLayoutManager);
        mSelectorRv.setAdapter(mSelectorAdapter);
        // The adapter is filled once here; later getDates calls build new lists that the grid
        // never sees.
        mSelectorAdapter.setAllData(getDates());
    }


    /**
     * On API 24 and up the popup is placed at an absolute screen y equal to the anchor's bottom
     * edge. On API 25 its height is also cut to what remains below that edge, which needs the
     * context to be an Activity. Example: screen height 1920, anchor top 200 and height 100 give
     * height 1620, shown at y 300. Older versions use the platform's drop-down placement.
     */
    public void showAsDropDown(View v, CompoundButton cb) {
        mCheckBox = cb;
        int yPos = 0;
        if (Build.VERSION.SDK_INT >= 24) {
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                popupWindow.setHeight(Dp2PxUtil.getRealScreenHeight((Activity) context) - location[1] - v
                        .getHeight() + yPos);
            }
            popupWindow.showAtLocation(v, 0, 0, location[1] + v.getHeight() + yPos);
        } else {
            popupWindow.showAsDropDown(v, 0, yPos);
        }
        // Focus and outside touch are switched on after showing, so update() is needed to apply
        // them to the open window.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }

    /**
     * Can be called any time after construction, since the adapter exists from the constructor on.
     */
    public void setSelectListener(GridRecyclerAdapter.OnItemClickListener listener) {
        mSelectorAdapter.setOnItemClickListener(listener);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    private float dp2px(float dpVal) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, context.getResources().getDisplayMetrics());
    }

    /**
     * Builds a new list on each call: eight entries sharing the same group label and numeric
     * fields, differing only in display text and key.
     */
    public List<ClassItem> getDates() {
        List<ClassItem> datas = new ArrayList<ClassItem>();

        datas.add(new ClassItem("娱乐", "约饭", 1, 0, 0, "yuefan"));
        datas.add(new ClassItem("娱乐", "电影", 1, 0, 0, "dianying"));
        datas.add(new ClassItem("娱乐", "K歌", 1, 0, 0, "kge"));
        datas.add(new ClassItem("娱乐", "运动", 1, 0, 0, "yundong"));
        datas.add(new ClassItem("娱乐", "户外", 1, 0, 0, "huwai"));
        datas.add(new ClassItem("娱乐", "桌游", 1, 0, 0, "zhuoyou"));
        datas.add(new ClassItem("娱乐", "其他娱乐", 1, 0, 0, "qitayule"));
        datas.add(new ClassItem("娱乐", "全部", 1, 0, 0, "quanbu"));
        return datas;
    }
}
