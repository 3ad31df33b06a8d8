/*
 * Runs Android permission requests as RxJava streams through one shared instance. Each requested
 * name is settled at once when it can be, or else waits on a ReplaySubject held in subjectMap
 * while HandlerActivity asks the user. HandlerActivity must report every answer to
 * onPermissionsResult, which emits into that subject and completes it. onDestroy moves the names
 * still awaited into pendingPermission, and a later request made only of such names is sent
 * without waiting for its upstream.
 */
package com.brabevel.permission;

import android.content.Context;
import android.content.Intent;

import com.brabevel.util.log.TopLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.ReplaySubject;

public class TopPermissions {
    /**
     * Replaced on every getInstance call, so the last context given is the one used for the checks
     * and to start HandlerActivity.
     */
    private Context mContext;
    public static final TopPermissions topPermissions = new TopPermissions();
    /**
     * Keyed by permission name; a second request for a name still awaited shares the same subject
     * and gets the same answer.
     */
    private Map<String, ReplaySubject<Permission>> subjectMap = new HashMap<>();//申请列表集合
    private List<String> pendingPermission = new ArrayList<>();


    private TopPermissions() {
    }

    public static TopPermissions getInstance(Context context) {
        topPermissions.setContext(context);
        return topPermissions;
    }

    private void setContext(Context context) {
        this.mContext = context;
    }

    /**
     * Emits one Result per trigger: buffer(permissions.length) gathers the one Permission emitted
     * per name. allGranted needs every item granted; showDialog needs any answer that came through
     * onPermissionsResult. Example: one name already granted (true, false) plus one denied by the
     * user (false, true) gives Result(false, true).
     */
    public Observable.Transformer<Object, Result> requestPermission(final PermissionRequest... permissions) {

        return new Observable.Transformer<Object, Result>() {
            @Override
            public Observable<Result> call(Observable<Object> observable) {
                if (permissions.length == 0) {
                    return Observable.empty();
                }
                return handleSendRequest(observable, permissions).buffer(permissions.length).flatMap(new Func1<List<Permission>, Observable<? extends Result>>() {
                    @Override
                    public Observable<? extends Result> call(List<Permission> permissionList) {

                        if (permissions.length == 0) {
                            TopLog.e("flatMap","Empty");
                            return Observable.empty();
                        }

                        boolean allGranted = true;
                        boolean showDialog = false;

                        for (Permission p : permissionList) {
                            TopLog.e("flatMap","No Empty");

                            if (!p.granted) {
                                allGranted = false;
                            }
                            if (p.showdialog) {
                                showDialog = true;
                            }

                            TopLog.e(p.name + " 权限是否申请通过 --- " + p.granted + "是否显示dialog --- " + p.showdialog);
                        }

                        Result result = new Result(allGranted, showDialog);
                        return Observable.just(result);
                    }
                });
            }
        };
    }

    /**
     * ReactiveX api
     * <p>
     * Observable.Transformer<Object, Permission>
     */
    public Observable.Transformer<Object, Permission> requestEachPermission(final PermissionRequest... permissions) {
        TopLog.e("Charles","requestEachPermission");
        // Passes each Permission on separately, in the order the names were given.
        return new Observable.Transformer<Object, Permission>() {
            @Override
            public Observable<Permission> call(Observable<Object> o) {
                return handleSendRequest(o, permissions);
            }
        };
    }

    /**
     * With null or no names the stream is empty. If every name was left awaited by onDestroy,
     * sendRequest runs now and the upstream is not subscribed; otherwise each upstream item runs
     * one full sendRequest, and concatMap keeps their outputs in order.
     */
    private Observable<Permission> handleSendRequest(Observable<Object> o, final PermissionRequest... permissions) {

        if (permissions == null || permissions.length == 0) {
            return Observable.empty();
        }

        List<String> permissionsName = new ArrayList<>();
        for (PermissionRequest permissionRequest:permissions){
            permissionsName.add(permissionRequest.getName());
        }

        if (pending(permissionsName)) {
            //发起申请
            return sendRequest(permissions);
        } else {
            return o.concatMap(new Func1<Object, Observable<? extends Permission>>() {
                @Override
                public Observable<? extends Permission> call(Object o) {
                    return sendRequest(permissions);
                }
            });
        }

    }

