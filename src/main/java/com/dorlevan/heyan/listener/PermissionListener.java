package com.dorlevan.heyan.listener;

import java.util.List;

/**
 * 运行时权限申请的结果回调
 */
public interface PermissionListener {

    /**
     * 所有申请的权限都已授予
     */
    void onGranted();

    /**
     * 被拒绝的权限
     */
    void onDenied(List<String> deniedPermissions);
}
