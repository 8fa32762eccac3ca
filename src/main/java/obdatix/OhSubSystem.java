/*
 * Builds and drives a group of simulation elements: a flat array of components plus any number of
 * iterator sets, which are groups that are computed again until they converge. construct() calls
 * the six abstract hooks in a fixed order. Each register step collects objects in the inherited
 * _objectList, turns the list into an array and then clears it. Every lifecycle call is passed on,
 * components first and then each iterator set in index order. Parameter and initial-state blocks
 * name each member on a header line and pass the reader to that member. work() runs members until
 * none of them calculates, and then takes the earliest member time as the subsystem's time.
 */
package obdatix;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;

public abstract class OhSubSystem extends OhElement
{

	//===> private data to manage components and iterator(iterative calculation group) 
	//===> All component and _iteratorArray are registerd in _objectList temporally.

	// components array
	Object[]				_componentArray         = null;
	/**
	 * Stays -1 until construct() builds the component array, so every loop bounded by it runs zero
	 * times before then.
	 */
	int					_numberOfComponents     = -1;

	// iterator array
	Object[][]			_iteratorArray;
	/**
	 * Fixed by init() and checked there to be non-negative; it is the outer length of
	 * _iteratorArray and of _numberOfIterators.
	 */
	int				    _numberOfIteratorSets;
	/**
	 * Member count for each iterator set; -1 means register(Object[]) has not filled that set yet.
	 */
	int[]					_numberOfIterators;



	/**
	 * construct() calls these hooks in this order: receive ports, send ports, components,
	 * iterators, port connections, component connections.
	 */
	abstract public void registerReceivePorts() throws OhError;
	abstract public void registerSendPorts() throws OhError;
	abstract public void registerComponents() throws OhError;
	abstract public void registerIterators()  throws OhError;
	abstract public void connectPorts() throws OhError;
	abstract public void connectComponents() throws OhError;

	//_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*
	//=====> Initialization and Constructor

	/*
	 * Extended initialization method
	 */
	public void init(String aObjName, int aObjNum, int aNumOfObjs, int aNumOfItr, String aLine)
			throws OhError

	{
		// Object number of iterator arrays check.
		if( aNumOfItr < 0 ) throw
		new IllegalArgumentException("Invalid argument for \"_numberOfIteratorSets\"."+NEWLINE+
				oPrintString(" > "));

		// Only negative values are rejected; 0 means the subsystem has no iterator sets.
		_numberOfIteratorSets = aNumOfItr;

		// The name, numbers and optional line are handled by OhElement.init.
		super.init(aObjName,aObjNum,aNumOfObjs,aLine);
	}

	/*
	 * @see Overloaded methods of init()
	 */
	public void init(String aObjName, int aObjNum, int aNumOfObjs, int aNumOfItr)
			throws OhError
	{
		init(aObjName,aObjNum,aNumOfObjs,aNumOfItr,null);
	}

	/**
	 * The remaining overloads set the number of objects and of iterator sets to 0 and the line to
	 * null when they are left out.
	 */
	public void init(String aObjName, int aObjNum, int aNumOfObjs, String aLine)
			throws OhError
	{
		init(aObjName,aObjNum,aNumOfObjs,0,aLine);
	}

	public void init(String aObjName, int aObjNum, int aNumOfObjs)
			throws OhError
	{
		init(aObjName,aObjNum,aNumOfObjs,0,null);
	}

	public void init(String aObjName, int aObjNum, String aLine)
			throws OhError
	{
		init(aObjName,aObjNum,0,0,aLine);
	}

	public void init(String aObjName, int aObjNum)
			throws OhError
	{
		init(aObjName,aObjNum,0,0,null);
	}

	//_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*
	//=====> Constructor

	/*
	 * Constructor
	 */
	public OhSubSystem()
	{
		super();
		// Set after super(), so this value replaces any class name the parent assigned;
		// terminalState and saveSendPortStock write it into their header lines.
		_className = "OhSubSystem";
	}

	/*
	 * Extended constructor with initialization
	 */
	public OhSubSystem(String aObjName, int aObjNum, int aNumOfObjs, int aNumOfItr, String aLine)
			throws OhError
	{
		super();
		_className = "OhSubSystem";
		// The class name is assigned before init runs, so it is already in place while init
		// executes.
		init(aObjName,aObjNum,aNumOfObjs,aNumOfItr,aLine);
	}

	/*
	 * @see Overloaded methods of constructor
	 */
	public OhSubSystem(String aObjName, int aObjNum, int aNumOfObjs, int aNumOfItr)
			throws OhError
	{
		super();
		_className = "OhSubSystem";
		init(aObjName,aObjNum,aNumOfObjs,aNumOfItr);
	}

	public OhSubSystem(String aObjName, int aObjNum, int aNumOfObjs, String aLine)
			throws OhError
	{
		super();
		_className = "OhSubSystem";
		init(aObjName,aObjNum,aNumOfObjs,aLine);
	}

