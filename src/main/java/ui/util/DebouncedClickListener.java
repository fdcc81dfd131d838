package ui.util;

import android.view.View;

/**
 * One flag is shared by every instance, so a click on any view blocks clicks on all others until
 * the posted task runs.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    public static boolean clickEnabled = true;
    private static final Runnable reenableTask = new Runnable() {
        @Override
        public void run() {
            DebouncedClickListener.clickEnabled = true;
        }
    };

	public abstract void onSingleClick(View v);
	
	@Override
	public final void onClick(View v) {
		if (clickEnabled) {
			clickEnabled = false;
			// clicks are accepted again once the posted task has run on the UI thread
			v.post(reenableTask);
			onSingleClick(v);
       }
	}
}
