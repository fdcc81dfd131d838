package timing;

/**
 * Time source a counter can be given; TrafficCounter keeps one but reads no time from it.
 */
public interface Clock {
}