	public OhSubSystem(String aObjName, int aObjNum, int aNumOfObjs)
			throws OhError
	{
		super();
		_className = "OhSubSystem";
		init(aObjName,aObjNum,aNumOfObjs);
	}

	public OhSubSystem(String aObjName, int aObjNum)
			throws OhError
	{
		super();
		_className = "OhSubSystem";
		init(aObjName,aObjNum);
	}

	//_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*
	//=====> Register method

	/*
	 * Allocate the iterator arrays and mark every iterator set as empty.
	 */
	public void initializeIteratorArray() throws OhError
	{
		// Only the outer array is created here; each inner array stays null until
		// register(Object[]) fills it.
		_iteratorArray = new Object[_numberOfIteratorSets][];
		if( _iteratorArray == null ) throw new OhError("Cannot get memory for \"_iteratorArray\"."
				+NEWLINE+ oPrintString(" > "));

		_numberOfIterators = new int[_numberOfIteratorSets];
		if( _numberOfIterators == null ) throw new OhError("Cannot get memory for \"_numberOfIterators\"."
				+NEWLINE+ oPrintString(" > "));

		for( int i=0; i < _numberOfIteratorSets; i++ ){
			_iteratorArray[i] = null;
			// The -1 marker together with the null slot marks the set as free for the next
			// register(Object[]) call.
			_numberOfIterators[i] = -1;
		}
	}

	/*
	 * @see Overloaded methods of register()
	 */
	public void register(Object[] aP) throws OhError
	{
		/* put components in _objectList temporally */
		int i=0, j=0;


		// Finds the first free set; after the break, i indexes it. With two sets, the first call
		// fills set 0, the second fills set 1, and a third call throws.
		boolean flag = false;
		for( i=0; i < _numberOfIteratorSets; i++ ) if( _iteratorArray[i] == null ) {flag=true; break;}
		if( !flag ) throw new OhError("_iteratorArray is already full. Please check "+NEWLINE+
				"\"_numberOfIteratorSets\"."+NEWLINE+
				oPrintString(" > "));


		// Must run inside registerIterators, after initializeIteratorArray and while construct()
		// still holds a live _objectList. Each element must be an OhObject, or the cast fails.
		for( j=0; j < aP.length; j++ )
		{
			register((OhObject)aP[j]);
		}
		// One-element array used as an in/out slot: it is read back after makeObjectArray, so any
		// count stored there becomes this set's member count.
		int[] numberOfIteratorsArray = {_numberOfIterators[i]};
		_iteratorArray[i] = makeObjectArray(numberOfIteratorsArray);
		_numberOfIterators[i] = numberOfIteratorsArray[0];
		// Clearing keeps this set's members out of the next set that is registered.
		_objectList.clear();
	}

	public void register(OhObject aP) throws OhError
	{
		super.register(aP);
	}

	public void register(Object aP, int aObj) throws OhError
	{
		super.register(aP,aObj);
	}

	//_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*
	//=====> Getter methods

	/*
	 * Get component
	 */
	public OhObject getComponent(String aClassName, String aObjName, int aObjNum)
			throws OhError
	{
		// Components are searched first, then each iterator set in index order, and the first
		// match is returned. A component therefore hides an iterator with the same class, name and
		// number.
		OhObject p = null;

		p = getFromArray(aClassName, aObjName, aObjNum, _componentArray, _numberOfComponents);
		if( p != null ) return p;

		for(int i=0; i < _numberOfIteratorSets; i++)
		{
			p = getFromArray(aClassName, aObjName, aObjNum, _iteratorArray[i], _numberOfIterators[i]);
			if( p != null ) return p;
		}

		// No match throws instead of returning null, so callers never get null back.
		throw new OhError("Cannot get component from array."+NEWLINE+
				"\tAsked > "+aClassName+" : "+aObjName+" : "+ aObjNum+NEWLINE +
				oPrintString(" > "));
	}

	/**
	 * Same search order as the method above, but matched on name and number only, with no class
	 * filter.
	 */
	public Object getComponent(String aObjName, int aObjNum)
			throws OhError
	{
		Object p =null;

		p = getFromArray(aObjName,aObjNum,_componentArray,_numberOfComponents);
		if( p!=null ) return p;

		for( int i=0; i < _numberOfIteratorSets; i++ )
		{
			p = getFromArray(aObjName,aObjNum,_iteratorArray[i],_numberOfIterators[i]);
			if( p!=null ) return p;
		}

		throw new OhError("Cannot get component from array."+NEWLINE+
				"\tAsked > "+aObjName+" : "+ aObjNum+NEWLINE +
				oPrintString(" > "));
	}

	//_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*
	//=====> Method to connect component's ports

	/* Connect sender and receiver ports
	 *
	 */
	public void connect(OhPort aMyP, OhElement aElement, String aRpClassName, String aRpName, int aRpNum)
			throws OhError
	{
		OhPort rp;              /* receive port */

		// The receive port is looked up on the other element. If it is null, the method throws
		// before either side is linked.
		rp = aElement.getReceivePort(aRpClassName,aRpName,aRpNum);
		if( rp == null ) throw
		new OhError("Cannot connect ports. Cannot get '_receivePort' to connect."+NEWLINE+
				oPrintString("\t"));

		// Each connect overload records the link on both sides: the receive port stores its
		// sender, and the send port adds the receive port to its receivers.
		rp.setSender(aMyP);
		aMyP.registerReceiver(rp);
	}

