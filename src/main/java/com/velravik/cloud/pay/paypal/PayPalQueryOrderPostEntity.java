package com.velravik.cloud.pay.paypal;

import com.velravik.cloud.pay.base.BaseQueryOrderPostEntity;

/**
 * Order query for a PayPal payment.
 */
public class PayPalQueryOrderPostEntity extends BaseQueryOrderPostEntity {
    public String payment_id;
}
