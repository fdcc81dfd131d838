/*
 * Holds one share permission of a device and converts lists of them to and from JSON with Gson,
 * whose default naming maps the snake_case fields to matching JSON keys. Two parsers exist: one
 * keeps each entry as received, the other marks every entry with a non-zero type as granted. Both
 * return null on any parse failure, unlike the empty list returned for an empty array.
 */
package com.velravik.sdk.sharepermission;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * 设备单个权限描述
 */
public class DevSharePermission {
    public int permission_value;
    public int status;//0:无 1:有
    public int type;
    public long update_time;


    public int getPermissionValue() {
        return permission_value;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public long getUpdateTime() {
        return update_time;
    }

    public void setPermissionValue(int permission_value) {
        this.permission_value = permission_value;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(long update_time) {
        this.update_time = update_time;
    }

    /**
     * Copies all four fields into a new object, so later setter calls on the copy leave the source
     * unchanged.
     */
    public DevSharePermission getNewObj() {
        DevSharePermission copyObj = new DevSharePermission();
        copyObj.setPermissionValue(getPermissionValue());
        copyObj.setStatus(getStatus());
        copyObj.setType(getType());
        copyObj.setUpdateTime(getUpdateTime());
        return copyObj;
    }

    public static String convertToJsonStr(List<DevSharePermission> permissions) {
        // A null or empty list gives an empty string rather than an empty JSON array.
        if (permissions != null && permissions.size() > 0) {
            Gson gson = new Gson();
            return gson.toJson(permissions);
        }
        return "";
    }

    public static List<DevSharePermission> parseOneDevPermissionFromJsonStr(String jsonStr) {
        Gson gson = new Gson();
        List<DevSharePermission> permissions = new ArrayList<>();
        try {
            JsonParser jsonParser = new JsonParser();
            // Input that is not a JSON array makes getAsJsonArray throw, which the catch turns
            // into a null result.
            JsonArray jsonArray = jsonParser.parse(jsonStr).getAsJsonArray();
            if (jsonArray != null) {
                for (JsonElement permissionElement : jsonArray) {
                    DevSharePermission permission = gson.fromJson(permissionElement, DevSharePermission.class);
                    // JSON null entries deserialize to null and are skipped.
                    if (permission != null) {
                        permissions.add(permission);
                    }
                }
                return permissions;
            }
        } catch (Exception e) {
            return null;
        }
        return permissions;
    }

    public static List<DevSharePermission> parseProductPermissionFromJsonStr(String jsonStr) {
        Gson gson = new Gson();
        List<DevSharePermission> permissions = new ArrayList<>();
        try {
            JsonParser jsonParser = new JsonParser();
            JsonArray jsonArray = jsonParser.parse(jsonStr).getAsJsonArray();
            if (jsonArray != null) {
                for (JsonElement permissionElement : jsonArray) {
                    DevSharePermission permission = gson.fromJson(permissionElement, DevSharePermission.class);
                    if (permission != null) {
                        // Entries with type 0 keep their parsed status; any other type is forced
                        // to status 1, so an entry with type 2 and status 0 ends with status 1.
                        if (0 != permission.getType()) {
                            permission.setStatus(1);
                        }
                        permissions.add(permission);
                    }
                }
                return permissions;
            }
        } catch (Exception e) {
            return null;
        }
        return permissions;
    }

}