	/**
	 * Links two other elements, looking up the send port on aS and the receive port on aR by
	 * class, name and number.
	 */
	public void connect(OhElement aS, String aSpClassName, String aSpName, int aSpNum,
			OhElement aR, String aRpClassName, String aRpName, int aRpNum) throws OhError
	{
		OhPort sp;              /* send port */
		OhPort rp;              /* receive port */

		sp = aS.getSendPort(aSpClassName,aSpName,aSpNum);
		if( sp == null ) throw new OhError("Cannot get '_sendPort' to connect."+NEWLINE+
				oPrintString(" > "));

		rp = aR.getReceivePort(aRpClassName,aRpName,aRpNum);
		if( rp == null ) throw new OhError("Cannot get '_receivePort' to connect."+NEWLINE+
				oPrintString(" > "));
		rp.setSender(sp);
		sp.registerReceiver(rp);
	}

	/**
	 * Feeds a send port of another element into aMyP, a port of this subsystem.
	 */
	public void connect(OhElement aS, String aSpClassName, String aSpName, int aSpNum,
			OhPort aMyP) throws OhError
	{
		OhPort sp;              /* send port */

		sp = aS.getSendPort(aSpClassName,aSpName,aSpNum);
		if( sp == null ) throw
		new OhError("Cannot connect ports. Cannot get '_sendPort' to connect."+NEWLINE+
				oPrintString(" > "));

		aMyP.setSender(sp);
		sp.registerReceiver(aMyP);
	}

	/**
	 * Lookup by name and number only, without a class name.
	 */
	public void connect(OhPort aMyP, OhElement aR, String aRpName, int aRpNum) throws OhError
	{
		OhPort rp;              /* receive port */

		rp = aR.getReceivePort(aRpName,aRpNum);
		if( rp == null ) throw
		new OhError("Cannot connect ports. Cannot get '_receivePort' to connect."+NEWLINE+
				oPrintString(" > "));

		rp.setSender(aMyP);
		aMyP.registerReceiver(rp);
	}

	/**
	 * Same as the eight-argument overload, but both ports are found by name and number only.
	 */
	public void connect(OhElement aS, String aSpName, int aSpNum, OhElement aR, String aRpName, int aRpNum) throws OhError
	{
		OhPort sp;              /* send port */
		OhPort rp;              /* receive port */

		sp = aS.getSendPort(aSpName,aSpNum);
		if( sp == null ) throw
		new OhError("Cannot connect ports. Cannot get '_sendPort' to connect."+NEWLINE+
				oPrintString(" > "));

		rp = aR.getReceivePort(aRpName,aRpNum);
		if( rp == null ) throw
		new OhError("Cannot connect ports. Cannot get '_receivePort' to connect."+NEWLINE+
				oPrintString(" > "));

		rp.setSender(sp);
		sp.registerReceiver(rp);
	}

	/**
	 * Name-and-number form of the overload that feeds another element's send port into aMyP.
	 */
	public void connect(OhElement aS, String aSpName, int aSpNum, OhPort aMyP) throws OhError
	{
		OhPort sp;              /* send port */

		sp = aS.getSendPort(aSpName,aSpNum);
		if( sp == null ) throw
		new OhError("Cannot connect ports. Cannot get '_sendPort' to connect."+
				oPrintString(" > "));

		aMyP.setSender(sp);
		sp.registerReceiver(aMyP);
	}

	/*
	 * @see Connect this sender and receiver ports.
	 */
	public void connect(OhPort aMySp, OhPort aMyRp) throws OhError
	{
		// Both ports are given directly, so no lookup or null check takes place.
		aMyRp.setSender(aMySp);
		aMySp.registerReceiver(aMyRp);
	}

	//_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*
	//=====> Construction and Initiating process

