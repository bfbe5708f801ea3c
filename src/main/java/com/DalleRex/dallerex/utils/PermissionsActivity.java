/*
 * Runs the system permission dialog for another page. startForResult puts the permissions into the
 * intent; onCreate requests them, falling back to the two storage permissions when none are given.
 * onRequestPermissionsResult turns the answers into a result code and closes the activity, and the
 * starter receives that code in its onActivityResult.
 */
package com.DalleRex.dallerex.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

/**
 * Asks the user for permissions on behalf of the page that started it, then finishes with result
 * 1010 when all were granted or -100 when any was refused.
 */
public class PermissionsActivity extends Activity {
    public static final int PERMISSIONS_GRANTED = 1010;
    public static final int PERMISSIONS_DENIED = -100;
    private static final String EXTRA_PERMISSIONS = "permissions";
    /**
     * This is used only between this activity and the system dialog, so its value does not clash
     * with the caller's requestCode.
     */
    private static final int REQUEST_CODE = 0;

    /** Storage, needed to save images and by the Alipay client. */
    public static final String[] PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * This is the same array object under a second name, so a change to either one shows in both.
     */
    public static final String[] permissions = PERMISSIONS;

    public static void startForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        // The permissions travel as a String array extra, and onCreate reads them back under the
        // same key.
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    public static void requestPermissions(Activity activity, int requestCode, String[] permissions) {
        startForResult(activity, requestCode, permissions);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] requested = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // If the activity was started without the extra, the default storage permissions are
        // requested.
        ActivityCompat.requestPermissions(this, requested == null ? PERMISSIONS : requested, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array, as when the request is interrupted, counts as denied. Otherwise
        // the code starts as granted, and any single refusal in the loop switches it to denied.
        int result = grantResults.length == 0 ? PERMISSIONS_DENIED : PERMISSIONS_GRANTED;
        for (int grant : grantResults) {
            if (grant != PackageManager.PERMISSION_GRANTED) {
                result = PERMISSIONS_DENIED;
            }
        }
        // The caller reads this code in onActivityResult, and finish then returns control to it.
        setResult(result);
        finish();
    }
}
