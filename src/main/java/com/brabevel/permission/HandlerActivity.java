/*
 * Runs a permission-request flow inside an activity. onCreate reads lists of runtime ("danger")
 * and special PermissionRequest objects from the intent and registers all of them in requestMap by
 * name. Runtime permissions are requested first. onRequestPermissionsResult then sends each denial
 * either to a retry dialog or to a denied dialog that leads to the app details screen, and
 * afterwards moves on to the special permissions. Each special permission opens a system settings
 * screen and is checked again in onActivityResult. Every outcome goes through finishOnePermission,
 * which reports it to the TopPermissions singleton, removes the entry, and finishes the activity
 * once requestMap is empty.
 */
package com.brabevel.permission;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.brabevel.R;
import com.brabevel.util.log.TopLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Annotated for API 23 because requestPermissions and the Settings checks used here exist only
 * from that level.
 */
@TargetApi(Build.VERSION_CODES.M)
public class HandlerActivity extends AppCompatActivity {
    /**
     * Pending permissions keyed by name. Each is removed when its result is reported, and the
     * activity finishes when the map becomes empty, so it must hold every permission still
     * awaiting an outcome.
     */
    private Map<String, PermissionRequest> requestMap;
    /**
     * Runtime permissions denied after the system stopped offering its prompt. They accumulate
     * across result rounds and are re-checked when the app details screen returns.
     */
    private List<PermissionRequest> deniedPermissions =new ArrayList<>();
    private ArrayList<PermissionRequest> dangers =new ArrayList<>();
    /**
     * Special permissions, handled after the runtime ones. The field is set to null once their
     * settings screens are launched, which is how later branches know they were already sent.
     */
    private ArrayList<PermissionRequest> specials =new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestMap =new HashMap<>();

        dangers=getIntent().getParcelableArrayListExtra(TopPermConfig.DANGER_PERMISSIONS_KEY);

