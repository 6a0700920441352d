/*
 * Lets the user rate an order item in half-star steps, tick up to three tags, type a comment of at
 * most 140 characters and toggle a checkbox, then posts the result. Display values and the item id
 * come from the bundle; init fills the header and order summary and requests the tag list,
 * building one checkbox per returned tag. Submitting requires a rating and a tag, joins tags with
 * semicolons, and calls one of four endpoints chosen by type with identical arguments, including
 * location values from Hawk. Success returns RESULT_OK and closes; failure shows the error and
 * keeps the form.
 */
package cn.melbelia.handshake.ui.n_detail;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NOrderDetailsApi;
import cn.melbelia.handshake.n_dto.NDetailEvaluateTag;
import cn.melbelia.handshake.n_pic_r.ICON;
import cn.melbelia.handshake.n_widget.RatingBar;
import cn.melbelia.handshake.n_widget.autohideime.HideIMEUtil;

import com.google.android.flexbox.FlexboxLayout;
import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 评价完成页
 */
public class NMyJoinDetailEvaluateActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {


    /**
     * Codes passed in the bundle under "type"; each selects the evaluation endpoint doNetwork
     * calls, and TYPE_REQ is used when the key is missing.
     */
    public static final int TYPE_REQ = 1; // 需求
    public static final int TYPE_SKILL = 2; // 技能
    public static final int TYPE_SINGLE = 3; // 单品
    /**
     * Routes to pushMyOrderAllEvaluate in doNetwork.
     */
    public static final int TYPE_ALL = 4;
    @Bind(R.id.n_activity_detail_order_type_iv)
    RoundedImageView mOrderTypeIv;
    @Bind(R.id.n_activity_detail_order_title_tv)
    TextView mOrderTitleTv;
    @Bind(R.id.n_activity_detail_order_price_tv)
    TextView mOrderPriceTv;
    @Bind(R.id.n_activity_detail_evaluate_tag_layout)
    FlexboxLayout mTagsLayout;
    @Bind(R.id.n_activity_detail_evaluate_content_et)
    EditText mContentEt;
    @Bind(R.id.n_activity_detail_evaluate_content_num_tv)
    TextView mContentNumTv;
    @Bind(R.id.n_activity_detail_evaluate_name_tv)
    TextView mNameTv;
    @Bind(R.id.n_activity_detail_evaluate_anony_rg)
    CheckBox mAnnoyRg;
    @Bind(R.id.n_activity_detail_bottom_push_tv)
    TextView mPushBtn;
    @Bind(R.id.n_activity_detail_evaluate_ratingbar)
    RatingBar mRatingBar;
    @Bind(R.id.fragment_header_title)
    TextView mHeaderTitle;
    @Bind(R.id.nav_back_tv)
    TextView mLeftTv;
    @Bind({R.id.fragment_header_left})
    ImageButton mLeftBtn;
    @Bind({R.id.fragment_header_right})
    TextView mRightBtn;
    @Bind({R.id.fragment_header_right_iv})
    ImageButton mRightIv;
    /**
     * Display values read in onGetBundle; prop is the key used to look up the order icon in
     * initUI.
     */
    private String title;
    private String price;
    private String prop;
    private String name;
    private int type;

    /**
     * Set by the checkbox listener: 1 when checked, 2 when unchecked, and sent as is with every
     * evaluation.
     */
    private int anony;
    /**
     * Last value reported by the rating bar; it stays 0 until the user rates, which doNetwork
     * refuses.
     */
    private float star;
    private int itemid;

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Bundle.getString with a default yields that default for a missing or null entry, so the
        // views receive empty text rather than null; a missing item id becomes 0.
        type = bundle.getInt("type", TYPE_REQ);
        title = bundle.getString("title", "");
        price = bundle.getString("price", "");
        prop = bundle.getString("prop", "");
        name = bundle.getString("name", "");
        itemid = bundle.getInt("itemid", 0);
    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_my_join_detail_evaluate;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // initUI copies the bundle fields into the views, so they must already be set; getTags
        // only starts a request, and the tag checkboxes appear later in its callback.
        initUI();
        initHeader();
        getTags();

