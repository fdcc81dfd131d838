// Stand-in for Braintree's payment nonce (com.braintreepayments.api.models.PaymentMethodNonce).
package com.braintreepayments.api.models;

public class PaymentMethodNonce {
    private final String nonce;

    public PaymentMethodNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getNonce() {
        return nonce;
    }
}