	/*
	 * Construction work : register ports, components and iterators,
	 * then construct the members and connect their ports.
	 */
	public void construct()
			throws OhError
	{
		/* Register & Make Receive Port Array */
		_objectList = new OhLinkedList();
		/* register receive ports */
		registerReceivePorts();
		/* make receive port array */
		int[] numberOfReceivePortsArray = {_numberOfReceivePorts};
		// Receive ports go through makePortArray, while send ports and members below go through
		// makeObjectArray; the count comes back through the one-element array.
		_receivePortArray = makePortArray(numberOfReceivePortsArray);
		_numberOfReceivePorts = numberOfReceivePortsArray[0];
		// Clearing after each phase keeps each array to the objects registered in that phase only.
		_objectList.clear();

		/* Register & Make Send Port Array */
		registerSendPorts();
		int[] numberOfSendPortsArray = {_numberOfSendPorts};
		// Send ports are stored as plain objects, built the same way as the component array.
		_sendPortArray = makeObjectArray(numberOfSendPortsArray);
		_numberOfSendPorts = numberOfSendPortsArray[0];
		_objectList.clear();

		/* register components */
		registerComponents();
		int[] numberOfComponentsArray = {_numberOfComponents};
		_componentArray = makeObjectArray(numberOfComponentsArray);
		_numberOfComponents = numberOfComponentsArray[0];
		_objectList.clear();

		// Must precede registerIterators, because register(Object[]) looks for a null slot in
		// _iteratorArray.
		initializeIteratorArray();
		registerIterators();

		// From here on, the arrays are the only record of the registered members.
		_objectList = null;

		/* Construct all components and iterators */
		boolean flag = true;
		int i=0, k=0;

		// Members are constructed only after all arrays exist, components before iterators. The
		// connect hooks run last, so they look up ports on members that have already run their own
		// construct().
		for( k=0; k < _numberOfComponents; k++ )
			((OhElement)_componentArray[k]).construct();

		for( i=0; i < _numberOfIteratorSets; i++ )
			for( k=0; k < _numberOfIterators[i]; k++ )
				((OhElement)_iteratorArray[i][k]).construct();

		if( !flag ) throw new OhError("Cannot construct \"components\"."+NEWLINE+
				oPrintString(" > "));

		/* connect components' ports */
		connectPorts();

		/* Connect components' ports */
		connectComponents();
	}

	/*
	 * Switch this sub system and all of its members.
	 */
	@Override
	public void doSwitch() throws OhError
	{
		// The subsystem's own switch runs first, then the members' switches in the same order as
		// construct().
		super.doSwitch();

		boolean flag = true;
		int i=0, k=0;

		for( k=0; k < _numberOfComponents; k++ )
			((OhElement)_componentArray[k]).doSwitch();

		for( i=0; i < _numberOfIteratorSets; i++ )
			for( k=0; k < _numberOfIterators[i]; k++ )
				((OhElement)_iteratorArray[i][k]).doSwitch();

		if( !flag ) throw new OhError("Cannot switch those \'components\'."+NEWLINE+
				oPrintString(" > "));
	}

	/* It is prepared to check whether an object is ready or not.
	 *
	 */
	@Override
	public boolean areYouReady() throws OhError
	{
		// If the subsystem itself is not ready, it throws at once without checking its members.
		if( !super.areYouReady() ) throw new OhError(oPrintString(" > "));

		boolean flag = true;
		int i=0, k=0;

		// Every member is checked with no early exit, so each member's own check runs even after
		// one fails.
		for( k=0; k < _numberOfComponents; k++ )
			if(!((OhElement)_componentArray[k]).areYouReady()) flag=false;

		for( i=0; i < _numberOfIteratorSets; i++ )
			for( k=0; k < _numberOfIterators[i]; k++ )
				if(!((OhElement)_iteratorArray[i][k]).areYouReady()) flag=false;

		if( !flag ) throw new OhError("These \'components\' are not ready."+NEWLINE+
				oPrintString(" > "));

		// Only reached when every member was ready, so the returned value is true.
		return flag;
	}

	@Override
	public void clearDataString()
	{
		// Own data first, then components, then each iterator set.
		super.clearDataString();

		for( int k=0; k < _numberOfComponents; k++ )
			((OhElement)_componentArray[k]).clearDataString();
		for( int i=0; i < _numberOfIteratorSets; i++ )
			for( int k=0; k < _numberOfIterators[i]; k++ )
				((OhElement)_iteratorArray[i][k]).clearDataString();
	}

	//_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*
	//=====> Initialize which is executed after Construction (Parameter and Initial) Method

	/*
	 * Dummy method
	 */
	public void setParameter(OhBufferedReader aBr) throws OhError
	{
	}

	/*
	 * Read the parameters of the members from a block enclosed by braces.
	 */
	@Override
	public void getParameter(OhBufferedReader aBr) throws OhError
	{
		// setParameter reads the subsystem's own values before the braced block; the default here
		// reads nothing.
		setParameter(aBr);

		try{
			//==> Skip white space
			if(( aBr.skipWhites())==-1) throw new OhError("Parameter file error.");
			//==> "{" is the head mark of property data.
			if((char)aBr.read()!='{') throw
			new OhError("{ should come first"+NEWLINE+
					oPrintString(" > "));
			// Discards the rest of the line that holds '{'.
			aBr.readLine();

			String headLine = null;
			StringTokenizer strToken = null, st = null;
			String className = "", objName = "";
			int objNum =0;
			Object obj =null;

			while(true){
				//==> Skip white space
				if(( aBr.skipWhites())==-1) throw new OhError("Parameter file error.");
				// Each member entry starts with a header line; a line starting with '}' ends the
				// block.
				headLine = aBr.readLine();
				if((headLine.substring(0,1).equals("}")))
					break;
				// Tokens are counted on a first tokenizer, then read from a fresh one.
				st = new StringTokenizer(headLine);
				int i=0;
				while (st.hasMoreTokens()) {
					st.nextToken();
					i++;
				}
				// One token means name with number 0, two mean name and number, three mean class,
				// name and number. For example, "river 2" calls getComponent("river",2). The
				// chosen member then reads its own data from the same reader.
				strToken = new StringTokenizer(headLine);
				if(i==1){
					objName = strToken.nextToken();
					obj = getComponent(objName,0);
				}
				else if(i==2){
					objName = strToken.nextToken();
					// A non-numeric number throws NumberFormatException; only IOException is
					// caught below, so it passes through unwrapped.
					objNum = Integer.parseInt(strToken.nextToken());
					obj = getComponent(objName,objNum);
				}
				else if(i==3){
					className = strToken.nextToken();
					objName = strToken.nextToken();
					objNum = Integer.parseInt(strToken.nextToken());
					obj = getComponent(className,objName,objNum);
				}
				else{
					// Any other token count aborts reading.
					throw new OhError(oPrintString("    "));
				}

				//==> Read parameter for components.
				((OhElement)obj).getParameter(aBr);

			}  /* end of while */

		} catch (IOException e) {
			// Read failures are wrapped as OhError.
			throw new OhError("Error in parameter line."+NEWLINE+
					oPrintString("\t"));
		}
	}