    /**
     * Builds one stream per name in input order and starts HandlerActivity once for every name
     * that still needs the user; names already allowed emit (true, false) right away.
     */
    private Observable<Permission> sendRequest(PermissionRequest... permissions) {

        if (permissions == null || permissions.length == 0) {
            return Observable.empty();
        }

        List<Observable<Permission>> observableList = new ArrayList<>();
        ArrayList<PermissionRequest> normalPermissionRequest = new ArrayList<>();
        ArrayList<PermissionRequest> specialPermissionRequest = new ArrayList<>();

        for (PermissionRequest permission : permissions) {

            // The two settings screens are not runtime permissions, so they are checked with their
            // own helpers (from API 23; below it both come with the install) and always go into the
            // special list.
            if (permission.getName().equals("android.settings.action.MANAGE_OVERLAY_PERMISSION")) {//如果权限名是系统悬浮窗权限
                if (!TopPermUtil.isMarshmallow() || TopPermUtil.canShowFloat(mContext)) {//如果现在有悬浮窗权限 直接返回通过
                    observableList.add(Observable.just(new Permission(permission.getName(), true, false)));
                } else {//如果现在没有悬浮窗权限
                    ReplaySubject<Permission> permissionRequestProcessor = subjectMap.get(permission.getName());//在申请列表里寻找
                    if (null == permissionRequestProcessor) {//如果申请列表里没有
                        //放入申请列表
                        permissionRequestProcessor = ReplaySubject.create();
                        subjectMap.put(permission.getName(), permissionRequestProcessor);
                    }
                    observableList.add(permissionRequestProcessor);
                    specialPermissionRequest.add(permission);
                }
            } else if (permission.getName().equals("android.settings.action.MANAGE_WRITE_SETTINGS")) {//如果是系统修改权限
                if (!TopPermUtil.isMarshmallow() || TopPermUtil.canModifySetting(mContext)) {//如果现在有系统修改权限 直接返回通过
                    observableList.add(Observable.just(new Permission(permission.getName(), true, false)));
                } else {
                    ReplaySubject<Permission> permissionRequestProcessor = subjectMap.get(permission.getName());
                    if (null == permissionRequestProcessor) {
                        permissionRequestProcessor = ReplaySubject.create();
                        subjectMap.put(permission.getName(), permissionRequestProcessor);
                    }
                    observableList.add(permissionRequestProcessor);
                    specialPermissionRequest.add(permission);
                }
                //普通权限
            } else if (TopPermUtil.isGranted(mContext, permission.getName())) {
                observableList.add(Observable.just(new Permission(permission.getName(), true, false)));
            } else if (TopPermUtil.isRevoked(mContext, permission.getName())) {
                // A name that isRevoked reports is answered denied at once, with no activity
                // started for it.
                observableList.add(Observable.just(new Permission(permission.getName(), false, false)));
            } else {
                ReplaySubject<Permission> permissionRequestProcessor = subjectMap.get(permission.getName());
                if (null == permissionRequestProcessor) {
                    permissionRequestProcessor = ReplaySubject.create();
                    subjectMap.put(permission.getName(), permissionRequestProcessor);
                }
                observableList.add(permissionRequestProcessor);
                normalPermissionRequest.add(permission);
            }

        }

        //执行申请
        if (!normalPermissionRequest.isEmpty() || !specialPermissionRequest.isEmpty()) {
            startHandleActivity(normalPermissionRequest, specialPermissionRequest);
        }

        // concat subscribes to each stream only after the previous one completes, so later names
        // wait until a subject is completed; ReplaySubject keeps an answer that arrived before
        // that subscription.
        return Observable.concat(Observable.from(observableList));
    }

    /**
     * True only when every name is in pendingPermission; an empty list also gives true.
     */
    private boolean pending(List<String> permissions) {
        for (String p : permissions) {
            if (!pendingPermission.contains(p)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each list goes in as a Parcelable extra only when it has items, so HandlerActivity finds the
     * key absent rather than an empty list.
     */
    private void startHandleActivity(ArrayList<PermissionRequest> normalPermissionRequest, ArrayList<PermissionRequest> specialPermissionRequest) {
        //处理申请
        Intent intent = new Intent(mContext, HandlerActivity.class);
        if (normalPermissionRequest != null && normalPermissionRequest.size() > 0) {
            intent.putParcelableArrayListExtra("dangerPermKey", normalPermissionRequest);
        }
        if (specialPermissionRequest != null && specialPermissionRequest.size() > 0) {
            intent.putParcelableArrayListExtra("specialPermKey", specialPermissionRequest);
        }
        mContext.startActivity(intent);
    }

    /**
     * HandlerActivity申请后调用此方法回传结果
     */
    public synchronized void onPermissionsResult(String permission, boolean granted) {
        TopLog.e("onPermissionsResult", permission + "    " + granted);
        ReplaySubject<Permission> permissionRequestProcessor = subjectMap.get(permission);//获取此权限在申请队列中的ReplySubject
        // Removing the subject before emitting lets a later request for this name build a fresh
        // one; if onDestroy already cleared it, the answer is dropped but the name still leaves
        // pendingPermission.
        subjectMap.remove(permission);
        pendingPermission.remove(permission);
        if (permissionRequestProcessor != null) {
            // The only place a Permission is built with its third flag true, which marks it as
            // answered through the activity.
            permissionRequestProcessor.onNext(new Permission(permission, granted, true));//得到申请到的结果
            permissionRequestProcessor.onCompleted();
        }
    }

    /**
     * Keeps every name still awaited so handleSendRequest can resend a request made only of those
     * names.
     */
    public void onDestroy() {
        for (String p : subjectMap.keySet()) {
            pendingPermission.add(p);
        }
        subjectMap.clear();
    }
}
