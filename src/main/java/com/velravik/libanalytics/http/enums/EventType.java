/*
 * Event kinds with text names. fromTypeName compares names case-sensitively, so "crash" gives
 * EVENT_TYPE_CRASH while "Crash" or null gives null.
 */
package com.velravik.libanalytics.http.enums;

public enum EventType {

    EVENT_TYPE_DEFAULT("default"), EVENT_TYPE_NINTY_FIFTH("live_video_p95"),EVENT_TYPE_CRASH("crash");
    private String typeName;

    EventType(String typeName){this.typeName=typeName;}

    public static EventType fromTypeName(String typeValue){
        for(EventType eventType:EventType.values()){
            if(eventType.getTypeName().equals(typeValue))
                return eventType;
        }
        return null;
    }

    public String getTypeName() {
        return typeName;
    }

}
