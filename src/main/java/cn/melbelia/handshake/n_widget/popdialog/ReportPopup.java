/*
 * Shows a report dialog with ten category check boxes and a free-text field. The user may tick at
 * most three boxes, and on submit the app sends the ticked positions plus location data read from
 * Hawk to NCircleApi.reportDynamic. showDialog builds the window and gives each box a listener
 * that updates the shared checkNum counter and the box's text color. It also wires the submit
 * view, which reads the selection back from the children of mRelativeLayout rather than from the
 * ten local check-box variables. The Context passed in must be a BaseActivity, because every toast
 * here casts it to one.
 */
package cn.melbelia.handshake.n_widget.popdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NCircleApi;

import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.Dp2PxUtil;
import com.orhanobut.hawk.Hawk;

/**
 * All fields except checkNum are assigned only inside showDialog, so no handler can run before
 * that call; checkNum starts at 0 and showDialog does not reset it.
 */
public class ReportPopup {

    /**
     * Holds the dialog from the latest showDialog call; the submit handler dismisses it once a
     * report has been enqueued.
     */
    private Dialog mDialog;
    private Context mContext;

    /**
     * Container read in child order to build type on submit. Each child is cast to CheckBox there,
     * so any other kind of child in this layout throws ClassCastException.
     */
    private RelativeLayout mRelativeLayout;
    // 当前选中的多选控件数量，onCheck改变时增减
    private int checkNum = 0;
    //拼接记录被选中的多选控件按钮  下标
    private String type;

