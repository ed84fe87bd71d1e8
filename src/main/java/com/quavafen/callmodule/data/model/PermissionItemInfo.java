package com.quavafen.callmodule.data.model;

import android.os.Build;

import androidx.annotation.Keep;

@Keep
public class PermissionItemInfo {
    private int resId;
    private int permissionId;
    private String name;
    private boolean granted;

    public int getResId() {
        int resId = this.resId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public int getPermissionId() {
        int permissionId = this.permissionId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return permissionId;
    }

    public void setPermissionId(int permissionId) {
        this.permissionId = permissionId;
        for (int i = 0; i < 10; i++) {

        }
    }

    public String getName() {
        String name = this.name;
        for (int i = 0; i < 10; i++) {

        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public boolean isGranted() {
        boolean granted = this.granted;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return granted;
    }

    public void setGranted(boolean granted) {
        this.granted = granted;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