	@Override
	public void initialTime(OhTimePoint aInitTime)
	{
		// The same start time is passed to the subsystem and then to each member.
		super.initialTime(aInitTime);

		int i=0, k=0;

		/* Set initial time to components */
		for( k=0; k < _numberOfComponents; k++ )
			((OhElement)_componentArray[k]).initialTime(aInitTime);
		for( i=0; i < _numberOfIteratorSets; i++ )
			for( k=0; k < _numberOfIterators[i]; k++ )
				((OhElement)_iteratorArray[i][k]).initialTime(aInitTime);
	}

	public void setInitialState(OhBufferedReader aBr)  throws OhError
	{
		// Reads three words: year, seconds and fraction. For example, "2000 3600 0.5" gives
		// OhTimePoint(2000,3600,0.5).
		int year=0; long tsec=0; double frac=0.0;

		try {
			aBr.skipWhites();
			year =  Integer.parseInt(aBr.readWord());
			tsec =  Long.parseLong(aBr.readWord());
			frac =  Double.parseDouble(aBr.readWord());
			// Echoes the values read to standard output.
			System.out.println(""+year+" "+tsec+" "+frac);
		} catch (IOException e) {
			throw new OhError("Error in setInitialState()."+NEWLINE+
					oPrintString("\t"));
		} catch (NumberFormatException e) {
			// Read failures and malformed numbers both become OhError.
			throw new OhError("Error in setInitialState()."+NEWLINE+
					oPrintString("\t"));
		}
		// A year of 0 or less leaves _currentTime unchanged, so "0 0 0.0" keeps the inherited
		// time.
		if(year>0) _currentTime = new OhTimePoint(year,tsec,frac);
	}

	@Override
	public void getInitialState(OhBufferedReader aBr)  throws OhError
	{
		// The time line is read first, then a braced block of member entries in the same format
		// that getParameter parses.
		setInitialState(aBr);

		try{
			//==> Skip white space
			if( (aBr.skipWhites())==-1) throw new OhError("Initial file error in \"OhSubSystem\".");
			//==> "{" is the head mark of property data.
			char c = (char)aBr.read();
			// The error message shows the character that was found.
			if( c!='{') throw new OhError("{ should come first, but "+c+NEWLINE+
					oPrintString(" > "));
			aBr.readLine();

			String headLine = null;
			StringTokenizer strToken = null, st = null;
			String className = "", objName = "";
			int objNum =0;
			Object obj =null;

			while(true){
				//==> Skip white space
				if(( aBr.skipWhites())==-1) throw new OhError("Parameter file error.");
				headLine = aBr.readLine();
				if((headLine.substring(0,1).equals("}")))
					break;
				st = new StringTokenizer(headLine);
				int i=0;
				while (st.hasMoreTokens()) {
					st.nextToken();
					i++;
				}
				strToken = new StringTokenizer(headLine);
				if(i==1){
					objName = strToken.nextToken();
					obj = getComponent(objName,0);
				}
				else if(i==2){
					objName = strToken.nextToken();
					objNum = Integer.parseInt(strToken.nextToken());
					obj = getComponent(objName,objNum);
				}
				else if(i==3){
					className = strToken.nextToken();
					objName = strToken.nextToken();
					objNum = Integer.parseInt(strToken.nextToken());
					obj = getComponent(className,objName,objNum);
				}
				else{
					throw new OhError(oPrintString("    "));
				}
				//==> Read initial state for components.
				((OhElement)obj).getInitialState(aBr);

			}   // end of while

		} catch (IOException e) {
			throw new OhError("Error in initial state line."+NEWLINE+
					oPrintString("\t"));
		}
	}

	/*
	 * @see Write the current time as part of the terminal state
	 */
	public void saveTerminalState(PrintWriter aPw) {
		// A null writer writes nothing.
		if (aPw != null){
			// Writes year, tsec and fraction of the current time, as setInitialState reads them.
			aPw.print(""+_currentTime.getYear()+" "+_currentTime.getTsec()+" "+_currentTime.getFrac());
		}
	}

