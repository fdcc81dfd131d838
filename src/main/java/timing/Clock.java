package timing;

/**
 * Time source a counter can be given.
 */
public interface Clock {
}
