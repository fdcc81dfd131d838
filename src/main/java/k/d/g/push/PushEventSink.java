/*
 * Receives a push event, packed as an Intent, together with a Context.
 */
package k.d.g.push;

import android.content.Context;
import android.content.Intent;

public interface PushEventSink {
    public void dispatch(Context context, Intent intent);
}
