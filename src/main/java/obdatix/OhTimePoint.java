package obdatix;

/**
 * A point of time that can be changed: set, copied, moved by seconds or by an OhTime. Moving
 * carries across year ends and leap years, and keeps the fraction in [0, 1).
 */
public class OhTimePoint extends OhTimePointImmutable {

	/**
	 * Before and after every time point of a simulation.
	 */
	public static final OhTimePoint OhTimePointMin = new OhTimePoint(Integer.MIN_VALUE, 0L);
	public static final OhTimePoint OhTimePointMax = new OhTimePoint(Integer.MAX_VALUE, 0L);

	public OhTimePoint() {
		super();
	}

	public OhTimePoint(int aYear, long aTsec) {
		super(aYear, aTsec, 0.0);
	}

	public OhTimePoint(int aYear, long aTsec, double aFrac) {
		super(aYear, aTsec, aFrac);
	}

	public OhTimePoint(int aYear, int aMonth, int aDay, int aHour, int aMin, int aSec) {
		super(aYear, aMonth, aDay, aHour, aMin, aSec, 0.0);
	}

	public OhTimePoint(int aYear, int aMonth, int aDay, int aHour, int aMin, int aSec,
			double aFrac) {
		super(aYear, aMonth, aDay, aHour, aMin, aSec, aFrac);
	}

	/**
	 * Sets the year and puts tsec back to 0.
	 */
	public void setYear(int aYear) {
		_year = aYear;
		_tsec = 0L;
	}

	public void setTsec(long aTsec) {
		_tsec = aTsec;
	}

	public void setFrac(double aFrac) {
		_frac = aFrac;
	}

	public void copy(OhTimePointImmutable aT) {
		_year = aT._year;
		_tsec = aT._tsec;
		_frac = aT._frac;
	}

	public void add(long aSec) {
		setSec(toSec() + aSec, _frac);
	}

	public void add(OhTimeImmutable aT) {
		setSec(toSec() + aT.getSec(), _frac + aT.getFrac());
	}

	public void sub(long aSec) {
		add(-aSec);
	}

	public void sub(OhTimeImmutable aT) {
		setSec(toSec() - aT.getSec(), _frac - aT.getFrac());
	}

	public static OhTimePoint add(OhTimePointImmutable aTp, OhTimeImmutable aT) {
		OhTimePoint tp = new OhTimePoint();
		tp.copy(aTp);
		tp.add(aT);
		return tp;
	}

	public static OhTimePoint sub(OhTimePointImmutable aTp, OhTimeImmutable aT) {
		OhTimePoint tp = new OhTimePoint();
		tp.copy(aTp);
		tp.sub(aT);
		return tp;
	}

	/**
	 * The span from aT2 to aT1.
	 */
	public static OhTime sub(OhTimePointImmutable aT1, OhTimePointImmutable aT2) {
		return new OhTime(aT1.toSec() - aT2.toSec(), aT1._frac - aT2._frac);
	}

	/**
	 * Sets this point from seconds since the start of year 0 and a fraction of any size.
	 */
	private void setSec(long aSec, double aFrac) {
		long whole = (long) Math.floor(aFrac);
		aSec += whole;
		long year = Math.floorDiv(aSec, 31556952L);
		while (secBeforeYear(year) > aSec) {
			year--;
		}
		while (secBeforeYear(year + 1) <= aSec) {
			year++;
		}
		_year = (int) year;
		_tsec = aSec - secBeforeYear(year);
		_frac = aFrac - whole;
	}

}
