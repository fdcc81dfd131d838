/*
 * Byte ring that takes writes of any size and hands reads back in fixed frameSize chunks through
 * one reused outBuf. Writes are checked against a snapshot of readPos and reads against a snapshot
 * of writePos. An empty read sets shouldCache, which blocks reads until tickCounter, run on every
 * successful write, counts to ten.
 */
package com.solvodor.cache;

import com.velravik.sdk.utils.LogUtil;

public class ByteRingBuffer {
	private byte[] ring;
	private byte[] outBuf;
	private volatile int writePos;
	private volatile int readPos;
	private int frameSize;
	private boolean shouldCache;
	private int capacity;
	private int counter;
	private final int threshold = 10;

	public ByteRingBuffer(int size, int packetSize) {
		this.capacity = size;
		this.frameSize = packetSize;
		this.ring = new byte[size];
		this.outBuf = new byte[packetSize];
		this.writePos = 0;
		this.readPos = 0;
	}

	private void tickCounter() {
		this.counter += 1;
		if (this.counter >= this.threshold) {
			this.shouldCache = false;
			this.counter = 0;
		}
	}

	public void release() {
		this.ring = null;
		this.outBuf = null;
	}

	public boolean write(byte[] streamData, int streamSize) {
        int localReadPos = this.readPos;
		if (this.writePos >= localReadPos) {
			// The +1 stops a wrapping write from landing on readPos, where the ring would read as
			// empty. Example: capacity 100, writePos 70, readPos 0, 30 bytes gives 1 >= 0, so the
			// write is refused.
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

	public void reset() {
		this.writePos = 0;
		this.readPos = 0;
	}

	public byte[] read() {

        int localWritePos = this.writePos;
		if (this.shouldCache) {
			return null;
		}

		if (this.readPos == localWritePos) {
			LogUtil.d("TAG", "should Cache");
			this.shouldCache = true;
			return null;
		}

		int newReadPos = this.readPos;
		// Without a whole frame before writePos, data is read only when the writer has wrapped and
		// readPos is ahead. A partial frame behind writePos returns null.
		if ((this.readPos >= localWritePos)
				|| (this.readPos + this.frameSize > localWritePos)) {
			if (this.readPos > localWritePos) {
				if (this.readPos + this.frameSize <= this.capacity) {
					System.arraycopy(this.ring, this.readPos, this.outBuf, 0,
							this.frameSize);
				} else {
					// A frame crossing the end needs its tail already written. Example: capacity
					// 100, frameSize 30, readPos 90, writePos 25 gives 20 <= 25. So 10 bytes come
					// from 90 and 20 from 0, and readPos becomes 20.
					if ((this.readPos + this.frameSize) % this.capacity > localWritePos) {
						return null;
					}
					System.arraycopy(this.ring, this.readPos, this.outBuf, 0,
							this.capacity - this.readPos);
					System.arraycopy(this.ring, 0, this.outBuf, this.capacity
							- this.readPos, this.frameSize
							- (this.capacity - this.readPos));
				}
			} else {
				return null;
			}

			newReadPos = (this.readPos + this.frameSize) % this.capacity;
		} else {
			System.arraycopy(this.ring, this.readPos, this.outBuf, 0,
					this.frameSize);
			newReadPos = this.readPos + this.frameSize;
		}

		this.readPos = newReadPos;
		return this.outBuf;
	}
}
