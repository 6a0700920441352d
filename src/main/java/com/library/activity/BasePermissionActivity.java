/*
 * Requests runtime permissions for an activity through EasyPermissions and calls the subclass's
 * permissionsGranted once they are held. A subclass calls requiresPermission with the permissions
 * and a reason. If they are already held, location permissions get an extra app-ops check;
 * otherwise the system request is shown. Results return through onRequestPermissionsResult to
 * EasyPermissions, which reruns the annotated method on a full grant or calls onPermissionsGranted
 * and onPermissionsDenied. A permanent denial opens a dialog leading to app settings.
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
 * 权限处理
 * <p>
 * 在此获取权限，activity调用requiresPermission()
 * permissionsGranted()方法回调，如果不通过 权限窗口
 */
public abstract class BasePermissionActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Request code shared by the request, the AfterPermissionGranted annotation and the switch in
     * onPermissionsGranted. All three must match for a full grant to rerun requiresPermission.
     */
    private final static int RC_PERMISSION = 0x8001;
    /**
     * Text shown as the rationale for the system request and again in the settings dialog.
     */
    protected String mReason = "";
    private String[] mPerms;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding here is what lets EasyPermissions dispatch the granted and denied callbacks
        // and the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 开始请求权限
     *
     * @param perms
     * @param reason
     */
    protected void requiresPermission(String[] perms, String reason) {
        mReason = reason;
        mPerms = perms;
        requiresPermission();

    }

    /**
     * 申请权限
     */
    @AfterPermissionGranted(RC_PERMISSION)
    private void requiresPermission() {
        if (EasyPermissions.hasPermissions(this, mPerms)) {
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

            // Holding a location permission is not taken as enough. The fine-location app op is
            // queried, and a mode of 1 is treated as blocked, so the settings dialog is shown
            // instead of success being reported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && mIsGPS) {
                AppOpsManager appOps = (AppOpsManager) getApplicationContext().getSystemService(Context.APP_OPS_SERVICE);
                int gpsStatue = appOps.checkOp(AppOpsManager.OPSTR_FINE_LOCATION, Process.myUid(), getPackageName());
                if (gpsStatue == 1) {
                    refuseOperate();
                    return;
                }
            }


            permissionsGranted(mPerms);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, mReason, RC_PERMISSION, mPerms);

        }


    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            case RC_PERMISSION:
                String[] p;
                p = new String[perms.size()];
                int len = perms.size();
                for (int i = 0; i < len; i++) {
                    p[i] = perms.get(i);
                }
                // Only a partial grant reaches permissionsGranted here, with just the granted
                // subset. A full grant is reported by the annotated requiresPermission call
                // instead.
                if (!EasyPermissions.hasPermissions(this, mPerms)) {
                    permissionsGranted(p);
                }
                break;
            default:
                break;

        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A plain denial does nothing, so the caller can ask again; only a permanent denial leads
        // to the settings dialog.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            refuseOperate();
        }
    }

    private void refuseOperate() {
        new AppSettingsDialog.Builder(this).setTitle(R.string.no_permission).setRationale(mReason).setPositiveButton(R.string.confirm).setNegativeButton(R.string.cancel).build().show();
    }

    /**
     * 检查权限回调，子类需重写
     */
    abstract protected void permissionsGranted(String[] perms);


}
