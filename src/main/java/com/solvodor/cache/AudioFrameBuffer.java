/*
 * Holds audio frames in a fixed-size byte ring. Each write appends a header plus a payload. Each
 * read takes back one frame of frameLength bytes, which readFrame unpacks into an AudioFrame.
 * writeFrameParts checks a snapshot of readPos and readData a snapshot of writePos, and each
 * advances only its own position. An empty read sets cacheStalled, which blocks reads until
 * tickCounter, run on every successful write, counts to ten.
 */
package com.solvodor.cache;

import app.common.base.log.LogUtil;
import com.solvodor.api.AudioFrame;

public class AudioFrameBuffer {
	private byte[] ringBuffer;
	private byte[] frameBuffer;
	private byte[] infoBuf;

	/**
	 * Zero-filled header used by writeInfo and created on first use; nothing in this class writes
	 * into it.
	 */
	private byte[] infoBuffer;
	private volatile int writePos;
	private volatile int readPos;
	private int frameLength;
	/**
	 * Set when a write wraps past the end. readData uses it to accept a frame that lies before the
	 * end while readPos is ahead of writePos.
	 */
	private boolean wrapped;
	private boolean cacheStalled;
	private int capacity;
	private int counter;
	private final int threshold = 10;
	private static int infoSize = AudioFrame.getInfoSize();

	public AudioFrameBuffer(int size, int packetSize) {
		this.capacity = size;
		this.frameLength = infoSize + packetSize;
		this.ringBuffer = new byte[size];
		this.frameBuffer = new byte[this.frameLength];
		this.infoBuf = new byte[packetSize];
		this.writePos = 0;
		this.readPos = 0;
	}

	/**
	 * Counts every successful write, not only those after a stall, so a stall can end after fewer
	 * than ten new writes.
	 */
	private void tickCounter() {
		this.counter += 1;
		if (this.counter >= this.threshold) {
			this.cacheStalled = false;
			this.counter = 0;
		}
	}

	public void release() {
		this.ringBuffer = null;
		this.frameBuffer = null;
	}

	public boolean writeFrame(AudioFrame frame) {
		if (frame.getAudioData() == null)
			return false;
		byte[] info = frame.getInfoData();
		int infoSize = AudioFrame.getInfoSize();
		int dataSize = frame.dataLength();
		return writeFrameParts(info, infoSize, frame.getAudioData(), dataSize);
	}

	public boolean writeInfo(byte[] audioData, int size) {
		if (this.infoBuffer == null) {
			this.infoBuffer = new byte[infoSize];
		}
		return writeFrameParts(this.infoBuffer, this.infoBuffer.length,
				audioData, size);
	}

	public boolean writeFrameParts(byte[] header, int headerSize, byte[] body,
			int bodySize) {
		int localReadPos = this.readPos;
		if (this.writePos >= localReadPos) {
			// The +1 keeps the write from ending exactly on readPos, where the ring would look
			// empty. Example: capacity 100, readPos 0, writePos 64, 36 bytes gives 101 % 100 = 1
			// >= 0, so the write is refused.
			if (this.writePos + bodySize + headerSize + 1 > capacity) {
				if ((this.writePos + bodySize + headerSize + 1) % this.capacity >= localReadPos) {
					return false;
				}

				int headPartial;
				// Example: capacity 100, writePos 90, header 16. Only 10 header bytes fit, the
				// other 6 go to index 0, and the body follows at 6.
				if (this.capacity - this.writePos <= headerSize) {
					headPartial = this.capacity - this.writePos;
				} else {
					headPartial = headerSize;
				}
				System.arraycopy(header, 0, this.ringBuffer, this.writePos,
						headPartial);

				int bodyPartial;
				if (headPartial == headerSize) {
					bodyPartial = this.capacity - this.writePos
							- headPartial;
					System.arraycopy(body, 0, this.ringBuffer, this.writePos
							+ headPartial, bodyPartial);
				} else {
					bodyPartial = 0;
				}

				// Leftover bytes are written from index 0. Example: header 16 and body 20 at
				// writePos 80 put 4 body bytes before the end and 16 after it.
				if (bodySize + headerSize
						- (this.capacity - this.writePos) > 0) {
					if (headPartial < headerSize) {
						int headRemainder = headerSize - headPartial;

						System.arraycopy(header, headPartial, this.ringBuffer,
								0, headRemainder);

						System.arraycopy(body, 0, this.ringBuffer,
								headRemainder, bodySize);
					}else {										
                        System.arraycopy(body, bodyPartial, this.ringBuffer, 0, bodySize - bodyPartial);
					}
				}
				this.wrapped = true;
				tickCounter();

				this.writePos = ((this.writePos + bodySize + headerSize) % this.capacity);
				return true;
			}
			System.arraycopy(header, 0, this.ringBuffer, this.writePos,
					headerSize);
			System.arraycopy(body, 0, this.ringBuffer, this.writePos
					+ headerSize, bodySize);
			tickCounter();

			this.writePos += bodySize + headerSize;
			return true;
		}

		// With writePos behind readPos, the write must stop strictly before readPos, so a full
		// ring is never taken for an empty one.
		if (this.writePos + bodySize + headerSize >= localReadPos) {
			return false;
		}

		System.arraycopy(header, 0, this.ringBuffer, this.writePos, headerSize);

		System.arraycopy(body, 0, this.ringBuffer, this.writePos + headerSize,
				bodySize);
		tickCounter();

		this.writePos += bodySize + headerSize;
		return true;
	}

