package obdatix;

import java.io.PrintWriter;
import java.util.Vector;

/**
 * A port that others read from. It keeps its receivers, is ready once switched, and needs data
 * from the earliest time that any of its receivers needs.
 */
public abstract class OhSenderPort extends OhPort {

	protected OhArrayList<OhPort> _receivers = new OhArrayList<OhPort>();

	protected boolean _switchedP = false;

	public abstract Vector getDctVec();

	public abstract OhArrayList getDataPackArray();

	public OhSenderPort() {
		_className = "OhSenderPort";
	}

	public OhSenderPort(String aPortName, int aPortNumber) {
		super(aPortName, aPortNumber);
		_className = "OhSenderPort";
	}

	public void registerReceiver(OhObject aReceiver) throws OhError {
		_receivers.add((OhPort) aReceiver);
	}

	/**
	 * A port is switched once, after it is connected and before data flows.
	 */
	public void doSwitch() throws OhError {
		if (_switchedP) {
			throw new OhError("\"switch\" has already been set.", oPrintString(" > "));
		}
		_switchedP = true;
	}

	public boolean areYouReady() {
		return _switchedP;
	}

	/**
	 * A comment for the header of an output file; none by default.
	 */
	public String getCommentString() {
		return null;
	}

	/**
	 * The earliest time that a receiver needs; OhTimePointMax without receivers.
	 */
	public OhTimePointImmutable getNecessaryTimeFrom() {
		OhTimePointImmutable t = OhTimePoint.OhTimePointMax;
		for (OhPort r : _receivers) {
			OhTimePointImmutable tr = r.getNecessaryTimeFrom();
			if (tr.compareTo(t) < 0) {
				t = tr;
			}
		}
		return t;
	}

	/**
	 * The latest time that a receiver needs; OhTimePointMin without receivers.
	 */
	public OhTimePointImmutable getNecessaryTimeTo() {
		OhTimePointImmutable t = OhTimePoint.OhTimePointMin;
		for (OhPort r : _receivers) {
			OhTimePointImmutable tr = r.getNecessaryTimeTo();
			if (tr.compareTo(t) > 0) {
				t = tr;
			}
		}
		return t;
	}

	public void printConnection(PrintWriter aPw, String aHead) {
		oPrint(aPw, aHead);
		if (_receivers.isEmpty()) {
			aPw.print(aHead + "    Not connected." + NEWLINE);
		}
		for (OhPort r : _receivers) {
			r.oPrint(aPw, aHead + "Connected > ");
		}
	}

}
