/*
 * Lets the user enter a six-digit trading password on an in-screen number pad and submits its MD5
 * hash to the user API. The int extra type picks the mode: 1 sends the password as a new one
 * through changePayPassword. Mode 2 checks it as the old one through verifyPayPassword and, on
 * success, opens this same activity again with type 1. The pad fills mPassWordView while
 * currentIndex tracks how many digits it holds, and a tap on confirm checks the length before
 * hashing. When the nested type-1 screen returns RESULT_OK, the type-2 screen finishes too, so the
 * old-then-new flow closes together.
 */
package cn.melbelia.handshake.ui.n_user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.user_center.NKeyBoardAdapter;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.n_widget.autohideime.HideIMEUtil;
import cn.melbelia.handshake.n_widget.payview.PassWordView;
import cn.melbelia.handshake.util.MD5Utils;

import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 作用: 设置交易密码
 */

public class NSetDealPasswordActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.tv_hint)
    TextView mTvHint;
    @Bind(R.id.pwv)
    PassWordView mPassWordView;
    @Bind(R.id.tv_confirm)
    TextView mTvConfirm;
    @Bind(R.id.v_line)
    View mVLine;
    @Bind(R.id.gv_keybord)
    GridView mGvKeybord;
    @Bind(R.id.ll_keybord_area)
    LinearLayout mLlKeybordArea;
    @Bind(R.id.ll_root)
    LinearLayout mLlRoot;

    private NKeyBoardAdapter mAdapter;
    private ArrayList<Map<String, String>> valueList;

    private TextView[] tvList = new TextView[6];
    /**
     * Index of the last filled digit slot: -1 when empty, 5 when all six are filled; the pad
     * handler keeps it in that range and in step with mPassWordView.
     */
    private int currentIndex = -1; // 用于记录当前输入密码格位置

    /**
     * Mode read from the extras: 1 sets a new password and 2 verifies the old one first; it
     * decides both the hint text and which request setPassword sends.
     */
    private int type = 0;
    private String strPassword;

    /**
     * Request code for the nested type-1 screen started after verification; onActivityResult
     * matches on it.
     */
    private static final int RC_RESET = 0x3ea;

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Defaults to 0 when the extra is absent, which leaves the layout's hint text unchanged.
        type = bundle.getInt("type", 0);
    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_set_deal_password;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("设置交易密码");
        HideIMEUtil.wrap(this);

        if (type == 1) {
            mTvHint.setText("请输入新的交易密码");
        } else if (type == 2) {
            mTvHint.setText("请输入旧的交易密码");
        }


        /**
         * 自定义键盘
         */
        mLlKeybordArea.setVisibility(View.GONE);
        // The adapter wraps valueList itself, so setView can fill the list afterwards and only
        // needs to notify the adapter.
        valueList = new ArrayList<Map<String, String>>();
        mAdapter = new NKeyBoardAdapter(mContext, valueList);
        mGvKeybord.setAdapter(mAdapter);
        setView();
        initListener();
    }

    private void initListener() {

        // Tapping the password boxes reveals the number pad; tapping the root layout hides it
        // again.
        mPassWordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLlKeybordArea.setVisibility(View.VISIBLE);
            }
        });

        mLlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLlKeybordArea.setVisibility(View.GONE);
            }
        });

        mGvKeybord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Positions follow setView's order: 0-8 are digits 1-9, 9 is the blank key, 10 is
                // digit 0 and 11 is DEL. This branch takes the ten digit keys, while the blank key
                // falls through and does nothing.
                if (position < 11 && position != 9) { // 点击0~9按钮
                    // Accepts a digit only while fewer than six are entered: from -1 up to 4 it
                    // increments, e.g. the sixth digit moves 4 to 5, and a seventh tap at 5 is
                    // ignored.
                    if (currentIndex >= -1 && currentIndex < 5) { // 判断输入位数
                        currentIndex++;
                        // The appended digit is the key's label from its map, e.g. position 10
                        // appends "0".
                        mPassWordView.appendPwd(valueList.get(position).get("name"));
                    }
                } else {
                    if (position == 11) { // 点击退格键
                        // Same as currentIndex >= 0, i.e. at least one digit is present; with the
                        // field empty (-1) backspace does nothing, so the counter never drops
                        // below -1.
                        if (currentIndex - 1 >= -1) { // 判断是否删除完毕
                            mPassWordView.deletePwd();
                            currentIndex--;
                        }
                    }
                }
            }
        });
    }

    /**
     * Expects the already hashed password; each callback below dismisses the loading indicator, on
     * success and on failure.
     */
    private void setPassword(String password) {
        showLoading();
        if (type == 1) {
            Http.http.createApi(NUserApi.class)
                    .changePayPassword(Http.user_la, password)
                    .enqueue(new CallBack<EmptyDto>() {
                        @Override
                        public void success(EmptyDto response) {
                            dismissLoading();
                            showToast("设置交易密码成功");
                            finishResult();
                        }

                        @Override
                        public void fail(int code, String errorMsg) {
                            dismissLoading();
                            showToast(errorMsg);
                        }
                    });
        } else if (type == 2) {
            Http.http.createApi(NUserApi.class)
                    .verifyPayPassword(Http.user_la, password)
                    .enqueue(new CallBack<EmptyDto>() {
                        @Override
                        public void success(EmptyDto response) {
                            dismissLoading();
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 1);
                            // Instead of finishing, the verified screen launches a type-1 copy of
                            // itself for the new password and waits for its result in
                            // onActivityResult.
                            startForResult(bundle, RC_RESET, NSetDealPasswordActivity.class);
                        }

                        @Override
                        public void fail(int code, String errorMsg) {
                            dismissLoading();
                            showToast(errorMsg);
                        }
                    });

        }
    }


    @OnClick(R.id.tv_confirm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // The length comes from mPassWordView, which the pad caps at six digits, so only a
                // full password passes.
                if (mPassWordView.getPwdLength() < 6) {
                    showToast("密码不能少于6位");
                } else {
                    // The request carries the MD5 digest of the digits rather than the digits
                    // themselves.
                    setPassword(MD5Utils.md5(mPassWordView.getPwd()));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the nested screen ends this one; any other result leaves the user
        // on the old-password step.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RC_RESET:
                    finish();
                    break;
            }
        }
    }

    /*
    * 初始化Item
    * */
    private void setView() {
        // Builds the twelve keys in grid order: i 1-9 give labels "1"-"9", i 10 a blank key, i 11
        // "0" and i 12 "DEL". The list position is i - 1, which the item-click handler depends on.
        for (int i = 1; i < 13; i++) {
            Map<String, String> map = new HashMap<String, String>();
            if (i < 10) {
                map.put("name", String.valueOf(i));
            } else if (i == 10) {
                map.put("name", "");
            } else if (i == 12) {
                map.put("name", "DEL");
            } else if (i == 11) {
                map.put("name", String.valueOf(0));
            }
            valueList.add(map);
        }
        mAdapter.notifyDataSetChanged();
    }
}
