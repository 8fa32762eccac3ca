package obdatix;

import java.io.PrintWriter;
import java.util.StringTokenizer;

/**
 * One value at one time point. Its one-line text form is "year tsec frac value".
 */
public abstract class OhDataPack implements Cloneable, OhConst {

	protected OhTimePoint _dataTime = new OhTimePoint();

	public abstract String dataType();

	/**
	 * Writes each field in parentheses on a line of its own.
	 */
	public abstract void dpack2File(PrintWriter aPw);

	/**
	 * Writes the one-line form, with no line separator at the end.
	 */
	public abstract void dpack2Ofile(PrintWriter aPw);

	public OhTimePointImmutable getDataTime() {
		return _dataTime;
	}

	/**
	 * Keeps a copy of aT.
	 */
	public void setDataTime(OhTimePointImmutable aT) {
		_dataTime = new OhTimePoint();
		_dataTime.copy(aT);
	}

	/**
	 * Scales the value, as the "#& multiply" line of an input file asks.
	 */
	public void multiply(double aFactor) {
		throw new UnsupportedOperationException("Cannot multiply a " + dataType() + " data pack.");
	}

	public Object clone() {
		try {
			OhDataPack dp = (OhDataPack) super.clone();
			dp._dataTime = (OhTimePoint) _dataTime.clone();
			return dp;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e);
		}
	}

	/**
	 * Reads the time from the first three words of a one-line form, and returns the tokenizer at
	 * the value.
	 */
	protected StringTokenizer parseDataTime(String aStr) {
		StringTokenizer st = new StringTokenizer(aStr);
		_dataTime = new OhTimePoint(Integer.parseInt(st.nextToken()),
				Long.parseLong(st.nextToken()), Double.parseDouble(st.nextToken()));
		return st;
	}

	/**
	 * Writes the time and then each value in parentheses, one a line.
	 */
	protected void fields2File(PrintWriter aPw, Object... aValues) {
		aPw.print("(" + _dataTime.getYear() + ")" + NEWLINE + "(" + _dataTime.getTsec() + ")"
				+ NEWLINE + "(" + _dataTime.getFrac() + ")" + NEWLINE);
		for (Object v : aValues) {
			aPw.print("(" + v + ")" + NEWLINE);
		}
	}

}
