package cn.melbelia.handshake;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.n_event.EventButView;
import cn.melbelia.handshake.n_event.NUserOrderTipsEvent;
import cn.melbelia.handshake.n_widget.MenuBottomLayout;
import cn.melbelia.handshake.n_widget.MenuPopupWindow;
import cn.melbelia.handshake.ui.n_circle.NCircleFragment;
import cn.melbelia.handshake.ui.n_friend.NMessageFragment;
import cn.melbelia.handshake.ui.n_home.NHomeFragment;
import cn.melbelia.handshake.ui.n_user.NUserFragment;
import cn.melbelia.handshake.util.LoginUtil;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.library.activity.BaseActivity;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 主界面：首页、圈子、消息、我的四个tab，中间的发布按钮弹出发布菜单。
 * 消息tab的角标为系统消息未读数加聊天未读数，我的tab的角标为订单提醒数
 */
public class MainActivity extends BaseActivity {

    public static final int TAB_HOME = 0;
    public static final int TAB_CIRCLE = 1;
    public static final int TAB_MESSAGE = 2;
    public static final int TAB_USER = 3;

    @Bind(R.id.main_menu_home)
    MenuBottomLayout mHomeMenu;
    @Bind(R.id.main_menu_circle)
    MenuBottomLayout mCircleMenu;
    @Bind(R.id.main_menu_message)
    MenuBottomLayout mMessageMenu;
    @Bind(R.id.main_menu_user)
    MenuBottomLayout mUserMenu;
    @Bind(R.id.main_menu_push)
    ImageView mPushBtn;

    private NHomeFragment mHomeFragment;
    private NCircleFragment mCircleFragment;
    private NMessageFragment mMessageFragment;
    private NUserFragment mUserFragment;
    private Fragment mCurFragment;

    private MenuPopupWindow mMenuPopupWindow;

    /**
     * 正在显示的新手引导，没有时为null
     */
    private GuideView mGuideView;

    /**
     * 系统消息未读数
     */
    private int mSysUnReadNum;

    @Override
    protected int getViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        mMenuPopupWindow = new MenuPopupWindow(this);
        mMenuPopupWindow.init();

        selectTab(TAB_HOME);

        EMClient.getInstance().chatManager().addMessageListener(mMessageListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateMessageRedPoint();
        countUserTips(Hawk.get("hawk_n_user_tips", new NUserOrderTipsEvent()));
    }

