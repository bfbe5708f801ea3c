/*
 * Wraps PermissionHelper for one activity and adds hasDeniedPermission, which reports
 * lacksPermissions for the given permissions.
 */
package com.DalleRex.dallerex.utils;

import android.app.Activity;

/**
 * PermissionHelper for an activity.
 */
public class PermissionChecker extends PermissionHelper {
    public PermissionChecker(Activity activity) {
        super(activity);
    }

    public boolean hasDeniedPermission(String... permissions) {
        return lacksPermissions(permissions);
    }
}
