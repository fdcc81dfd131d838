/*
 * Builds a "GetUserServicesPriceInfo" body for one service, duration, storage size, country and
 * count.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.cloud.Country;

/**
 * <P>File：GetUserServicePricesInfoRequest</P>
 */
public class GetUserServicePricesInfoRequest extends V3BaseRequest {

    public GetUserServicePricesInfoRequest(int request_id, int service_id, int time_len, int space_size, Country country, int num) {
        // Not paged: num goes into the body instead of to the base request.
        super("GetUserServicesPriceInfo", request_id);
        body = new Body();
        body.service_id = service_id;
        body.time_len = time_len;
        body.space_size = space_size;
        // Stores the country's abbreviation string; a null country throws NullPointerException.
        body.country = country.getAbbr();
        body.num = num;
    }

    public Body body;

    public class Body {

        public int service_id;

        public int time_len;

        public int space_size;

        public String country;

        public int num;

        private Body() {}
    }

    /**
     * 输入数据验证
     */
    @Override
    public boolean verifyParameters() {
        // Accepts any body.
        return true;
    }
}
