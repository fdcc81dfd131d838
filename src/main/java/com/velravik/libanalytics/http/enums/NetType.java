/*
 * Network kinds whose labels differ from the constant names; for example GSM is "2G".
 * fromTypeValue matches labels exactly and returns null otherwise.
 */
package com.velravik.libanalytics.http.enums;

public enum NetType {
    WIFI("WIFI"), GSM("2G"), SCDMA("3G"), LTE("4G"),FIFTHG("5G"),OTHER("other");
    private String typeValue;

    NetType(String typeValue){this.typeValue=typeValue;}

    public static NetType fromTypeValue(String typeValue){
        for(NetType netType:NetType.values()){
            if(netType.getTypeValue().equals(typeValue))
                return netType;
        }
        return null;
    }

    public String getTypeValue() {
        return typeValue;
    }

}
