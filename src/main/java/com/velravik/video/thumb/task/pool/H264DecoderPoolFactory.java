/*
 * Keeps a bounded, lazily filled stack of Decoder objects behind one shared instance, with all
 * pool state guarded by the stack's own monitor. obtainDecoder creates decoders until the created
 * count reaches the maximum, and after that waits on the stack until returnDecoder pushes one and
 * notifies. returnDecoder destroys the decoder it is handed and pushes a freshly built one in its
 * place. clear destroys every pooled decoder and lowers the counters.
 */
package com.velravik.video.thumb.task.pool;

import com.veldavio.microshare.MicroShareApplication;

import com.velravik.video.jni.Decoder;

import java.util.EmptyStackException;
import java.util.Stack;

/**
 * Desc:创建和管理Decoder对象的线程安全的类
 */
public class H264DecoderPoolFactory {

    public static final int DEFAULE_MAX_SIZE = 10;

    /**
     * Volatile, so double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private volatile static H264DecoderPoolFactory mInstance = null;

    private int mMaxSize = DEFAULE_MAX_SIZE;//解码器池的最大容量

    private Stack<Decoder> mPool = new Stack<>();
    private int mActiveSize = 0; // 空闲的decoder数量, 这些decoder对象可以直接pop(不用等待)或者创建
    /**
     * Raised only in createObjectAndAdd and lowered once per destroyed decoder in clear;
     * returnDecoder swaps one decoder for one and leaves it unchanged.
     */
    private int mTotalNum = 0; // 所有创建的decoder数量

    private H264DecoderPoolFactory() {
    }

    /**
     * 获取实例化对象,双重锁定
     */
    public static H264DecoderPoolFactory getInstance() {
        if (mInstance == null) {
            synchronized (H264DecoderPoolFactory.class) {
                if (mInstance == null) {
                    mInstance = new H264DecoderPoolFactory();
                }
            }
        }
        return mInstance;
    }


    /**
     * getInstance returns whatever is set here, and setting null makes the next getInstance call
     * build a new instance.
     */
    public static void setSingleInstance(H264DecoderPoolFactory mInstance) {
        H264DecoderPoolFactory.mInstance = mInstance;
    }

    /**
     * 设置解码器池的最大容量
     *
     * @param maxSize 最大容量
     */
    public void setMaxSize(int maxSize) {
        mMaxSize = maxSize;
    }

    /**
     * 创建一个Decoder实例，并压入解码器池栈
     */
    private boolean createObjectAndAdd() {
        synchronized (mPool) {
            Decoder decoder = new Decoder(MicroShareApplication.get(), 1);
            decoder.setFormat(2);
            // Returns false when the stack is full, which makes obtainDecoder return null.
            if (mPool.size() < mMaxSize) {
                mPool.push(decoder);
                ++mActiveSize;
                ++mTotalNum;
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 对象池出去一个Decoder对象
     */
    public Decoder obtainDecoder() {

        synchronized (mPool) {
            if (mPool.isEmpty()) {
                // With a maximum of 10 and 3 created, an empty stack creates a fourth; once 10
                // exist, the caller waits instead.
                if (mTotalNum < mMaxSize) {//池中没达到最大数量时就创建Decoder对象
                    if (!createObjectAndAdd()) {
                        return null;
                    }

                } else {//池中数量达到最大时，等待
                    //如果没有可用的 Decoder对象 等待
                    while (mActiveSize == 0) {
                        try {
                            // wait releases the mPool monitor so returnDecoder can push and call
                            // notifyAll; an interrupt is printed and the loop checks mActiveSize
                            // again.
                            mPool.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            //必须判空，不然有时找不到Decoder对象异常
            Decoder decoder = null;
            try {
                // pop throws EmptyStackException on an empty stack; catching it makes the method
                // return null instead.
                decoder = mPool.pop();
            } catch (EmptyStackException e) {
                e.printStackTrace();
            }
            if (decoder != null) {
                --mActiveSize;
            }

            return decoder;
        }
    }

    /**
     * 归还资源
     *
     * @param decoder 需要销毁的对象
     */
    public boolean returnDecoder(Decoder decoder) {

        if (decoder == null) {
            return false;
        }

        synchronized (mPool) {
            // Each returned decoder is destroyed and replaced by a new one with format 2, so the
            // next caller gets a fresh decoder.
            decoder.destroy();
            if (mPool.size() < mMaxSize) {
                decoder = new Decoder(MicroShareApplication.get(), 1);
                decoder.setFormat(2);
                mPool.push(decoder);
                ++mActiveSize;
                // 通知所有等待Decoder对象的等待线程，可以解除等待了
                mPool.notifyAll();
                return true;
            } else {
                // When the stack is already full, the destroyed decoder is not replaced.
                return false;
            }
        }
    }


    /**
     * 反初始化池中所有的Decoder
     */
    public synchronized void clear() {
        // Takes the mPool monitor inside the instance lock so no obtain or return call runs while
        // the stack is drained.
        synchronized (mPool) {
            while (!mPool.isEmpty()) {
                Decoder decoder = mPool.pop();
                decoder.destroy();
                --mActiveSize;
                --mTotalNum;
            }
            System.gc();
        }
    }

    /**
     * 返回当前空闲的解码器数量
     *
     * @return 池中空闲的对象数量
     */
    public synchronized int getActiveSize() {
        // Reads the stack size, which is the number of decoders that can be popped right now.
        return mPool.size();
    }

    /**
     * 返回总的解码池中解码器数量
     *
     * @return 所有创建的对象数量
     */
    public synchronized int getTotalSize() {
        return mTotalNum;
    }

    public static class Builder {
        private int maxSize;

        public Builder() {
        }

        public Builder setMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        /**
         * Builds a separate instance that getInstance does not return unless it is passed to
         * setSingleInstance; maxSize stays 0 if setMaxSize was never called.
         */
        public H264DecoderPoolFactory builder() {
            H264DecoderPoolFactory factory = new H264DecoderPoolFactory();
            factory.setMaxSize(maxSize);
            return factory;
        }
    }
}
