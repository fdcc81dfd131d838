/*
 * Decides from per-second frame counts whether a stream's frame rate is low or normal, with
 * hysteresis between the two states. Callers report frames through countFrame. start() begins a
 * main-thread timer that, after 3 s and then every second, appends that second's count to a
 * history, evaluates the state, notifies the listener on a change and zeroes the count. Windows
 * and thresholds stay 0 until set. stop() cancels the timer and halts counting but keeps the
 * history.
 */
package app.stream;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 低帧率检测
 */
public class LowFrameRateDetector {


    public enum FrameState {
        LOW, NORMAL
    }

    public interface FrameStateListener {

        void onStateChanged(String name, FrameState state);
    }

    private int lowWindow;

    private int lowThreshold;

    private int highWindow;

    private int highThreshold;

    private FrameState state = FrameState.NORMAL;
    private String name;

    private long lastCheckTime = 0;

    private Subscription subscription = null;

    /**
     * Stays false until the first timer tick, so frames during the 3 s delay are not counted.
     * stop() clears it again.
     */
    private boolean frameReceived = false;

    private FrameStateListener listener = null;

    private LinkedList<Integer> frameRates = new LinkedList<>();
    private int currentRate = 0;

    public LowFrameRateDetector(String name) {
        this.name = name;
    }

    public void setLowWindow(int lowWindow) {
        this.lowWindow = lowWindow;
    }

    public void setLowThreshold(int lowThreshold) {
        this.lowThreshold = lowThreshold;
    }

    public void setHighWindow(int highWindow) {
        this.highWindow = highWindow;
    }

    public void setHighThreshold(int highThreshold) {
        this.highThreshold = highThreshold;
    }

    private void setFrameReceived(boolean frameReceived) {
        this.frameReceived = frameReceived;
    }

    private boolean isFrameReceived() {
        return frameReceived;
    }

    public void start() {
        if (subscription == null || subscription.isUnsubscribed()) {
            // Initial delay of 3000 ms, then one tick every 1000 ms, so each count covers about
            // one second.
            subscription = Observable.interval(3000, 1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            if (!isFrameReceived()) {
                                setFrameReceived(true);
                            }

                            FrameState previousState = state;
                            state = computeState();
                            if ((previousState != state) && listener != null) {
                                listener.onStateChanged(name, state);
                            }
                            // Zeroing after evaluation makes the next tick count only the frames
                            // of the following second.
                            currentRate = 0;
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        }
    }

    public void stop() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = null;
        setFrameReceived(false);
    }

    /**
     * Counts only after the first tick. The argument is not used.
     */
    public synchronized void countFrame(String fileName) {
        if (isFrameReceived()) {
            currentRate++;
        }
    }

    public void setOnLowFrameRateListener(FrameStateListener listener) {
        this.listener = listener;
    }

    private void trimRateWindow() {
        // The history keeps only as many counts as the larger window needs, dropping the oldest
        // first.
        int maxSize = Math.max(this.lowWindow, this.highWindow);
        if (this.frameRates != null) {

            while (frameRates.size() > maxSize) {
                frameRates.poll();
            }
        }
    }

    private synchronized FrameState computeState() {
        boolean result = false;
        if (this.frameRates != null) {
            this.frameRates.offer(this.currentRate);
        }
        trimRateWindow();
        // A count between the two thresholds leaves the state unchanged.
        if (currentRate <= lowThreshold) {
            if (frameRates.size() >= lowWindow) {
                result = true;
                // Checks the newest lowWindow counts, the current one included. With lowWindow 3
                // and lowThreshold 5, a history of 8, 4, 3, 2 gives 4, 3, 2, all at or below 5, so
                // NORMAL turns LOW.
                for (int i = frameRates.size() - 1; i > frameRates.size() - 1 - lowWindow; --i) {
                    if (frameRates.get(i) > lowThreshold) {
                        result = false;
                        break;
                    }
                }
                if (result && state == FrameState.NORMAL) return FrameState.LOW;
            }

        } else if (currentRate >= highThreshold) {
            if (frameRates.size() >= highWindow) {
                result = true;
                // Returning to NORMAL needs the newest highWindow counts all at or above
                // highThreshold, so a single good second does not end LOW.
                for (int i = frameRates.size() - 1; i > frameRates.size() - 1 - highWindow; --i) {
                    if (frameRates.get(i) < highThreshold) {
                        result = false;
                        break;
                    }
                }
                if (result && state == FrameState.LOW) return FrameState.NORMAL;
            }

        }
        return state;
    }
}