    /**
     * Builds, shows and wires the dialog. dId and targetType are not used until submit, where they
     * go unchanged into reportDynamic; context must be a BaseActivity for the limit toast and the
     * submit toasts to work.
     */
    public void showDialog(Context context, final int dId, final int targetType) {
        mContext = context;
        // requestWindowFeature must be called before setContentView, as Android requires, so these
        // two steps must stay in this order.
        mDialog = new Dialog(context, R.style.dialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.n_circle_dialog, null);
        mDialog.setContentView(dialogView);
        // Starts from a copy of the window's current attributes, so only the width and height
        // differ from what the dialog style set.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = mDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        // Fixes the width at 260dp, which Dp2PxUtil converts to pixels for the current screen
        // density; the height follows the content.
        lp.width = Dp2PxUtil.dip2px(context, 260);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        mDialog.show();
        window.setAttributes(lp);
        mDialog.getWindow().setWindowAnimations(R.style.DialogOutAndInStyle);
        mDialog.setCancelable(true);

        // topic_item_frg is the container whose children are read on submit; the ten boxes below
        // are looked up only to attach listeners.
        mRelativeLayout = (RelativeLayout) dialogView.findViewById(R.id.topic_item_frg);
        final EditText contenEdit = (EditText) dialogView.findViewById(R.id.report_eidt);
        // The view with id btn_cancel is the submit control: its click handler below checks the
        // selection and sends the report.
        TextView ensure = (TextView) dialogView.findViewById(R.id.btn_cancel);

        CheckBox checkBox_1 = (CheckBox) dialogView.findViewById(R.id.topic_item_pulp);
        CheckBox checkBox_2 = (CheckBox) dialogView.findViewById(R.id.topic_item_spam);
        CheckBox checkBox_3 = (CheckBox) dialogView.findViewById(R.id.topic_item_buliangxx);
        CheckBox checkBox_4 = (CheckBox) dialogView.findViewById(R.id.topic_item_zapian);
        CheckBox checkBox_5 = (CheckBox) dialogView.findViewById(R.id.topic_item_gongji);
        CheckBox checkBox_6 = (CheckBox) dialogView.findViewById(R.id.topic_item_repaese);
        CheckBox checkBox_7 = (CheckBox) dialogView.findViewById(R.id.topic_item_politics);
        CheckBox checkBox_8 = (CheckBox) dialogView.findViewById(R.id.topic_item_violence);
        CheckBox checkBox_9 = (CheckBox) dialogView.findViewById(R.id.topic_item_gamble);
        CheckBox checkBox_10 = (CheckBox) dialogView.findViewById(R.id.topic_item_other);


        // Each of the ten listeners applies one rule to the shared checkNum. Unchecking turns the
        // text gray and decrements the counter. Checking while the counter is below 3 colors the
        // text with main_color and increments it. Checking while it is at 3 or more reverts the
        // tick and shows the limit toast.
        checkBox_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    buttonView.setTextColor(Color.parseColor("#333333"));
                    checkNum--;
                } else if (checkNum >= 3) {
                    buttonView.setChecked(false);
                    buttonView.setTextColor(Color.parseColor("#333333"));
                    ((BaseActivity) mContext).showToast("最多只能选择三个哦");
                } else {
                    // Selected boxes take the app's main_color, and only this branch counts a new
                    // selection.
                    buttonView.setTextColor(mContext.getResources().getColor(R.color.main_color));
                    checkNum++;
                }
            }
        });
        // Same limit rule as the first listener, applied to checkBox_2.
        checkBox_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    buttonView.setTextColor(Color.parseColor("#333333"));
                    checkNum--;
                } else if (checkNum >= 3) {
                    buttonView.setChecked(false);
                    buttonView.setTextColor(Color.parseColor("#333333"));
                    ((BaseActivity) mContext).showToast("最多只能选择三个哦");
                } else {
                    buttonView.setTextColor(mContext.getResources().getColor(R.color.main_color));
                    checkNum++;
                }
            }
        });
        // Same limit rule as the first listener, applied to checkBox_3.
        checkBox_3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    buttonView.setTextColor(Color.parseColor("#333333"));
                    checkNum--;
                } else if (checkNum >= 3) {
                    buttonView.setChecked(false);
                    buttonView.setTextColor(Color.parseColor("#333333"));
                    ((BaseActivity) mContext).showToast("最多只能选择三个哦");
                } else {
                    buttonView.setTextColor(mContext.getResources().getColor(R.color.main_color));
                    checkNum++;
                }
            }
        });
        // Same limit rule as the first listener, applied to checkBox_4.
        checkBox_4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    buttonView.setTextColor(Color.parseColor("#333333"));
                    checkNum--;
                } else if (checkNum >= 3) {
                    buttonView.setChecked(false);
                    buttonView.setTextColor(Color.parseColor("#333333"));
                    ((BaseActivity) mContext).showToast("最多只能选择三个哦");
                } else {
                    buttonView.setTextColor(mContext.getResources().getColor(R.color.main_color));
                    checkNum++;
                }
            }
        });
        // Same limit rule as the first listener, applied to checkBox_5.
        checkBox_5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    buttonView.setTextColor(Color.parseColor("#333333"));
                    checkNum--;
                } else if (checkNum >= 3) {
                    buttonView.setChecked(false);
                    buttonView.setTextColor(Color.parseColor("#333333"));
                    ((BaseActivity) mContext).showToast("最多只能选择三个哦");
                } else {
                    buttonView.setTextColor(mContext.getResources().getColor(R.color.main_color));
                    checkNum++;
                }
            }
        });
        // Same limit rule as the first listener, applied to checkBox_6.
        checkBox_6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    buttonView.setTextColor(Color.parseColor("#333333"));
                    checkNum--;
                } else if (checkNum >= 3) {
                    buttonView.setChecked(false);
                    buttonView.setTextColor(Color.parseColor("#333333"));
                    ((BaseActivity) mContext).showToast("最多只能选择三个哦");
                } else {
                    buttonView.setTextColor(mContext.getResources().getColor(R.color.main_color));
                    checkNum++;
                }
            }
        });
        // Same limit rule as the first listener, applied to checkBox_7.
        checkBox_7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    buttonView.setTextColor(Color.parseColor("#333333"));
                    checkNum--;
                } else if (checkNum >=3) {
                    buttonView.setChecked(false);
                    buttonView.setTextColor(Color.parseColor("#333333"));
                    ((BaseActivity) mContext).showToast("最多只能选择三个哦");
                } else {
                    buttonView.setTextColor(mContext.getResources().getColor(R.color.main_color));
                    checkNum++;
                }
            }
        });
        // Same limit rule as the first listener, applied to checkBox_8.
        checkBox_8.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    buttonView.setTextColor(Color.parseColor("#333333"));
                    checkNum--;
                } else if (checkNum >= 3) {
                    buttonView.setChecked(false);
                    buttonView.setTextColor(Color.parseColor("#333333"));
                    ((BaseActivity) mContext).showToast("最多只能选择三个哦");
                } else {
                    buttonView.setTextColor(mContext.getResources().getColor(R.color.main_color));
                    checkNum++;
                }
            }
        });
        // Same limit rule as the first listener, applied to checkBox_9.
        checkBox_9.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    buttonView.setTextColor(Color.parseColor("#333333"));
                    checkNum--;
                } else if (checkNum >= 3) {
                    buttonView.setChecked(false);
                    buttonView.setTextColor(Color.parseColor("#333333"));
                    ((BaseActivity) mContext).showToast("最多只能选择三个哦");
                } else {
                    buttonView.setTextColor(mContext.getResources().getColor(R.color.main_color));
                    checkNum++;
                }
            }
        });
        // Same limit rule as the first listener, applied to checkBox_10.
        checkBox_10.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    buttonView.setTextColor(Color.parseColor("#333333"));
                    checkNum--;
                } else if (checkNum >= 3) {
                    buttonView.setChecked(false);
                    buttonView.setTextColor(Color.parseColor("#333333"));
                    ((BaseActivity) mContext).showToast("最多只能选择三个哦");
                } else {
                    buttonView.setTextColor(mContext.getResources().getColor(R.color.main_color));
                    checkNum++;
                }
            }
        });


        // Submit handler. It rebuilds type from scratch on every click. If nothing is checked, it
        // shows a toast and leaves the dialog open; otherwise it enqueues the report and dismisses
        // the dialog.
        ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The description is trimmed and sent even when empty, so only a category
                // selection is required to submit.
                final String content = contenEdit.getText().toString().trim();
                //type  就是用户选中的多选按钮
                type = "";

                // With no children the loop is skipped, type stays empty, and the empty-selection
                // toast below is shown.
                if (mRelativeLayout.getChildCount() > 0) {
                    for (int i = 0; i < mRelativeLayout.getChildCount(); i++) {
                        CheckBox checkBox = (CheckBox) mRelativeLayout.getChildAt(i);
                        // Positions are 1-based child indexes: checked children at indexes 0, 3
                        // and 5 produce "1;4;6;" before the trailing separator is removed.
                        if (checkBox.isChecked()) {
                            //记录哪些按钮被点击过。
                            type += (i + 1) + ";";
                        }
                    }
                    // This runs only when something was appended; in the example, "1;4;6;" becomes
                    // "1;4;6".
                    if (!TextUtils.isEmpty(type)) {
                        //这里截取   是因为   上面的拼接字符串的时候  最后一位多加了一个分号。
                        if (type.endsWith(";")) {
                            type = type.substring(0, type.length() - 1);
                        }

                    }

                }

                // Otherwise the request sends the Hawk session id, the constant 1, dId, the
                // description, type, longitude, latitude, province, city, district and targetType.
                // The Hawk values are cast to String or Double, so a value stored under another
                // type throws ClassCastException here.
                if (TextUtils.isEmpty(type)) {
                    ((BaseActivity) context).showToast("你还没有选择");
                } else {
                    //整理参数
                    Http.http.createApi(NCircleApi.class)
                            .reportDynamic((String) Hawk.get("hawk_session_id")
                                    , 1
                                    , dId
                                    , content
                                    , type
                                    , (Double) Hawk.get("hawk_n_cur_lng")
                                    , (Double) Hawk.get("hawk_n_cur_lat")
                                    , (String) Hawk.get("hawk_n_user_province")
                                    , (String) Hawk.get("hawk_n_user_city")
                                    , (String) Hawk.get("hawk_n_user_district")
                                    , targetType)
                            .enqueue(new CallBack<EmptyDto>() {
                                // Shows only a toast on the BaseActivity; nothing in either
                                // callback touches the dialog.
                                @Override
                                public void success(EmptyDto response) {
                                    ((BaseActivity) context).showToast("举报成功，感谢您的举报");
                                }

                                // Every failure shows the same generic toast, whatever code and
                                // errorMsg carry.
                                @Override
                                public void fail(int code, String errorMsg) {
                                    ((BaseActivity) context).showToast("举报失败");
                                }
                            });

                    // The dialog is dismissed right after enqueuing, without waiting for success
                    // or fail.
                    mDialog.dismiss();
                }
            }
        });
    }


}