    @OnClick({R.id.main_menu_home, R.id.main_menu_circle, R.id.main_menu_message, R.id.main_menu_user, R.id.main_menu_push})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_menu_home:
                selectTab(TAB_HOME);
                break;
            case R.id.main_menu_circle:
                selectTab(TAB_CIRCLE);
                break;
            case R.id.main_menu_message:
                if (LoginUtil.checkLogin(this)) {
                    selectTab(TAB_MESSAGE);
                }
                break;
            case R.id.main_menu_user:
                if (LoginUtil.checkLogin(this)) {
                    selectTab(TAB_USER);
                }
                break;
            case R.id.main_menu_push: //发布
                if (LoginUtil.checkLogin(this)) {
                    mMenuPopupWindow.showMoreWindow(view);
                }
                break;
        }
    }

    /**
     * 切换tab，fragment第一次显示时才创建，之后隐藏/显示
     */
    private void selectTab(int tab) {
        Fragment target;
        switch (tab) {
            case TAB_CIRCLE:
                if (mCircleFragment == null) {
                    mCircleFragment = new NCircleFragment();
                }
                target = mCircleFragment;
                break;
            case TAB_MESSAGE:
                if (mMessageFragment == null) {
                    mMessageFragment = new NMessageFragment();
                }
                target = mMessageFragment;
                break;
            case TAB_USER:
                if (mUserFragment == null) {
                    mUserFragment = new NUserFragment();
                }
                target = mUserFragment;
                break;
            default:
                if (mHomeFragment == null) {
                    mHomeFragment = new NHomeFragment();
                }
                target = mHomeFragment;
                break;
        }

        mHomeMenu.setUnSelect();
        mCircleMenu.setUnSelect();
        mMessageMenu.setUnSelect();
        mUserMenu.setUnSelect();
        switch (tab) {
            case TAB_CIRCLE:
                mCircleMenu.setSelect();
                break;
            case TAB_MESSAGE:
                mMessageMenu.setSelect();
                break;
            case TAB_USER:
                mUserMenu.setSelect();
                break;
            default:
                mHomeMenu.setSelect();
                break;
        }

        if (target == mCurFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurFragment != null) {
            transaction.hide(mCurFragment);
        }
        if (target.isAdded()) {
            transaction.show(target);
        } else {
            transaction.add(R.id.main_fragment_container, target);
        }
        transaction.commit();
        mCurFragment = target;
    }

    /**
     * 系统消息未读数变化时调用，消息角标为系统消息未读数加聊天未读数
     */
    public void showSystemUnReadNum(int num) {
        mSysUnReadNum = num;
        updateMessageRedPoint();
    }

    private void updateMessageRedPoint() {
        mMessageMenu.setRedPointText(mSysUnReadNum + EMClient.getInstance().chatManager().getUnreadMessageCount());
    }

    /**
     * 我的tab角标：需求、技能、饭局订单中有提醒的个数
     */
    public void countUserTips(NUserOrderTipsEvent event) {
        int count = 0;
        if (event.isXuqiu()) {
            count++;
        }
        if (event.isJineng()) {
            count++;
        }
        if (event.isFanju()) {
            count++;
        }
        mUserMenu.setRedPointText(count);
    }

    /**
     * 设置订单提醒：type 1为需求，2为技能，3为饭局订单；isShow为false表示已读
     */
    public void setOrderTipChange(int type, boolean isShow) {
        NUserOrderTipsEvent event = Hawk.get("hawk_n_user_tips", new NUserOrderTipsEvent());
        switch (type) {
            case 1:
                event.setXuqiu(isShow);
                break;
            case 2:
                event.setJineng(isShow);
                break;
            case 3:
                event.setFanju(isShow);
                break;
        }
        Hawk.put("hawk_n_user_tips", event);
        countUserTips(event);
    }

    /**
     * 推送的订单提醒
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderTipsEvent(NUserOrderTipsEvent event) {
        setOrderTipChange(event.getType(), true);
        if (mUserFragment != null && mUserFragment.getView() != null) {
            mUserFragment.notifyTipsChange();
        }
    }

    /**
     * 首页布局完成后显示新手引导，依次指出热门技能、需求、饭局
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowUserGuide(EventButView event) {
        if (Hawk.get("is_complete_user_guide", false) || mHomeFragment == null || mGuideView != null) {
            return;
        }
        final View[] targets = {mHomeFragment.getHotSkillView(), mHomeFragment.getReqView(), mHomeFragment.getDinnerView()};
        final String[] tips = {"这里可以找到热门技能", "点这里发布需求，让别人来帮你", "点这里参加饭局，认识新朋友"};
        final ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        mGuideView = new GuideView(this);
        mGuideView.setOnClickListener(new View.OnClickListener() {
            private int step = 0;

            @Override
            public void onClick(View v) {
                step++;
                if (step < targets.length) {
                    mGuideView.showTarget(targets[step], tips[step]);
                } else {
                    content.removeView(mGuideView);
                    mGuideView = null;
                    Hawk.put("is_complete_user_guide", true);
                }
            }
        });
        content.addView(mGuideView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 引导层布局完成后再计算目标位置
        mGuideView.post(new Runnable() {
            @Override
            public void run() {
                if (mGuideView != null) {
                    mGuideView.showTarget(targets[0], tips[0]);
                }
            }
        });
    }

    private EMMessageListener mMessageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(final List<EMMessage> messages) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateMessageRedPoint();
                    if (mMessageFragment != null && mMessageFragment.getConversationListFragment() != null
                            && mMessageFragment.getConversationListFragment().getView() != null) {
                        mMessageFragment.getConversationListFragment().onMessageReceived(messages);
                    }
                }
            });
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {

        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {

        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {

        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {

        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {

        }
    };

    @Override
    protected void onDestroy() {
        EMClient.getInstance().chatManager().removeMessageListener(mMessageListener);
        EventBus.getDefault().unregister(this);
        if (mMenuPopupWindow.isShowing()) {
            mMenuPopupWindow.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 引导遮罩：半透明背景上挖出目标控件的位置，并在旁边显示提示文字
     */
    private static class GuideView extends View {
        private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private RectF mHole = new RectF();
        private String mTip = "";

        GuideView(Context context) {
            super(context);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        }

        void showTarget(View target, String tip) {
            mTip = tip;
            mHole.setEmpty();
            if (target != null) {
                int[] targetLocation = new int[2];
                int[] selfLocation = new int[2];
                target.getLocationInWindow(targetLocation);
                getLocationInWindow(selfLocation);
                float left = targetLocation[0] - selfLocation[0];
                float top = targetLocation[1] - selfLocation[1];
                mHole.set(left, top, left + target.getWidth(), top + target.getHeight());
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(0xb3000000);
            if (!mHole.isEmpty()) {
                mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                canvas.drawRoundRect(mHole, 10, 10, mPaint);
                mPaint.setXfermode(null);
            }
            mPaint.setColor(Color.WHITE);
            Rect bounds = new Rect();
            mPaint.getTextBounds(mTip, 0, mTip.length(), bounds);
            float x = (getWidth() - bounds.width()) / 2f;
            float y;
            if (mHole.isEmpty()) {
                y = getHeight() / 2f;
            } else if (mHole.bottom + bounds.height() * 3 < getHeight()) {
                y = mHole.bottom + bounds.height() * 2;
            } else {
                y = mHole.top - bounds.height();
            }
            canvas.drawText(mTip, x, y, mPaint);
            String next = "点击继续";
            canvas.drawText(next, (getWidth() - mPaint.measureText(next)) / 2f, y + bounds.height() * 2, mPaint);
        }
    }
}
