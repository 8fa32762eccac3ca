package obdatix;

import java.io.Serializable;

/**
 * A point of time: the year, the seconds from the start of that year (tsec) and a fraction of a
 * second. This class only reads; OhTimePoint adds the operations that change it.
 */
public class OhTimePointImmutable implements Serializable, Cloneable {

	protected int _year;
	protected long _tsec;
	protected double _frac;

	private static final long DAY = 86400L;
	private static final int[] MONTH_DAYS = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

	public OhTimePointImmutable() {
		this(0, 0L, 0.0);
	}

	public OhTimePointImmutable(int aYear, long aTsec, double aFrac) {
		_year = aYear;
		_tsec = aTsec;
		_frac = aFrac;
	}

	/**
	 * From a calendar date and time; 1 January 00:00:00 is tsec 0.
	 */
	public OhTimePointImmutable(int aYear, int aMonth, int aDay, int aHour, int aMin, int aSec,
			double aFrac) {
		long days = aDay - 1;
		for (int m = 1; m < aMonth; m++) {
			days += monthDays(aYear, m);
		}
		_year = aYear;
		_tsec = days * DAY + aHour * 3600L + aMin * 60L + aSec;
		_frac = aFrac;
	}

	public int getYear() {
		return _year;
	}

	public long getTsec() {
		return _tsec;
	}

	public double getFrac() {
		return _frac;
	}

	@Deprecated
	public static boolean isLeapYear(int aYear) {
		return isLeap(aYear);
	}

	public long getOneYearInSec() {
		return (isLeap(_year) ? 366 : 365) * DAY;
	}

	/**
	 * Year, month, day, hour, minute and second.
	 */
	public int[] toCalendarArray() {
		long days = _tsec / DAY;
		long rest = _tsec % DAY;
		int month = 1;
		while (month < 12 && days >= monthDays(_year, month)) {
			days -= monthDays(_year, month);
			month++;
		}
		int[] cal = {_year, month, (int) days + 1, (int) (rest / 3600), (int) (rest % 3600 / 60),
				(int) (rest % 60)};
		return cal;
	}

	/**
	 * For example "2003 30 0.0".
	 */
	public String toString() {
		return _year + " " + _tsec + " " + _frac;
	}

	/**
	 * For example "20030101000030 0.25".
	 */
	public String toCalendarString() {
		int[] c = toCalendarArray();
		return String.format("%04d%02d%02d%02d%02d%02d", c[0], c[1], c[2], c[3], c[4], c[5])
				+ " " + _frac;
	}

	/**
	 * -1, 0 or 1 as this point is before, at or after aT.
	 */
	public int compareTo(OhTimePointImmutable aT) {
		int c = Long.compare(toSec(), aT.toSec());
		if (c == 0) {
			c = Double.compare(_frac, aT._frac);
		}
		return Integer.signum(c);
	}

	/**
	 * Like compareTo, but points closer than aTol seconds compare as 0.
	 */
	public static int compare(OhTimePointImmutable aT1, OhTimePointImmutable aT2, double aTol) {
		double d = (aT1.toSec() - aT2.toSec()) + (aT1._frac - aT2._frac);
		if (Math.abs(d) <= aTol) {
			return 0;
		}
		return d < 0 ? -1 : 1;
	}

	public boolean equals(Object aObj) {
		return aObj instanceof OhTimePointImmutable
				&& compareTo((OhTimePointImmutable) aObj) == 0;
	}

	public boolean equals(OhTimePointImmutable aT, double aTol) {
		return compare(this, aT, aTol) == 0;
	}

	public int hashCode() {
		return Long.hashCode(toSec()) ^ Double.hashCode(_frac);
	}

	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e);
		}
	}

	/**
	 * Seconds from the start of year 0.
	 */
	long toSec() {
		return secBeforeYear(_year) + _tsec;
	}

	/**
	 * Seconds from the start of year 0 to the start of aYear, in the Gregorian calendar.
	 */
	static long secBeforeYear(long aYear) {
		long days = 365 * aYear + Math.floorDiv(aYear + 3, 4) - Math.floorDiv(aYear + 99, 100)
				+ Math.floorDiv(aYear + 399, 400);
		return days * DAY;
	}

	private static boolean isLeap(long aYear) {
		return aYear % 4 == 0 && (aYear % 100 != 0 || aYear % 400 == 0);
	}

	private static int monthDays(int aYear, int aMonth) {
		return (aMonth == 2 && isLeap(aYear)) ? 29 : MONTH_DAYS[aMonth - 1];
	}

}
