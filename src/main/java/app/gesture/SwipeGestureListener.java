/*
 * Turns fling gestures into PTZ direction commands and reports them to a Listener through a
 * background task that holds a one-second busy window. onFling picks a direction from the longer
 * axis of the drag and starts a SwipeTask. The task calls onSwipeStart on the UI thread, then
 * onSwipeDirection from a worker thread, sleeps one second, and finally calls onSwipeDone with the
 * matching stop command. The shared animating flag makes onFling ignore new flings until that task
 * has cleared it.
 */
package app.gesture;

import android.os.AsyncTask;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.elneren.tools.ContentCommon;

public class SwipeGestureListener implements GestureDetector.OnGestureListener{
    /**
     * Set while a SwipeTask runs; onFling reads it on the gesture thread, and the task's UI-thread
     * and background steps write it.
     */
    private boolean animating = false;

    private Listener listener;

    public SwipeGestureListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // A fling during a running task is consumed but sends no command.
        if (animating) {
            return true;
        }

        final float xDistance = Math.abs(e1.getX() - e2.getX());
        final float yDistance = Math.abs(e1.getY() - e2.getY());
        final float x1,x2,y1,y2;
        x1 = e1.getX();
        x2 = e2.getX();
        y1 = e1.getY();
        y2 = e2.getY();

        final int mode;
        // The axis with the longer travel wins, and that travel must exceed 80 pixels. For
        // example, a drag from (300,200) to (100,230) gives xDistance 200 against yDistance 30,
        // and since x1 > x2 it maps to CMD_PTZ_RIGHT.
        if (xDistance > yDistance && xDistance > 80.0f) {
            if (x1 > x2) {
                mode = ContentCommon.CMD_PTZ_RIGHT;
            } else  {
                mode = ContentCommon.CMD_PTZ_LEFT;
            }
        } else if (yDistance > xDistance && yDistance > 80.0f){
            // A drag whose y decreases (y1 > y2) sends CMD_PTZ_DOWN, the mirror of the horizontal
            // case above.
            if (y1 > y2) {
                mode = ContentCommon.CMD_PTZ_DOWN;
            } else {
                mode = ContentCommon.CMD_PTZ_UP;
            }
        } else {
            // Equal distances, or a drag of 80 pixels or less, give -1 and start no task.
            mode = -1;
        }

        if (mode != -1) {
            // A new task is created for each fling, since an AsyncTask instance can be executed
            // only once.
            new SwipeTask(mode).execute();
        }

        // Returns true even when no command was sent, so the fling always counts as handled.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    public interface Listener {
        public void onSwipeStart(int id);
        public void onSwipeDirection(int direction);
        public void onSwipeDone(int id);
    }

    /**
     * onPreExecute runs on the UI thread, while doInBackground, and with it the onSwipeDirection
     * and onSwipeDone callbacks, runs on a worker thread.
     */
    public class SwipeTask extends AsyncTask<Void, Void, Integer> {
        private int direction;

        public SwipeTask(int direction) {
            this.direction = direction;
        }

        @Override
        public Integer doInBackground(Void... params) {
            animating = true;
            // ids reported to the listener while and after the swipe plays
            final int displayId;
            final int doneId;

            // Maps each start command to the id reported now and the stop id reported afterwards.
            // 252 and 253 share stop id 254, and any other value falls back to LEFT.
            switch (this.direction) {
                case ContentCommon.CMD_PTZ_UP:
                    displayId = ContentCommon.CMD_PTZ_UP;
                    doneId = ContentCommon.CMD_PTZ_UP_STOP;
                    break;
                case ContentCommon.CMD_PTZ_DOWN:
                    displayId = ContentCommon.CMD_PTZ_DOWN;
                    doneId = ContentCommon.CMD_PTZ_DOWN_STOP;
                    break;
                case ContentCommon.CMD_PTZ_RIGHT:
                    displayId = ContentCommon.CMD_PTZ_RIGHT;
                    doneId = ContentCommon.CMD_PTZ_RIGHT_STOP;
                    break;
                case 252:
                    displayId = 252;
                    doneId = 254;
                    break;
                case 253:
                    displayId = 253;
                    doneId = 254;
                    break;
                default:
                    displayId = ContentCommon.CMD_PTZ_LEFT;
                    doneId = ContentCommon.CMD_PTZ_LEFT_STOP;
                    break;
            }

            if (listener != null) {
                listener.onSwipeDirection(displayId);
            }

            // The one-second sleep is the busy window in which onFling drops new flings; an
            // interrupt just ends the window early.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // nothing to do
            }

            // The flag is cleared before onSwipeDone, so a fling arriving while the listener
            // handles the stop is accepted.
            animating = false;

            if (listener != null) {
                // This call comes from the worker thread, so any view work in the listener has to
                // be moved to the UI thread.
                listener.onSwipeDone(doneId);
            }

            return 0;
        }

        @Override
        public void onPostExecute(Integer result) {
            super.onPostExecute(result);
        }

        @Override
        public void onPreExecute() {
            // Setting the flag here, on the UI thread before execute returns, closes the gap
            // before doInBackground starts, so a second quick fling is ignored.
            animating = true;
            if (listener != null) {
                listener.onSwipeStart(direction);
            }
        }
    }
}
