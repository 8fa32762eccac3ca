package obdatix;

import java.io.PrintWriter;

public class OhDataPackLong extends OhDataPack {

	protected long _dataValue;

	/**
	 * From "year tsec frac value".
	 */
	public OhDataPackLong(String aStr) {
		_dataValue = Long.parseLong(parseDataTime(aStr).nextToken());
	}

	public String dataType() {
		return "long";
	}

	/**
	 * The scaled value is rounded to the nearest long.
	 */
	public void multiply(double aFactor) {
		_dataValue = Math.round(_dataValue * aFactor);
	}

	public void dpack2File(PrintWriter aPw) {
		fields2File(aPw, _dataValue);
	}

	public void dpack2Ofile(PrintWriter aPw) {
		aPw.print(_dataTime + " " + _dataValue);
	}

}
