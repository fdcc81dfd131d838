/*
 * Holds a begin and end position in which NONE (-1) marks an unbounded side, and isValid decides
 * whether the pair forms a usable range.
 */
package cloud.garmetra;

public class Range {

    public final static long NONE = -1l;
    private long begin;
    private long end;

    public Range(long begin, long end) {
        this.begin = begin;
        this.end = end;
    }

    /**
     * Only -1 counts as open: Range(5, -1) is valid, Range(5, 3) is not, and Range(-2, 3) fails
     * the >= NONE test.
     */
    public boolean isValid() {
        // a negative bound leaves that side open; otherwise begin must not exceed end
        return begin>=NONE && end>=NONE &&
                (begin<0 || end<0 || begin<=end);
    }

    public long getBegin() {
        return begin;
    }

    public long getEnd() {
        return end;
    }

    public void setBegin(long begin) {
        this.begin = begin;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    @Override
    public String toString() {
        return "Range{" +
                "begin=" + begin +
                ", end=" + end +
                '}';
    }
}
