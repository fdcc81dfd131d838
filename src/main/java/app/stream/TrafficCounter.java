/*
 * Keeps a named running byte total with a chosen time unit; addTotal adds bytes under a lock and
 * reset sets the total back to zero. CounterUnit gives each unit's length in milliseconds.
 */
package app.stream;

import timing.Clock;

public class TrafficCounter
{
    private String name;
    private long baseline;
    private long total;
    private Clock clock;

    private CounterUnit unit = CounterUnit.SECOND;

    public static TrafficCounter create(String name)
    {
        return new TrafficCounter(name, CounterUnit.SECOND);
    }

    public static TrafficCounter createWithUnit(String name, CounterUnit unit)
    {
        return new TrafficCounter(name, unit);
    }

    private TrafficCounter(String name, CounterUnit unit)
    {
        this.name = name;
        this.baseline = 0;
        this.total = 0;
        this.unit = unit;
    }

    /**
     * The time argument is not used; only bytes are added to the total.
     */
    public synchronized long addTotal(long time, long bytes)
    {
        total += bytes;
        return total;
    }

    public synchronized void reset()
    {
        total = 0;
    }

    /**
     * Reads without the lock, unlike addTotal and reset.
     */
    public long getTotal()
    {
        return total;
    }

    public long getTotalValue()
    {
        return total;
    }

    /**
     * Each value is the unit's length in milliseconds, e.g. MINUTE is 60,000 and DAY is
     * 86,400,000.
     */
    public enum CounterUnit
    {
        MILLIS_SECOND(1),
        SECOND(1000),
        MINUTE(1000 * 60),
        HOUR(1000 * 60 * 60),
        DAY(1000 * 60 * 60 * 24);

        private long value;

        CounterUnit(long value)
        {
            this.value = value;
        }

        public long value()
        {
            return value;
        }
    }

}
