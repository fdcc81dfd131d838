/*
 * Keeps the category order string from the response body unchanged; the string is null when there
 * is no body.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceCategoryOrderResponse;

/**
 * @hide
 */

public class GetDeviceCategoryOrderResult extends PlatformApiResult<GetDeviceCategoryOrderResponse> {

    /**
     * Public as well as returned by the getter; the string is passed through without parsing.
     */
    public String category_order;

    public GetDeviceCategoryOrderResult(GetDeviceCategoryOrderResponse response) {
        super(response);
        createBy(response);
    }

    public String getCategory_order() {return category_order;}


    @Override
    public void createBy(GetDeviceCategoryOrderResponse response) {
        GetDeviceCategoryOrderResponse.Body body = response.body;
        if (body != null) {
            category_order = body.category_order;
        }
    }
}