	/*
	 * @see Print the state at the end
	 */
	@Override
	public void terminalState(PrintWriter aPw)
	{
		int i=0, k=0;

		if( aPw!=null ){
			// The header has three tokens, "class name number", which a parent's getInitialState
			// accepts as a three-token member header, so the output can be read back.
			aPw.print(_className+" "+_objectName+" "+_objectNumber+NEWLINE) ;
			// The time goes on its own line, in the order setInitialState reads it.
			saveTerminalState(aPw);
			aPw.print(NEWLINE);
			aPw.print("{"+NEWLINE);

			for( k=0; k < _numberOfComponents; k++ ){
				// A newline separates components but is not written before the first one; each
				// iterator member below is always preceded by one.
				if( k>0 ) aPw.print(NEWLINE);
				((OhElement)_componentArray[k]).terminalState(aPw);
			}

			for( i=0; i < _numberOfIteratorSets; i++ )
				for( k=0; k < _numberOfIterators[i]; k++ ){
					aPw.print(NEWLINE);
					((OhElement)_iteratorArray[i][k]).terminalState(aPw);
				}
			// This closing brace is the line that ends the reading loop in getInitialState.
			aPw.print("}"+NEWLINE);
		}
	}

	/*
	 * Share information between members
	 *
	 * Returns E_DONE if anything shared, E_ALREADY if all members were already done,
	 * otherwise E_UNDONE.
	 */
	@Override
	public OperationFlag doShareInfo() throws OhError
	{
		// Result: E_DONE if this call did any sharing, its own or any member's. Otherwise
		// E_ALREADY if no member returned E_UNDONE, otherwise E_UNDONE. For example, with its own
		// sharing already done and members returning E_ALREADY and E_UNDONE, the result is
		// E_UNDONE.
		boolean calcany = false, calcall = true;

		// Once shareInfo() has returned true, it is not called again; members are still called on
		// every pass.
		if(!_shareInfoDoneP){
			if(shareInfo()) {_shareInfoDoneP = true; calcany = true;}
		}

		int i=0, k=0;
		OperationFlag flag;

		for( k=0; k < _numberOfComponents; k++ ){
			flag = ((OhElement)_componentArray[k]).doShareInfo();
			if( flag==OperationFlag.E_DONE ) calcany = true;
			if( flag==OperationFlag.E_UNDONE ) calcall = false;
		}

		for( i=0; i < _numberOfIteratorSets; i++ )
			for( k=0; k < _numberOfIterators[i]; k++ ){
				flag = ((OhElement)_iteratorArray[i][k]).doShareInfo();
				if( flag==OperationFlag.E_DONE ) calcany = true;
				if( flag==OperationFlag.E_UNDONE ) calcall = false;
			}

		if( calcany )
			return OperationFlag.E_DONE;
		else if( calcall )
			return OperationFlag.E_ALREADY;
		else
			return OperationFlag.E_UNDONE;
	}  /* end of doShareInfo() */

	/*
	 * @see Save the stock of send port
	 */
	@Override
	public void saveSendPortStock(PrintWriter aPw)
	{
		int i=0, k=0;

		// Nothing is written for a null writer or when there are no components, and iterator sets
		// are then skipped too.
		if( aPw == null ) return;
		if( _numberOfComponents<=0 ) return;

		if( _numberOfComponents>0 ){
			// Output is a header line, then the members' stock inside braces.
			aPw.print(_className+" "+_objectName+" "+_objectNumber+NEWLINE) ;
			aPw.print("{"+NEWLINE);

			for( k=0; k < _numberOfComponents; k++ )
				((OhElement)_componentArray[k]).saveSendPortStock(aPw);

			for( i=0; i < _numberOfIteratorSets; i++ )
				for( k=0; k < _numberOfIterators[i]; k++ )
					((OhElement)_iteratorArray[i][k]).saveSendPortStock(aPw);

			aPw.print("}"+NEWLINE);
		}
	}

	//_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*
	//=====> Print methods for individual members

	/*
	 * Show components
	 */
	public void printComponents(PrintWriter aPw, String aHead)
	{
		// Iterator sets are printed with the same "Components :" label.
		printObjects(aPw,aHead,"Components :",_componentArray,_numberOfComponents);

		for( int i=0; i < _numberOfIteratorSets; i++ )
			printObjects(aPw,aHead,"Components :",_iteratorArray[i],_numberOfIterators[i]);
	}
	public void printComponents(PrintWriter aPw)
	{
		printObjects(aPw,"    ","Components :",_componentArray,_numberOfComponents);

		for( int i=0; i < _numberOfIteratorSets; i++ )
			printObjects(aPw,"    ","Components :",_iteratorArray[i],_numberOfIterators[i]);
	}

	//_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*
	//=====> Initial work methods

	/*
	 * @see  Initial output
	 */
	public boolean initialOutput() throws OhError
	{
		// Default always reports success.
		return true;
	}