        HideIMEUtil.wrap(this);
    }

    private void initHeader() {
        mHeaderTitle.setText("评价");
        // Both back controls just finish the activity without setting a result.
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mLeftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // 隐藏右侧按钮
        mRightBtn.setVisibility(View.GONE);
        mRightIv.setVisibility(View.GONE);
    }

    private void initUI() {
        mOrderPriceTv.setText(price);

        mOrderTitleTv.setText(title);

        Log.e("yy", "initUI: " + ICON.getInstance().get(prop));
        // The lookup by prop is tried three ways: null falls back to a bundled drawable, a value
        // whose text contains "http" is loaded by Picasso as a URL, and anything else is cast to
        // an Integer drawable id.
        if (ICON.getInstance().get(prop) == null) {
            Picasso.with(this).load(R.drawable.qitarenwu).into(mOrderTypeIv);
        } else if (ICON.getInstance().get(prop).toString().contains("http")) {
            Picasso.with(this).load(ICON.getInstance().get(prop).toString()).into(mOrderTypeIv);
        } else {
            mOrderTypeIv.setImageResource((Integer) ICON.getInstance().get(prop));
        }


        mNameTv.setText(name);

        mContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The counter updates on every change; a paste reaching 145 characters first shows
                // (145/140), then the text is replaced by its first 140 characters, which fires
                // this method again and shows (140/140).
                mContentNumTv.setText("(" + charSequence.length() + "/140)");
                if (charSequence.length() > 140){
                    mContentEt.setText(charSequence.subSequence(0,140));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        mAnnoyRg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked stores 1 and unchecked stores 2; doNetwork sends this value unchanged.
                if (b) {
                    anony = 1;
                } else {
                    anony = 2;
                }
            }
        });

        // Half-star mode lets the reported rating include halves, such as 3.5, which are stored in
        // star unchanged.
        mRatingBar.halfStar(true);
        mRatingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                star = ratingCount;
            }
        });
    }

    @OnClick({R.id.n_activity_detail_bottom_push_tv})
    public void onClick(View view) {
        // Only the submit button is routed here, through the binder's debouncing listener.
        switch (view.getId()) {
            case R.id.n_activity_detail_bottom_push_tv:
                doNetwork();
                break;
        }
    }

    private void doNetwork() {
        // A rating of 0 means the bar was never set, so the request stops with a toast before any
        // tag work.
        if (star <= 0) {
            showToast("还没打分呢，先必须先打分~");
            return;
        }


        // Checked tag labels are joined with ';' in layout order; ticking "A" and "C" builds
        // "A;C;", and the trailing separator is cut to give "A;C".
        String tag = "";
        if (mTagsLayout.getChildCount() > 0) {
            for (int i = 0; i < mTagsLayout.getChildCount(); i++) {
                CheckBox box = (CheckBox) mTagsLayout.getChildAt(i);
                if (box.isChecked()) {
                    tag += box.getText().toString() + ";";
                }
            }
            if (!TextUtils.isEmpty(tag) && tag.endsWith(";")) {
                tag = tag.substring(0, tag.length() - 1);
            }
        }

        // With no checked tag the string stays empty and submission ends here, so at least one tag
        // is required.
        if (TextUtils.isEmpty(tag)) {
            showToast("必须选择一个评价标签哦~");
            return;
        }

        // The indicator is shown before the request starts; both callbacks of each request dismiss
        // it.
        showLoading();
        // Coordinates are read from Hawk and unboxed from Double, then passed to the API in lng,
        // lat order.
        double lat = (Double) Hawk.get("hawk_n_user_lat");
        double lng = (Double) Hawk.get("hawk_n_user_lng");
        // The four branches differ only in the API method; all send the same tag, location,
        // rating, comment, anony and itemid.
        if (type == TYPE_REQ) {
            doMyJoinReqNetwork(tag, lat, lng);
        } else if (type == TYPE_SKILL) {
            doSkillReqNetWOrk(tag, lat, lng);
        } else if (type == TYPE_SINGLE) {
            doSingleReqNetwork(tag, lat, lng);
        } else if (type == TYPE_ALL) {
            doAllReqNetwork(tag, lat, lng);
        }


    }

    private void doSkillReqNetWOrk(String tag, double lat, double lng) {
        // Sends the skill evaluation; the session and address strings are passed as stored, and
        // the comment text is read from the field at send time.
        Http.http.createApi(NOrderDetailsApi.class)
                .pushMySkillEvaluate(
                        1,
                        (String) Hawk.get("hawk_session_id"),
                        (String) Hawk.get("hawk_n_user_address"),
                        (String) Hawk.get("hawk_n_user_province"),
                        (String) Hawk.get("hawk_n_user_city"),
                        (String) Hawk.get("hawk_n_user_district"),
                        lng,
                        lat,
                        star,
                        tag,
                        mContentEt.getText().toString(),
                        anony,
                        itemid
                )
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        // RESULT_OK is set before finish so it goes back with the closing
                        // activity; the indicator is dismissed after that.
                        setResult(RESULT_OK);
                        finish();
                        dismissLoading();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        // On failure the screen stays open with its input intact, so the user can
                        // submit again.
                        showToast("发布失败:-" + errorMsg);
                        dismissLoading();
                    }
                });
    }

    /**
     * Same arguments as the skill request, sent to the join evaluation endpoint for TYPE_REQ.
     */
    private void doMyJoinReqNetwork(String tag, double lat, double lng) {
        Http.http.createApi(NOrderDetailsApi.class)
                .pushMyJoinEvaluate(
                        1,
                        (String) Hawk.get("hawk_session_id"),
                        (String) Hawk.get("hawk_n_user_address"),
                        (String) Hawk.get("hawk_n_user_province"),
                        (String) Hawk.get("hawk_n_user_city"),
                        (String) Hawk.get("hawk_n_user_district"),
                        lng,
                        lat,
                        star,
                        tag,
                        mContentEt.getText().toString(),
                        anony,
                        itemid
                )
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        setResult(RESULT_OK);
                        finish();
                        dismissLoading();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        showToast("发布失败:-" + errorMsg);
                        dismissLoading();
                    }
                });
    }

    /**
     * Same arguments, sent to the single-item endpoint for TYPE_SINGLE.
     */
    private void doSingleReqNetwork(String tag, double lat, double lng) {
        Http.http.createApi(NOrderDetailsApi.class)
                .pushMyOrderSingleEvaluate(
                        1,
                        (String) Hawk.get("hawk_session_id"),
                        (String) Hawk.get("hawk_n_user_address"),
                        (String) Hawk.get("hawk_n_user_province"),
                        (String) Hawk.get("hawk_n_user_city"),
                        (String) Hawk.get("hawk_n_user_district"),
                        lng,
                        lat,
                        star,
                        tag,
                        mContentEt.getText().toString(),
                        anony,
                        itemid
                )
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        setResult(RESULT_OK);
                        finish();
                        dismissLoading();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        showToast("发布失败:-" + errorMsg);
                        dismissLoading();
                    }
                });
    }

    /**
     * Same arguments, sent to the all-orders endpoint for TYPE_ALL.
     */
    private void doAllReqNetwork(String tag, double lat, double lng) {
        Http.http.createApi(NOrderDetailsApi.class)
                .pushMyOrderAllEvaluate(
                        1,
                        (String) Hawk.get("hawk_session_id"),
                        (String) Hawk.get("hawk_n_user_address"),
                        (String) Hawk.get("hawk_n_user_province"),
                        (String) Hawk.get("hawk_n_user_city"),
                        (String) Hawk.get("hawk_n_user_district"),
                        lng,
                        lat,
                        star,
                        tag,
                        mContentEt.getText().toString(),
                        anony,
                        itemid
                )
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        setResult(RESULT_OK);
                        finish();
                        dismissLoading();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        showToast("发布失败:-" + errorMsg);
                        dismissLoading();
                    }
                });
    }

    /**
     * Empty override; pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    // 获取评价标签
    public void getTags() {
        // Uses the session id from Hawk; on success each tag title becomes a checkbox, while on
        // failure only a toast appears and the layout stays empty, so the tag check in doNetwork
        // blocks submission.
        Http.http.createApi(NOrderDetailsApi.class)
                .getEvaluateTags(
                        1,
                        (String) Hawk.get("hawk_session_id"),
                        2
                )
                .enqueue(new CallBack<List<NDetailEvaluateTag>>() {
                    @Override
                    public void success(List<NDetailEvaluateTag> response) {
                        initTagsLayout(response);
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        showToast("获取评价标签失败:-" + errorMsg);
                    }
                });
    }

    private void initTagsLayout(List<NDetailEvaluateTag> data) {
        // Boxes are appended in response order, so the joined tag string follows that order too.
        for (int i = 0; i < data.size(); i++) {
            mTagsLayout.addView(genCheckBox(data.get(i).getTitle()));
        }
    }

    private CheckBox genCheckBox(String title) {
        CheckBox checkBox = new CheckBox(this);
        // Margins and padding are raw pixels while the text size is in scaled pixels, so spacing
        // does not follow screen density.
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(8, 8, 22, 8);
        checkBox.setPadding(16, 8, 16, 8);
        checkBox.setMinHeight(12);
        // Removing the button drawable leaves only text and background, so the selector background
        // and text colours show the checked state.
        checkBox.setButtonDrawable(null);
        // On API 19 and below the field in the superclass is also cleared through reflection; any
        // exception is printed and the box is still built and returned.
        if (Build.VERSION.SDK_INT <= 19) {
            try {
                Class<?> cCheckBox = checkBox.getClass().getSuperclass();
                Field buttondrawableField = cCheckBox.getDeclaredField("mButtonDrawable");
                buttondrawableField.setAccessible(true);
                //disable the default drawable
                buttondrawableField.set(checkBox, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        checkBox.setBackgroundResource(R.drawable.n_evaluate_checkbox_selector_bg);
        checkBox.setTextColor(this.getResources().getColorStateList(R.drawable.n_selector_text_evaluate));
        checkBox.setTextSize(12);
        checkBox.setText(title);
        // setChecked(false) runs before the listener is attached, so building a box never triggers
        // the limit check.
        checkBox.setChecked(false);
        // The activity is the shared listener, so every tag box goes through the same limit check
        // in onCheckedChanged.
        checkBox.setOnCheckedChangeListener(this);

        checkBox.setLayoutParams(layoutParams);
        return checkBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Only a newly checked box is checked against the limit; unchecking is always allowed.
        if (b) {
            int count = 0;
            for (int i = 0; i < mTagsLayout.getChildCount(); i++) {
                CheckBox checkBox = (CheckBox) mTagsLayout.getChildAt(i);
                if (checkBox.isChecked()) {
                    count += 1;
                }
            }
            // The count includes the box just ticked: with three already on, a fourth gives 4,
            // which exceeds 3, so it is unchecked again with a toast; that setChecked(false) calls
            // back here with b false, which does nothing.
            if (count > 3) {
                compoundButton.setChecked(false);
                showToast("最多只能选择三个哦");
            }
        }
    }
}
