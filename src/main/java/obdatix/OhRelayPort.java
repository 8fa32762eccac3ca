package obdatix;

import java.io.PrintWriter;
import java.util.Vector;

/**
 * A port of a sub-system: it is given a sender from outside and receivers inside, or the other
 * way round, and passes the sender's data, connection types and comment on to its receivers.
 */
public abstract class OhRelayPort extends OhSenderPort {

	protected OhSenderPort _sender = null;

	public OhRelayPort() {
		_className = "OhRelayPort";
	}

	public OhRelayPort(String aPortName, int aPortNum) {
		super(aPortName, aPortNum);
		_className = "OhRelayPort";
	}

	public void setSender(OhPort aSender) throws OhError {
		_sender = (OhSenderPort) aSender;
	}

	/**
	 * Ready once switched itself and connected to a ready sender.
	 */
	public boolean areYouReady() {
		return super.areYouReady() && _sender != null && _sender.areYouReady();
	}

	public Vector getDctVec() {
		return _sender.getDctVec();
	}

	public String getCommentString() {
		return _sender.getCommentString();
	}

	public void setDataPackArray() {
		_sender.setDataPackArray();
	}

	public boolean canYouGetData(OhTimePointImmutable aFrom, OhTimePointImmutable aTo) {
		return _sender.canYouGetData(aFrom, aTo);
	}

	public OhArrayList getDataPackArray() {
		return _sender.getDataPackArray();
	}

	public void getDataPackArray(OhArrayList[] aDptrArray, int[] aNum) {
		_sender.getDataPackArray(aDptrArray, aNum);
	}

	public OhTimePointImmutable getOldestDataTime() {
		return _sender.getOldestDataTime();
	}

	public OhTimePointImmutable getNewestDataTime() {
		return _sender.getNewestDataTime();
	}

	public int getNumberOfDataPacks() {
		return _sender.getNumberOfDataPacks();
	}

	public boolean getDataPack(Object[] aFormer, OhTimePoint aDataTime, Object[] aLater,
			char aCase) {
		return _sender.getDataPack(aFormer, aDataTime, aLater, aCase);
	}

	public void reduceDataPackStock() {
		_sender.reduceDataPackStock();
	}

	public void calReq() throws OhCannotGetDataError, OhError {
		_sender.calReq();
	}

	/**
	 * The sender behind the relay, then its receivers; "Not connected." when it has neither.
	 */
	public void printConnection(PrintWriter aPw, String aHead) {
		oPrint(aPw, aHead);
		if (_sender == null && _receivers.isEmpty()) {
			aPw.print(aHead + "    Not connected." + NEWLINE);
		}
		if (_sender != null) {
			_sender.oPrint(aPw, aHead + "Connected < ");
		}
		for (OhPort r : _receivers) {
			r.oPrint(aPw, aHead + "Connected > ");
		}
	}

}
