/*
 * Shows one circle post with its author, content, images, like count and comments, and lets the
 * user like, comment, share, report or delete it. init reads the post id from the "dId" intent
 * extra and requests the detail using a location read from Hawk. The first returned item fills the
 * header, images and the first comment list. The like, comment, report and delete requests all
 * reuse dId. The like and comment counts are kept locally and moved by one after each successful
 * request instead of being fetched again. The share icon fetches share info and shows report and
 * delete actions based on whether the stored user id equals the "uId" extra.
 */
package cn.melbelia.handshake.ui.n_circle;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.dialog.ShareDialog;
import cn.melbelia.handshake.n_api.NCircleApi;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NCircleDetailDto;
import cn.melbelia.handshake.n_dto.NShareInfoDto;
import cn.melbelia.handshake.n_widget.FlexRadioGroup;
import cn.melbelia.handshake.n_widget.MultipleImageShowView;
import cn.melbelia.handshake.n_widget.autohideime.HideIMEUtil;
import cn.melbelia.handshake.ui.n_circle.adapter.NCricleDetailReviewAdapter;
import cn.melbelia.handshake.n_widget.DividerItemDecoration;
import cn.melbelia.handshake.ui.n_home.NImageScanActivity;
import cn.melbelia.handshake.ui.n_user.NUserPageActivity;

