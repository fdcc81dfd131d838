/*
 * Turns the cloud-order response into a UserOrderCloudAdd entity when the call succeeded. createBy
 * copies each field of the response body onto a new entity, which getUserOrderCloudAdd then
 * returns, and setUserOrderCloudAdd can replace it directly.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.cloud.UserOrderCloudAdd;
import com.velravik.sdk.platform.response.cloud.UserOrderCloudAddResponse;

public class UserOrderCloudAddResult extends PlatformApiResult<UserOrderCloudAddResponse> {
    /**
     * Stays null unless createBy saw a successful response with a body, or the setter was called.
     */
    private UserOrderCloudAdd userOrderCloudAdd;

    public UserOrderCloudAddResult(UserOrderCloudAddResponse response) {
        super(response);
    }

    public UserOrderCloudAdd getUserOrderCloudAdd() {
        return userOrderCloudAdd;
    }

    public void setUserOrderCloudAdd(UserOrderCloudAdd userOrderCloudAdd) {
        this.userOrderCloudAdd = userOrderCloudAdd;
    }

    @Override
    public void createBy(UserOrderCloudAddResponse response) {
        UserOrderCloudAddResponse.Body body = response.body;
        // Code 0 marks success here; any other code, or a missing body, leaves the previous entity
        // in place rather than clearing it.
        if (response.getCode() == 0 && body != null) {
            userOrderCloudAdd = new UserOrderCloudAdd();
            userOrderCloudAdd.setPartnerId(body.partner);
            userOrderCloudAdd.setNotifyUrl(body.notify_url);
            userOrderCloudAdd.setOrderId(body.order_id);
            userOrderCloudAdd.setSubject(body.subject);
            userOrderCloudAdd.setSellerId(body.seller_id);
            userOrderCloudAdd.setTotalFee(body.total_fee);
            userOrderCloudAdd.setDetails(body.details);
            // The body's it_b_pay value is stored as the entity's over time.
            userOrderCloudAdd.setOverTime(body.it_b_pay);
            userOrderCloudAdd.setShowUrl(body.show_url);
            userOrderCloudAdd.setExterToken(body.exter_token);
        }
    }

}
