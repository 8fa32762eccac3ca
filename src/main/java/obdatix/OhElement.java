package obdatix;

import java.io.PrintWriter;
import java.util.Arrays;

/**
 * The base of every model part. An element owns its receive and send ports, reads its parameters
 * and initial state, and steps through time in work(): calculateTimeStep, canYouCalculate and
 * calculate, after which _currentTime moves on by _timeStep. As a member of an iterator set it
 * stops at its target time, and may be rewound to its fixed time and calculated again.
 */
public abstract class OhElement extends OhObject {

	// ports and members are collected here while they are registered, and then made arrays
	protected OhLinkedList _objectList = null;

	protected OhPort[] _receivePortArray = null;
	protected int _numberOfReceivePorts = 0;
	protected Object[] _sendPortArray = null;
	protected int _numberOfSendPorts = 0;

	/**
	 * Elements handed to register(Object, int), by number.
	 */
	protected Object[] _objectArray = new Object[0];

	/**
	 * The line given to init; clearDataString drops it.
	 */
	protected String _dataString = null;

	protected OhTimePoint _currentTime = new OhTimePoint();
	/**
	 * An iterator set is rewound to its fixed time until it converges.
	 */
	protected OhTimePoint _fixedTime = new OhTimePoint();
	protected OhTimePointImmutable _targetTime = OhTimePoint.OhTimePointMax;
	/**
	 * The step of the calculation under way, from _currentTime.
	 */
	protected OhTime _timeStep = new OhTime();
	/**
	 * Set once the element is given a target time as a member of an iterator set.
	 */
	protected boolean _iteratorP = false;

	protected boolean _shareInfoDoneP = false;
	protected boolean _initialWorkDoneP = false;
	protected boolean _initialOutputDoneP = false;

	abstract public void registerReceivePorts() throws OhError;
	abstract public void registerSendPorts() throws OhError;
	abstract public void setParameter(OhBufferedReader aBr) throws OhError;
	abstract public void setInitialState(OhBufferedReader aBr) throws OhError;
	abstract public OhTime calculateTimeStep() throws OhError;
	abstract public boolean canYouCalculate() throws OhCannotGetDataError, OhError;
	abstract public boolean calculate() throws OhCannotGetDataError, OhError;
	abstract public void saveTerminalState(PrintWriter aPw);

	public OhElement() {
		_className = "OhElement";
	}

	/*----------- initialization -------------*/

	/**
	 * aNumOfObjs is the number of elements that register(Object, int) is to be handed.
	 */
	public void init(String aObjName, int aObjNum, int aNumOfObjs, String aLine) throws OhError {
		super.init(aObjName, aObjNum);
		_objectArray = new Object[aNumOfObjs];
		_dataString = aLine;
	}

	/**
	 * Used for the elements of an SCF file, which could read words of their own from aBr; this one
	 * reads none.
	 */
	public void init(String aObjName, int aObjNum, OhBufferedReader aBr) throws OhError {
		init(aObjName, aObjNum, 0, null);
	}

