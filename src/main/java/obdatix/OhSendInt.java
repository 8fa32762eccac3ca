package obdatix;

import java.util.Vector;

public class OhSendInt extends OhSendPort {

	public OhSendInt() {
		_className = "OhSendInt";
	}

	public OhSendInt(String aPortName, int aPortNum) {
		super(aPortName, aPortNum);
		_className = "OhSendInt";
	}

	public OhSendInt(String aPortName, int aPortNum, Vector aDctVec) {
		super(aPortName, aPortNum, aDctVec);
		_className = "OhSendInt";
	}

	public String dataType() {
		return "int";
	}

	// Makes a data-pack from the time and value and stocks it.
	public void sendData(OhTimePointImmutable aT, int aValue) {
		dataPackStock(new OhDataPackInt(aT, aValue));
	}

	// Makes a data-pack from a string and stocks it.
	public void sendByString(String aDataStr) {
		dataPackStock(new OhDataPackInt(aDataStr));
	}

}
