package obdatix;

import java.io.Serializable;

/**
 * A span of time in whole seconds and a fraction of a second. This class only reads; OhTime adds
 * the operations that change it.
 */
public class OhTimeImmutable implements Serializable, Cloneable {

	protected long _sec;
	protected double _frac;

	public OhTimeImmutable() {
		_sec = 0L;
		_frac = 0.0;
	}

	public OhTimeImmutable(long aSec, double aFrac) {
		_sec = aSec;
		_frac = aFrac;
	}

	public long getSec() {
		return _sec;
	}

	public double getFrac() {
		return _frac;
	}

	public double toDouble() {
		return _sec + _frac;
	}

	public boolean equals(Object aObj) {
		if (!(aObj instanceof OhTimeImmutable)) {
			return false;
		}
		OhTimeImmutable t = (OhTimeImmutable) aObj;
		return _sec == t._sec && _frac == t._frac;
	}

	/**
	 * True when the two spans differ by no more than aTol seconds.
	 */
	public boolean equals(OhTimeImmutable aT, double aTol) {
		return Math.abs(toDouble() - aT.toDouble()) <= aTol;
	}

	public int hashCode() {
		return Long.hashCode(_sec) ^ Double.hashCode(_frac);
	}

	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e);
		}
	}

}