	/**
	 * Makes an element of a class in package obdatix by its simple name; null when that fails.
	 */
	public static OhElement create(String aClassName) {
		OhElement element = null;
		try {
			element = (OhElement) Class.forName("obdatix." + aClassName).newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return element;
	}

	/*----------- registering -------------*/

	/**
	 * Registers a port or an element as owned by this element.
	 */
	public void register(OhObject aP) throws OhError {
		_objectList.add(aP);
		aP.setOwner(this);
	}

	/**
	 * Keeps an element that this one works with under number aObj, as [ConnectComponents] asks.
	 */
	public void register(Object aP, int aObj) throws OhError {
		if (aObj >= _objectArray.length) {
			_objectArray = Arrays.copyOf(_objectArray, aObj + 1);
		}
		_objectArray[aObj] = aP;
	}

	public OhPort[] makePortArray(int[] aNum) {
		aNum[0] = _objectList.size();
		return (OhPort[]) _objectList.toArray(new OhPort[aNum[0]]);
	}

	public Object[] makeObjectArray(int[] aNum) {
		aNum[0] = _objectList.size();
		return _objectList.toArray();
	}

	/**
	 * Registers the ports and makes the port arrays.
	 */
	public void construct() throws OhError {
		_objectList = new OhLinkedList();
		registerReceivePorts();
		int[] num = {0};
		_receivePortArray = makePortArray(num);
		_numberOfReceivePorts = num[0];
		_objectList.clear();

		registerSendPorts();
		_sendPortArray = makeObjectArray(num);
		_numberOfSendPorts = num[0];
		_objectList = null;
	}

	/*----------- finding ports -------------*/

	public OhObject getFromArray(String aClassName, String aObjName, int aObjNum,
			Object[] aArray, int aNum) {
		for (int i = 0; i < aNum; i++) {
			if (((OhObject) aArray[i]).objCompare(aClassName, aObjName, aObjNum)) {
				return (OhObject) aArray[i];
			}
		}
		return null;
	}

	public OhObject getFromArray(String aObjName, int aObjNum, Object[] aArray, int aNum) {
		for (int i = 0; i < aNum; i++) {
			if (((OhObject) aArray[i]).objCompare(aObjName, aObjNum)) {
				return (OhObject) aArray[i];
			}
		}
		return null;
	}

	public OhPort getReceivePort(String aClassName, String aObjName, int aObjNum) {
		return (OhPort) getFromArray(aClassName, aObjName, aObjNum, _receivePortArray,
				_numberOfReceivePorts);
	}

	public OhPort getReceivePort(String aObjName, int aObjNum) {
		return (OhPort) getFromArray(aObjName, aObjNum, _receivePortArray, _numberOfReceivePorts);
	}

	public OhPort getSendPort(String aClassName, String aObjName, int aObjNum) {
		return (OhPort) getFromArray(aClassName, aObjName, aObjNum, _sendPortArray,
				_numberOfSendPorts);
	}

	public OhPort getSendPort(String aObjName, int aObjNum) {
		return (OhPort) getFromArray(aObjName, aObjNum, _sendPortArray, _numberOfSendPorts);
	}

	/**
	 * Prints aTitle, then one line for each object.
	 */
	public void printObjects(PrintWriter aPw, String aHead, String aTitle, Object[] aArray,
			int aNum) {
		aPw.print(aHead + aTitle + NEWLINE);
		for (int i = 0; i < aNum; i++) {
			((OhObject) aArray[i]).cPrint(aPw, aHead + "    ");
		}
	}

	/*----------- before the simulation -------------*/

	public void doSwitch() throws OhError {
		for (int i = 0; i < _numberOfReceivePorts; i++) {
			_receivePortArray[i].doSwitch();
		}
		for (int i = 0; i < _numberOfSendPorts; i++) {
			((OhPort) _sendPortArray[i]).doSwitch();
		}
	}

	/**
	 * True when every port is ready.
	 */
	public boolean areYouReady() throws OhError {
		for (int i = 0; i < _numberOfReceivePorts; i++) {
			if (!_receivePortArray[i].areYouReady()) {
				return false;
			}
		}
		for (int i = 0; i < _numberOfSendPorts; i++) {
			if (!((OhPort) _sendPortArray[i]).areYouReady()) {
				return false;
			}
		}
		return true;
	}

	public void clearDataString() {
		_dataString = null;
	}

	public void getParameter(OhBufferedReader aBr) throws OhError {
		setParameter(aBr);
	}

	public void getInitialState(OhBufferedReader aBr) throws OhError {
		setInitialState(aBr);
	}

	public void initialTime(OhTimePoint aInitTime) {
		_currentTime = new OhTimePoint();
		_currentTime.copy(aInitTime);
		_fixedTime = new OhTimePoint();
		_fixedTime.copy(aInitTime);
	}

	/**
	 * Shares information with the other elements; true when done.
	 */
	public boolean shareInfo() throws OhError {
		return true;
	}

	public OperationFlag doShareInfo() throws OhError {
		if (_shareInfoDoneP) {
			return OperationFlag.E_ALREADY;
		}
		_shareInfoDoneP = shareInfo();
		return _shareInfoDoneP ? OperationFlag.E_DONE : OperationFlag.E_UNDONE;
	}

	/**
	 * Work before the first step; true when done.
	 */
	public boolean initialWork() throws OhError {
		return true;
	}

	/**
	 * Sends the values at the initial time, after initialWork; true when done.
	 */
	public boolean initialOutput() throws OhError {
		return true;
	}

	public OperationFlag doInitialWork() throws OhError {
		if (_initialWorkDoneP && _initialOutputDoneP) {
			return OperationFlag.E_ALREADY;
		}
		boolean done = false;
		if (!_initialWorkDoneP && initialWork()) {
			_initialWorkDoneP = true;
			done = true;
		}
		if (_initialWorkDoneP && !_initialOutputDoneP && initialOutput()) {
			_initialOutputDoneP = true;
			done = true;
		}
		return done ? OperationFlag.E_DONE : OperationFlag.E_UNDONE;
	}

	/*----------- after the simulation -------------*/

	/**
	 * A line "class name number", then the element's own words from saveTerminalState.
	 */
	public void terminalState(PrintWriter aPw) {
		aPw.print(_className + " " + _objectName + " " + _objectNumber + NEWLINE);
		saveTerminalState(aPw);
		aPw.print(NEWLINE);
	}

	/**
	 * A line "class name number", then the stock of each send port.
	 */
	public void saveSendPortStock(PrintWriter aPw) {
		aPw.print(_className + " " + _objectName + " " + _objectNumber + NEWLINE);
		for (int i = 0; i < _numberOfSendPorts; i++) {
			((OhSendPort) _sendPortArray[i]).saveSendPortStock(aPw);
		}
	}

	/*----------- time -------------*/

	public OhTimePoint getCurrentTime() {
		return _currentTime;
	}

	public OhTimePoint getFixedTime() {
		return _fixedTime;
	}

	/**
	 * The data that a receive port of this element still needs start at the current time, or at
	 * the fixed time for a member of an iterator set, which may be rewound to it.
	 */
	public OhTimePointImmutable getNecessaryTimeFrom(Object aRp) {
		return _iteratorP ? _fixedTime : _currentTime;
	}

	public OhTimePointImmutable getNecessaryTimeTo(Object aRp) {
		return _targetTime;
	}

	/**
	 * Steps while the target time is ahead and the element can calculate. Returns true when it
	 * calculated at least one step.
	 */
	public boolean work() throws OhCannotGetDataError, OhError {
		boolean calc = false;
		while (_currentTime.compareTo(_targetTime) < 0) {
			_timeStep = calculateTimeStep();
			OhTimePoint next = OhTimePoint.add(_currentTime, _timeStep);
			if (next.compareTo(_targetTime) > 0 && stopAtTargetP()) {
				_timeStep = OhTimePoint.sub(_targetTime, _currentTime);
				next.copy(_targetTime);
			}
			if (!canYouCalculate() || !calculate()) {
				break;
			}
			_currentTime = next;
			calc = true;
		}
		return calc;
	}

	/**
	 * A component works up to the terminal time.
	 */
	public void initializeTargetTime() throws OhError {
		_targetTime = terminalTime();
	}

	/**
	 * The terminal time of the total system above this element; OhTimePointMax without one.
	 */
	private OhTimePointImmutable terminalTime() {
		OhObject top = getTopOwner();
		if (top instanceof OhTotalSystem) {
			return ((OhTotalSystem) top)._terminalTime;
		}
		return OhTimePoint.OhTimePointMax;
	}

	/**
	 * Under DO_NOT_GO_BEYOND_TERMINAL_TIME, a step is shortened to end at the target time.
	 */
	private static boolean stopAtTargetP() {
		return OhOption.getDefault().getTimeControlOption()
				== TimeControl.DO_NOT_GO_BEYOND_TERMINAL_TIME;
	}

	/*----------- iterator sets -------------*/

	public boolean hasReachedTargetTime() {
		return _currentTime.compareTo(_targetTime) >= 0;
	}

	/**
	 * True by default; a member of an iterator set tells whether its last pass agrees with the one
	 * before.
	 */
	public boolean hasConverged() throws OhError {
		return true;
	}

	/**
	 * Goes back to the fixed time. The data sent again from there replace those of the last pass.
	 */
	public void rewindCurrentTime() throws OhError {
		_currentTime = new OhTimePoint();
		_currentTime.copy(_fixedTime);
	}

	/**
	 * Called when the iterator set has converged at its target time; the data sent stay as they
	 * are.
	 */
	public void flushData() throws OhError {
	}

	public void renewFixedTime() throws OhError {
		_fixedTime = new OhTimePoint();
		_fixedTime.copy(_currentTime);
	}

	/**
	 * The next span of an iterator set ends aItrs after the fixed time; no span starts at or after
	 * the terminal time.
	 */
	public void renewTargetTime(OhTime aItrs) {
		_iteratorP = true;
		OhTimePointImmutable end = terminalTime();
		_targetTime = _fixedTime.compareTo(end) >= 0 ? _fixedTime : OhTimePoint.add(_fixedTime, aItrs);
		if (_targetTime.compareTo(end) > 0 && stopAtTargetP()) {
			_targetTime = end;
		}
	}

	/**
	 * The span an iterator set calculates before it checks convergence; one time step by default.
	 */
	public OhTime calculateIterationStep() throws OhError {
		return calculateTimeStep();
	}

}
