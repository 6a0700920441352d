/*
 * Lets the user edit one text value and return it to the caller. onGetBundle fills the EditText
 * from the "date" extra, and the header confirm button runs handleUpdate. handleUpdate validates
 * the input, closes without a request when nothing changed, and otherwise sends the new value
 * through the user-info API. On success the new text goes back under the same "date" key with
 * RESULT_OK, while the back controls return RESULT_CANCELED. defaultDate is shared between
 * onGetBundle and handleUpdate, so the bundle must be read before confirm is pressed.
 */
package cn.melbelia.handshake.ui.n_user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

public class NUpdateOccupationActivity extends BaseActivity {

    @Bind(R.id.fragment_header_title)
    TextView mHeaderTitle;
    @Bind(R.id.fragment_header_left)
    ImageButton mLeftBtn;
    @Bind(R.id.fragment_header_right)
    TextView mRightBtn;
    @Bind(R.id.n_activity_update_occupation_et)
    EditText mEditText;

    /**
     * Value received from the caller, kept so handleUpdate can tell whether the text was changed.
     */
    private String defaultDate;

    @Override
    protected int getViewId() {
        return R.layout.n_activity_update_occupation;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initTitle();
        HideIMEUtil.wrap(this);
    }

    private void initTitle() {
        mHeaderTitle.setText("修改职业");
        mRightBtn.setText("确定");
        mRightBtn.setTextColor(getResources().getColor(R.color.title_text_color));
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // A missing extra becomes the empty string, so defaultDate is non-null after this runs and
        // the equals check in handleUpdate can call it directly.
        defaultDate = bundle.getString("date","");
        mEditText.setText("" + defaultDate);
    }

    @OnClick({R.id.fragment_header_left,R.id.nav_back_tv, R.id.fragment_header_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_header_left:
            case R.id.nav_back_tv:
                // Both back controls leave with RESULT_CANCELED and no data, so the caller keeps
                // its old value.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.fragment_header_right:
                handleUpdate();
                break;
        }
    }

    private void handleUpdate() {
        final String result = mEditText.getText().toString();
        // The text is trimmed only for this check. Input such as "  " is rejected, but a non-blank
        // value is sent and returned with its surrounding spaces intact.
        if (TextUtils.isEmpty(result.trim())) {
            showToast("职业不能为空或空格");
            return;
        }
        // Unchanged text closes the screen with no request and no setResult, so the caller gets
        // RESULT_CANCELED, the activity default.
        if (defaultDate.equals(result)) {
            finish();
            return;
        }
        showLoading();
        // The new value goes in the fourth string argument. The other strings are empty, and the
        // trailing 0, 1, 4 are passed unchanged for this screen.
        Http.http.createApi(NUserApi.class)
                .updateUserInfo((String) Hawk.get("hawk_session_id"), "", "", result, "", "", "", "", "",0,1,4)
                .enqueue(new CallBack<Integer>() {
                    @Override
                    public void success(Integer response) {
                        // The Integer response is stored under hawk_user_info_complete before the
                        // result is set and the activity closes.
                        Hawk.put("hawk_user_info_complete",response);
                        Intent intent = new Intent();
                        intent.putExtra("date",result);
                        setResult(RESULT_OK,intent);
                        finish();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        showToast("更新失败:" + errorMsg);
                        // Loading is dismissed only on failure, and the screen stays open for
                        // another try. The success path finishes the activity instead.
                        dismissLoading();
                    }
                });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
