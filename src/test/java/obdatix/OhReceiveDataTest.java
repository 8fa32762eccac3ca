/*
 * Tests the double, float and int receive ports against matching send ports. Each sender is wired
 * to its receiver in setUp, send gives every line to all three senders, and check compares the
 * three answers with one expected value. The tests cover sums, means and point values for each
 * connection type, pulse lookups, and the errors raised for missing data, data that does not cover
 * the span, and an unknown type.
 */
package obdatix;

import java.util.Vector;

import junit.framework.TestCase;

/*====================================================================
	A send port feeding OhReceiveDouble, OhReceiveFloat and OhReceiveInt

 ====================================================================*/
public class OhReceiveDataTest extends TestCase {
	OhReceiveDouble _rd = new OhReceiveDouble("rd", 0);
	OhReceiveFloat _rf = new OhReceiveFloat("rf", 0);
	OhReceiveInt _ri;
	/**
	 * Index i here pairs with index i of the receivers in setUp: double, float, int.
	 */
	OhSendPort[] _sp = {new OhSendDouble("sd", 0), new OhSendFloat("sf", 0), new OhSendInt("si", 0)};

	public OhReceiveDataTest(String name) {
		super(name);
	}

	public void setUp() throws OhError {
		_ri = new OhReceiveInt("ri", 0);
		OhReceivePort[] rp = {_rd, _rf, _ri};
		for (int i = 0; i < 3; i++) {
			_sp[i].registerReceiver(rp[i]);
			rp[i].setSender(_sp[i]);
			_sp[i].doSwitch();
		}
	}

	/**
	 * Every line is sent to all three senders, so the three receivers always hold identical data.
	 */
	private void send(String... aLines) {
		for (OhSendPort sp : _sp) {
			for (String line : aLines) sp.sendByString(line);
		}
	}

	private static Vector dct(DataConnectionType aDct) {
		Vector v = new Vector();
		v.add(aDct);
		return v;
	}

	private static OhTimePoint t(long aTsec) {
		return new OhTimePoint(2003, aTsec);
	}

	// The double, float and int answers, in that order; the int ones are truncated.
	private void check(String aMsg, double aExpected, double[] aActual) {
		assertEquals(aMsg + " double", aExpected, aActual[0], 1e-4);
		assertEquals(aMsg + " float", aExpected, aActual[1], 1e-4);
		// For the int port the expected value is truncated first: a broken-line mean of 11.25 is
		// checked as 11.
		assertEquals(aMsg + " int", (int) aExpected, aActual[2], 1e-4);
	}

	public void test_sumAndMean() throws OhError {
		send("2003 0 0.0 0", "2003 10 0.0 10", "2003 20 0.0 30");
		// Over 5..15: the broken line gives a trapezoid sum, the step takes the later pack's value,
		// and pulses count the pack at 10 only.
		Object[][] cases = {
			{DataConnectionType.BROKENLINE, 112.5, 20.0},
			{DataConnectionType.STEP, 200.0, 30.0},
			{DataConnectionType.PULSE, 10.0, 0.0}};
		// Each case holds a connection type, the sum over 5..15 and the value at 15. Broken line:
		// 37.5 over 5..10 plus 75 over 10..15 gives 112.5. Step: 10×5 plus 30×5 gives 200. The
		// mean is the sum divided by 10, the length of the span.
		for (Object[] c : cases) {
			Vector v = dct((DataConnectionType) c[0]);
			double sum = (Double) c[1];
			check(c[0] + " sum", sum, new double[] {_rd.getDataSum(t(5), t(15), v),
				_rf.getDataSum(t(5), t(15), v), _ri.getDataSum(t(5), t(15), v)});
			check(c[0] + " mean", sum / 10, new double[] {_rd.getMeanData(t(5), t(15), v),
				_rf.getMeanData(t(5), t(15), v), _ri.getMeanData(t(5), t(15), v)});
			// the bounds in either order
			check(c[0] + " mean back", sum / 10, new double[] {_rd.getMeanData(t(15), t(5), v),
				_rf.getMeanData(t(15), t(5), v), _ri.getMeanData(t(15), t(5), v)});
			check(c[0] + " value", (Double) c[2], new double[] {_rd.getData(t(15), v),
				_rf.getData(t(15), v), _ri.getData(t(15), v)});
		}
		// Without a Vector the sender's connection type, BROKENLINE by default, is used.
		check("sender's", 112.5, new double[] {_rd.getDataSum(t(15), t(5)),
			_rf.getDataSum(t(15), t(5)), _ri.getDataSum(t(15), t(5))});
	}