	/*
	 * @see  Do initial work
	 */
	public boolean initialWork() throws OhError
	{
		// Default returns true, so the first doInitialWork() call marks the subsystem's own
		// initial work done.
		return true;
	}

	/*
	 * Call doInitialWork() of all members in this method
	 */
	public OperationFlag doInitialWork() throws OhError
	{
		// Combines results exactly as doShareInfo() does, using initialWork() and
		// _initialWorkDoneP.
		boolean calcany = false, calcall = true;

		if(!_initialWorkDoneP){
			if(initialWork()) {_initialWorkDoneP = true; calcany = true;}
		}

		int i=0, k=0;
		OperationFlag flag;

		for( k=0; k < _numberOfComponents; k++ ){
			flag = ((OhElement)_componentArray[k]).doInitialWork();
			if( flag==OperationFlag.E_DONE ) calcany = true;
			if( flag==OperationFlag.E_UNDONE ) calcall = false;
		}

		for( i=0; i < _numberOfIteratorSets; i++ )
			for( k=0; k < _numberOfIterators[i]; k++ ){
				flag = ((OhElement)_iteratorArray[i][k]).doInitialWork();
				if( flag==OperationFlag.E_DONE ) calcany = true;
				if( flag==OperationFlag.E_UNDONE ) calcall = false;
			}

		if( calcany )
			return OperationFlag.E_DONE;
		else if( calcall )
			return OperationFlag.E_ALREADY;
		else
			return OperationFlag.E_UNDONE;
	}  /* end of doInitialWork() */

	//_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*_*
	//=====> Integration methods

	public OhTimePointImmutable getNecessaryTimeFrom( Object aRp )
	{
		// Looks for aRp among this subsystem's receive ports by identity; j ends at the last
		// matching index.
		int k=0;
		int j=-1;

		for( k=0; k < _numberOfReceivePorts; k++ )
			if( aRp==_receivePortArray[k] ) j=k;

		// A port that is not one of ours gets the subsystem's current time.
		if( j==-1 ){
			return _currentTime;
		}

		// A port that is one of ours is cast to OhSenderPort and reports its own required start
		// time.
		return ((OhSenderPort)aRp).getNecessaryTimeFrom();
	}

	public OhTimePointImmutable getNecessaryTimeTo( Object aRp )
	{
		// Same lookup as getNecessaryTimeFrom, but for the end of the required interval.
		int k=0;
		int j=-1;

		for( k=0; k < _numberOfReceivePorts; k++ )
			if( aRp==_receivePortArray[k] ) j=k;

		if( j==-1 ){
			return _currentTime;
		}

		return ((OhSenderPort)aRp).getNecessaryTimeTo();
	}

	public boolean canYouCalculate() throws OhCannotGetDataError, OhError
	{
		// Defaults: a subsystem always claims it can calculate, takes a zero time step and
		// calculates nothing itself. Its members do the work in work().
		return true;
	}

	public OhTime calculateTimeStep() throws OhError
	{
		return new OhTime(0L,0.0);
	}

	public boolean calculate() throws OhCannotGetDataError, OhError
	{
		return true;
	}

	public boolean hasReachedTargetTime(int aNum)
	{
		// True only if every member of set aNum has reached its target; an empty set gives true.
		// All members are queried.
		boolean flag = true;
		for( int i=0; i < _numberOfIterators[aNum]; i++ )
			if(!((OhElement)_iteratorArray[aNum][i]).hasReachedTargetTime()) flag=false;
		return flag;
	}

	public boolean hasConverged(int aNum) throws OhError
	{
		// Same rule as hasReachedTargetTime, but for convergence.
		boolean flag = true;
		for( int i=0; i < _numberOfIterators[aNum]; i++ )
			if(!((OhElement)_iteratorArray[aNum][i]).hasConverged()) flag=false;
		return flag;
	}

	public void renewCurrentTime() throws OhError
	{
		int k=0;
		// tp[0] holds the running minimum, starting at the maximum time point, and tp[1] is the
		// candidate. The minimum is copied so that _currentTime never shares a member's object.
		OhTimePoint tp[] = new OhTimePoint[2];
		tp[0] = OhTimePoint.OhTimePointMax;

		for( k=0; k < _numberOfComponents; k++ ){
			tp[1] = ((OhElement)_componentArray[k]).getCurrentTime();
			if(tp[1].compareTo(tp[0])<0){
				OhTimePoint timeP = new OhTimePoint();
				timeP.copy(tp[1]);
				tp[0]=timeP;
			}
		}

		// Each iterator set counts with its first member's fixed time, which is the time it last
		// converged to. The set needs at least one member.
		for( k=0; k < _numberOfIteratorSets; k++ ){
			tp[1] = ((OhElement)_iteratorArray[k][0]).getFixedTime();
			if(tp[1].compareTo(tp[0])<0){
				OhTimePoint timeP = new OhTimePoint();
				timeP.copy(tp[1]);
				tp[0]=timeP;
			}
		}

		// The time may not move backward. For example, with components at 10 and 12 and a set
		// fixed at 8, the new time is 8, which must not be earlier than the current time.
		if(tp[0].compareTo(_currentTime)<0) {
			throw new OhError("error"+NEWLINE+
					"\tPut back _currentTime from "+_currentTime+" to "+tp[0]+NEWLINE+
					oPrintString(" > "));
		}
		// With no components and no iterator sets, the time stays at the maximum time point.
		_currentTime = tp[0];
	}

