/*
 * Represents one user alias stored on a device: the local name, the matching account name and a
 * description. Identity rests on localName alone, which equals, hashCode and compareTo all use.
 * Two entries with the same local name but different account names therefore count as duplicates
 * in sets and sort together.
 */
package com.velravik.sdk.platform.entity.v5;

import java.io.Serializable;

/**
 * 用户在某一设备上设置的别名
 */
public class DevLocalUser implements Serializable, Comparable<DevLocalUser> {
    public String localName;// 设备上存储的用户名
    public String danaName;// 用户在丹客的用户名
    public String desc;// 用户描述

    public String getDanaName() {
        return danaName;
    }

    public String getDesc() {
        return desc;
    }

    public String getLocalName() {
        return localName;
    }

    public void setDanaName(String danaName) {
        this.danaName = danaName;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    @Override
    public String toString() {
        return "LocalUser{" +
                "localName='" + localName + '\'' +
                ", danaName='" + danaName + '\'' +
                ", user_desc=" + desc +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        DevLocalUser user = (DevLocalUser) o;

        // Only localName is compared, and two objects that both have a null localName are equal.
        return localName != null ? localName.equals(user.localName) : user.localName == null;
    }

    @Override
    public int hashCode() {
        // A null localName hashes to 0, which matches equals treating two nulls as equal.
        return localName != null ? localName.hashCode() : 0;
    }

    @Override
    public int compareTo(DevLocalUser devLocalUser) {
        // Orders by localName with nulls last: a null argument, or one whose localName is null,
        // sorts after this, so "a" against a null name gives -1.
        if (devLocalUser == null) {
            return -1;
        } else {
            if (localName == null) {
                if (devLocalUser.getLocalName() == null) {
                    return 0;
                } else {
                    return 1;
                }
            } else {
                if (devLocalUser.getLocalName() == null) {
                    return -1;
                } else {
                    return localName.compareTo(devLocalUser.getLocalName());
                }
            }
        }
    }
}
