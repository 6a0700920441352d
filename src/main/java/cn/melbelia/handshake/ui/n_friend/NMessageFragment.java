/*
 * Hosts a two-page pager, with conversations at index 0 and contacts at index 1, under a pair of
 * tab headers that change colour and underline to match the selected page. An add button opens a
 * drop-down menu that starts group creation, account search or QR scanning. init does its setup
 * only while the user is logged in, and isInit makes sure it runs once. onResume registers the
 * chat message listener and retries init; onStop removes the message listener, and onDestroy
 * removes the contact listener that init registered.
 */
package cn.melbelia.handshake.ui.n_friend;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_widget.PopDialog;
import cn.melbelia.handshake.ui.n_task.NBaseFragment;
import cn.melbelia.handshake.ui.task.ScanQRCodeActivity;
import cn.melbelia.handshake.util.LoginUtil;

import com.hyphenate.EMContactListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.library.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class NMessageFragment extends NBaseFragment {


    @Bind(R.id.n_fragment_message_vp)
    ViewPager mViewPager;
    @Bind(R.id.n_fragment_message_tv)
    TextView mMessageTv;
    @Bind(R.id.n_fragment_message_tvline)
    View mMessageLine;
    @Bind(R.id.n_fragment_contacts_tv)
    TextView mContactsTv;
    @Bind(R.id.n_fragment_contacts_tvline)
    View mContactsLine;
    @Bind(R.id.n_fragment_message_message_layout)
    LinearLayout mMessageLayout;
    @Bind(R.id.n_fragment_message_contacts_layout)
    LinearLayout mContactsLayout;
    @Bind(R.id.n_fragment_add_btn)
    ImageButton mAddBtn;

    /**
     * Set by the adapter's getItem when it creates page 0, or by instantiateItem when it reuses a
     * fragment the manager already holds; it stays null until page 0 has been instantiated.
     */
    private NConversationListFragment nConversationListFragment;

    private FragmentPagerAdapter mAdapter;

    /**
     * A single instance is created with the fragment, so onDestroy removes the same object that
     * init registered.
     */
    private MyContactListener mContactListener = new MyContactListener();

    /**
     * Filled in initAdapter; getCount reads its length, so the pager has exactly two pages.
     */
    private String[] mTitles;

    /**
     * True after the one-time setup has run. init sets it back to false whenever it finds no
     * login, so the next logged-in call repeats the setup.
     */
    private boolean isInit;

    @Override
    protected int getViewId() {
        return R.layout.n_fragment_message;
    }

    @Override
    protected void init() {

        // Without a login nothing is wired, and the pager stays without an adapter.
        if (!LoginUtil.checkLogin()) {
            isInit = false;
            return;
        }

        // The guard stops each onResume from building another adapter and adding one more
        // page-change listener and contact listener.
        if (!isInit) {
            mAddBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopDialog();
                }
            });

            initAdapter();

            // This registration is undone only in onDestroy.
            EMClient.getInstance().contactManager().setContactListener(mContactListener);

            isInit = true;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing before adding means two resumes without an onStop between them cannot register
        // the listener twice.
        EMClient.getInstance().chatManager().removeMessageListener(mMessageListener);
        EMClient.getInstance().chatManager().addMessageListener(mMessageListener);
        // init checks the login again itself; after the first successful setup, isInit makes this
        // call do nothing.
        if (LoginUtil.checkLogin()) {
            init();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The message listener is therefore registered only between onResume and onStop.
        EMClient.getInstance().chatManager().removeMessageListener(mMessageListener);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().contactManager().removeContactListener(mContactListener);
    }

    /**
     * Returns null until the pager has instantiated page 0.
     */
    public NConversationListFragment getConversationListFragment() {
        return nConversationListFragment;
    }

    private void initAdapter() {

        // The order of the titles fixes the page indices that onPageSelected, the tab click
        // handlers and getItem all rely on: 0 is messages and 1 is contacts.
        mTitles = new String[]{"消息", "通讯录"};

        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                Fragment mFragment;
                if (position == 0) {
                    // FragmentPagerAdapter only calls getItem when the child fragment manager has
                    // no fragment for that position. instantiateItem keeps this field current otherwise.
                    nConversationListFragment = new NConversationListFragment();
                    mFragment = nConversationListFragment;
                } else {
                    mFragment = new NContactsListFragment();
                }
                return mFragment;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // super returns the fragment the manager already holds for this position, for
                // example after state is restored, and calls getItem only when there is none.
                Object item = super.instantiateItem(container, position);
                if (position == 0) {
                    nConversationListFragment = (NConversationListFragment) item;
                }
                return item;
            }

            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        };
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: selecting page 1 gives the contacts title main_color, the message title
                // title_txt_color, shows the contacts underline and hides the message underline;
                // page 0 does the reverse.
                if (position == 0) {
                    mMessageTv.setTextColor(getResources().getColor(R.color.main_color));
                    mContactsTv.setTextColor(getResources().getColor(R.color.title_txt_color));
                    mContactsLine.setVisibility(View.INVISIBLE);
                    mMessageLine.setVisibility(View.VISIBLE);
                } else {
                    mContactsTv.setTextColor(getResources().getColor(R.color.main_color));
                    mMessageTv.setTextColor(getResources().getColor(R.color.title_txt_color));
                    mContactsLine.setVisibility(View.VISIBLE);
                    mMessageLine.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mMessageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changing the current item triggers onPageSelected, so the tab styling follows a
                // header tap the same way it follows a swipe.
                mViewPager.setCurrentItem(0);
            }
        });
        mContactsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(1);
            }
        });
    }

    /**
     * The order of the menu entries must match the indices checked in callBack.
     */
    private void showPopDialog() {
        PopDialog popDialog = new PopDialog(getContext());
        List<String> data = new ArrayList<>();
        data.add("发起群聊");
        data.add(getString(R.string.add_friend));
        data.add("扫一扫");
        popDialog.setData(data);
        popDialog.setCallBack(new PopDialog.CallBack() {
            @Override
            public void callBack(int position) {
                // 0 opens group creation and 1 opens account search; any other position, which
                // here is only 2, opens the QR scanner. Each branch assumes the host activity is a
                // BaseActivity.
                if (position == 0) {
                    ((BaseActivity) getActivity()).startActivity(null, NCreateGroupActivity.class);
                } else if (position == 1) {
                    ((BaseActivity) getActivity()).startActivity(null, NSearchByAccountActivity.class);
                } else {
                    ((BaseActivity) getActivity()).startActivity(null, ScanQRCodeActivity.class);
                }
            }
        });
        // The menu is anchored beneath the add button.
        popDialog.showAsDropDown(mAddBtn);
    }


    /**
     * Passed to the contact manager in init and removed in onDestroy.
     */
    public class MyContactListener implements EMContactListener {

        @Override
        public void onContactAdded(String s) {

        }

        @Override
        public void onContactDeleted(String s) {

        }

        @Override
        public void onContactInvited(String s, String s1) {

        }

        @Override
        public void onFriendRequestAccepted(String s) {

        }

        @Override
        public void onFriendRequestDeclined(String s) {

        }
    }

    /**
     * Added in onResume and removed in onStop.
     */
    private EMMessageListener mMessageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {

        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {

        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {

        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {

        }

        @Override
        public void onMessageRecalled(List<EMMessage> list) {

        }

        @Override
        public void onMessageChanged(EMMessage emMessage, Object o) {

        }
    };
}
