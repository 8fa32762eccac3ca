package obdatix;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * The top of a model: a sub-system whose send ports are input ports and whose receive ports are
 * output ports. run() carries a whole simulation through, from the files a user gives.
 */
public abstract class OhTotalSystem extends OhSubSystem {

	/**
	 * The members step up to this time, or past it under GO_BEYOND_TERMINAL_TIME.
	 */
	protected OhTimePointImmutable _terminalTime = OhTimePoint.OhTimePointMax;

	public OhTotalSystem() {
		super();
		_className = "OhTotalSystem";
	}

	/**
	 * Constructs the model, reads the parameter and initial state files, switches the ports,
	 * reads the input ports, shares information and does the initial work, then works up to
	 * aTerminalTime, writing the new data of the output ports as they come; last, it writes the
	 * terminal state file. When the data run out first, it says at what time it stopped.
	 */
	public void run(String aParameterFile, String aInitialStateFile,
			OhTimePointImmutable aTerminalTime, String aTerminalStateFile) throws OhError {
		_terminalTime = aTerminalTime;
		construct();
		try (OhBufferedReader pbr = open(aParameterFile);
				OhBufferedReader ibr = open(aInitialStateFile)) {
			getParameter(pbr);
			getInitialState(ibr);
		} catch (IOException e) {
			throw new OhError(e.toString(), oPrintString(" > "));
		}
		initialTime(_currentTime);
		doSwitch();
		areYouReady();
		for (int i = 0; i < _numberOfSendPorts; i++) {
			if (_sendPortArray[i] instanceof OhInputPort) {
				((OhInputPort) _sendPortArray[i]).inputData();
			}
		}
		OperationFlag flag;
		while ((flag = doShareInfo()) == OperationFlag.E_DONE) {
		}
		if (flag == OperationFlag.E_UNDONE) {
			throw new OhError("Information cannot be shared.", oPrintString(" > "));
		}
		while ((flag = doInitialWork()) == OperationFlag.E_DONE) {
		}
		if (flag == OperationFlag.E_UNDONE) {
			throw new OhError("The initial work cannot be done.", oPrintString(" > "));
		}
		initializeTargetTime();

		String stop = null;
		try {
			while (stop == null && _currentTime.compareTo(_terminalTime) < 0) {
				if (!work()) {
					stop = "no data to go on with.";
				}
				outputData();
			}
		} catch (OhCannotGetDataError e) {
			outputData();
			stop = "data cannot be had. " + e.what();
		}
		if (stop != null) {
			System.out.println("The simulation stopped at " + _currentTime + ": " + stop);
		}
		try (PrintWriter pw = new PrintWriter(aTerminalStateFile)) {
			terminalState(pw);
		} catch (IOException e) {
			throw new OhError(e.toString(), oPrintString(" > "));
		}
	}

	/**
	 * Writes the new data of each output port.
	 */
	protected void outputData() throws OhError {
		for (int i = 0; i < _numberOfReceivePorts; i++) {
			OhPort p = _receivePortArray[i];
			try {
				if (p instanceof OhOutputPort && p.getNumberOfDataPacks() > 0) {
					((OhOutputPort) p).outputData();
				}
			} catch (IOException e) {
				throw new OhError(e.toString(), p.oPrintString(" > "));
			}
		}
	}

	private static OhBufferedReader open(String aFileName) throws OhError {
		try {
			return new OhBufferedReader(new FileReader(aFileName), true);
		} catch (FileNotFoundException e) {
			throw new OhError("File not found: " + aFileName);
		}
	}

}