	public void rewindCurrentTime(int aNum) throws OhError
	{
		// The set is rewound for another try after it reaches its target without converging.
		for( int i=0; i < _numberOfIterators[aNum]; i++ )
			((OhElement)_iteratorArray[aNum][i]).rewindCurrentTime();
	}

	public void flushData(int aNum) throws OhError
	{
		// Called only after convergence, before the fixed time and target are moved on.
		for( int i=0; i < _numberOfIterators[aNum]; i++ )
			((OhElement)_iteratorArray[aNum][i]).flushData();
	}

	public void renewFixedTime(int aNum) throws OhError
	{
		for( int i=0; i < _numberOfIterators[aNum]; i++ )
			((OhElement)_iteratorArray[aNum][i]).renewFixedTime();
	}

	public void renewTargetTime(int aNum, OhTime aItrs)
	{
		// Every member of the set gets the same target step.
		for( int i=0; i < _numberOfIterators[aNum]; i++ )
			((OhElement)_iteratorArray[aNum][i]).renewTargetTime(aItrs);
	}

	public void initializeTargetTime() throws OhError
	{
		int i=0;
		// Each set starts with the smallest step of its members; components set their own targets.
		for( i=0; i < _numberOfIteratorSets; i++ )
			renewTargetTime(i,calculateIterationStep(i));
		for( i=0; i < _numberOfComponents; i++ )
			((OhElement)_componentArray[i]).initializeTargetTime();
	}

	public OhTime calculateIterationStep(int aNum) throws OhError
	{
		// Starts at Long.MAX_VALUE seconds and keeps the smallest member step, compared as
		// doubles. For example, steps of 60 and 30 give 30, and an empty set gives the start
		// value.
		OhTime tmin = new OhTime(Long.MAX_VALUE,0.0);

		for( int i=0; i < _numberOfIterators[aNum]; i++ ){
			OhTime time = ((OhElement)_iteratorArray[aNum][i]).calculateIterationStep();
			// Copies into tmin, so no member's OhTime object is returned.
			if(time.toDouble()<tmin.toDouble()) tmin.copy(time);
		}
		return tmin;
	}

	/*
	 * Let components and iterator groups work until none of them calculates.
	 * An iterator group is rewound until it converges at its target time.
	 */
	public boolean work() throws OhCannotGetDataError, OhError
	{
		// itrCounter is local to this call and counts each set's non-converged passes since that
		// set last converged.
		int i = 0, j = 0, k = 0;
		boolean calc = false;
		boolean flagAll = false, flagItr = false;
		int[] itrCounter = new int[_numberOfIteratorSets];
		for( i=0; i < _numberOfIteratorSets; i++ ) itrCounter[i] = 0;
		do{
			flagAll = false;
			for( k=0; k < _numberOfComponents; k++ ){
				// The first component that works sets the flags; the loop below calls the others
				// once each. Starting at k+1 avoids calling that component twice, and when none
				// worked it skips everything.
				if( ((OhElement)_componentArray[k]).work() ) {flagAll = true;calc = true;break;}
			}
			for( k=k+1; k < _numberOfComponents; k++ )
				((OhElement)_componentArray[k]).work();
			// Each set repeats until a pass in which none of its members worked.
			for( i=0; i < _numberOfIteratorSets; i++ ){
				do {
					flagItr = false;
					for( j=0; j < _numberOfIterators[i]; j++ ){
						if( ((OhElement)_iteratorArray[i][j]).work() ) {flagItr = true;flagAll = true; calc = true; break;}
					}
					for( j=j+1; j < _numberOfIterators[i]; j++ )
						((OhElement)_iteratorArray[i][j]).work();

					// On an idle pass the set either moves on (target reached and converged:
					// flush, fix the time, take a new target) or rewinds (target reached, not
					// converged). If the target is not reached yet, it does neither.
					if(!flagItr) {
						if(hasReachedTargetTime(i)){
							if(hasConverged(i)) {
								flushData(i);
								renewFixedTime(i);
								renewTargetTime(i,calculateIterationStep(i));
								itrCounter[i] = 0;
							} else {
								rewindCurrentTime(i);
								itrCounter[i]++;
								// A set that fails to converge 1000 times within one call throws.
								if(itrCounter[i]>=1000)
									throw new OhError("Iterative calculation cannot converge"+NEWLINE+
											"tin group ["+i+"]."+NEWLINE+
											oPrintString(" > "));
							}
						}
						// After one idle pass the set's loop ends, whichever branch was taken.
						break;
					}
				}
				while(true);
			}
		}while(flagAll);

		// False means no member worked in any pass; the time is then left unchanged.
		if( !calc ) {
			return false;
		} else {
			renewCurrentTime();
			return true;
		}
	}
}
