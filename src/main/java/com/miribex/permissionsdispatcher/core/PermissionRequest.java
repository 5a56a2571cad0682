/*
 * Two callbacks that let a waiting permission request go on or stop.
 */
package com.miribex.permissionsdispatcher.core;

public interface PermissionRequest {
    void proceed();

    void cancel();
}
