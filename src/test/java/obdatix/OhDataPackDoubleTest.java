/*
 * Checks OhDataPackDouble, a time point paired with one double, through its constructors, clone,
 * dataType, two text writers and multiply. Its text form is year, tsec, fraction and value, so
 * "2003 10 0.1 1.3" reads back as those four parts.
 */
package obdatix;

import java.io.PrintWriter;
import java.io.StringWriter;

import junit.framework.TestCase;

public class OhDataPackDoubleTest extends TestCase {

	public OhDataPackDoubleTest(String name) {
		super(name);
	}

	public void setUp() {}
	public void tearDown() {}

	public void testOhDataPackDoubleVoid() {
		// The no-argument constructor gives the default time point and the value 0.0.
		OhDataPackDouble a = new OhDataPackDouble();
		assertEquals("testOhDaaPackDoubleVoidA", true, a.getDataTime().equals(new OhTimePoint()));
		assertEquals("testOhDaaPackDoubleVoidB", 0.0, a.getDataValue(), 0.0001);
	}

	public void testOhDataPackDoubleTimePointDouble() {
		OhTimePoint tp = new OhTimePoint(2003, 10L, 0.1);
		double data = 1.3;
		OhDataPackDouble a = new OhDataPackDouble(tp, data);
		assertEquals("testOhDataPackDoubleTimePointDoubleA", true, a.getDataTime().equals(tp));
		assertEquals("testOhDataPackDoubleTimePointDoubleB", 1.3, a.getDataValue(), 0.0001);
	}

	public void testOhDataPackDoubleString() {
		String str = "2003 10 0.1 1.3";
		OhDataPackDouble a = new OhDataPackDouble(str);
		// The string constructor splits the text into year 2003, tsec 10, fraction 0.1 and value
		// 1.3.
		OhTimePointImmutable tp = a.getDataTime();
		assertEquals("testOhDataPackDoubleTimePointString", 2003, tp.getYear());
		assertEquals("testOhDataPackDoubleTimePointString", 10L, tp.getTsec());
		assertEquals("testOhDataPackDoubleTimePointString", 0.1, tp.getFrac(), 0.0001);
		assertEquals("testOhDataPackDoubleTimePointString", 1.3, a.getDataValue(), 0.0001);
	}
	
	public void test_clone() {
		OhDataPackDouble dp = new OhDataPackDouble(new OhTimePoint(2003, 10L, 0.0), 2.1);
		// The clone must keep both the value and the time point of the original.
		OhDataPackDouble dpc = (OhDataPackDouble)dp.clone();
		assertEquals("test_clone", 2.1, dpc.getDataValue(), 0.0001);
		assertEquals("test_clone", true, dpc.getDataTime().equals(new OhTimePoint(2003, 10L, 0.0)));
	}

	public void test_dataType() {
		OhDataPackDouble dpd = new OhDataPackDouble();
		// dataType names the kind of value held, here "double".
		assertEquals("test_dataType", "double", dpd.dataType());
	}

	public void test_dpack2Ofile() {
		OhDataPackDouble dpa = new OhDataPackDouble("2003 10 0.1 1.3");
		StringWriter buffer = new StringWriter();
		PrintWriter out = new PrintWriter(buffer);
		// dpack2Ofile writes the same four tokens back on one line, with no line end.
		dpa.dpack2Ofile(out);
		String result = buffer.toString();
		assertEquals("test_dpack2Ofile", "2003 10 0.1 1.3", result);
	}
	
	public void test_getDataValue() {
		OhDataPackDouble dp = new OhDataPackDouble(new OhTimePoint(2003, 10L, 0.0), 2.1);
		assertEquals("test_getDataValue", 2.1, dp.getDataValue(), 0.0001);
	}

	public void testDpack2File() {
		String newline = System.getProperty("line.separator");
		OhDataPackDouble dpa = new OhDataPackDouble("2003 10 0.1 1.3");
		StringWriter buffer = new StringWriter();
		PrintWriter out = new PrintWriter(buffer);
		// dpack2File writes each token in parentheses on a line of its own, using the platform
		// line separator.
		dpa.dpack2File(out);
		String result = buffer.toString();
		String expected = 
			"(2003)" + newline +
			"(10)" + newline + 
			"(0.1)" + newline +
			"(1.3)" + newline;
		assertEquals("testDpack2File", expected, result);
	}
	//Common Test
	public void test_multiply() {
		OhDataPackDouble dp =new OhDataPackDouble("2003 10 0.1 1.3");
		// multiply scales the value in place: 1.3 times 2.0 gives 2.6.
		dp.multiply(2.0);
		assertEquals("1", 2.6, dp.getDataValue(), 0.001);
    }
	
}
