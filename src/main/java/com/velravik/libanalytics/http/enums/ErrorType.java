package com.velravik.libanalytics.http.enums;

public enum ErrorType {
    /**
     * Each constant carries the lowercase text used for err_type, which getTypeValue() returns.
     */
    PLATFORM("platform"), APP("app"), DEVICE("device");
    private String typeValue;

    ErrorType(String typeValue){this.typeValue=typeValue;}

    public static EventType fromTypeValue(String typeValue){
        for(EventType eventType:EventType.values()){
            if(eventType.getTypeName().equals(typeValue))
                return eventType;
        }
        return null;
    }

    public String getTypeValue() {
        return typeValue;
    }

}
