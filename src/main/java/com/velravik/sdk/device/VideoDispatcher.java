/*
 * Receives video frames through the callback it registers with DeviceManager, buffers them in a
 * bounded queue, and hands each one on a single background thread to the listeners registered for
 * that frame's device id. The native callback is the producer. It lazily creates the executor and
 * the DispatchWorker, starts the worker and enqueues a MediaDataPacket, blocking while the
 * eight-slot queue is full. DispatchWorker is the consumer: it takes packets in arrival order and
 * calls deliverToCallbacks. Listeners sit in a map from device id to a copy-on-write list, changed
 * through the synchronized register and unregister methods. A one-second timer resets frameCount,
 * so it holds the frames received since the last tick.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.bean.MediaDataPacket;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.device.helper.SdRepairHelper;

import android.support.annotation.NonNull;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 视频码流数据分发
 */
public class VideoDispatcher implements ICallback<OnVideoDataCallback>{
    private static final String TAG = "VideoDispatcher";
    /**
     * Names threads VideoDispatcher#n, counting from 0, so the first worker thread is
     * VideoDispatcher#0 and a second would be VideoDispatcher#1.
     */
    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private AtomicInteger threadCounter = new AtomicInteger(0);
        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, getTag() + "#" + threadCounter.getAndIncrement());
        }
    };

    private long lastFrameTime = 0;
    /**
     * Maps a device id to its listeners. The lists are CopyOnWriteArrayList, so the worker can
     * iterate one while register or unregister change it.
     */
    private volatile Map<String, List<OnVideoDataCallback>> callbacks = new ConcurrentHashMap<>();
    /**
     * Bounded to eight packets with fair ordering. When it is full, the native callback thread
     * blocks in enqueue until the worker takes a packet.
     */
    private ArrayBlockingQueue<MediaDataPacket> packetQueue = new ArrayBlockingQueue<>(8, true);
    private ExecutorService executor;
    private DispatchWorker worker;
    /**
     * Frames received since the last one-second timer tick. It is incremented on the native
     * callback thread and reset to 0 on the main thread.
     */
    private int frameCount;
    private Subscription frameCountTimer;

    /**
     * Field initializers run before this body, so dataCallback is already set when it is handed to
     * the native layer.
     */
    public VideoDispatcher(DeviceManager deviceManager) {
        deviceManager.native_registerVideoDataCallback(dataCallback);
    }

    private OnVideoDataCallback dataCallback = new OnVideoDataCallback() {
        @Override
        public void onRecieve(String eseeId, MsgType msgType, AvData avData) {
            startFrameCountTimer();
            frameCount++;
            // Only the map as a whole is checked here. A device whose list was emptied by
            // unregister keeps its entry, so its frames are still queued and then dropped in
            // deliverToCallbacks.
            if (callbacks != null && !callbacks.isEmpty()) {
                if (executor == null) {
                    executor = Executors.newSingleThreadExecutor(getThreadFactory());
                }
                if (worker == null) {
                    worker = new DispatchWorker(executor, packetQueue);
                }
                // start returns at once while the worker is running. Only the first frame, or the
                // first frame after an interrupt ended the loop, submits the worker to the
                // executor.
                worker.start();
                try {
                    // Blocks this native thread while the queue is full. An interrupt drops the
                    // frame and is only printed.
                    worker.enqueue(new MediaDataPacket(eseeId, msgType, avData));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private void deliverToCallbacks(String eseeId, MsgType msgType, AvData avData) {
        if (callbacks == null) return;
        List<OnVideoDataCallback> callbackList = callbacks.get(eseeId);
        if (callbackList == null || callbackList.isEmpty()) {
            return;
        }
        for (OnVideoDataCallback callback : callbackList) {
            if (callback != null) {
                // When SD repair is started for this device, the frame's time stamp goes to
                // SdRepairHelper before each listener call. With two listeners, handleData
                // therefore runs twice for one frame.
                if (SdRepairHelper.getInstance().isStarted(eseeId)) {
                    SdRepairHelper.getInstance().handleData(eseeId, avData.getTime_stamp());
                    callback.onRecieve(eseeId, msgType, avData);
                } else {
                    callback.onRecieve(eseeId, msgType, avData);
                }
            }
        }
    }

    private void startFrameCountTimer() {
        if (frameCountTimer == null) {
            // Emits every second after a one-second delay, observed on the main thread, and each
            // tick zeroes frameCount. It is created only once, on the first frame.
            frameCountTimer = Observable.interval(1000, 1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            frameCount = 0;
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        }
    }

    private void stopFrameCountTimer() {
        if (frameCountTimer != null && !frameCountTimer.isUnsubscribed()) {
            frameCountTimer.unsubscribe();
        }
    }

    public static String getTag() {
        return TAG;
    }

    public static ThreadFactory getThreadFactory() {
        return THREAD_FACTORY;
    }

    @Override
    public synchronized int getCallbacksCount(String eseeId) {
        if (callbacks == null || callbacks.isEmpty()) {
            return 0;
        } else {
            List<OnVideoDataCallback> callbackList = callbacks.get(eseeId);
            return callbackList == null ? 0 : callbackList.size();
        }
    }

    @Override
    public synchronized void unregisterAll(String eseeId) {
        if (callbacks == null) {
            return;
        }
        List<OnVideoDataCallback> callbackList = callbacks.remove(eseeId);
        if (callbackList == null || callbackList.isEmpty()) {
            return;
        }
        callbackList.clear();
    }

    @Override
    public synchronized void unregisterEveryThing() {
        for (String eseeId : callbacks.keySet()) {
            unregisterAll(eseeId);
        }
    }

    @Override
    public boolean containCallback(String eseeId, OnVideoDataCallback callback) {
        if (callbacks == null) return false;
        List<OnVideoDataCallback> callbackList = callbacks.get(eseeId);
        if (callbackList == null || callbackList.isEmpty()) {
            return false;
        }

        for (int i = 0; i < callbackList.size(); i++) {
            OnVideoDataCallback callbackItem = callbackList.get(i);
            if (callbackItem == callback) {
                return true;
            }
        }
        return false;
    }

    @Override
    public synchronized void register(String eseeId, OnVideoDataCallback callback) {
        if (callbacks == null) {
            callbacks = new ConcurrentHashMap<>();
        }
        List<OnVideoDataCallback> callbackList = callbacks.get(eseeId);
        if (callbackList == null) {
            callbackList = new CopyOnWriteArrayList<>();
            callbacks.put(eseeId, callbackList);
        }
        if (!callbackList.contains(callback)) {
            callbackList.add(callback);
        }
    }

    @Override
    public synchronized void unregister(String eseeId, OnVideoDataCallback callback) {
        if (callbacks == null) {
            return;
        }
        List<OnVideoDataCallback> callbackList = callbacks.get(eseeId);
        if (callbackList == null || callbackList.isEmpty()) {
            return;
        }

        int index = -1;
        for (int i = 0; i < callbackList.size(); i++) {
            OnVideoDataCallback callbackItem = callbackList.get(i);
            if (callbackItem == callback) {
                index = i;
                break;
            }
        }

        if (index != -1) {
            callbackList.remove(index);
        }
    }

    /**
     * Consumer side of the queue. A fair ReentrantLock with notEmpty and notFull conditions guards
     * the queue on top of the queue's own locking. One instance is created per dispatcher and runs
     * on its single-thread executor.
     */
    public class DispatchWorker implements Runnable {
        public ReentrantLock lock;
        public Condition notEmpty;
        public Condition notFull;
        public ArrayBlockingQueue<MediaDataPacket> queue;
        private ExecutorService executor;
        /**
         * Set by start and cleared by stop or by an interrupt. The run loop checks it before
         * taking each packet.
         */
        private boolean running;

        public DispatchWorker(ExecutorService executor, ArrayBlockingQueue<MediaDataPacket> queue) {
            this.executor = executor;
            this.queue = queue;
            this.lock = new ReentrantLock(true);
            this.notEmpty = lock.newCondition();
            this.notFull = lock.newCondition();
        }

        /**
         * 数据入队
         * @param data 数据包
         */
        public void enqueue(MediaDataPacket data) throws InterruptedException{
            // Holding the lock, this waits on notFull while no capacity remains, so put does not
            // block here. It then wakes the worker through notEmpty.
            lock.lock();
            try {
                while (queue.remainingCapacity() == 0) {
                    notFull.await();
                }
                queue.put(data);
                notEmpty.signalAll();
            } finally {
                lock.unlock();
            }
        }

        public void start() {
            if (running)
                return;
            running = true;
            executor.execute(this);
        }

        public void stop() {
            running = false;
        }

        @Override
        public void run() {
            // Each pass takes one packet under the lock and delivers it before releasing the lock.
            // Listeners therefore run with the lock held, and enqueue waits until delivery
            // returns.
            while (running) {
                lock.lock();
                try {
                    // 队列为空时等待数据入队
                    while (queue.isEmpty()) {
                        notEmpty.await();
                    }
                    // 取出一帧
                    MediaDataPacket dataPacket = queue.take();
                    if (dataPacket != null) {
                        deliverToCallbacks(dataPacket.devId, dataPacket.type, dataPacket.data);
                    }
                    notFull.signalAll();
                } catch (InterruptedException e) {
                    // An interrupt while waiting ends the loop. The next frame from the native
                    // callback restarts it through start.
                    running = false;
                } finally {
                    lock.unlock();
                }
            }
        }
    }
}