	public void reset() {
		this.writePos = 0;
		this.readPos = 0;
	}

	public boolean readFrame(AudioFrame frame) {
        byte[] data;
        if ((data = readData()) == null) {
			return false;
		}
		// infoBuf receives the packetSize payload that follows the header and is reused on every
		// call.
		System.arraycopy(data, infoSize, this.infoBuf, 0,
				this.infoBuf.length);
		// Bytes 8 to 11 of the header hold pos as a little-endian int. Example: bytes 10 00 00 00
		// in hex give 16.
		int pos = data[8] & 0xFF |
		         (data[9] & 0xFF) << 8 |
		         (data[10] & 0xFF) << 16 |
		         (data[11] & 0xFF) << 24;

		frame.setPos(pos);

		int timeStamp = data[12] & 0xFF |
				(data[13] & 0xFF) << 8 |
				(data[14] & 0xFF) << 16 |
				(data[15] & 0xFF) << 24;

		frame.setTimeStamp(timeStamp);
		frame.setAudioData(this.infoBuf, this.infoBuf.length);

		return true;
	}

	public boolean commitRead() {
		if (this.readPos == this.writePos) {
			return false;
		}
		this.readPos = this.writePos;
		return true;
	}

	public byte[] readData() {
        int localWritePos = this.writePos;
		if (this.cacheStalled) {
			return null;
		}
		if (this.readPos == localWritePos) {
			LogUtil.log("TAG", "should Cache");
			this.cacheStalled = true;
			return null;
		}

		if ((this.readPos < localWritePos)
				&& (this.readPos + this.frameLength <= localWritePos)) {
			System.arraycopy(this.ringBuffer, this.readPos, this.frameBuffer,
					0, this.frameLength);
			this.readPos += this.frameLength;
			return this.frameBuffer;
		}
		if ((this.readPos + this.frameLength <= this.capacity)
				&& (this.wrapped)) {
			System.arraycopy(this.ringBuffer, this.readPos, this.frameBuffer, 0,
					this.frameLength);

			if (this.readPos > localWritePos) {
				this.readPos = ((this.readPos + this.frameLength) % this.capacity);
				if (this.readPos < localWritePos) {
					this.wrapped = false;
				}
				return this.frameBuffer;
			}
		}

		// A frame split across the end is copied in two parts. Example: capacity 100, frameLength
		// 36, readPos 80, writePos 30 gives 116 % 100 = 16 <= 30. So 20 bytes come from 80 and 16
		// from 0, readPos becomes 16, and wrapped is cleared.
		if ((this.readPos + this.frameLength) % this.capacity <= localWritePos) {
			System.arraycopy(this.ringBuffer, this.readPos, this.frameBuffer, 0,
					this.capacity - this.readPos);

			System.arraycopy(this.ringBuffer, 0, this.frameBuffer,
					this.capacity - this.readPos, this.frameLength
							- (this.capacity - this.readPos));

			this.readPos = ((this.readPos + this.frameLength) % this.capacity);
			if (this.readPos < localWritePos) {
				this.wrapped = false;
			}
			return this.frameBuffer;
		}
		return null;
	}

}
