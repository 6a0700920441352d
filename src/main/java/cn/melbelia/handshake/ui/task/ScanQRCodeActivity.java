/*
 * Scans QR codes once camera permission is granted, then routes each decoded text.
 * permissionsGranted runs initLib, which builds the capture fragment, attaches the analyze
 * callback and sets isInit; onResume restarts decoding only after that. Text with the marker, a
 * type and an id opens a user page or a group card. Links go to an app that handles the standard
 * view action, and anything else appears in an editable panel whose close button hides it and
 * restarts scanning. A group card that returns OK with an hxid opens the group chat and closes
 * this screen.
 */
package cn.melbelia.handshake.ui.task;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_widget.autohideime.HideIMEUtil;
import cn.melbelia.handshake.ui.n_friend.NChatActivity;
import cn.melbelia.handshake.ui.n_friend.NGroupInfoCardActivity;
import cn.melbelia.handshake.ui.n_user.NUserPageActivity;

import com.library.activity.BasePermissionActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ScanQRCodeActivity extends BasePermissionActivity {
    @Bind(R.id.scan_result_et)
    EditText scanResultEt;
    @Bind(R.id.scan_result_layout)
    FrameLayout scanResultLayout;
    @Bind(R.id.scan_close_tv)
    TextView closeTv;

    private CaptureFragment captureFragment;

    /**
     * A RESULT_OK for this request code finishes this screen.
     */
    private final int RC_CONNECT = 102;
    /**
     * Set only at the end of initLib, so onResume does not try to restart decoding before the
     * fragment and its callback exist.
     */
    private boolean isInit;
    /**
     * Request code for the group card, matched in onActivityResult to open the group chat.
     */
    public static final int GROUP_CODE = 100;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInit) {
            restartScanCode();
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_scan_qrcode;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.scan));
        HideIMEUtil.wrap(this);
        // Setup waits for the camera permission: permissionsGranted below calls initLib once it is
        // granted.
        requiresPermission(new String[]{Manifest.permission.CAMERA}, getString(R.string.scan_need_camera_permission));

        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding the panel and restarting decoding together return the screen to live
                // scanning.
                scanResultLayout.setVisibility(View.GONE);
                restartScanCode();
            }
        });
    }

    /**
     * Resumes decoding by calling restartPreviewAndDecode on the fragment's handler through
     * reflection. It does nothing while the handler is null or when neither lookup finds the
     * method, and it prints call errors instead of throwing them.
     */
    public void restartScanCode() {
        if (captureFragment.getHandler() != null) {
            Class clazz = captureFragment.getHandler().getClass();
            Method method = null;
            try {
                // getDeclaredMethod finds the method whatever its access but only on this class;
                // getMethod is the fallback for a public one, inherited ones included.
                method = clazz.getDeclaredMethod("restartPreviewAndDecode");
            } catch (NoSuchMethodException e) {
                try {
                    method = clazz.getMethod("restartPreviewAndDecode");
                } catch (NoSuchMethodException e1) {
                }
            }
            if (method != null) {
                // Needed so a non-public declared method can be invoked.
                method.setAccessible(true);
                try {
                    method.invoke(captureFragment.getHandler());
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void initLib() {
        // The subclass adds the personal QR code views to the scanner layout set just below.
        captureFragment = new ScanQRCodeFragment();

        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.layout_my_camera);

        captureFragment.setAnalyzeCallback(new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                // Marker text is split on '#'. For example "QCWOSHOU#U#42" gives
                // ["QCWOSHOU","U","42"]: a type ending in U opens user 42 and one ending in G
                // opens group "42". With fewer than three parts or an empty type, the raw text is
                // shown, and any other type does nothing.
                if (result.contains("QCWOSHOU")) {

                    String[] qcResult = result.split("#");

                    if (qcResult.length > 2 && !TextUtils.isEmpty(qcResult[1])) {
                        if (qcResult[1].endsWith("U")) {//如果是个人二维码
                            toUserPager(qcResult[2]);
                        } else if (qcResult[1].endsWith("G")) {//如果是群组二维码
                            toGroupInfo(qcResult[2]);
                        }
                    } else {
                        scanResultLayout.setVisibility(View.VISIBLE);
                        scanResultEt.setText(result);
                    }

                } else if (result.startsWith("http") || result.startsWith("www")) {
                    String uri = result.startsWith("http") ? result : "http://" + result;
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri temp = Uri.parse(uri);
                    intent.setData(temp);
                    startActivity(intent);
                } else {
                    scanResultLayout.setVisibility(View.VISIBLE);
                    scanResultEt.setText(result);
                }
            }

            @Override
            public void onAnalyzeFailed() {
                showToast("扫描失败！请检查二维码是否正确。");
                // Decoding resumes after a failed analysis, so the user can aim again without
                // leaving.
                restartScanCode();
            }
        });

        // replace swaps out any fragment already in fl_container, so only one capture fragment is
        // shown there.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, captureFragment).commit();

        isInit = true;
    }

    /**
     * 群组二维码扫描
     */
    private void toGroupInfo(String groupId) {
        // The group id travels under "id", and the card's result returns to onActivityResult under
        // GROUP_CODE.
        Bundle bundle = new Bundle();
        bundle.putString("id", groupId);
        startForResult(bundle, GROUP_CODE, NGroupInfoCardActivity.class);
    }

    private void toUserPager(String uId) {
        Bundle mBundle = new Bundle();
        // An id that doesn't parse as an int opens nothing, and scanning goes on.
        int id;
        try {
            // Accepts an optional sign and digits within int range: "42" gives 42, and "abc" or
            // "99999999999" throws.
            id = Integer.valueOf(uId);
        } catch (NumberFormatException e) {
            restartScanCode();
            return;
        }
        mBundle.putInt("uId", id);
        startActivity(mBundle, NUserPageActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored, so canceling a card leaves the scanner open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RC_CONNECT:
                    finish();
                    break;
                case GROUP_CODE:
                    //群聊页面需要的数据
                    String hxid = data.getStringExtra("hxid");
                    // The chat opens only when the card returned a non-empty hxid; otherwise this
                    // screen stays.
                    if (!TextUtils.isEmpty(hxid)) {
                        Bundle mBundle = new Bundle();
                        mBundle.putInt("type", NChatActivity.TYPE_GROUP);
                        mBundle.putString("hxid", hxid);
                        startActivity(mBundle, NChatActivity.class);
                        // Closing the scanner means Back from the chat does not return to it.
                        this.finish();
                    }
                    break;
            }
        }
    }

    @Override
    protected void permissionsGranted(String[] perms) {
        initLib();
    }
}
