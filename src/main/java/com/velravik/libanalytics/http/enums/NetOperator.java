/*
 * Mobile carrier identifiers with lowercase labels, including NONE for "none". fromTypeValue
 * returns null, not NONE, for unknown text, so callers must handle both outcomes.
 */
package com.velravik.libanalytics.http.enums;

public enum NetOperator {
    CHINA_MOBILE("china_mobile"), CHINA_UNICOM("china_unicom"), CHINA_TELECOM("china_telecom"), NONE("none");
    private String typeValue;

    NetOperator(String typeValue){this.typeValue=typeValue;}

    public static NetOperator fromTypeValue(String typeValue){
        for(NetOperator netOperator:NetOperator.values()){
            if(netOperator.getTypeValue().equals(typeValue))
                return netOperator;
        }
        return null;
    }

    public String getTypeValue() {
        return typeValue;
    }

}
