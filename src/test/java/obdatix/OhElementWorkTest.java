package obdatix;

import java.io.PrintWriter;
import java.io.StringWriter;

import junit.framework.TestCase;

/*====================================================================
	An element with its ports stepping through work() on a sender's data

 ====================================================================*/
public class OhElementWorkTest extends TestCase implements OhConst {

	/**
	 * Sends, at the end of each 10 s step, the sum of its input over that step.
	 */
	public static class Summer extends OhElement {
		OhReceiveDouble _in = new OhReceiveDouble("in", 0);
		OhSendDouble _out = new OhSendDouble("out", 0);

		public void registerReceivePorts() throws OhError {register(_in);}
		public void registerSendPorts() throws OhError {register(_out);}
		public void setParameter(OhBufferedReader aBr) {}
		public void setInitialState(OhBufferedReader aBr) {}
		public OhTime calculateTimeStep() {return new OhTime(10, 0.0);}
		public boolean canYouCalculate() {
			return _in.canYouGetData(_currentTime, OhTimePoint.add(_currentTime, _timeStep));
		}
		public boolean calculate() throws OhError {
			OhTimePoint next = OhTimePoint.add(_currentTime, _timeStep);
			_out.sendData(next, _in.getDataSum(_currentTime, next));
			return true;
		}
		public void saveTerminalState(PrintWriter aPw) {aPw.print(_out.getNumberOfDataPacks());}
	}

	Summer _e;
	OhSendDouble _sp;

	public OhElementWorkTest(String name) {
		super(name);
	}

	public void setUp() throws OhError {
		_e = new Summer();
		_e.init("summer", 0, 0, null);
		_e.construct();
		_sp = new OhSendDouble("sp", 0);
		OhPort in = _e.getReceivePort("OhReceiveDouble", "in", 0);
		_sp.registerReceiver(in);
		in.setSender(_sp);
		_sp.doSwitch();
		_e.doSwitch();
		_e.initialTime(new OhTimePoint(2003, 0));
		for (int s = 0; s <= 25; s += 5) _sp.sendByString("2003 " + s + " 0.0 1.0");
	}

	public void test_work() throws Exception {
		assertTrue("1", _e.areYouReady());
		assertEquals("2", "/summer__0/out__0", _e.getSendPort("out", 0).getAbsName());
		// The data reach 25, so two steps can be calculated.
		assertTrue("3", _e.work());
		assertEquals("4", new OhTimePoint(2003, 20), _e.getCurrentTime());
		assertFalse("5", _e.work());
		// The sender forgets what the element does not need any more: the packs before its
		// current time, but the last one at or before it.
		_sp.reduceDataPackStock();
		assertEquals("6", "2003 20 0.0", _sp.getOldestDataTime().toString());
		_sp.sendByString("2003 40 0.0 1.0");
		assertTrue("7", _e.work());
		assertEquals("8", "2003 40 0.0", _e.getCurrentTime().toString());
		assertEquals("9", 10.0, ((OhDataPackDouble) _e._out.getDataPackArray().getLastElement()).getDataValue(), 1e-9);

		StringWriter buffer = new StringWriter();
		_e.terminalState(new PrintWriter(buffer, true));
		assertEquals("10", "OhElement summer 0" + NEWLINE + "4" + NEWLINE, buffer.toString());
	}

	public void test_iteratorMember() throws Exception {
		// As a member of an iterator set it stops at its target time.
		_e.renewTargetTime(new OhTime(10, 0.0));
		assertTrue("1", _e.work());
		assertTrue("2", _e.hasReachedTargetTime());
		assertEquals("3", new OhTimePoint(2003, 10), _e.getCurrentTime());
		_sp.reduceDataPackStock();
		assertEquals("4", "2003 0 0.0", _sp.getOldestDataTime().toString());
		// Rewound, it calculates the same span again; the packs sent again replace the old ones.
		_e.rewindCurrentTime();
		assertEquals("5", new OhTimePoint(2003, 0), _e.getCurrentTime());
		assertTrue("6", _e.work());
		assertEquals("7", 1, _e._out.getNumberOfDataPacks());
		_e.renewFixedTime();
		_e.renewTargetTime(new OhTime(10, 0.0));
		assertTrue("8", _e.work());
		assertEquals("9", 2, _e._out.getNumberOfDataPacks());
	}
}
