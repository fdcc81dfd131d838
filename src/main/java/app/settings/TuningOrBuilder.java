package app.settings;

/**
 * This read access is shared by Tuning and Tuning.Builder. The hash type can be read as a raw
 * number or as an enum.
 */
public interface TuningOrBuilder extends
    k.h.e.c0 {

  /**
   * @return The first.
   */
  int getFirst();

  /**
   * @return The second.
   */
  int getSecond();

  /**
   * <code>.app.settings.HashAlgorithm hash_type = 3;</code>
   * @return The enum numeric value on the wire for hashType.
   */
  int getHashTypeValue();
  /**
   * <code>.app.settings.HashAlgorithm hash_type = 3;</code>
   * @return The hashType.
   */
  HashAlgorithm getHashType();
}
