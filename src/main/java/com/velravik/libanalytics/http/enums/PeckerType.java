/*
 * Three numbered categories, 1 to 3. fromTypeValue compares ints with == and returns null for any
 * other number, such as 0 or 4.
 */
package com.velravik.libanalytics.http.enums;

public enum PeckerType {

   EVENT_TYPE_EVENT(1), EVENT_TYPE_LITTLE(2), EVENT_TYPE_BIG(3);
    private int typeValue;

    PeckerType(int typeValue){this.typeValue=typeValue;}

    public static PeckerType fromTypeValue(int typeValue){
        for(PeckerType peckerType:PeckerType.values()){
            if(peckerType.getTypeValue()==typeValue)
                return peckerType;
        }
        return null;
    }

    public int getTypeValue() {
        return typeValue;
    }

}
