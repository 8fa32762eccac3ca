/*
 * Holds one int value at one time point. copy goes through setData, so the time is copied rather
 * than shared, and there is no multiply, so scaling throws.
 */
package obdatix;

import java.io.PrintWriter;

public class OhDataPackInt extends OhDataPack {

	protected int _dataValue;

	public OhDataPackInt() {
		_dataValue = 0;
	}

	public OhDataPackInt(OhTimePointImmutable aT, int aValue) {
		setData(aT, aValue);
	}

	/**
	 * From "year tsec frac value".
	 */
	public OhDataPackInt(String aStr) {
		// Integer.parseInt rejects a value word such as 2.5 with NumberFormatException.
		_dataValue = Integer.parseInt(parseDataTime(aStr).nextToken());
	}

	public String dataType() {
		return "int";
	}

	public int getDataValue() {
		return _dataValue;
	}

	public void setData(OhTimePointImmutable aT, int aValue) {
		setDataTime(aT);
		_dataValue = aValue;
	}

	public void copy(OhDataPackInt aDp) {
		setData(aDp.getDataTime(), aDp._dataValue);
	}

	public void dpack2File(PrintWriter aPw) {
		fields2File(aPw, _dataValue);
	}

	public void dpack2Ofile(PrintWriter aPw) {
		aPw.print(_dataTime + " " + _dataValue);
	}

}
