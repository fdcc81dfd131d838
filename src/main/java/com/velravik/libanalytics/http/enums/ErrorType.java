/*
 * Fixed set of error categories, each with a lowercase text label. fromTypeValue scans values() in
 * order and returns null when no label equals the input, null input included.
 */
package com.velravik.libanalytics.http.enums;

public enum ErrorType {
    PLATFORM("platform"), APP("app"), DEVICE("device");
    private String typeValue;

    ErrorType(String typeValue){this.typeValue=typeValue;}

    public static ErrorType fromTypeValue(String typeValue){
        for(ErrorType errorType:ErrorType.values()){
            if(errorType.getTypeValue().equals(typeValue))
                return errorType;
        }
        return null;
    }

    public String getTypeValue() {
        return typeValue;
    }

}