import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.DateUtil;
import com.library.utils.Dp2PxUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NCircleDetailActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @Bind(R.id.fragment_header_title)
    TextView mHeaderTitle;
    @Bind(R.id.nav_back_tv)
    TextView mLeftTv;
    @Bind(R.id.fragment_header_left)
    ImageButton mLeftBtn;
    @Bind(R.id.fragment_header_right)
    TextView mRightBtn;
    @Bind(R.id.fragment_header_right_iv)
    ImageButton mRightIv;
    @Bind(R.id.n_activity_cricle_detail_review_ll)
    LinearLayout mReviewLL;
    @Bind(R.id.n_activity_cricle_detail_review_bnt)
    Button mReviewBnt;
    @Bind(R.id.n_activity_cricle_detail_review_edit)
    EditText mReviewEdit;
    @Bind(R.id.n_activity_cricle_detail_send_bnt)
    TextView sendBtn;
    /**
     * Chooses how the send button posts a comment: true sends a reply (type 2) using cId and uId,
     * false sends a top-level comment (type 1). The review button resets it to false.
     */
    private boolean isApply;
    /**
     * Reply target comment id, used only when isApply is true.
     */
    private int cId;
    @Bind(R.id.n_activity_cricle_detail_photo_ngiv)
    MultipleImageShowView mNineGridImageVeiw;
    /**
     * A fresh list is created on each nineGridImage call, holding at most the first nine image
     * URLs.
     */
    private List<String> mPostList;
    @Bind(R.id.n_activity_circle_title_iv)
    RoundedImageView mAvatar;
    @Bind(R.id.n_activity_detail_order_title_tv)
    TextView mNickNameTv;
    @Bind(R.id.n_activity_cricle_detail_age_tv)
    TextView mAgeTv;
    @Bind(R.id.n_activity_circle_distance_tv)
    TextView mDistanceTv;
    @Bind(R.id.n_activity_cricle_detail_title_tv)
    TextView mTitleTv;
    @Bind(R.id.n_activity_circle_stime_tv)
    TextView mTimeTv;
    @Bind(R.id.n_activity_cricle_detail_conten_tv)
    TextView mContenTv;
    @Bind(R.id.n_activity_cricle_detail_like_count_tv)
    TextView mLikeTv;
    @Bind(R.id.n_activity_cricle_detail_like_iv)
    ImageView mLikeIv;
    @Bind(R.id.n_activity_cricle_detail_review_conunt_tv)
    TextView mReviewCountTv;
    @Bind(R.id.n_activity_cricle_detail_review_rclv)
    RecyclerView mCommentRecyclerrView;
    private NCricleDetailReviewAdapter mCommentAdapter;
    /**
     * Post id from the "dId" extra, 0 when absent. getCircleDetail sets it, and every later
     * request depends on it.
     */
    private int dId;
    /**
     * Author id from the "uId" extra, 0 when absent. It opens the author's page and is compared
     * with the logged-in id to decide the share dialog's report/delete visibility.
     */
    private int mUId;
    /**
     * Set by showDialog. onCheckedChanged and the report button both read it, so it is valid only
     * once the report dialog exists.
     */
    private FlexRadioGroup radioGroup;
    /**
     * Semicolon-joined one-based indexes of the checked report reasons, for example "1;4".
     */
    private String type;
    private Dialog mDialog;
    /**
     * Local like count. It is seeded by handlerUI and adjusted by one on each successful like or
     * unlike.
     */
    private int suportCounts;
    private boolean isSupportb;
    /**
     * Local comment count. It is seeded by handlerUI and incremented after each successful
     * comment.
     */
    private int reviewCounts;
    private int uId;
    /**
     * Page number sent with the detail request. Nothing in this class changes it from 1.
     */
    private int mPage = 1;

    /**
     * Left empty: extras are read straight from getIntent in initHeader and getCircleDetail.
     */
    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        // The layout whose ids the view binder looks up, so every bound id must exist in it.
        return R.layout.n_activity_circle_detail;
    }

    /**
     * initHeader runs first so mUId is set before any click can use it. initCommentRecylerView
     * creates mCommentAdapter, which showCommentList needs when the detail response is handled.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        initHeader();
        HideIMEUtil.wrap(this);
        getCircleDetail();
        initCommentRecylerView();
        // Ties the send button's clickability and background to whether the input has text.
        // Clearing the text after sending therefore greys it out again.
        mReviewEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence editStr, int start, int before, int end) {
                if (editStr.length() <= 0) {
                    sendBtn.setClickable(false);
                    sendBtn.setBackgroundResource(R.drawable.bg_circle_send_orange_not_click);

                } else {
                    sendBtn.setClickable(true);
                    sendBtn.setBackgroundResource(R.drawable.bg_circle_send_orange);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


    }

    /**
     * Vertical list of comments with divider lines. The adapter created here receives both the
     * initial comments and later reloads.
     */
    private void initCommentRecylerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mCommentRecyclerrView.setLayoutManager(linearLayoutManager);
        mCommentAdapter = new NCricleDetailReviewAdapter(this);
        mCommentRecyclerrView.setAdapter(mCommentAdapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        mCommentRecyclerrView.addItemDecoration(itemDecoration);


    }

    //获取详情
    private void getCircleDetail() {
        // The default of 0 is used if the extra is missing, and it is also the id sent in the
        // delete, report and comment requests.
        dId = getIntent().getIntExtra("dId", 0);
        showLoading();
        double lng;
        double lat;
        // Hawk.get gives null for a missing key, so fixed coordinates stand in until a location
        // has been stored.
        if (Hawk.get("hawk_n_user_lng") == null) {
            lng = 114.30;
        } else {
            lng = Hawk.get("hawk_n_user_lng");
        }
        if (Hawk.get("hawk_n_user_lat") == null) {
            lat = 30.60;
        } else {
            lat = Hawk.get("hawk_n_user_lat");
        }

        // Only the first element of the returned list is used. A null or empty list counts as a
        // failure and shows a toast.
        Http.http.createApi(NCircleApi.class)
                .getCircleDetail((String) Hawk.get("hawk_session_id"), 1, mPage, 20, dId, lng, lat)
                .enqueue(new CallBack<List<NCircleDetailDto>>() {

                    @Override
                    public void success(List<NCircleDetailDto> response) {

                        if (response != null && !response.isEmpty()) {
                            NCircleDetailDto nCircleDetailDto = response.get(0);
                            handlerUI(nCircleDetailDto.getAvatar(),
                                    nCircleDetailDto.getNickname(),
                                    nCircleDetailDto.getSex(),
                                    nCircleDetailDto.getTitle(),
                                    nCircleDetailDto.getContent(),
                                    nCircleDetailDto.getCreateTime(),
                                    nCircleDetailDto.getSupportCount(),
                                    nCircleDetailDto.getIsSupport(),
                                    nCircleDetailDto.getUage(), nCircleDetailDto.getDistance(),
                                    nCircleDetailDto.getCommentCount());

                            // Image URLs come as one semicolon-separated string: "a;b;c" gives
                            // three entries, while an empty string gives one empty entry.
                            String[] urls = nCircleDetailDto.getUrls().split(";");
                            nineGridImage(urls);
                            // Passes false, unlike the reload after posting a comment, which
                            // passes true.
                            showCommentList(nCircleDetailDto.getCommentList(), false);
                            dismissLoading();
                        } else {
                            dismissLoading();
                            showToast("数据获取失败！");
                        }

                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        dismissLoading();
                        showToast("数据获取失败:-" + errorMsg);
                    }

                });
    }

    /**
     * Wraps each comment bean in a BaseItem for the adapter. A null or empty list leaves the
     * adapter untouched.
     */
    private void showCommentList(List<NCircleDetailDto.CommentListBean> commentList, boolean isFlesh) {
        if (commentList != null && !commentList.isEmpty()) {
            List<BaseItem> baseItems = new ArrayList<>();
            for (int i = 0; i < commentList.size(); i++) {
                BaseItem baseItem = new BaseItem<>(0, false, false, commentList.get(i));
                baseItems.add(baseItem);
            }
            mCommentAdapter.addDataSet(baseItems, isFlesh, false);
        }


    }

    /**
     * Fills the header views from the detail and stores the like state and both counts that later
     * requests modify.
     */
    private void handlerUI(String avatar, String nickName, int sex, String title, String content, long time, int suportCount, int isSupport
            , int uage, double distance, int reviewCount) {
        // Falls back to a bundled default avatar when the URL is empty. Both paths are
        // center-cropped to 100x100.
        if (TextUtils.isEmpty(avatar)) {
            Picasso.with(this).load(R.drawable.ease_default_avatar).centerCrop().resize(100, 100).into(mAvatar);
        } else {
            Picasso.with(this).load(avatar).centerCrop().resize(100, 100).into(mAvatar);
        }
        mNickNameTv.setText(nickName);
        // Sex values 0, 1 and 2 each pick an icon, a text color and a background for the age
        // badge. Any other value leaves the badge's text and style as the layout defines them.
        if (sex == 0) {
            mAgeTv.setText("" + uage);
            Drawable drawable = getResources().getDrawable(R.drawable.nannvbuxian);
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set first
            // or the icon has no size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mAgeTv.setCompoundDrawables(drawable, null, null, null);
            mAgeTv.setTextColor(getResources().getColor(R.color.main_color));
            mAgeTv.setBackgroundResource(R.drawable.n_sex_bg_nanxing);
        } else if (sex == 1) {
            mAgeTv.setText("" + uage);
            Drawable drawable = getResources().getDrawable(R.drawable.nanxing);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mAgeTv.setCompoundDrawables(drawable, null, null, null);
            mAgeTv.setTextColor(getResources().getColor(R.color.order_item_sex_nan_color));
            mAgeTv.setBackgroundResource(R.drawable.n_sex_bg_nanxing);
        } else if (sex == 2) {
            mAgeTv.setText("" + uage);
            Drawable drawable = getResources().getDrawable(R.drawable.nvxing);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mAgeTv.setCompoundDrawables(drawable, null, null, null);
            mAgeTv.setTextColor(getResources().getColor(R.color.order_item_sex_nv_color));
            mAgeTv.setBackgroundResource(R.drawable.n_sex_bg_nvxing);
        }
        mTitleTv.setText(title);
        mTimeTv.setText(DateUtil.getTimeDistance(time));
        mContenTv.setText(content);
        suportCounts = suportCount;
        mLikeTv.setText("" + suportCounts);
        if (isSupport == 1) {
            isSupportb = true;
            mLikeIv.setImageResource(R.drawable.dianzan);
        } else {
            isSupportb = false;
            mLikeIv.setImageResource(R.drawable.dianzan_weixuan);
        }
        reviewCounts = reviewCount;
        mReviewCountTv.setText("评论（" + reviewCounts + "）");
        // Values of 1 or more are shown in kilometres, smaller ones in metres. For example, 2.5
        // shows "2.5 km" and 0.5 shows "500.0 m"; float concatenation always adds a decimal.
        float x = (float) distance;
        if (x >= 1) {
            mDistanceTv.setText(x + " km");
        } else {
            mDistanceTv.setText(1000 * x + " m");
        }
    }

    //初始化titleBar
    private void initHeader() {
        // Read here rather than in getCircleDetail, because the header and avatar clicks both rely
        // on it.
        mUId = getIntent().getIntExtra("uId", 0);
        mHeaderTitle.setText("详情");
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLeftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The text action is hidden in favour of the icon, which starts the share-info request.
        mRightBtn.setVisibility(View.GONE);
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getShareInfoRequest();
            }
        });
    }

    /**
     * Builds the report dialog, 250dp wide, with ten reason checkboxes. Its confirm button posts
     * the report only when at least one reason is checked.
     */
    public void showDialog() {
        mDialog = new Dialog(this, R.style.dialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.n_circle_dialog, null);
        mDialog.setContentView(dialogView);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = mDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = Dp2PxUtil.dip2px(this, 250);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width and height are applied to the window after show.
        mDialog.show();
        window.setAttributes(lp);

        mDialog.getWindow().setWindowAnimations(R.style.DialogOutAndInStyle);
        mDialog.setCancelable(true);
        // Stored in the field because onCheckedChanged, which all ten checkboxes call, counts the
        // checked children through it.
        radioGroup = (FlexRadioGroup) dialogView.findViewById(R.id.topic_item_frg);
        final EditText contenEdit = (EditText) dialogView.findViewById(R.id.report_eidt);
        Button ensure = (Button) dialogView.findViewById(R.id.btn_cancel);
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
        checkBox_1.setOnCheckedChangeListener(this);
        checkBox_2.setOnCheckedChangeListener(this);
        checkBox_3.setOnCheckedChangeListener(this);
        checkBox_4.setOnCheckedChangeListener(this);
        checkBox_5.setOnCheckedChangeListener(this);
        checkBox_6.setOnCheckedChangeListener(this);
        checkBox_7.setOnCheckedChangeListener(this);
        checkBox_8.setOnCheckedChangeListener(this);
        checkBox_9.setOnCheckedChangeListener(this);
        checkBox_10.setOnCheckedChangeListener(this);

        ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = contenEdit.getText().toString().trim();
                type = "";
                // Child index i becomes reason i+1, so the numbers follow layout order, not
                // checkbox ids. For example, children 0 and 3 checked gives "1;4;" and then "1;4"
                // after trimming. Every child must be a CheckBox or the cast throws.
                if (radioGroup.getChildCount() > 0) {
                    for (int i = 0; i < radioGroup.getChildCount(); i++) {
                        CheckBox box = (CheckBox) radioGroup.getChildAt(i);
                        if (box.isChecked()) {
                            type += (i + 1) + ";";
                        }

                    }
                    if (!TextUtils.isEmpty(type) && type.endsWith(";")) {
                        type = type.substring(0, type.length() - 1);
                    }
                }
                // With nothing checked, the dialog stays open and only a toast is shown.
                if (TextUtils.isEmpty(type)) {
                    showToast("你还没有选择");
                } else {
                    // The free-text content may be empty. Location and region values come from
                    // Hawk and may be null.
                    Http.http.createApi(NCircleApi.class)
                            .reportDynamic((String) Hawk.get("hawk_session_id"), 1, dId, content, type, (Double) Hawk.get("hawk_n_cur_lng"),
                                    (Double) Hawk.get("hawk_n_cur_lat"),
                                    (String) Hawk.get("hawk_n_user_province"),
                                    (String) Hawk.get("hawk_n_user_city"),
                                    (String) Hawk.get("hawk_n_user_district"),
                                    2)
                            .enqueue(new CallBack<EmptyDto>() {

                                @Override
                                public void success(EmptyDto response) {

                                    showToast("举报成功，感谢您的举报");

                                }

                                @Override
                                public void fail(int code, String errorMsg) {
                                    showToast("举报失败");
                                }
                            });

                    // Dismissed as soon as the request is queued. The outcome appears only as a
                    // toast.
                    mDialog.dismiss();

                }


            }
        });

        initDialogView(dialogView);

        initDialogListener();

    }

    private void initDialogListener() {
    }

    private void initDialogView(View dialogView) {
    }

    //删除发布
    private void deleteDynamic() {
        showLoading();
        Http.http.createApi(NCircleApi.class)
                .deleteDynamic((String) Hawk.get("hawk_session_id"), 1, dId)
                .enqueue(new CallBack<EmptyDto>() {

                    @Override
                    public void success(EmptyDto response) {
                        showToast("删除成功");
                        dismissLoading();
                        EventBus.getDefault().post("isFlesh");
                        finish();

                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        showToast("删除失败:-" + errorMsg);
                        dismissLoading();
                    }
                });
    }

    /**
     * Keeps at most nine URLs: 12 URLs show the first 9. Tapping an image opens the viewer with
     * every URL the grid holds and the tapped position.
     */
    private void nineGridImage(String[] urls) {
        mPostList = new ArrayList<>();
        List<String> imgUrlls = new ArrayList<>();
        if (urls.length > 9) {
            imgUrlls.addAll(Arrays.asList(urls).subList(0, 9));
        } else {
            imgUrlls.addAll(Arrays.asList(urls));
        }

        mPostList.addAll(imgUrlls);
        mNineGridImageVeiw.setImageUrlList(mPostList, true);
        mNineGridImageVeiw.setMarginPadding(Dp2PxUtil.dip2px(this, 4), 0);
        mNineGridImageVeiw.setOnMultipleImageItemClickListener(new MultipleImageShowView.OnMultipleImageItemClickListener() {
            @Override
            public void onItemClick(int position, String url) {
                Bundle bundle = new Bundle();
                // The cast requires the grid to return an ArrayList.
                bundle.putStringArrayList("urls", (ArrayList<String>) mNineGridImageVeiw.getAllImageUrlList());
                bundle.putInt("position", position);
                startActivity(bundle, NImageScanActivity.class);
            }
        });
    }

    //hideSoftInput
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth() + 50;
            //当点击的事EditText的位置的时候continue;
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * Returns false for a null token. Otherwise it returns whether the input method manager hid
     * the keyboard.
     */
    private boolean hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im;
            im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            return im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return false;
    }

    /**
     * The binder forwards clicks from these five views here. The review row's id has no case
     * below, so its clicks do nothing.
     */
    @OnClick({R.id.n_activity_cricle_detail_review_bnt, R.id.n_activity_cricle_detail_review_ll, R.id.n_activity_cricle_detail_send_bnt,
            R.id.n_activity_circle_title_iv, R.id.n_activity_cricle_detail_like_iv})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.n_activity_circle_title_iv:
                Bundle bundle = new Bundle();
                // Opens the author's page using the "uId" extra, not an id from the detail
                // response.
                bundle.putInt("uId", mUId);
                startActivity(bundle, NUserPageActivity.class);
                break;
            case R.id.n_activity_cricle_detail_like_iv:
                // The like state changes only when the request succeeds, so the icon and count
                // stay as they are after a failure.
                if (isSupportb) {
                    clickCancleSuppurt();
                } else {
                    clickSuppurt();
                }
                break;
            case R.id.n_activity_cricle_detail_review_bnt:
                // Swaps the review button for the input row and clears isApply, so the next send
                // is a top-level comment.
                mReviewLL.setVisibility(View.VISIBLE);
                mReviewBnt.setVisibility(View.GONE);
                mReviewEdit.setFocusable(true);
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                isApply = false;
                im.showSoftInput(mReviewEdit, 0);
                break;
            case R.id.n_activity_cricle_detail_send_bnt:
                String commentContent = mReviewEdit.getText().toString().trim();
                if (TextUtils.isEmpty(commentContent)) {
                    showToast("输入评论内容");
                } else {
                    // Reply mode sends type 2 with the reply target. Otherwise type 1 is sent with
                    // zeros for both target ids.
                    if (isApply) {
                        pushComment(commentContent, 2, cId, uId);
                    } else {
                        pushComment(commentContent, 1, 0, 0);
                    }
                    // Clears the input as soon as the request is queued, whether or not it later
                    // succeeds.
                    mReviewEdit.setText("");
                }
                break;

        }

    }

    /**
     * The cId and uId parameters shadow the fields of the same names. On success the count goes up
     * by one and the comment list is fetched again.
     */
    private void pushComment(String commentContent, int type, int cId, int uId) {
        Http.http.createApi(NCircleApi.class)
                .toDynamicComment((String) Hawk.get("hawk_session_id"), 1, commentContent, type, dId, cId, uId)
                .enqueue(new CallBack<EmptyDto>() {

                    @Override
                    public void success(EmptyDto response) {
                        showToast("发表成功");
                        reviewCounts++;
                        mReviewCountTv.setText("评论（" + reviewCounts + "）");
                        getCommentList(true);
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        showToast("发表失败");
                    }
                });
    }


    //获得评论列表
    private void getCommentList(final boolean isFlesh) {
        // Fetches up to 50 comments for dId and passes true to the adapter, unlike the initial
        // load. An empty result is still passed on, but null shows a toast.
        Http.http.createApi(NCircleApi.class)
                .getCommentList((String) Hawk.get("hawk_session_id"), 1, 1, 50, dId)
                .enqueue(new CallBack<List<NCircleDetailDto.CommentListBean>>() {

                    @Override
                    public void success(List<NCircleDetailDto.CommentListBean> response) {
                        if (response != null) {
                            List<BaseItem> baseItems = new ArrayList<>();
                            for (int i = 0; i < response.size(); i++) {
                                BaseItem baseItem = new BaseItem<>(0, false, false, response.get(i));
                                baseItems.add(baseItem);

                            }
                            mCommentAdapter.addDataSet(baseItems, isFlesh, false);
                        } else {
                            showToast("数据获取失败");
                        }
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        showToast("数据获取失败:-" + errorMsg);
                    }
                });
    }

    //点赞
    private void clickSuppurt() {
        // On success, marks the post liked and raises the local count, for example 7 to 8. It also
        // posts "reFresh" on EventBus so other screens can update.
        Http.http.createApi(NCircleApi.class)
                .toSupport((String) Hawk.get("hawk_session_id"), 1, dId)
                .enqueue(new CallBack<EmptyDto>() {

                    @Override
                    public void success(EmptyDto response) {
                        mLikeIv.setImageResource(R.drawable.dianzan);
                        isSupportb = true;
                        suportCounts++;
                        mLikeTv.setText("" + suportCounts);
                        EventBus.getDefault().post("reFresh");

                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        showToast("操作失败:-" + errorMsg);
                    }
                });
    }

    //取消点赞
    private void clickCancleSuppurt() {
        // Mirror of clickSuppurt: on success the icon is reset and the count drops by one, for
        // example 8 to 7, before "reFresh" is posted.
        Http.http.createApi(NCircleApi.class)
                .cancleSupport((String) Hawk.get("hawk_session_id"), 1, dId)
                .enqueue(new CallBack<EmptyDto>() {

                    @Override
                    public void success(EmptyDto response) {
                        mLikeIv.setImageResource(R.drawable.dianzan_weixuan);
                        isSupportb = false;
                        suportCounts--;
                        mLikeTv.setText("" + suportCounts);
                        EventBus.getDefault().post("reFresh");
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        showToast("操作失败:-" + errorMsg);
                    }
                });
    }


    /**
     * Limits the report reasons to three. Checking a fourth box makes the count 4, so that box is
     * unchecked again.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (!b) {
            compoundButton.setTextColor(Color.parseColor("#333333"));
        } else {
            int checkNum = 0;
            compoundButton.setTextColor(getResources().getColor(R.color.main_color));
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                CheckBox box = (CheckBox) radioGroup.getChildAt(i);
                if (box.isChecked()) {
                    checkNum++;
                }

            }
            if (checkNum > 3) {
                // setChecked(false) calls this method again with b false, which resets the color
                // there as well.
                compoundButton.setChecked(false);
                compoundButton.setTextColor(Color.parseColor("#333333"));
                showToast("最多只能选择三个哦");
            }
        }


    }


    //是否显示举报 删除
    private void getShareInfoRequest() {
        // Uses Http.sessionId, unlike the other requests here, which read the session from Hawk. A
        // null response only removes the loading indicator.
        showLoading();
        Http.http.createApi(NUserApi.class)
                .getShareInfo(Http.sessionId, 1, dId)
                .enqueue(new CallBack<NShareInfoDto>() {
                    @Override
                    public void success(NShareInfoDto response) {
                        dismissLoading();
                        if (response != null) {
                            long uid = (Long) Hawk.get("hawk_user_id");
                            ShareDialog shareDialog = new ShareDialog(mContext, response.getTitle(), response.getContent(), response.getLink(), response.getImageUrl())
                                    .setCallBack(new ShareDialog.CallBack() {
                                        @Override
                                        public void onReport() {
                                            showDialog();
                                        }

                                        @Override
                                        public void onDelete() {
                                            deleteDynamic();
                                        }
                                    });
                            // The stored user id is widened and compared with mUId. The dialog's
                            // report/delete visibility flag is true only when they match.
                            if (uid == mUId) {
                                shareDialog.setReportDeleteVisible(true);

                            } else {
                                shareDialog.setReportDeleteVisible(false);

                            }
                            shareDialog.show();
                        }
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        dismissLoading();
                        showToast(errorMsg);
                    }
                });

    }
}
