package app.settings;

/**
 * Read-only view shared by Fingerprint and its Builder, so callers can read fields from either
 * one.
 */
public interface FingerprintOrBuilder
		extends k.h.e.c0 {

	/**
	 * @return The length.
	 */
	int getLength();

	/**
	 * @return The offset.
	 */
	int getOffset();

	/**
	 * @return The enum numeric value on the wire for hashType.
	 */
	int getHashTypeValue();

	/**
	 * @return The hashType.
	 */
	HashAlgorithm getHashType();

	/**
	 * @return whether the digest field is set.
	 */
	boolean hasDigest();

	/**
	 * @return The digest.
	 */
	Digest getDigest();
}
