/*
 * Forwards every data query to the sender port given by setSender, from the pack stock and its
 * oldest and newest times to single packs, stock reduction and calReq. The span of time it needs
 * comes from its owner element instead. Apart from areYouReady and printConnection, these calls
 * use _sender directly, so setSender must come before them.
 */
package obdatix;

import java.io.PrintWriter;

/**
 * A port that reads the data packs of its sender. It asks its owner element which data it still
 * needs.
 */
public abstract class OhReceivePort extends OhPort {

	protected OhSenderPort _sender = null;

	public OhReceivePort() {
		_className = "OhReceivePort";
	}

	public OhReceivePort(String aPortName, int aPortNumber) {
		super(aPortName, aPortNumber);
		_className = "OhReceivePort";
	}

	public void setSender(OhPort aSender) throws OhError {
		// Throws ClassCastException when aSender is not an OhSenderPort.
		_sender = (OhSenderPort) aSender;
	}

	/**
	 * A receive port has nothing to switch.
	 */
	public void doSwitch() throws OhError {
	}

	public boolean areYouReady() {
		// False until a sender is set, then as ready as that sender.
		return _sender != null && _sender.areYouReady();
	}

	public void setDataPackArray() {
		_sender.setDataPackArray();
	}

	public boolean canYouGetData(OhTimePointImmutable aFrom, OhTimePointImmutable aTo) {
		return _sender.canYouGetData(aFrom, aTo);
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

	/**
	 * Asks the owner element; a port with no owner needs all data.
	 */
	public OhTimePointImmutable getNecessaryTimeFrom() {
		// The sender keeps packs from the earliest time its receivers need, so OhTimePointMin here
		// makes an OhSendPort forget none of them.
		if (_owner == null) {
			return OhTimePoint.OhTimePointMin;
		}
		return ((OhElement) _owner).getNecessaryTimeFrom(this);
	}

	public OhTimePointImmutable getNecessaryTimeTo() {
		// The sender takes the latest time over its receivers, so OhTimePointMax here makes it
		// need everything.
		if (_owner == null) {
			return OhTimePoint.OhTimePointMax;
		}
		return ((OhElement) _owner).getNecessaryTimeTo(this);
	}

	public void reduceDataPackStock() {
		_sender.reduceDataPackStock();
	}

	public void calReq() throws OhCannotGetDataError, OhError {
		_sender.calReq();
	}

	public void printConnection(PrintWriter aPw, String aHead) {
		oPrint(aPw, aHead);
		if (_sender == null) {
			aPw.print(aHead + "    Not connected." + NEWLINE);
		} else {
			_sender.oPrint(aPw, aHead + "Connected < ");
		}
	}

}
