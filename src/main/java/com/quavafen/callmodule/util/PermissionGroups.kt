/*
 * Holds fixed lists of permission names and checks them against the app's runtime grants. Callers
 * take a list from a getter or requiredPermissions, then pass it, or a single name, to
 * hasPermission or hasPermissions with a Context. Nothing is cached, so each check reflects the
 * grants at that moment.
 */
package com.quavafen.callmodule.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.PermissionChecker
import com.quavafen.callshow.StringDecoder

object PermissionGroups {
    
    // 权限列表A
    private val permissionListA01 = mutableListOf<String>(
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )
    
    // 权限列表B
    private val permissionListB02: List<String> = listOf<String>(
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )
    
    // 权限列表C
    private val permissionListC03 = listOf<String>(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )
    
    // 权限列表D
    private val permissionListD01 = mutableListOf<String>(
        StringDecoder.decode("")
    )
    
    // 权限列表E
    private val permissionListE01 = mutableListOf<String>(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )
    
    // 设置特定场景所需的权限
    var requiredPermissions: List<String> = mutableListOf(
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )
        get() {
            // Returns the stored list itself, not a copy, so a list assigned through the setter
            // comes back as the same object.
            val permissions = field
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return permissions
        }
        set(value) {
            // The whole list is replaced; the previous one is dropped.
            field = value
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    
    // 获取权限列表B
    fun getPermissionListA(): List<String> {
        // Despite the name, this hands out permissionListB02.
        val permissions = permissionListB02
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return permissions
    }

    // 获取权限列表C
    fun getPermissionListC(): List<String> {
        val permissions = permissionListC03
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return permissions
    }

    // 获取权限列表D
    fun getPermissionListD(): List<String> {
        // permissionListD01 is mutable, but it is returned under the read-only List type.
        val permissions = permissionListD01
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return permissions
    }
    
    /**
     * 检查是否有特定权限
     */
    fun hasPermission(permission: String, context: Context): Boolean {
        // Below API 23 (M) permissions are granted at install, so the result is true without a
        // check. From M on, only PERMISSION_GRANTED counts, and every denied result gives false.
        val granted = Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                PermissionChecker.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return granted
    }

    
    /**
     * 检查是否有全部权限列表的权限
     */
    fun hasPermissions(permissions: List<String>, context: Context): Boolean {
        // Stays true for an empty list, so hasPermissions(emptyList(), ctx) returns true.
        var hasAllPermission = true
        for (value in permissions) {
            // The && short-circuits: once one permission is denied, later ones are not checked.
            // For [granted, denied, X], the result goes true, false, false, and X is never
            // queried.
            hasAllPermission = hasAllPermission && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                    PermissionChecker.checkSelfPermission(
                        context,
                        value
                    ) == PackageManager.PERMISSION_GRANTED)
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return hasAllPermission
    }
}
