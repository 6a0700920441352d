/*
 * Shows the device's phone contacts in a list and lets the user add or invite them as friends.
 * After init asks for the contacts permission, the first grant reads every contact row that has a
 * non-empty number into mData and joins those numbers into one semicolon-separated string. That
 * string is sent to the server, and the reply is matched back onto mData by phone number to fill
 * in each contact's status, ids and avatar. The add, single-invite and one-key-invite calls then
 * change the status of the matching entries locally and refresh the adapter that was built on
 * mData.
 */
package cn.melbelia.handshake.ui.n_friend;

import android.Manifest;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.dto.FriendResultDto;
import cn.melbelia.handshake.dto.NPhoneContractsDto;
import cn.melbelia.handshake.n_api.NFriendApi;
import cn.melbelia.handshake.n_widget.autohideime.HideIMEUtil;
import cn.melbelia.handshake.ui.n_friend.phonecontratsadapter.PhoneContactAdapter;

import com.library.activity.BasePermissionActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;
import com.library.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class NPhoneContactActivity extends BasePermissionActivity {

    @Bind(R.id.et_search)
    EditText mEt;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.tv_right)
    TextView mTvRight;

    /**
     * Passed to the adapter at init and never replaced; entries are cleared, added and changed in
     * place, and each change is followed by notifyDataSetChanged.
     */
    private List<FriendResultDto> mData;
    private PhoneContactAdapter mAdapter;
    /**
     * Semicolon-joined numbers from the last contact read, e.g. "111;222;"; the one-key invite
     * button checks it before offering the dialog.
     */
    private String mPhones;
    /**
     * Set after the first permission grant, so contacts are read only once even if
     * permissionsGranted is called again.
     */
    private boolean mExcute;

    @Override
    protected void onGetBundle(Bundle extras) {

    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_phone_contact;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(R.string.phone_contact);
        HideIMEUtil.wrap(this);
        mTvRight.setText(R.string.one_key_invite);
        mTvRight.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
        mData = new ArrayList<>();
        mAdapter = new PhoneContactAdapter(mData);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRv.setAdapter(mAdapter);
        // The contact read starts in permissionsGranted, not here, so it runs only after access is
        // granted.
        requiresPermission(new String[]{Manifest.permission.READ_CONTACTS}, getString(R.string.need_permission));
    }

    /**
     * 获得手机通讯录
     */
    private void getPhoneContacts() {
        StringBuilder phones = new StringBuilder();
        ContentResolver resolver = getContentResolver();
        // Only the number and display-name columns are requested, so column 0 is the number and
        // column 1 the name in the loop below.
        Cursor phoneCursor = resolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{
                        ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME},
                null, null, null);

        // If the query returns null, mData, mPhones and the list are left untouched and no status
        // request is sent.
        if (phoneCursor != null) {
            mData.clear();
            while (phoneCursor.moveToNext()) {
                //获取电话号码
                String rawNumber = phoneCursor.getString(0);
                // Spaces are stripped, so "138 0000 1111" becomes "13800001111", the form later
                // compared with the numbers the server returns.
                String phoneNumber = rawNumber == null ? null : rawNumber.replace(" ", "");
                String name = phoneCursor.getString(1);
                // Rows with a missing or empty number are skipped; a contact with several numbers
                // has one row per number, so it yields one entry for each.
                if (!TextUtils.isEmpty(phoneNumber)) {
                    // The separator is appended after every number, including the last, so two
                    // numbers give "111;222;".
                    phones.append(phoneNumber).append(";");
                    FriendResultDto friendResultDto = new FriendResultDto();
                    friendResultDto.setName(name);
                    friendResultDto.setPhone(phoneNumber);
                    mData.add(friendResultDto);
                }
            }
            phoneCursor.close();
            mPhones = phones.toString();
            mAdapter.notifyDataSetChanged();
            if (CheckUtil.isNull(mPhones)) {
                showToast(getString(R.string.phone_contact_not_found));
            } else {
                searchRequest(mPhones);
            }
        }
    }

    /**
     * 查询通讯录好友状态
     */
    private void searchRequest(final String phones) {
        // The loading indicator is dismissed in both the success and fail callbacks.
        showLoading();

        Http.http.createApi(NFriendApi.class)
                .getPhoneContractsList(Http.sessionId, 1, phones)
                .enqueue(new CallBack<List<NPhoneContractsDto>>() {
                    @Override
                    public void success(List<NPhoneContractsDto> response) {
                        dismissLoading();
                        // A null response leaves the list as it was, without a refresh or a
                        // message.
                        if (response != null) {
                            // Every returned record is compared with every entry through
                            // CheckUtil.checkEqual on the phone, so entries sharing a number all
                            // get the same values; entries with no match keep what they had.
                            for (NPhoneContractsDto info : response) {
                                for (FriendResultDto friendResultDto : mData) {
                                    if (CheckUtil.checkEqual(info.getPhone(), friendResultDto.getPhone())) {
                                        friendResultDto.setStatus(info.getStatus());
                                        friendResultDto.setTargetHxId(info.getTargetHxId());
                                        // Concatenating with "" turns the id into the string form
                                        // that addFriendRequest later sends.
                                        friendResultDto.setTargetId(info.getTargetId() + "");
                                        friendResultDto.setAvatar(info.getAvatar());
                                    }
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void fail(int errorCode, String msg) {
                        dismissLoading();
                        showToast("获取通讯录好友状态失败:-" + msg);
                    }
                });
    }

    /**
     * 添加好友
     */
    public void addFriendRequest(final int position) {
        showLoading();
        // position must be a valid index into mData; the id sent is whatever searchRequest stored
        // for that entry.
        String id = mData.get(position).getTargetId();
        Http.http.createApi(NFriendApi.class)
                .addFriend(Http.sessionId, 1, id)
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        dismissLoading();
                        // On success, status 5 is set on the entry locally instead of reloading
                        // statuses from the server.
                        mData.get(position).setStatus(5);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void fail(int errorCode, String msg) {
                        dismissLoading();
                        showToast("添加好友失败:-" + msg);
                    }
                });
    }

    /**
     * 邀请好友
     */
    public void inviteRequest(final int position) {
        showLoading();
        String phone = "";
        // A negative position leaves phone empty; onViewClicked passes -1 for the one-key invite.
        if (position > -1) {
            phone = mData.get(position).getPhone();
        }

        Http.http.createApi(NFriendApi.class)
                .inviteContractsFriend(Http.sessionId, 1, phone)
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        dismissLoading();
                        // A single invite marks only that entry with status 2; otherwise every
                        // entry in mData is set to 2, whatever its earlier status.
                        if (position > -1) {
                            mData.get(position).setStatus(2);
                        } else {//一键邀请要全局刷新
                            for (FriendResultDto friendResultDto : mData) {
                                friendResultDto.setStatus(2);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void fail(int errorCode, String msg) {
                        dismissLoading();
                        showToast("邀请好友失败:-" + msg);
                    }
                });
    }

    @Override
    protected void permissionsGranted(String[] permissions) {
        // Checking mExcute keeps a repeated grant from reading contacts and sending the status
        // request a second time.
        if (!mExcute) {
            getPhoneContacts();
            mExcute = true;
        }
    }

    @OnClick(R.id.tv_right)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // When CheckUtil.isNull reports no collected numbers, the not-found toast is shown
                // instead of the confirmation dialog.
                if (CheckUtil.isNull(mPhones)) {
                    showToast(getString(R.string.phone_contact_not_found));
                } else {
                    DialogUtil.showConfirmDialog(mContext, getString(R.string.shifouyijianyaoqing),
                            getString(R.string.cancel), getString(R.string.confirm), new DialogUtil.OnBtnClickListener() {
                                @Override
                                public void onPositive() {
                                    // -1 selects the invite-all branch of inviteRequest.
                                    inviteRequest(-1);
                                }

                                @Override
                                public void onNegative() {
                                }
                            });
                }
                break;
            default:
                break;
        }
    }
}
