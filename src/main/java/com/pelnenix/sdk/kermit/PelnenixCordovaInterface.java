/*
 * Cordova interface that routes permission requests and checks through ActivityCompat on the
 * hosting AppCompatActivity. A single-permission request becomes a one-element array, so both
 * request paths share requestPermissions. That method registers the plugin with the parent's
 * permissionResultCallbacks and passes on the code it returns.
 */
package com.pelnenix.sdk.kermit;


import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.util.concurrent.ExecutorService;

import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPlugin;

public class PelnenixCordovaInterface extends CordovaInterfaceImpl {
    public PelnenixCordovaInterface(AppCompatActivity activity, ExecutorService executorService) {
        super(activity, executorService);
    }

    @Override // org.apache.cordova.CordovaInterfaceImpl, org.apache.cordova.CordovaInterface
    public void requestPermission(CordovaPlugin cordovaPlugin, int requestCode, String str) {
        // For example, a single string becomes a one-element array; the request code is passed
        // through unchanged.
        requestPermissions(cordovaPlugin, requestCode, new String[]{str});
    }

    @Override // org.apache.cordova.CordovaInterfaceImpl, org.apache.cordova.CordovaInterface
    public void requestPermissions(CordovaPlugin cordovaPlugin, int requestCode, String[] strArr) {
        // The plugin is recorded under the request code that the result carries back.
        ActivityCompat.requestPermissions(this.activity, strArr, this.permissionResultCallbacks.registerCallback(cordovaPlugin, requestCode));
    }

    @Override // org.apache.cordova.CordovaInterfaceImpl, org.apache.cordova.CordovaInterface
    public boolean hasPermission(String str) {
        // 0 is PackageManager.PERMISSION_GRANTED, so any other result, including denial, gives
        // false.
        return ActivityCompat.checkSelfPermission(this.activity, str) == 0;
    }
}
