/*
 * Holds one double value at one time point, made from a time and value or parsed from the one-line
 * form, written by dpack2File or dpack2Ofile, and scaled by multiply when an input file asks.
 */
package obdatix;

import java.io.PrintWriter;

public class OhDataPackDouble extends OhDataPack {

	protected double _dataValue;

	public OhDataPackDouble() {
		_dataValue = 0.0;
	}

	public OhDataPackDouble(OhTimePointImmutable aT, double aValue) {
		setData(aT, aValue);
	}

	/**
	 * From "year tsec frac value".
	 */
	public OhDataPackDouble(String aStr) {
		// parseDataTime takes the first three words as the time; the fourth is the value, and any
		// words after it are ignored.
		_dataValue = Double.parseDouble(parseDataTime(aStr).nextToken());
	}

	public String dataType() {
		return "double";
	}

	public double getDataValue() {
		return _dataValue;
	}

	public void setData(OhTimePointImmutable aT, double aValue) {
		setDataTime(aT);
		_dataValue = aValue;
	}

	/**
	 * Overrides the base version, which throws, so double files accept a multiply line.
	 */
	public void multiply(double aFactor) {
		_dataValue *= aFactor;
	}

	public void dpack2File(PrintWriter aPw) {
		fields2File(aPw, _dataValue);
	}

	public void dpack2Ofile(PrintWriter aPw) {
		aPw.print(_dataTime + " " + _dataValue);
	}

}