        specials=getIntent().getParcelableArrayListExtra(TopPermConfig.SPECIAL_PERMISSIONS_KEY);
        // Specials are registered before the runtime request goes out, so reporting the last
        // runtime result does not empty the map while specials remain. For example, one danger
        // plus one special gives size 2, and granting the danger leaves 1, so the activity stays
        // open.
        if(specials!=null&&!specials.isEmpty()){
            for(PermissionRequest request:specials){
                requestMap.put(request.getName(),request);
            }

        }
        // Runtime permissions go first, and specials are launched directly from here only when
        // there are no runtime ones. With both lists empty, no request is sent.
        if(dangers!=null&&!dangers.isEmpty()){
            String[] requests =new String[dangers.size()];
            for (int i=0;i<dangers.size();i++){
                requestMap.put(dangers.get(i).getName(),dangers.get(i));
                requests[i]=dangers.get(i).getName();
            }
            sentDangersRequest(requests);
        }else if(specials!=null&&!specials.isEmpty()){
            sentSpecialRequest();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Collects denied permissions that the system will still prompt for, so the user can be
        // asked again.
        List<PermissionRequest> retryPermission =new ArrayList<>();
        PermissionRequest request;
        // Results line up with permissions by index. For example, permissions [CAMERA,
        // RECORD_AUDIO] with results [GRANTED, DENIED] reports CAMERA at once and files
        // RECORD_AUDIO as retry or denied.
        for (int i=0;i<grantResults.length;i++){
            String permission = permissions[i];
            request =requestMap.get(permission);
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                // After a denial, a false rationale flag means the system will not show its prompt
                // again, so the permission joins the list handled through the app details screen.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this,permission)){
                    deniedPermissions.add(request);
                }else{
                    retryPermission.add(request);
                }
            }else {
                finishOnePermission(permission,true);
            }
        }

        // Only one next step runs here: the retry dialog first, then the denied dialog, then the
        // special permissions. Each dialog continues the chain from its buttons.
        if(!retryPermission.isEmpty()){
            showRetry(retryPermission);
        }else if(!deniedPermissions.isEmpty()){
            showDenied();
        }else if(specials!=null){
            sentSpecialRequest();
        }



    }

    /**
     * Reports one outcome to the TopPermissions singleton and drops it from requestMap. Removing
     * the last pending name finishes the activity.
     */
    private void finishOnePermission(String name,boolean grante){
        TopPermissions.getInstance(this).onPermissionsResult(name,grante);
        requestMap.remove(name);
        if(requestMap.isEmpty()){
            finish();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TopLog.e("onActivityResult","requestCode:"+requestCode+"   resultCode:"+resultCode);
        boolean granted;
        String permission;
        // The request code tells which settings screen returned. The actual state is re-read from
        // the system, and resultCode is only logged.
        switch (requestCode){
            case TopPermConfig.SETTING_REQUEST:
                permission=Settings.ACTION_MANAGE_WRITE_SETTINGS;
                granted=TopPermUtil.canModifySetting(this);
                finishOnePermission(permission,granted);
                break;

            case TopPermConfig.OVERLAY_REQUEST:
                permission=Settings.ACTION_MANAGE_OVERLAY_PERMISSION;
                granted=TopPermUtil.canShowFloat(this);
                finishOnePermission(permission,granted);
                break;

            // DANER_REQUEST and any other code land here. After the app details screen, each entry
            // in deniedPermissions is re-checked with isGranted and reported, then any pending
            // specials are launched.
            default:
                if (deniedPermissions!=null&&!deniedPermissions.isEmpty()){
                    for (PermissionRequest per:deniedPermissions){
                        finishOnePermission(per.getName(),TopPermUtil.isGranted(this,per.getName()));
                    }
                }
                if (specials!=null){
                    sentSpecialRequest();
                }

                break;
        }

    }

    @Override
    public boolean shouldShowRequestPermissionRationale(String permission) {
        return super.shouldShowRequestPermissionRationale(permission);
    }

    /**
     * Skips an empty array so no empty request is sent. Results return in
     * onRequestPermissionsResult under DANER_NORMAL_REQUEST.
     */
    private void sentDangersRequest(String[] names){
        if(names==null||names.length==0){
            return;
        }
        TopLog.e("Charles","sentDangersRequest:"+names.length);
        requestPermissions(names, TopPermConfig.DANER_NORMAL_REQUEST);
    }


    /**
     * Launches a settings screen for every special permission in one pass, and each result arrives
     * separately in onActivityResult. Nulling the list afterwards keeps later branches from
     * launching them twice. Callers check specials for null before calling.
     */
    private void sentSpecialRequest(){
        for (PermissionRequest arequest:specials){
            goToPermissionSet(arequest.getName());
        }
        specials=null;
    }


    /**
     * Uses the request's own toast text when it is non-empty, otherwise the generic
     * R.string.toastMsg.
     */
    private void showToast(PermissionRequest request){
        String toastMsg=getString(R.string.toastMsg);
        if(!TextUtils.isEmpty(request.getDeniedToastMsg())){
            toastMsg=request.getDeniedToastMsg();
        }
        Toast.makeText(this,toastMsg,Toast.LENGTH_SHORT).show();

    }

    /**
     * Joins each request's denied alert text, one per line; for example, texts "A" and "B" give
     * "A\nB\n". If every text is blank, the generic retryMsg is used.
     */
    private void showRetry(List<PermissionRequest> requests){

        String alertMsg=getString(R.string.retryMsg);

        String msg="";
        PermissionRequest request;
        String[] retryName=new String[requests.size()];
        for (int i=0;i<requests.size();i++){
            request=requests.get(i);
            retryName[i]=request.getName();
            if(!TextUtils.isEmpty(request.getDeniedAlertMsg())){
                msg=msg+request.getDeniedAlertMsg()+"\n";
            }
        }
        if(!msg.trim().isEmpty()){
            alertMsg=msg;
        }
        // The dialog is not cancelable, so the flow continues only through a button. Retry sends
        // the same names again and comes back through onRequestPermissionsResult. Cancel reports
        // each as not granted and moves on to the denied dialog or to the specials.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.retryTittle))
                .setMessage(alertMsg)
                .setPositiveButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        sentDangersRequest(retryName);
                        dialogInterface.cancel();
                    }
                })
                .setNegativeButton(getString(R.string.alertCancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                        for (PermissionRequest re : requests) {
                            finishOnePermission(re.getName(), false);
                        }
                        if (deniedPermissions != null && !deniedPermissions.isEmpty()) {
                            showDenied();
                        } else if (specials != null) {
                            sentSpecialRequest();
                        }
                    }
                })
                .setCancelable(false)
                .setInverseBackgroundForced(true)
                .create();
        dialog.show();

    }
    /**
     * Builds the message the same way as showRetry, but over deniedPermissions, falling back to
     * R.string.alertMsg.
     */
    private void showDenied(){
        String alertMsg=getString(R.string.alertMsg);

        String msg="";
        PermissionRequest request;
        String[] retryName =new String[deniedPermissions.size()];
        if(deniedPermissions !=null&& deniedPermissions.size()>0){
            for (int i = 0; i< deniedPermissions.size(); i++){
                request= deniedPermissions.get(i);
                retryName[i]=request.getName();
                if(!TextUtils.isEmpty(request.getDeniedAlertMsg())){
                    msg=msg+request.getDeniedAlertMsg()+"\n";
                }
            }
        }

        if(!msg.trim().isEmpty()){
            alertMsg=msg;
        }

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.forbiddenTittle))
                .setMessage(alertMsg)
                .setPositiveButton(getString(R.string.alertOk), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // A runtime permission name falls through to the app details screen in
                        // goToPermissionSet, so opening it for the first entry is enough. On
                        // return, onActivityResult re-checks every denied entry.
                        goToPermissionSet(deniedPermissions.get(0).getName());
                        dialogInterface.cancel();
                    }
                })
                .setNegativeButton(getString(R.string.alertCancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Declining reports every permanently denied permission as not granted, then
                // continues with the specials.
                dialogInterface.cancel();
                for (PermissionRequest re : deniedPermissions) {
                    finishOnePermission(re.getName(), false);
                }
                if (specials != null) {
                    sentSpecialRequest();
                }
            }
        })
                .setCancelable(false)
                .setInverseBackgroundForced(true)
                .create();
        dialog.show();
    }


    /**
     * Chooses the settings screen by name. The overlay and write-settings actions open their own
     * screens with distinct request codes, and any other name opens this app's details screen. The
     * package URI scopes each screen to this app.
     */
    private void goToPermissionSet(String name){
        Intent intent;
        Uri uri;
        if(name.equals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)){
            intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivityForResult(intent, TopPermConfig.OVERLAY_REQUEST);
        }else if(name.equals(Settings.ACTION_MANAGE_WRITE_SETTINGS)){
            intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivityForResult(intent, TopPermConfig.SETTING_REQUEST);
        }else {
            intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivityForResult(intent, TopPermConfig.DANER_REQUEST);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears state and tells the TopPermissions singleton that this activity is gone, however
        // the flow ended.
        requestMap.clear();
        deniedPermissions.clear();
        TopPermissions.getInstance(this).onDestroy();
    }
}
