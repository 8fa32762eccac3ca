package obdatix;

import java.io.PrintWriter;
import java.util.StringTokenizer;

/**
 * Several double values at one time point. Its one-line form is "year tsec frac count v1 v2 ...".
 */
public class OhDataPackDoubleArray extends OhDataPack {

	protected double[] _dataValue;

	public OhDataPackDoubleArray() {
		_dataValue = new double[0];
	}

	/**
	 * Keeps a copy of the time and of the values.
	 */
	public OhDataPackDoubleArray(OhTimePointImmutable aT, double[] aValue) {
		setDataTime(aT);
		_dataValue = aValue.clone();
	}

	public OhDataPackDoubleArray(String aStr) {
		StringTokenizer st = parseDataTime(aStr);
		_dataValue = new double[Integer.parseInt(st.nextToken())];
		for (int i = 0; i < _dataValue.length; i++) {
			_dataValue[i] = Double.parseDouble(st.nextToken());
		}
	}

	/**
	 * The clone keeps its own copy of the values.
	 */
	public Object clone() {
		OhDataPackDoubleArray dp = (OhDataPackDoubleArray) super.clone();
		dp._dataValue = _dataValue.clone();
		return dp;
	}

	public String dataType() {
		return "doubleArray";
	}

	public double[] getDataValue() {
		return _dataValue;
	}

	public void dpack2File(PrintWriter aPw) {
		Object[] fields = new Object[_dataValue.length + 1];
		fields[0] = _dataValue.length;
		for (int i = 0; i < _dataValue.length; i++) {
			fields[i + 1] = _dataValue[i];
		}
		fields2File(aPw, fields);
	}

	public void dpack2Ofile(PrintWriter aPw) {
		aPw.print(_dataTime + " " + _dataValue.length);
		for (double v : _dataValue) {
			aPw.print(" " + v);
		}
	}

}
