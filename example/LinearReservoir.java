package obdatix;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Example model element: a linear reservoir. Rainfall r (mm/h) fills its storage S (mm), which
 * drains as discharge q = k S (mm/h). Parameters: k (1/h) and the time step (s); initial state:
 * S (mm).
 */
public class LinearReservoir extends OhElement {

	protected OhReceiveDouble _rain = new OhReceiveDouble("rain", 0);
	protected OhSendDouble _discharge = new OhSendDouble("discharge", 0);
	protected double _k;
	protected long _step;
	protected double _storage;

	public LinearReservoir() {
		_className = "LinearReservoir";
	}

	public void registerReceivePorts() throws OhError {
		register(_rain);
	}

	public void registerSendPorts() throws OhError {
		register(_discharge);
	}

	public void setParameter(OhBufferedReader aBr) throws OhError {
		try {
			_k = Double.parseDouble(aBr.readWord());
			_step = Long.parseLong(aBr.readWord());
		} catch (IOException | RuntimeException e) {
			throw new OhError("Parameters k and step expected.", oPrintString(" > "));
		}
	}

	public void setInitialState(OhBufferedReader aBr) throws OhError {
		try {
			_storage = Double.parseDouble(aBr.readWord());
		} catch (IOException | RuntimeException e) {
			throw new OhError("Initial storage expected.", oPrintString(" > "));
		}
	}

	public boolean initialOutput() {
		_discharge.sendData(_currentTime, _k * _storage);
		return true;
	}

	public OhTime calculateTimeStep() {
		return new OhTime(_step, 0.0);
	}

	public boolean canYouCalculate() {
		return _rain.canYouGetData(_currentTime, OhTimePoint.add(_currentTime, _timeStep));
	}

	/**
	 * With the mean rainfall r over the step, S moves toward r / k exactly.
	 */
	public boolean calculate() throws OhError {
		OhTimePoint next = OhTimePoint.add(_currentTime, _timeStep);
		double r = _rain.getMeanData(_currentTime, next);
		double e = Math.exp(-_k * _timeStep.toDouble() / 3600.0);
		_storage = r / _k + (_storage - r / _k) * e;
		_discharge.sendData(next, _k * _storage);
		return true;
	}

	public void saveTerminalState(PrintWriter aPw) {
		aPw.print(_storage);
	}

}
