/*
 * Checks OhDataPackDoubleArray, a time point paired with an array of doubles, through its
 * constructors, dataType, two text writers and clone. Its text form is year, tsec, fraction, value
 * count and then the values, so "2003 10 0.1 2 1.1 2.2" holds the two values 1.1 and 2.2.
 */
package obdatix;

import java.io.PrintWriter;
import java.io.StringWriter;

import junit.framework.TestCase;

public class OhDataPackDoubleArrayTest extends TestCase {
	OhDataPackDoubleArray _a;
	
	public OhDataPackDoubleArrayTest(String name) {
		super(name);
	}
	
	public void setUp() {
		_a = new OhDataPackDoubleArray();
	}
	
	public void tearDown() {}
	
	public void testConstructors() {
		// The no-argument constructor uses the default time point, which equals new OhTimePoint().
		OhDataPackDoubleArray dp = new OhDataPackDoubleArray();
		OhTimePointImmutable tp = dp.getDataTime();
		assertEquals("testConstructorsA", true, tp.equals(new OhTimePoint()));
		double a[] = new double[2];
		a[0] = 1.0;
		a[1] = 2.0;
		// This explicit time, year 2003 with 10 and 0.2, must differ from the default point.
		dp = new OhDataPackDoubleArray(new OhTimePoint(2003, 10L, 0.2), a);
		tp = dp.getDataTime();
		assertEquals("testConstructorsA", false, tp.equals(new OhTimePoint()));
		double b[] = dp.getDataValue();
		assertEquals("testConstructorsB", b[1], 2.0, 0.0001);
	}
	
	public void test_OhDataPackDoubleArrayString() {
		// The count 2 tells the parser to read exactly two values after the fraction.
		String str = "2003 10 0.1 2 1.1 2.2";
		OhDataPackDoubleArray dp = new OhDataPackDoubleArray(str);
		dp.getDataTime();
		double a[] = dp.getDataValue();
		assertEquals("test_OhDataPackDoubleArrayString", 1.1, a[0], 0.001);
		assertEquals("test_OhDataPackDoubleArrayString", 2.2, a[1], 0.001);
	}
	
	public void test_dataType() {
		OhDataPackDoubleArray dp = new OhDataPackDoubleArray();
		assertEquals("test_dataType", "doubleArray", dp.dataType());
	}


	/**
	 * dpack2Ofile writes the pack back in the same one-line text form, with no line end.
	 */
	public void test_dpack2Ofile() {
		OhTimePoint tp = new OhTimePoint(2003, 10L, 0.3);
		double data[] = {1.1, 2.2};
		OhDataPackDoubleArray dp = new OhDataPackDoubleArray(tp, data);
		StringWriter buffer = new StringWriter();
		PrintWriter out = new PrintWriter(buffer);
		dp.dpack2Ofile(out);
		//Access the buffer, as a check:
		assertEquals("test_dpack2Ofile", "2003 10 0.3 2 1.1 2.2", buffer.toString());
		
	}

	/**
	 * dpack2File writes every token in parentheses on its own line, ending each line with the
	 * platform line separator.
	 */
	public void test_dpack2File() {
		String newline = System.getProperty("line.separator");
		OhDataPackDoubleArray dpa = new OhDataPackDoubleArray("2003 10 0.1 2 1.1 2.2");
		StringWriter buffer = new StringWriter();
		PrintWriter out = new PrintWriter(buffer);
		dpa.dpack2File(out);
		String result = buffer.toString();
		String expected = 
			"(2003)" + newline +
			"(10)" + newline + 
			"(0.1)" + newline +
			"(2)" + newline +
			"(1.1)" + newline +
			"(2.2)" + newline;
		assertEquals("test_dpack2File", expected, result);
	}

	public void test_getDataValue() {
		OhTimePoint tp = new OhTimePoint(2003, 10L, 0.3);
		double data[] = {1.1, 2.2};
		OhDataPackDoubleArray dp = new OhDataPackDoubleArray(tp, data);
		double[] cd = dp.getDataValue();
		
		// Values are compared one by one within 1.0E-4, not by array identity.
		boolean isequal = true;
		for (int i=0; i<data.length; i++) {
			if (Math.abs(data[i] - cd[i]) > 1.0E-4) {
				isequal = false;
				break;
			}
		}
		assertEquals("test_getDataValue", true, isequal);
	}

	/**
	 * Setting the clone's first value to 9.0 leaves the original still printing 1.5, so clone must
	 * give the copy its own array.
	 */
	public void test_clone() {
		OhDataPackDoubleArray dp = new OhDataPackDoubleArray("2003 30 0.0 2 1.5 2.5");
		((OhDataPackDoubleArray) dp.clone()).getDataValue()[0] = 9.0;
		StringWriter buffer = new StringWriter();
		dp.dpack2Ofile(new PrintWriter(buffer));
		// the clone's values are its own
		assertEquals("test_clone", "2003 30 0.0 2 1.5 2.5", buffer.toString());
	}

	public void test_getDataTime() {
		OhTimePoint tp = new OhTimePoint(2003, 10L, 0.3);
		double data[] = {1.1, 2.2};
		OhDataPackDoubleArray dp = new OhDataPackDoubleArray(tp, data);
		// equals with a second argument compares the time points within that tolerance.
		assertEquals("test_getDataA", true, dp.getDataTime().equals(tp, 1.0E-3));
	}
}
