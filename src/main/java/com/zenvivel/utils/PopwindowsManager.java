/*
 * Keeps at most one PermissionAlertPopWin reference and shows it pinned to the top of a window.
 * Each show overload returns early while the current popup is still showing; otherwise it creates
 * a new popup and replaces the reference. Two overloads anchor on the activity's decor root view,
 * and one anchors on a view the caller supplies.
 */
package com.zenvivel.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.zenvivel.view.PermissionAlertPopWin;

public class PopwindowsManager {

    PermissionAlertPopWin popWin;

    public void showPermissionPopWin(Activity activity, String title,
                                     PermissionAlertPopWin.onClickCallback callback) {

        if (popWin != null && popWin.isShowing()){
            return;
        }

        // An empty descriptor is passed, so this overload is the same as the descriptor overload
        // called with "".
        popWin = new PermissionAlertPopWin(activity, title, "", callback);

        View ll = activity.getWindow().getDecorView();
        View rootView = ll.getRootView();
        popWin.showAtLocation(rootView, Gravity.TOP, 0, 0);
    }

    public void showPermissionPopWin(Activity activity, String title,String descriptor,
                                     PermissionAlertPopWin.onClickCallback callback) {

        if (popWin != null && popWin.isShowing()){
            return;
        }

        popWin = new PermissionAlertPopWin(activity, title,descriptor, callback);

        View ll = activity.getWindow().getDecorView();
        View rootView = ll.getRootView();
        popWin.showAtLocation(rootView, Gravity.TOP, 0, 0);
    }

    public void showPermissionPopWin(Activity activity, String title, View rootView,
                                     PermissionAlertPopWin.onClickCallback callback) {

        if (popWin != null && popWin.isShowing()){
            return;
        }

        popWin = new PermissionAlertPopWin(activity, title, "", callback);

        popWin.showAtLocation(rootView, Gravity.TOP, 0, 0);
    }

    public void dismissPermissionPopWin(){
        // Does nothing if no popup has been created or it is already hidden.
        if (popWin != null && popWin.isShowing()){
            popWin.dismiss();
        }
    }

    public boolean isShowPermissionAlertPopWin(){
        if (popWin != null){
            return popWin.isShowing();
        }

        // Reached only before any show call has created a popup.
        return false;
    }

}
