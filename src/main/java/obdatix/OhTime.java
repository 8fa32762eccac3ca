package obdatix;

/**
 * A span of time in whole seconds and a fraction of a second. add and mul give both parts one
 * sign, so 3 - 0.4 + 2 - 0.3 comes out as 4 and 0.3; sub keeps the parts as they come.
 */
public class OhTime extends OhTimeImmutable {

	public static final OhTime ZERO = new OhTime();

	/**
	 * Times closer than this, in seconds, are taken as equal.
	 */
	public static final double NEGLIGIBLY_SMALL_TIME = 1.0e-6;

	public OhTime() {
		super();
	}

	public OhTime(long aSec, double aFrac) {
		super(aSec, aFrac);
	}

	/**
	 * Splits the seconds toward zero, so -2.3 gives -2 and -0.3.
	 */
	public OhTime(double aSec) {
		super((long) aSec, aSec - (long) aSec);
	}

	public static OhTime add(OhTimeImmutable aT1, OhTimeImmutable aT2) {
		OhTime t = new OhTime(aT1._sec, aT1._frac);
		t.add(aT2);
		return t;
	}

	public static OhTime sub(OhTimeImmutable aT1, OhTimeImmutable aT2) {
		OhTime t = new OhTime(aT1._sec, aT1._frac);
		t.sub(aT2);
		return t;
	}

	public static OhTime mul(OhTimeImmutable aT, double aFactor) {
		OhTime t = new OhTime(aT._sec, aT._frac);
		t.mul(aFactor);
		return t;
	}

	public void add(OhTimeImmutable aT) {
		_sec += aT._sec;
		_frac += aT._frac;
		carry(true);
	}

	public void sub(OhTimeImmutable aT) {
		_sec -= aT._sec;
		_frac -= aT._frac;
		carry(false);
	}

	public void mul(double aFactor) {
		double sec = _sec * aFactor;
		_sec = (long) sec;
		_frac = (sec - _sec) + _frac * aFactor;
		carry(true);
	}

	public void copy(OhTimeImmutable aT) {
		_sec = aT._sec;
		_frac = aT._frac;
	}

	/**
	 * Moves whole seconds out of the fraction and, with aOneSignP, gives both parts the sign of
	 * the whole span.
	 */
	private void carry(boolean aOneSignP) {
		long whole = (long) _frac;
		_sec += whole;
		_frac -= whole;
		if (aOneSignP && _sec > 0 && _frac < 0) {
			_sec--;
			_frac += 1.0;
		} else if (aOneSignP && _sec < 0 && _frac > 0) {
			_sec++;
			_frac -= 1.0;
		}
	}

}
