/*
 * Shows the current month as a calendar grid with a sign button, in a dialog that closes when
 * touched outside. The constructor binds the views, hands the date list, the current calendar and
 * the given AttendDto list to SignAdapter, then fills the dates once through drawCalendar. A tap
 * on the button calls the optional Callback and dismisses the dialog.
 */
package cn.melbelia.handshake.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.dialog.adapter.SignAdapter;
import cn.melbelia.handshake.dto.AttendDto;

import com.library.activity.BaseActivity;
import com.library.widget.NGridView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SignDialog extends Dialog {
    private   SignAdapter signAdapter;
    private   List<Date> mDatas;
    private Calendar currentCalendar;
    @Bind(R.id.gridview)
    NGridView gridview;
    @Bind(R.id.btn_sign)
    Button btnSign;
    private BaseActivity activity;
    private   Callback callback;

    public SignDialog(BaseActivity context, List<AttendDto> DailyList) {
        super(context, R.style.Dialog);
        mDatas = new ArrayList<>();
        currentCalendar = Calendar.getInstance();
        activity = context;
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_sign);
        ButterKnife.bind(this);
        gridview.setSelector(new ColorDrawable(0));//transparent selector, no highlight on items
        signAdapter = new SignAdapter(context, mDatas, currentCalendar, DailyList);
        gridview.setAdapter(signAdapter);
        drawCalendar();
    }

    /**
     * Fills exactly 42 cells, six rows of seven, starting on the Sunday on or before the 1st.
     * DAY_OF_WEEK is 1 for Sunday, so if the 1st is a Wednesday (4) the start moves back 3 days.
     * It works on a clone, so currentCalendar is left unchanged.
     */
    private void drawCalendar() {
        mDatas.clear();
        Calendar calendar = (Calendar) currentCalendar.clone();
        calendar.set(Calendar.DATE, 1);
        int day_of_week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        calendar.add(Calendar.DATE, -day_of_week);
        while (mDatas.size() < 42) {
            mDatas.add(calendar.getTime());
            calendar.add(Calendar.DATE, 1);
        }
        signAdapter.notifyDataSetChanged();
    }

    public   void setCallback(Callback callback) {
        this.callback = callback;
    }
    public interface Callback{
        void callBack();
    }

    @OnClick({R.id.btn_sign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sign:
                if (callback != null) callback.callBack();
                break;
        }
        dismiss();
    }
}
