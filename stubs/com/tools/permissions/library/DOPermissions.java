// Stand-in for the permission library (not served by any registry here): it sorts a permission
// request's results into granted and denied and tells the activity of each.
package com.tools.permissions.library;

import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class DOPermissions {
    private static final DOPermissions instance = new DOPermissions();

    public static DOPermissions getInstance() {
        return instance;
    }

    public void setRequestPermission(Object receiver, int requestCode, String[] permissions, int[] grantResults) {
        if (!(receiver instanceof DOPermissionsCallbacks)) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        DOPermissionsCallbacks callbacks = (DOPermissionsCallbacks) receiver;
        if (!granted.isEmpty()) {
            callbacks.onPermissionsGranted(requestCode, granted);
        }
        if (!denied.isEmpty()) {
            callbacks.onPermissionsDenied(requestCode, denied);
        }
    }

    public interface DOPermissionsCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }
}
