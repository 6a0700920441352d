/*
 * Same permission flow as the activity version, adapted for a fragment and using its own request
 * code. Missing permissions are requested with the fragment's own requestPermissions, so no
 * rationale is shown before the system request and mReason appears only in the settings dialog.
 * Results reach EasyPermissions through onRequestPermissionsResult, which reruns the annotated
 * method on a full grant. refuseOperate is protected here, so subclasses can replace the settings
 * dialog.
 */
package com.library.activity;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.support.annotation.NonNull;

import com.library.R;
import com.library.utils.CheckUtil;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * fragment权限申请
 * 在此获取权限，fragment调用requiresPermission
 */
public abstract class BasePermissionFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {

    /**
     * Request code that ties together the request, the AfterPermissionGranted annotation and the
     * onPermissionsGranted switch.
     */
    private final static int RC_PERMISSION = 0x8002;
    protected String mReason = "";
    private String[] mPerms;


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 权限发起
     *
     * @param perms
     * @param reason
     */
    protected void requiresPermission(String[] perms, String reason) {
        mReason = reason;
        mPerms = perms;
        // The flow relies on getContext, so call this while the fragment is attached to a context.
        requiresPermission();

    }

    /**
     * 申请权限
     */
    @AfterPermissionGranted(RC_PERMISSION)
    private void requiresPermission() {
        if (EasyPermissions.hasPermissions(getContext(), mPerms)) {
            // 已经允许该权限
            //android4.4以上对定位权限特殊处理
            boolean mIsGPS = false;
            for (String str :
                    mPerms) {
                if (CheckUtil.checkEqual(str, Manifest.permission.ACCESS_COARSE_LOCATION) || CheckUtil.checkEqual(str, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    mIsGPS = true;
                    break;
                }
            }

            // Location permissions are checked again against the fine-location app op. A mode of 1
            // is treated as blocked, and the settings dialog is shown instead of
            // permissionsGranted being called.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && mIsGPS) {
                AppOpsManager appOps = (AppOpsManager) getContext().getApplicationContext().getSystemService(Context.APP_OPS_SERVICE);
                int gpsStatue = appOps.checkOp(AppOpsManager.OPSTR_FINE_LOCATION, Process.myUid(), getContext().getPackageName());
                if (gpsStatue == 1) {
                    refuseOperate();
                    return;
                }
            }


            permissionsGranted(mPerms);
        } else {
            // Do not have permissions, request them now
            requestPermissions(mPerms, RC_PERMISSION);

        }


    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            case RC_PERMISSION:
                String[] p;
                // Copies the granted list into an array for permissionsGranted; with two of three
                // permissions granted, p holds those two.
                p = new String[perms.size()];
                int len = perms.size();
                for (int i = 0; i < len; i++) {
                    p[i] = perms.get(i);
                }
                // A full grant reaches permissionsGranted through requiresPermission() instead.
                if (!EasyPermissions.hasPermissions(getContext(), mPerms)) {
                    permissionsGranted(p);
                }
                break;
            default:
                break;

        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial shows the settings dialog; an ordinary denial leaves it to the
        // caller to ask again.
        if (EasyPermissions.somePermissionPermanentlyDenied(getActivity(), perms)) {
            refuseOperate();
        }
    }

    /**
     * 拒绝操作
     */
    protected void refuseOperate() {
        new AppSettingsDialog.Builder(getActivity()).setTitle(R.string.no_permission).setRationale(mReason).setPositiveButton(R.string.confirm).setNegativeButton(R.string.cancel).build().show();
    }

    /**
     * 检查权限回调，回调fragment需重写
     */
    abstract protected void permissionsGranted(String[] perms);


}
