package app.settings;

import java.io.IOException;
import java.io.InputStream;

/**
 * Protobuf message holding the length, offset, hash type and digest of a
 * fingerprint.
 */
public final class Fingerprint extends
		k.h.e.q_2<Fingerprint, Fingerprint.Builder> implements
		FingerprintOrBuilder {
	/**
	 * Private so instances come only from the builder, the parse methods or the default instance.
	 */
	private Fingerprint() {
	}

	public static final int LENGTH_FIELD_NUMBER = 1;
	private int length_;

	/**
	 * @return The length.
	 */
	@java.lang.Override
	public int getLength() {
		return length_;
	}

	/**
	 * @param value The length to set.
	 */
	private void setLength(int value) {

		length_ = value;
	}

	private void clearLength() {

		length_ = 0;
	}

	public static final int OFFSET_FIELD_NUMBER = 2;
	private int offset_;

	/**
	 * @return The offset.
	 */
	@java.lang.Override
	public int getOffset() {
		return offset_;
	}

	/**
	 * @param value The offset to set.
	 */
	private void setOffset(int value) {

		offset_ = value;
	}

	private void clearOffset() {

		offset_ = 0;
	}

	public static final int HASH_TYPE_FIELD_NUMBER = 3;
	private int hashType_;

	/**
	 * @return The enum numeric value on the wire for hashType.
	 */
	@java.lang.Override
	public int getHashTypeValue() {
		return hashType_;
	}

	/**
	 * @return The hashType, or UNRECOGNIZED for an unknown wire value.
	 */
	@java.lang.Override
	public HashAlgorithm getHashType() {
		HashAlgorithm result = HashAlgorithm
				.forNumber(hashType_);
		// Wire numbers with no matching constant stay in hashType_ and read as UNRECOGNIZED here,
		// while getHashTypeValue still returns the raw number, so a re-serialized message keeps
		// it.
		return result == null ? HashAlgorithm.UNRECOGNIZED : result;
	}

	/**
	 * @param value The enum numeric value on the wire for hashType to set.
	 */
	private void setHashTypeValue(int value) {
		hashType_ = value;
	}

	/**
	 * @param value The hashType to set.
	 */
	private void setHashType(HashAlgorithm value) {
		// Throws NullPointerException on null before the field is touched, so a failed call leaves
		// the old value.
		value.getClass();
		hashType_ = value.getNumber();

	}

	private void clearHashTypeValue() {

		hashType_ = 0;
	}

	public static final int DIGEST_FIELD_NUMBER = 4;
	private Digest digest_;

	/**
	 * @return whether the digest field is set.
	 */
	@java.lang.Override
	public boolean hasDigest() {
		return digest_ != null;
	}

	/**
	 * @return The digest, or the default instance when unset.
	 */
	@java.lang.Override
	public Digest getDigest() {
		return digest_ == null ? Digest.getDefaultInstance() : digest_;
	}

	private void setDigest(Digest value) {
		// Null check first, so a null argument never clears the digest.
		value.getClass();
		digest_ = value;
	}

	private void setDigest(Digest.Builder builderForValue) {
		digest_ = builderForValue.build();
	}

	private void mergeDigest(Digest value) {
		// An unset or default digest is replaced outright; otherwise the incoming fields are
		// merged over the existing ones.
		if (digest_ != null && digest_ != Digest.getDefaultInstance()) {
			digest_ = Digest.newBuilder(digest_)
					.D1(value)
					.E0();
		} else {
			digest_ = value;
		}
	}

	private void clearDigest() {
		digest_ = null;
	}

	@java.lang.Override
	public void Y(k.h.e.i_2 output) throws IOException {
		// Zero-valued scalars are not written, so a message with every field at its default
		// serializes to zero bytes.
		if (length_ != 0) {
			output.r1(1, length_);
		}
		if (offset_ != 0) {
			output.r1(2, offset_);
		}
		// A hash type equal to UNKNOWN_HASH's number is left off the wire, the same as an unset
		// field.
		if (hashType_ != HashAlgorithm.UNKNOWN_HASH.getNumber()) {
			output.E0(3, hashType_);
		}
		// Presence is tracked by null, so an explicitly set empty digest is still written.
		if (digest_ != null) {
			output.S0(4, getDigest());
		}
	}

	@java.lang.Override
	public int z0() {
		// cached serialized size, -1 until first computed
		int size = c_3;
		// Once computed, this size is returned on every later call without recounting.
		if (size != -1) {
			return size;
		}
		size = 0;
		if (length_ != 0) {
			size += k.h.e.i_2.c0(1, length_);
		}
		if (offset_ != 0) {
			size += k.h.e.i_2.c0(2, offset_);
		}
		if (hashType_ != HashAlgorithm.UNKNOWN_HASH.getNumber()) {
			size += k.h.e.i_2.s(3, hashType_);
		}
		if (digest_ != null) {
			size += k.h.e.i_2.L(4, getDigest());
		}
		c_3 = size;
		return size;
	}

	public static Fingerprint parseFrom(
			k.h.e.g_2 data)
			throws k.h.e.t_2 {
		return k.h.e.q_2.Q1(DEFAULT_INSTANCE, data);
	}

	public static Fingerprint parseFrom(
			k.h.e.g_2 data,
			k.h.e.n_2 extensionRegistry)
			throws k.h.e.t_2 {
		return k.h.e.q_2.R1(
				DEFAULT_INSTANCE, data, extensionRegistry);
	}

	public static Fingerprint parseFrom(byte[] data)
			throws k.h.e.t_2 {
		return k.h.e.q_2.W1(DEFAULT_INSTANCE, data);
	}

	public static Fingerprint parseFrom(
			byte[] data,
			k.h.e.n_2 extensionRegistry)
			throws k.h.e.t_2 {
		return k.h.e.q_2.X1(
				DEFAULT_INSTANCE, data, extensionRegistry);
	}

	public static Fingerprint parseFrom(InputStream input)
			throws IOException {
		return k.h.e.q_2.U1(DEFAULT_INSTANCE, input);
	}

	public static Fingerprint parseFrom(
			InputStream input,
			k.h.e.n_2 extensionRegistry)
			throws IOException {
		return k.h.e.q_2.V1(
				DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static Fingerprint parseDelimitedFrom(InputStream input)
			throws IOException {
		return k.h.e.q_2.O1(DEFAULT_INSTANCE, input);
	}

	public static Fingerprint parseDelimitedFrom(
			InputStream input,
			k.h.e.n_2 extensionRegistry)
			throws IOException {
		return k.h.e.q_2.P1(
				DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static Fingerprint parseFrom(
			k.h.e.h_2 input)
			throws IOException {
		return k.h.e.q_2.S1(DEFAULT_INSTANCE, input);
	}

	public static Fingerprint parseFrom(
			k.h.e.h_2 input,
			k.h.e.n_2 extensionRegistry)
			throws IOException {
		return k.h.e.q_2.T1(
				DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static Builder newBuilder() {
		return (Builder) DEFAULT_INSTANCE.J();
	}

	public static Builder newBuilder(Fingerprint prototype) {
		return ((Builder) DEFAULT_INSTANCE.J())
				.D1(prototype);
	}

	/**
	 * Builder for {@link Fingerprint}.
	 */
	public static final class Builder extends
			k.h.e.q_2.b<Fingerprint, Builder> implements
			FingerprintOrBuilder {
		private Builder() {
			super(DEFAULT_INSTANCE);
		}

		/**
		 * @return The length.
		 */
		@java.lang.Override
		public int getLength() {
			return b.getLength();
		}

		/**
		 * @param value The length to set.
		 * @return This builder for chaining.
		 */
		public Builder setLength(int value) {
			z1();
			b.setLength(value);
			return this;
		}

		/**
		 * @return This builder for chaining.
		 */
		public Builder clearLength() {
			z1();
			b.clearLength();
			return this;
		}

		/**
		 * @return The offset.
		 */
		@java.lang.Override
		public int getOffset() {
			return b.getOffset();
		}

		/**
		 * @param value The offset to set.
		 * @return This builder for chaining.
		 */
		public Builder setOffset(int value) {
			z1();
			b.setOffset(value);
			return this;
		}

		/**
		 * @return This builder for chaining.
		 */
		public Builder clearOffset() {
			z1();
			b.clearOffset();
			return this;
		}

		/**
		 * @return The enum numeric value on the wire for hashType.
		 */
		@java.lang.Override
		public int getHashTypeValue() {
			return b.getHashTypeValue();
		}

		/**
		 * @param value The enum numeric value on the wire for hashType to
		 *              set.
		 * @return This builder for chaining.
		 */
		public Builder setHashTypeValue(int value) {
			z1();
			b.setHashTypeValue(value);
			return this;
		}

		/**
		 * @return The hashType.
		 */
		@java.lang.Override
		public HashAlgorithm getHashType() {
			return b.getHashType();
		}

		/**
		 * @param value The hashType to set.
		 * @return This builder for chaining.
		 */
		public Builder setHashType(HashAlgorithm value) {
			z1();
			b.setHashType(value);
			return this;
		}

		/**
		 * @return This builder for chaining.
		 */
		public Builder clearHashType() {
			z1();
			b.clearHashTypeValue();
			return this;
		}

		/**
		 * @return whether the digest field is set.
		 */
		@java.lang.Override
		public boolean hasDigest() {
			return b.hasDigest();
		}

		/**
		 * @return The digest.
		 */
		@java.lang.Override
		public Digest getDigest() {
			return b.getDigest();
		}

		public Builder setDigest(Digest value) {
			z1();
			b.setDigest(value);
			return this;
		}

		public Builder setDigest(
				Digest.Builder builderForValue) {
			z1();
			b.setDigest(builderForValue);
			return this;
		}

		public Builder mergeDigest(Digest value) {
			z1();
			b.mergeDigest(value);
			return this;
		}

		public Builder clearDigest() {
			z1();
			b.clearDigest();
			return this;
		}
	}

	/**
	 * Dispatches the generic message operations (create, visit/merge, parse,
	 * parser lookup) for this message type.
	 */
	@java.lang.Override
	@SuppressWarnings({ "unchecked", "fallthrough" })
	public final Object m1(
			k.h.e.q_2.l_2 method,
			Object arg0,
			Object arg1) {
		switch (method) {
			case NEW_MUTABLE_INSTANCE: {
				return new Fingerprint();
			}
			case IS_INITIALIZED: {
				return DEFAULT_INSTANCE;
			}
			case MAKE_IMMUTABLE: {
				return null;
			}
			case NEW_BUILDER: {
				return new Builder();
			}
			case VISIT: {
				k.h.e.q_2.n_2 visitor = (k.h.e.q_2.n_2) arg0;
				Fingerprint other = (Fingerprint) arg1;
				// Scalars count as present only when nonzero, matching the rule the writer uses to
				// skip them.
				length_ = visitor.l(length_ != 0, length_,
						other.length_ != 0, other.length_);
				offset_ = visitor.l(offset_ != 0, offset_,
						other.offset_ != 0, other.offset_);
				hashType_ = visitor.l(hashType_ != 0, hashType_,
						other.hashType_ != 0, other.hashType_);
				digest_ = visitor.c(digest_, other.digest_);
				if (visitor == k.h.e.q_2.k_2.a) {
					// merging needs no extra bookkeeping here
				}
				return this;
			}
			case MERGE_FROM_STREAM: {
				k.h.e.h_2 input = (k.h.e.h_2) arg0;
				k.h.e.n_2 extensionRegistry = (k.h.e.n_2) arg1;
				try {
					boolean done = false;
					while (!done) {
						// A tag is the field number shifted left three bits OR the wire type: 8 =
						// 1<<3|0, 16 = 2<<3|0, 24 = 3<<3|0 (varints), 34 = 4<<3|2
						// (length-delimited). 0 marks end of input.
						int tag = input.X();
						switch (tag) {
							case 0:
								done = true;
								break;
							case 8: {
								length_ = input.Y();
								break;
							}
							case 16: {
								offset_ = input.Y();
								break;
							}
							case 24: {
								// The enum is stored as a raw int without a range check, so
								// unknown numbers survive parsing.
								hashType_ = input.x();
								break;
							}
							case 34: {
								Digest.Builder subBuilder = null;
								// A repeated field 4 is merged into the digest already read rather
								// than replacing it.
								if (digest_ != null) {
									subBuilder = digest_.J();
								}
								digest_ = input.F(Digest.parser(), extensionRegistry);
								if (subBuilder != null) {
									subBuilder.D1(digest_);
									digest_ = subBuilder.E0();
								}
								break;
							}
							default: {
								// Unknown tags are skipped; a false result ends the loop.
								if (!input.g0(tag)) {
									done = true;
								}
								break;
							}
						}
					}
				} catch (k.h.e.t_2 e) {
					// Parse failures leave as RuntimeException carrying this partly filled
					// message.
					throw new RuntimeException(e.setUnfinishedMessage(this));
				} catch (IOException e) {
					throw new RuntimeException(
							new k.h.e.t_2(e.getMessage()).setUnfinishedMessage(this));
				}
			}
			// fall through
			case GET_DEFAULT_INSTANCE: {
				// A completed stream merge falls through to here and returns DEFAULT_INSTANCE, not
				// this.
				return DEFAULT_INSTANCE;
			}
			case GET_PARSER: {
				k.h.e.g0<Fingerprint> parser = PARSER;
				// Double-checked locking: PARSER is volatile and is read again under the lock, so
				// only one parser is ever stored.
				if (parser == null) {
					synchronized (Fingerprint.class) {
						parser = PARSER;
						if (parser == null) {
							PARSER = parser = new k.h.e.q_2.c<Fingerprint>(
									DEFAULT_INSTANCE);
						}
					}
				}
				return parser;
			}
		}
		// Any method constant not handled above ends here.
		throw new UnsupportedOperationException();
	}

	private static final Fingerprint DEFAULT_INSTANCE;
	static {
		// DEFAULT_INSTANCE is assigned before A1 is called on it.
		Fingerprint defaultInstance = new Fingerprint();
		DEFAULT_INSTANCE = defaultInstance;
		defaultInstance.A1();
	}

	public static Fingerprint getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static k.h.e.g0<Fingerprint> parser() {
		return DEFAULT_INSTANCE.Z0();
	}

	private static volatile k.h.e.g0<Fingerprint> PARSER;
}
