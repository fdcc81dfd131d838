/*
 * Turns a fling on the screen into one of four turn commands and reports a timed turn to a
 * DeviceTurnStateListener. onFling picks the command from the swipe's longer axis and starts a
 * ControlDeviceTask. The task calls onBeforeTurn on the UI thread, then calls onTurning, waits one
 * second and calls onStopTurn on its worker thread. The isCameraScrolling flag, shared by the
 * listener and the task, drops new flings while a turn is in progress. The other gesture callbacks
 * do nothing.
 */
package com.veldavio.microshare.module.device.util;

import android.os.AsyncTask;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class DeviceTurnController implements GestureDetector.OnGestureListener {
    /**
     * Set before a task's background work begins and cleared after its one-second wait; while it
     * is true, onFling starts no task.
     */
    private boolean isCameraScrolling=false;
    private DeviceTurnStateListener stateListener;

  /**
   * 初始化转向控制器
   * @param stateListener 控制相关回调
   */
    public DeviceTurnController(DeviceTurnStateListener stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    public boolean onDown(MotionEvent e) {

        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        if (isCameraScrolling) {
            // 如果已经在处理滑动事件，即isCameraScrolling=true时，
            //不在对滑动事件进行处理
            return true;
        }
        float startx = e1.getX();
        float endx = e2.getX();
        float starty = e1.getY();
        float endy = e2.getY();
        // Absolute distances along each axis; the direction is taken from the start and end points
        // below.
        float distancex;
        float distancey;
        if (startx > endx) {
            distancex = startx - endx;
        } else {
            distancex = endx - startx;
        }
        if (starty > endy) {
            distancey = starty - endy;
        } else {
            distancey = endy - starty;
        }

        int command = -1;
        // The longer axis wins and must exceed 80 pixels. For example, a swipe from (100,200) to
        // (300,220) gives distancex 200 and distancey 20, so command 4. Equal distances, or a
        // longer distance of 80 or less, leave command at -1 and no task starts.
        if ((distancex > distancey) && (distancex > 80)) {
            if (startx > endx) {
                command = 6;
            } else {
                command = 4;
            }
        } else if ((distancey > distancex) && (distancey > 80)) {
            // Screen y grows downward, so a swipe upward (starty above endy in value) gives 2 and
            // a swipe downward gives 0.
            if (starty > endy) {
                command = 2;
            } else {
                command = 0;
            }
        }
        if (command != -1) {
            new ControlDeviceTask(command).execute();
        }
        // The fling is reported as consumed even when no command is sent or a turn is already
        // running.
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


    private class ControlDeviceTask extends AsyncTask<Void, Void, Integer> {

        private int type;

    /*
     * 0x00: Turn up 0x02: Turn down 0x04: Turn left 0x06: Turn right
	 */
        public ControlDeviceTask(int type) {
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            // Set on the UI thread before the background work runs, so a second fling that arrives
            // right away is already rejected.
            isCameraScrolling = true;
            if (stateListener != null) {
                stateListener.onBeforeTurn(type);
            }
        }

        @Override
        protected Integer doInBackground(Void... params) {
            isCameraScrolling = true;
            int recvType = -1;
            int recvStopType = -1;
            // Maps the command to a turn code and a stop code. For 0, 2, 4 and 6 the stop code is
            // the command plus one. 0xfd and 0xfc both stop with 0xfe, and any other value is
            // treated as 4.
            switch (type) {
                case 0:
                    recvType = 0;
                    recvStopType = 1;
                    break;
                case 0xfd:
                    recvType = 0xfd;
                    recvStopType = 0xfe;
                    break;
                case 0x2:// down
                    recvType = 0x2;
                    recvStopType = 0x3;
                    break;
                case 0xfc:
                    recvType = 0xfc;
                    recvStopType = 0xfe;
                    break;
                case 0x6:// right
                    recvType = 0x6;
                    recvStopType = 0x7;
                    break;
                case 0x4:// left
                default:
                    recvType = 0x4;
                    recvStopType = 0x5;
                    break;
            }
            // onTurning and onStopTurn run on the AsyncTask's worker thread, not the UI thread, so
            // listeners must post any view changes to the main thread.
            if (stateListener != null) {
                stateListener.onTurning(recvType);
            }
            try {
                // The turn lasts one second; an interruption ends the wait early and is ignored.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            isCameraScrolling = false;
            if (stateListener != null) {
                stateListener.onStopTurn(recvStopType);
            }
            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
        }
    }
    /**
     * onBeforeTurn receives the fling's command code, onTurning the mapped turn code and
     * onStopTurn the stop code.
     */
    public interface DeviceTurnStateListener {
    /**
     * 摄像机即将转向时的回调
     *
     * @param type
     */
        public void onBeforeTurn(int type);

    /**
     * 摄像机转向中的回调
     *
     * @param type
     */
        public void onTurning(int type);

    /**
     * 摄像机转向停止时的回调
     *
     * @param type
     */
        public void onStopTurn(int type);
    }
}
