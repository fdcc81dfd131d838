/*
 * Membership and range tests on numbers. The in overloads scan the array linearly, or, when the
 * caller passes sorted as true, use a binary search through bSearch, which then requires the array
 * to be in ascending order.
 */
package com.velravik.sdk.utils;

public class MathUtil {

    public static boolean inRange(double targetDouble, double start, double end) {
        // The range is half-open: start is included and end is not, so inRange(5, 0, 5) is false
        // and inRange(0, 0, 5) is true.
        return targetDouble >= start && targetDouble < end;
    }

    public static boolean in(double targetDouble, double[] sourceDouble) {
        for (int i = 0; i < sourceDouble.length; i++) {
            // Uses exact equality, so NaN never matches and 0.1 + 0.2 does not match 0.3.
            if (targetDouble == sourceDouble[i]) {
                return true;
            }
        }
        return false;
    }

    public static boolean in(double targetDouble, double[] sourceDouble, boolean sorted) {
        if (!sorted) {
            return in(targetDouble, sourceDouble);
        } else {
            // Passing sorted as true for an unsorted array can return false for a value that is
            // present.
            return bSearch(targetDouble, sourceDouble) != -1;
        }
    }

    private static int bSearch(double target, double[] source) {
        int pre = 0;
        int post = source.length - 1;
        int mid = 0;
        while (pre <= post) {
            // mid rounds up. Tracing {1,3,5,7} with target 4: mid=2 (5>4) sets post=1, then mid=1
            // (3<4) sets pre=2, pre exceeds post and -1 is returned. An empty array skips the loop
            // and returns -1. With duplicates, any matching index may come back.
            mid = (pre + post + 1) / 2;
            if (source[mid] == target) {
                return mid;
            } else if (source[mid] < target) {
                pre = mid + 1;
            } else {
                post = mid - 1;
            }
        }
        return -1;
    }

    public static boolean in(int targetInt, int[] sourceInt) {
        for (int i = 0; i < sourceInt.length; i++) {
            if (targetInt == sourceInt[i]) {
                return true;
            }
        }
        return false;
    }

    public static boolean in(int targetInt, int[] sourceInt, boolean sorted) {
        if (!sorted) {
            return in(targetInt, sourceInt);
        } else {
            return bSearch(targetInt, sourceInt) != -1;
        }
    }

    private static int bSearch(int target, int[] source) {
        int pre = 0;
        int post = source.length - 1;
        int mid = 0;
        while (pre <= post) {
            mid = (pre + post + 1) / 2;
            if (source[mid] == target) {
                return mid;
            } else if (source[mid] < target) {
                pre = mid + 1;
            } else if (source[mid] > target) {
                post = mid - 1;
            }
        }
        return -1;
    }

    public static boolean in(Comparable targetObj, Comparable[] sourceObj) {
        for (int i = 0; i < sourceObj.length; i++) {
            // Matches when compareTo returns 0, not by equals. A null targetObj throws
            // NullPointerException.
            if (targetObj.compareTo(sourceObj[i]) == 0) {
                return true;
            }
        }
        return false;
    }
}
