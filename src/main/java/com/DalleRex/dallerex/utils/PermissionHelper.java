package com.DalleRex.dallerex.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionHelper {
    private final Context mContext;

    public PermissionHelper(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Check the given permissions lack
     *
     * @param permissions the name of the permission
     * @return true if any of the permissions is denied
     */
    public boolean lacksPermissions(String... permissions) {
        boolean lacks = false;
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                lacks = true;
                break;
            }
        }
        return lacks;
    }

    private boolean lacksPermission(String permission) {
        return ContextCompat.checkSelfPermission(mContext, permission) ==
                PackageManager.PERMISSION_DENIED;
    }
}
