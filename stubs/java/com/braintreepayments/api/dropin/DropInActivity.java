// Stand-in for Braintree drop-in's payment screen (com.braintreepayments.api.dropin.DropInActivity).
// Billing stand-in: nothing is paid; the screen closes at once with RESULT_CANCELED.
package com.braintreepayments.api.dropin;

import android.app.Activity;
import android.os.Bundle;

public class DropInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
