/*
 * Checks OhDataPackInt, a time point paired with one int, through its constructors, copy, clone,
 * setData, dataType and two text writers. Its text form is year, tsec, fraction and value, so
 * "2003 10 0.1 2" gives year 2003, tsec 10, fraction 0.1 and value 2.
 */
package obdatix;

import java.io.PrintWriter;
import java.io.StringWriter;

import junit.framework.TestCase;

public class OhDataPackIntTest extends TestCase {
	
	public OhDataPackIntTest(String name) {
		super(name);
	}
	
	public void setUp() {}
	public void tearDown() {}
	
	public void testOhDataPackIntVoid() {
		OhDataPackInt a = new OhDataPackInt();
		assertEquals("testOhDaaPackIntVoidA", true, a.getDataTime().equals(new OhTimePoint()));
		// The int value is widened to double here, so the delta form of assertEquals checks that
		// it is 0.
		assertEquals("testOhDaaPackIntVoidB", 0.0, a.getDataValue(), 0.0001);
	}
	
	public void testOhDataPackIntTimePointInt() {
		OhTimePoint tp = new OhTimePoint(2003, 10L, 0.1);
		int data = 2;
		OhDataPackInt a = new OhDataPackInt(tp, data);
		assertEquals("testOhDataPackIntTimePointIntA", true, a.getDataTime().equals(tp));
		assertEquals("testOhDataPackIntTimePointIntB", 2, a.getDataValue());
	}
	
	public void testOhDataPackIntString() {
		String str = "2003 10 0.1 2";
		OhDataPackInt a = new OhDataPackInt(str);
		// The string constructor fills the time point from the first three tokens and the value
		// from the last.
		OhTimePointImmutable tp = a.getDataTime();
		assertEquals("testOhDataPackIntTimePointString", 2003, tp.getYear());
		assertEquals("testOhDataPackIntTimePointString", 10L, tp.getTsec());
		assertEquals("testOhDataPackIntTimePointString", 0.1, tp.getFrac(), 0.0001);
		assertEquals("testOhDataPackIntTimePointString", 2, a.getDataValue());
	}
	
	public void testCopy() {
		OhDataPackInt dpa = new OhDataPackInt("2003 10 0.1 2");
		OhDataPackInt dpb = new OhDataPackInt();
		// copy overwrites dpb's time and value with dpa's, replacing the defaults set by the
		// no-argument constructor.
		dpb.copy(dpa);
		assertEquals("testCopy", 2003, dpb.getDataTime().getYear());
		assertEquals("testCopy", 10L, dpb.getDataTime().getTsec());
		assertEquals("testCopy", 0.1, dpb.getDataTime().getFrac(), 0.0001);
		assertEquals("testCopy", 2, dpb.getDataValue());
	}

	public void test_clone() {
		OhDataPackInt dp = new OhDataPackInt(new OhTimePoint(2003, 10L, 0.0), 2);
		// clone must carry over both the value 2 and the time point.
		OhDataPackInt dpc = (OhDataPackInt)dp.clone();
		assertEquals("test_clone", 2, dpc.getDataValue());
		assertEquals("test_clone", true, dpc.getDataTime().equals(new OhTimePoint(2003, 10L, 0.0)));
	}
	
	public void test_getDataValue() {
		OhDataPackInt dp = new OhDataPackInt(new OhTimePoint(2003, 10L, 0.0), 2);
		assertEquals("test_getDataValue", 2, dp.getDataValue());
	}
	
	public void test_setData() {
		OhDataPackInt dpd = new OhDataPackInt();
		OhTimePoint tp = new OhTimePoint(2003, 10L, 0.0);
		// setData sets the time point and the value in one call.
		dpd.setData(tp, 2);
		assertEquals("test_setData", true, dpd.getDataTime().equals(tp));
		assertEquals("test_setData", 2, dpd.getDataValue());
	}
	
	public void test_dataType() {
		OhDataPackInt dpd = new OhDataPackInt();
		// dataType reports "int" for this kind of pack.
		assertEquals("test_dataType", "int", dpd.dataType());
	}
	
	public void test_dpack2Ofile() {
		OhDataPackInt dpa = new OhDataPackInt("2003 10 0.1 2");
		StringWriter buffer = new StringWriter();
		PrintWriter out = new PrintWriter(buffer);
		// dpack2Ofile writes the text form back unchanged, with no line end.
		dpa.dpack2Ofile(out);
		String result = buffer.toString();
		assertEquals("test_dpack2Ofile", "2003 10 0.1 2", result);
	}
	
	public void testDpack2File() {
		String newline = System.getProperty("line.separator");
		OhDataPackInt dpa = new OhDataPackInt("2003 10 0.1 2");
		StringWriter buffer = new StringWriter();
		PrintWriter out = new PrintWriter(buffer);
		// dpack2File puts each of the four tokens in parentheses on its own line.
		dpa.dpack2File(out);
		String result = buffer.toString();
		String expected =
		"(2003)" + newline +
		"(10)" + newline +
		"(0.1)" + newline +
		"(2)" + newline;
		assertEquals("testDpack2File", expected, result);
	}


}
