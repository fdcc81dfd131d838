/*
 * Holds three optional parts of a media item (a Dimensions message, a Location2 message and a raw
 * ImageFormat number) and converts them to and from the protobuf wire format. Values change only
 * through the nested Builder, whose mutators forward to the private setters of the message it
 * wraps. Y writes and z0 sizes the same fields under the same presence rules, and the size is
 * cached after its first computation. Each parseFrom overload starts from the shared
 * DEFAULT_INSTANCE, while m1 supplies the per-type operations chosen by an operation code,
 * including the tag-by-tag stream reader and the lazily made parser.
 */
package app.settings;

import java.io.IOException;
import java.io.InputStream;

/**
 * Protobuf message holding the dimensions, location and format of a media
 * item.
 */
public final class MediaDescriptor extends
		k.h.e.q_2<MediaDescriptor, MediaDescriptor.Builder> implements
		MediaDescriptorOrBuilder {
	/**
	 * Private, so instances come only from m1's NEW_MUTABLE_INSTANCE case and the static
	 * initializer, starting with both messages null and format_ at 0.
	 */
	private MediaDescriptor() {
	}

	public static final int DIMENSIONS_FIELD_NUMBER = 1;
	private Dimensions dimensions_;

	/**
	 * @return whether the dimensions field is set.
	 */
	@java.lang.Override
	public boolean hasDimensions() {
		return dimensions_ != null;
	}

	/**
	 * @return The dimensions, or the default instance when unset.
	 */
	@java.lang.Override
	public Dimensions getDimensions() {
		return dimensions_ == null ? Dimensions.getDefaultInstance()
				: dimensions_;
	}

	private void setDimensions(
			Dimensions value) {
		// A null argument throws NullPointerException here, before the field changes, so null
		// stays reserved for the unset state that hasDimensions tests.
		value.getClass();
		dimensions_ = value;
	}

	private void setDimensions(
			Dimensions.Builder builderForValue) {
		dimensions_ = builderForValue.build();
	}

	private void mergeDimensions(Dimensions value) {
		// An unset field, or one still holding the shared default, is simply replaced by value;
		// only a field with its own earlier value goes through a builder seeded from it.
		if (dimensions_ != null && dimensions_ != Dimensions.getDefaultInstance()) {
			dimensions_ = Dimensions.newBuilder(dimensions_)
					.D1(value)
					.E0();
		} else {
			dimensions_ = value;
		}
	}

	private void clearDimensions() {
		dimensions_ = null;
	}

	public static final int LOCATION_FIELD_NUMBER = 2;
	private Location2 location_;

	/**
	 * @return whether the location field is set.
	 */
	@java.lang.Override
	public boolean hasLocation() {
		return location_ != null;
	}

	/**
	 * @return The location, or the default instance when unset.
	 */
	@java.lang.Override
	public Location2 getLocation() {
		return location_ == null ? Location2.getDefaultInstance()
				: location_;
	}

	private void setLocation(Location2 value) {
		value.getClass();
		location_ = value;
	}

	private void setLocation(
			Location2.Builder builderForValue) {
		location_ = builderForValue.build();
	}

	private void mergeLocation(Location2 value) {
		if (location_ != null && location_ != Location2.getDefaultInstance()) {
			location_ = Location2.newBuilder(location_)
					.D1(value)
					.E0();
		} else {
			location_ = value;
		}
	}

	private void clearLocation() {
		location_ = null;
	}

	public static final int FORMAT_FIELD_NUMBER = 3;
	/**
	 * Raw enum number, stored without checking it against ImageFormat, so an unknown number
	 * survives here and getFormat reports it as UNRECOGNIZED; VISIT and clearFormatValue treat 0
	 * as unset.
	 */
	private int format_;

	/**
	 * @return The enum numeric value on the wire for format.
	 */
	@java.lang.Override
	public int getFormatValue() {
		return format_;
	}

	/**
	 * @return The format, or UNRECOGNIZED for an unknown wire value.
	 */
	@java.lang.Override
	public ImageFormat getFormat() {
		ImageFormat result = ImageFormat.forNumber(
				format_);
		return result == null ? ImageFormat.UNRECOGNIZED : result;
	}

	/**
	 * @param value The enum numeric value on the wire for format to set.
	 */
	private void setFormatValue(int value) {
		format_ = value;
	}

	/**
	 * @param value The format to set.
	 */
	private void setFormat(ImageFormat value) {
		value.getClass();
		format_ = value.getNumber();

	}

	private void clearFormatValue() {
		format_ = 0;
	}

	/**
	 * Writes fields in number order 1, 2, 3, skipping null message fields and a format_ equal to
	 * UNKNOWN_FORMAT's number; these conditions must match z0 exactly, or the cached size will
	 * disagree with the bytes written.
	 */
	@java.lang.Override
	public void Y(k.h.e.i_2 output) throws IOException {
		if (dimensions_ != null) {
			output.S0(1, getDimensions());
		}
		if (location_ != null) {
			output.S0(2, getLocation());
		}
		if (format_ != ImageFormat.UNKNOWN_FORMAT.getNumber()) {
			output.E0(3, format_);
		}
	}

	/**
	 * Adds a per-field size for each field present and stores the total in c_3, so later calls
	 * return it without looking at the fields again.
	 */
	@java.lang.Override
	public int z0() {
		// cached serialized size, -1 until first computed
		int size = c_3;
		if (size != -1) {
			return size;
		}
		size = 0;
		if (dimensions_ != null) {
			size += k.h.e.i_2.L(1, getDimensions());
		}
		if (location_ != null) {
			size += k.h.e.i_2.L(2, getLocation());
		}
		if (format_ != ImageFormat.UNKNOWN_FORMAT.getNumber()) {
			size += k.h.e.i_2.s(3, format_);
		}
		c_3 = size;
		return size;
	}

	/**
	 * Every parseFrom and parseDelimitedFrom overload differs only in input form and in whether an
	 * extension registry is passed, and each gives DEFAULT_INSTANCE to a base-class helper as the
	 * prototype.
	 */
	public static MediaDescriptor parseFrom(
			k.h.e.g_2 data)
			throws k.h.e.t_2 {
		return k.h.e.q_2.Q1(DEFAULT_INSTANCE, data);
	}

	public static MediaDescriptor parseFrom(
			k.h.e.g_2 data,
			k.h.e.n_2 extensionRegistry)
			throws k.h.e.t_2 {
		return k.h.e.q_2.R1(
				DEFAULT_INSTANCE, data, extensionRegistry);
	}

	public static MediaDescriptor parseFrom(byte[] data)
			throws k.h.e.t_2 {
		return k.h.e.q_2.W1(DEFAULT_INSTANCE, data);
	}

	public static MediaDescriptor parseFrom(
			byte[] data,
			k.h.e.n_2 extensionRegistry)
			throws k.h.e.t_2 {
		return k.h.e.q_2.X1(
				DEFAULT_INSTANCE, data, extensionRegistry);
	}

	public static MediaDescriptor parseFrom(InputStream input)
			throws IOException {
		return k.h.e.q_2.U1(DEFAULT_INSTANCE, input);
	}

	public static MediaDescriptor parseFrom(
			InputStream input,
			k.h.e.n_2 extensionRegistry)
			throws IOException {
		return k.h.e.q_2.V1(
				DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static MediaDescriptor parseDelimitedFrom(InputStream input)
			throws IOException {
		return k.h.e.q_2.O1(DEFAULT_INSTANCE, input);
	}

	public static MediaDescriptor parseDelimitedFrom(
			InputStream input,
			k.h.e.n_2 extensionRegistry)
			throws IOException {
		return k.h.e.q_2.P1(
				DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static MediaDescriptor parseFrom(
			k.h.e.h_2 input)
			throws IOException {
		return k.h.e.q_2.S1(DEFAULT_INSTANCE, input);
	}

	public static MediaDescriptor parseFrom(
			k.h.e.h_2 input,
			k.h.e.n_2 extensionRegistry)
			throws IOException {
		return k.h.e.q_2.T1(
				DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static Builder newBuilder() {
		return (Builder) DEFAULT_INSTANCE.J();
	}

	public static Builder newBuilder(MediaDescriptor prototype) {
		return ((Builder) DEFAULT_INSTANCE.J())
				.D1(prototype);
	}

	/**
	 * Builder for {@link MediaDescriptor}.
	 */
	public static final class Builder extends
			k.h.e.q_2.b<MediaDescriptor, MediaDescriptor.Builder> implements
			MediaDescriptorOrBuilder {
		private Builder() {
			super(DEFAULT_INSTANCE);
		}

		/**
		 * @return whether the dimensions field is set.
		 */
		@java.lang.Override
		public boolean hasDimensions() {
			return b.hasDimensions();
		}

		/**
		 * @return The dimensions.
		 */
		@java.lang.Override
		public Dimensions getDimensions() {
			return b.getDimensions();
		}

		public Builder setDimensions(Dimensions value) {
			// Every mutator here calls z1() before changing b and returns this for chaining; keep
			// that order in any new one.
			z1();
			b.setDimensions(value);
			return this;
		}

		public Builder setDimensions(
				Dimensions.Builder builderForValue) {
			z1();
			b.setDimensions(builderForValue);
			return this;
		}

		public Builder mergeDimensions(Dimensions value) {
			z1();
			b.mergeDimensions(value);
			return this;
		}

		public Builder clearDimensions() {
			z1();
			b.clearDimensions();
			return this;
		}

		/**
		 * @return whether the location field is set.
		 */
		@java.lang.Override
		public boolean hasLocation() {
			return b.hasLocation();
		}

		/**
		 * @return The location.
		 */
		@java.lang.Override
		public Location2 getLocation() {
			return b.getLocation();
		}

		public Builder setLocation(Location2 value) {
			z1();
			b.setLocation(value);
			return this;
		}

		public Builder setLocation(
				Location2.Builder builderForValue) {
			z1();
			b.setLocation(builderForValue);
			return this;
		}

		public Builder mergeLocation(Location2 value) {
			z1();
			b.mergeLocation(value);
			return this;
		}

		public Builder clearLocation() {
			z1();
			b.clearLocation();
			return this;
		}

		/**
		 * @return The enum numeric value on the wire for format.
		 */
		@java.lang.Override
		public int getFormatValue() {
			return b.getFormatValue();
		}

		/**
		 * @param value The enum numeric value on the wire for format to set.
		 * @return This builder for chaining.
		 */
		public Builder setFormatValue(int value) {
			z1();
			b.setFormatValue(value);
			return this;
		}

		/**
		 * @return The format.
		 */
		@java.lang.Override
		public ImageFormat getFormat() {
			return b.getFormat();
		}

		/**
		 * @param value The format to set.
		 * @return This builder for chaining.
		 */
		public Builder setFormat(ImageFormat value) {
			z1();
			b.setFormat(value);
			return this;
		}

		/**
		 * @return This builder for chaining.
		 */
		public Builder clearFormat() {
			z1();
			b.clearFormatValue();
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
		// MERGE_FROM_STREAM ends by falling into GET_DEFAULT_INSTANCE, and any operation code
		// without a case reaches the exception after the switch.
		switch (method) {
			case NEW_MUTABLE_INSTANCE: {
				return new MediaDescriptor();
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
				MediaDescriptor other = (MediaDescriptor) arg1;
				// Message fields go through visitor.c, while format_ goes through visitor.l with a
				// non-zero test as each side's presence flag, so 0 counts as absent on both sides.
				dimensions_ = visitor.c(dimensions_, other.dimensions_);
				location_ = visitor.c(location_, other.location_);
				format_ = visitor.l(format_ != 0, format_,
						other.format_ != 0, other.format_);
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
						// Each tag is the field number shifted left three bits ORed with the wire
						// type: 10 is field 1 and 18 is field 2, both with length-delimited type
						// 2; 24 is field 3 with varint type 0; and 0 ends the loop.
						int tag = input.X();
						switch (tag) {
							case 0:
								done = true;
								break;
							case 10: {
								Dimensions.Builder subBuilder = null;
								// If dimensions_ already held a value, from before the call or
								// from an earlier occurrence in this stream, a builder taken from
								// that value receives the new one through D1 and its E0 result
								// replaces dimensions_; otherwise the parsed value is stored as
								// is.
								if (dimensions_ != null) {
									subBuilder = dimensions_.J();
								}
								dimensions_ = input.F(Dimensions.parser(), extensionRegistry);
								if (subBuilder != null) {
									subBuilder.D1(dimensions_);
									dimensions_ = subBuilder.E0();
								}
								break;
							}
							case 18: {
								Location2.Builder subBuilder = null;
								if (location_ != null) {
									subBuilder = location_.J();
								}
								location_ = input.F(Location2.parser(), extensionRegistry);
								if (subBuilder != null) {
									subBuilder.D1(location_);
									location_ = subBuilder.E0();
								}
								break;
							}
							case 24: {
								format_ = input.x();
								break;
							}
							default: {
								// Any other tag is passed to g0; a false result stops the loop,
								// otherwise reading goes on with the next tag.
								if (!input.g0(tag)) {
									done = true;
								}
								break;
							}
						}
					}
				} catch (k.h.e.t_2 e) {
					throw new RuntimeException(e.setUnfinishedMessage(this));
				} catch (IOException e) {
					// A plain I/O error is first turned into a k.h.e.t_2 with the same message
					// text, so both kinds of failure reach the caller as a RuntimeException around
					// that type, with this partly filled message attached.
					throw new RuntimeException(
							new k.h.e.t_2(e.getMessage()).setUnfinishedMessage(this));
				}
			}
			// fall through
			case GET_DEFAULT_INSTANCE: {
				return DEFAULT_INSTANCE;
			}
			case GET_PARSER: {
				k.h.e.g0<MediaDescriptor> parser = PARSER;
				// Double-checked creation: the unlocked read skips the lock once PARSER exists,
				// and the read repeated inside the lock stops two racing threads from each making
				// one.
				if (parser == null) {
					synchronized (MediaDescriptor.class) {
						parser = PARSER;
						if (parser == null) {
							PARSER = parser = new k.h.e.q_2.c<MediaDescriptor>(
									DEFAULT_INSTANCE);
						}
					}
				}
				return parser;
			}
		}
		throw new UnsupportedOperationException();
	}

	/**
	 * The shared empty instance, used by every parseFrom overload, both newBuilder methods and the
	 * Builder constructor, and returned for GET_DEFAULT_INSTANCE and IS_INITIALIZED.
	 */
	private static final MediaDescriptor DEFAULT_INSTANCE;
	static {
		MediaDescriptor defaultInstance = new MediaDescriptor();
		DEFAULT_INSTANCE = defaultInstance;
		defaultInstance.A1();
	}

	public static MediaDescriptor getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static k.h.e.g0<MediaDescriptor> parser() {
		return DEFAULT_INSTANCE.Z0();
	}

	/**
	 * Null until m1's first GET_PARSER request; volatile so the double-checked lock there
	 * publishes the finished parser to other threads.
	 */
	private static volatile k.h.e.g0<MediaDescriptor> PARSER;
}
