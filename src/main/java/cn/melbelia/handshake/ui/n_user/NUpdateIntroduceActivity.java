/*
 * Edits the user's introduction text, capped at 140 characters, and saves it through
 * updateUserInfo. The current text arrives in the "date" extra, fills the editor and counter, and
 * is kept in defaultDate for comparison. The header's confirm button sends the trimmed text only
 * when it differs from that value. After a save it stores the returned Integer in Hawk and returns
 * the new text to the caller under "date" with RESULT_OK. The back button returns RESULT_CANCELED.
 */
package cn.melbelia.handshake.ui.n_user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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

public class NUpdateIntroduceActivity extends BaseActivity {

    @Bind(R.id.fragment_header_title)
    TextView mHeaderTitle;
    @Bind(R.id.nav_back_tv)
    TextView mLeftTv;
    @Bind(R.id.fragment_header_left)
    ImageButton mLeftBtn;
    @Bind(R.id.fragment_header_right)
    TextView mRightBtn;
    @Bind(R.id.n_activity_update_occupation_tv)
    TextView mLengthTv;
    @Bind(R.id.n_activity_update_occupation_et)
    EditText mEditText;
    private String defaultDate;

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Writes into the bound views, so it relies on binding having been done before it runs; a
        // missing extra gives an empty text and a counter of (0/140).
        defaultDate = bundle.getString("date", "");
        mEditText.setText("" + defaultDate);
        mLengthTv.setText("(" + defaultDate.length() + "/" + "140)");
    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_update_introduce;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initTitle();
        HideIMEUtil.wrap(NUpdateIntroduceActivity.this);
    }

    private void initTitle() {

        mHeaderTitle.setText("修改个人介绍");
        mRightBtn.setText("确定");
        mRightBtn.setTextColor(getResources().getColor(R.color.title_text_color));

        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the raw length before any cut, e.g. pasting text that reaches
                // 150 shows (150/140) for a moment.
                mLengthTv.setText("(" + s.length() + "/" + "140)");
                if (s.length() > 140) {
                    // Cutting back to 140 calls setText, which fires this watcher again with
                    // length 140, so the counter settles at (140/140) and the cut does not repeat.
                    mEditText.setText(s.subSequence(0, 140));
                    // Moves the cursor to the end of the kept text after the replacement.
                    mEditText.setSelection(mEditText.getText().toString().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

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
                //确定按钮
                handleUpdate();
                break;
            default:
                break;
        }
    }

    private void handleUpdate() {
        final String result = mEditText.getText().toString().trim();
        // Compares trimmed input with the untrimmed original, e.g. an original "abc" and an input
        // "abc " count as unchanged; the screen then closes with no request and no result set.
        if (defaultDate.equals(result)) {
            finish();
            return;
        }
        showLoading();
        // Only the introduction argument carries a value; the other text fields are sent as empty
        // strings.
        Http.http.createApi(NUserApi.class).updateUserInfo((String) Hawk.get(
                "hawk_session_id"),//userId
                "",//我的昵称
                "",//性别
                "",//生日
                "",//地址
                result,//个人介绍
                "",
                "",
                "",
                0,
                1,
                8).enqueue(new CallBack<Integer>() {
            @Override
            public void success(Integer response) {
                // Stores the server's Integer response under hawk_user_info_complete before
                // returning the new text.
                Hawk.put("hawk_user_info_complete", response);
                Intent intent = new Intent();
                intent.putExtra("date", result);
                setResult(RESULT_OK, intent);
                dismissLoading();
                finish();
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();
                // On failure the screen stays open with the text intact so the user can retry.
                showToast("更新失败:-" + errorMsg);
            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