	public void test_pulse() throws OhError {
		send("2003 0 0.0 1", "2003 10 0.0 2", "2003 20 0.0 3", "2003 30 0.0 4", "2003 40 0.0 5");
		Vector v = dct(DataConnectionType.PULSE);
		// A pulse has its value at its own time only.
		check("at 10", 2, new double[] {_rd.getData(t(10), v), _rf.getData(t(10), v),
			_ri.getData(t(10), v)});
		check("at 0", 1, new double[] {_rd.getData(t(0), v), _rf.getData(t(0), v),
			_ri.getData(t(0), v)});
		check("after 40", 0, new double[] {_rd.getData(t(45), v), _rf.getData(t(45), v),
			_ri.getData(t(45), v)});
		// The sum counts the pulses after the start up to the end.
		check("10..40", 12, new double[] {_rd.getDataSum(t(10), t(40), v),
			_rf.getDataSum(t(10), t(40), v), _ri.getDataSum(t(10), t(40), v)});
		// The start is excluded, so 10..40 counts 3+4+5=12, and 35..40 catches only the 5 at 40.
		check("35..40", 5, new double[] {_rd.getDataSum(t(35), t(40), v),
			_rf.getDataSum(t(35), t(40), v), _ri.getDataSum(t(35), t(40), v)});

		// The one-element arrays carry the value out, while the boolean tells whether a pulse lies
		// exactly at that time: at 30 it gets 4, and at 35 there is no pulse.
		double[] d = {0};
		float[] f = {0};
		int[] i = {0};
		assertTrue("1", _rd.canYouGetPulseData(t(30), d) && _rf.canYouGetPulseData(t(30), f)
			&& _ri.canYouGetPulseData(t(30), i));
		check("at 30", 4, new double[] {d[0], f[0], i[0]});
		assertFalse("2", _rd.canYouGetPulseData(t(35), d) || _rf.canYouGetPulseData(t(35), f)
			|| _ri.canYouGetPulseData(t(35), i));
	}

	/**
	 * The tests need this interface because a Runnable lambda cannot throw the checked OhError.
	 */
	private interface Call {
		void run() throws OhError;
	}

	/**
	 * A call that throws nothing fails the test. fail raises an Error, which is not an Exception,
	 * so the catch does not swallow it. The exact class is compared, so a subclass of aError does
	 * not count.
	 */
	private static void expect(String aMsg, Class aError, Call... aCalls) {
		for (Call c : aCalls) {
			try {
				c.run();
				fail(aMsg);
			} catch (Exception e) {
				assertEquals(aMsg, aError, e.getClass());
			}
		}
	}

	public void test_errors() {
		Vector step = dct(DataConnectionType.STEP);
		Vector nointp = dct(DataConnectionType.NOINTP);
		expect("no data", OhError.class,
			() -> _rd.getData(t(5)), () -> _rf.getData(t(5)), () -> _ri.getData(t(5)));
		send("2003 0 0.0 1");
		// One pack at 0 is not enough for a sum, so these calls throw OhError. Once a pack at 10
		// is added, the span still runs past the data up to 15, and the same calls throw
		// IllegalArgumentException instead.
		Call[] sums = {() -> _rd.getDataSum(t(5), t(15), step),
			() -> _rf.getDataSum(t(5), t(15), step), () -> _ri.getDataSum(t(5), t(15), step)};
		expect("one pack", OhError.class, sums);
		send("2003 10 0.0 2");
		expect("outside the data", IllegalArgumentException.class, sums);
		// getData rejects the NOINTP type with OhError.
		expect("unknown type", OhError.class, () -> _rd.getData(t(5), nointp),
			() -> _rf.getData(t(5), nointp), () -> _ri.getData(t(5), nointp));
	}
}
