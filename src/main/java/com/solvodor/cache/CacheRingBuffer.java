/*
 * Byte ring with the same write rules as ByteRingBuffer and fixed frameSize reads, but caching is
 * switched on from outside through setShouldCache. While shouldCache is set, read returns null and
 * tickCounter counts successful writes, clearing the flag at the twentieth. commitWrite discards
 * unread data by moving readPos to writePos.
 */
package com.solvodor.cache;

import com.velravik.sdk.utils.LogUtil;

public class CacheRingBuffer {
	private byte[] ring;
	private byte[] outBuf;
	private volatile int writePos;
	private volatile int readPos;
	private int frameSize;
	private volatile boolean shouldCache;
	private int capacity;
	private volatile int cacheCounter;
	private final int threshold = 20;

	public CacheRingBuffer(int size, int packetSize) {
		this.capacity = size;
		this.frameSize = packetSize;
		this.ring = new byte[size];
		this.outBuf = new byte[packetSize];
		this.writePos = 0;
		this.readPos = 0;
	}

	/**
	 * Only writes made while caching are counted, and the counter restarts at zero once it reaches
	 * twenty.
	 */
	private void tickCounter() {
		if (!this.shouldCache) {
			return;
		}
		this.cacheCounter += 1;
		if (this.cacheCounter == this.threshold) {
			this.shouldCache = false;
			this.cacheCounter = 0;
		}
	}

	public void release() {
		this.ring = null;
		this.outBuf = null;
	}

	/**
	 * Setting true blocks reads until twenty more writes, or until this is called again with
	 * false.
	 */
	public void setShouldCache(boolean shouldCache) {
		LogUtil.d("TAG", "shouldCache");
		this.shouldCache = shouldCache;
	}

	public boolean write(byte[] streamData, int streamSize) {
        int localReadPos = this.readPos;
		if (this.writePos >= localReadPos) {
			// The +1 keeps a wrapping write from ending on readPos, where the ring would look
			// empty.
			if (this.writePos + streamSize + 1 > this.capacity) {
				if ((this.writePos + streamSize + 1) % this.capacity >= localReadPos) {
					return false;
				}

				System.arraycopy(streamData, 0, this.ring, this.writePos,
						this.capacity - this.writePos);

				if (streamSize - (this.capacity - this.writePos) > 0) {
					System.arraycopy(streamData, this.capacity - this.writePos,
							this.ring, 0, streamSize
									- (this.capacity - this.writePos));
				}

				tickCounter();

				this.writePos = ((this.writePos + streamSize) % this.capacity);
				return true;
			}
			System.arraycopy(streamData, 0, this.ring, this.writePos, streamSize);
			tickCounter();
			this.writePos += streamSize;
			return true;
		}

		if (this.writePos + streamSize >= localReadPos) {
			return false;
		}

		System.arraycopy(streamData, 0, this.ring, this.writePos, streamSize);
		tickCounter();
		this.writePos += streamSize;
		return true;
	}

	public boolean commitWrite() {
		if (this.readPos == this.writePos) {
			return false;
		}
		this.readPos = this.writePos;
		return true;
	}

	public boolean isShouldCache() {
		return this.shouldCache;
	}

	public byte[] read() {

        int localWritePos = this.writePos;
		if (this.shouldCache) {
			return null;
		}

		// An empty ring returns null without setting shouldCache, unlike ByteRingBuffer.
		if (this.readPos == localWritePos) {
			return null;
		}

		int newReadPos = this.readPos;

		if ((this.readPos < localWritePos)
				&& (this.readPos + this.frameSize <= localWritePos)) {
			System.arraycopy(this.ring, this.readPos, this.outBuf, 0,
					this.frameSize);
			newReadPos = this.readPos + this.frameSize;
		} else {
			copy: {
				// outBuf may already be overwritten here even when the method then returns null.
				if (this.readPos + this.frameSize <= this.capacity) {
					System.arraycopy(this.ring, this.readPos, this.outBuf, 0,
							this.frameSize);
					// Frame lies in one piece behind the write position
					if (this.readPos > localWritePos) {
						break copy;
					}
				}
				// A partial frame behind writePos, or a wrapped frame whose tail is not yet
				// written, returns null. Example: capacity 100, frameSize 30, readPos 90, writePos
				// 25 gives 20 <= 25. So 10 bytes come from 90 and 20 from 0, and readPos becomes
				// 20.
				if (this.readPos < localWritePos
						|| (this.readPos + this.frameSize) % this.capacity > localWritePos) {
					return null;
				}
				System.arraycopy(this.ring, this.readPos, this.outBuf, 0,
						this.capacity - this.readPos);

				System.arraycopy(this.ring, 0, this.outBuf, this.capacity
						- this.readPos, this.frameSize
						- (this.capacity - this.readPos));
			}
			newReadPos = (this.readPos + this.frameSize) % this.capacity;
		}

		this.readPos = newReadPos;
		return this.outBuf;
	}
}
