/*
 * Edits the user's nickname and saves it through updateUserInfo. The current nickname arrives in
 * the "date" extra, fills the editor and an n/12 counter, and is kept in defaultDate. Confirm
 * rejects blank input and closes without a request if nothing changed. Otherwise it sends the
 * text, stores the returned Integer in Hawk and hands the new name back under "date" with
 * RESULT_OK. Back returns RESULT_CANCELED.
 */
package cn.melbelia.handshake.ui.n_user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.n_widget.autohideime.HideIMEUtil;

import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

public class NUpdateNickNameActivity extends BaseActivity {

    @Bind(R.id.fragment_header_title)
    TextView mHeaderTitle;
    @Bind(R.id.fragment_header_left)
    ImageButton mLeftBtn;
    @Bind(R.id.fragment_header_right)
    TextView mRightBtn;
    @Bind(R.id.n_activity_update_occupation_et)
    EditText mEditText;
    @Bind(R.id.n_activity_update_limit_tv)
    TextView limitTv;
    private String defaultDate;

    @Override
    protected void onGetBundle(Bundle bundle) {
        defaultDate = bundle.getString("date", "");
        mEditText.setText("" + defaultDate);
        // Puts the cursor at the trimmed length, e.g. with "Tom " it sits before the trailing
        // space.
        mEditText.setSelection(mEditText.getText().toString().trim().length());
        // The counter shows the raw length of the original nickname against 12.
        limitTv.setText(defaultDate.length() + "/" + "12");
    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_update_nick_name;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        initTitle();
        HideIMEUtil.wrap(NUpdateNickNameActivity.this);

        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only refreshes the counter; this watcher does not shorten the text.
                limitTv.setText(s.length() + "/" + "12");
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

    }

    private void initTitle() {

        mHeaderTitle.setText("修改昵称");
        mRightBtn.setText("确定");
        mRightBtn.setTextColor(getResources().getColor(R.color.title_text_color));

    }

    @OnClick({R.id.fragment_header_left, R.id.fragment_header_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_header_left:
                setResult(RESULT_CANCELED);
                finish();
                //返回上级Activity
                break;
            case R.id.fragment_header_right:
                handleUpdate();
                //保存并返回上级Activity
                break;
            default:
                break;
        }
    }

    private void handleUpdate() {
        final String result = mEditText.getText().toString();
        // Whitespace-only input counts as empty, e.g. "   " is rejected with a toast and nothing
        // is sent.
        if (TextUtils.isEmpty(result.trim())) {
            showToast("昵称不能为空或空格");
        } else {
            showLoading();
            // Unlike the introduction screen, the comparison and the request use the untrimmed
            // text, so " Tom" against "Tom" counts as a change and is sent with its leading space.
            if (defaultDate.equals(result)) {
                // The loading indicator was already shown, so it is dismissed before the early
                // finish.
                dismissLoading();
                finish();
                return;
            }
            // Only the nickname argument carries a value; the other text fields are sent as empty
            // strings.
            Http.http.createApi(NUserApi.class).updateUserInfo((String) Hawk.get
                    ("hawk_session_id"),//userId
                    result,//我的昵称
                    "",//性别
                    "",//生日
                    "",//地址
                    "",//个人介绍
                    "",
                    "",
                    "",
                    0,
                    1,
                    2).enqueue(new CallBack<Integer>() {
                @Override
                public void success(Integer response) {
                    Hawk.put("hawk_user_info_complete", response);
                    Intent intent = new Intent();
                    intent.putExtra("date", result);
                    setResult(RESULT_OK, intent);
                    dismissLoading();
                    finish();
                }

                @Override
                public void fail(int code, String errorMsg) {
                    // The screen stays open with the entered name so the user can retry.
                    showToast("更新失败:-" + errorMsg);
                    dismissLoading();
                }
            });
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
