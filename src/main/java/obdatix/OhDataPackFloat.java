/*
 * Holds one float value at one time point; it has no multiply, so a multiply line on its file
 * throws from the base class.
 */
package obdatix;

import java.io.PrintWriter;

public class OhDataPackFloat extends OhDataPack {

	protected float _dataValue;

	public OhDataPackFloat() {
		_dataValue = 0.0f;
	}

	/**
	 * From "year tsec frac value".
	 */
	public OhDataPackFloat(String aStr) {
		_dataValue = Float.parseFloat(parseDataTime(aStr).nextToken());
	}

	public String dataType() {
		return "float";
	}

	public float getDataValue() {
		return _dataValue;
	}

	/**
	 * Keeps a copy of aT, not aT itself.
	 */
	public void setData(OhTimePointImmutable aT, float aValue) {
		setDataTime(aT);
		_dataValue = aValue;
	}

	public void dpack2File(PrintWriter aPw) {
		fields2File(aPw, _dataValue);
	}

	public void dpack2Ofile(PrintWriter aPw) {
		aPw.print(_dataTime + " " + _dataValue);
	}

}
