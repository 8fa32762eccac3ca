/*
 * Builds a simulation system from a sectioned SCF text file and runs it from the command line. The
 * constructor reads five header counts, then the [InputPorts], [Components], [Iterators] and
 * [OutputPorts] sections in that order, creating each port or element from its class name and
 * storing it in an array at its id. The later steps each reopen the file and scan forward to their
 * own section: registerIterators for [RegisterIterators], connectPorts for [ConnectPorts], and
 * connectComponents for [ConnectComponents]. Every index those sections contain refers to the
 * arrays the constructor filled. main parses six arguments and hands the built system to the
 * inherited run.
 */
package obdatix;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * A total system whose receive ports, send ports, components and iterators all come from one SCF
 * file; each array holds an object at the index equal to its id in the file.
 */
public
class OhScfTotalSystem extends OhTotalSystem {

    // _scfFile is the file name of the SCF file.
    protected String _scfFile;

    // _receivePorts is an array of the receive ports.
    protected OhPort []_receivePorts;
    /**
     * Read from the first header word; when it is zero or less _receivePorts stays null, and every
     * loop bounded by this count does nothing.
     */
    protected int _numOfReceivePorts;

    // _sendPorts is an array of the send ports.
    protected OhPort []_sendPorts;
    /**
     * Fifth header word; the send-port array is allocated only when this is positive.
     */
    protected int _numOfSendPorts;

    // _elements is an array of the components.
    protected OhElement []_elements;
    /**
     * Second header word; indexes given after 'c' in the connection sections must be below this.
     */
    protected int _numOfElements;

    // _iterators is an array of the iterators.
    protected OhElement []_iterators;
    /**
     * Third header word; indexes given after 'i' in the connection sections must be below this.
     */
    protected int _numOfIterators;

    // READS THE SCF FILE.
    // Reads the SCF file named by aFileName.
    public OhScfTotalSystem(String aFileName) throws OhError
    {	super();
        _className="OhScfTotalSystem";
	// The inherited constructor is expected to leave the object unnamed; if a name is already set,
	// construction stops before any file is opened, and this error is not wrapped by the catch
	// blocks below.
	if (_objectName != null) {
	    throw new OhError(
		"\t\"OhScfTotalSystem\", aObjNum(arg) = 0" + OhConst.NEWLINE +
		oPrintString("\t"));
	}
	_objectName="totalSystem";
	_objectNumber=0;
        _receivePorts = null;
        _sendPorts = null;
        _elements = null;
        _iterators = null;
        _scfFile = aFileName;

	// Reads data from the SCF file.
	FileReader fr = null;
	// The reader is declared outside the try so the finally block can close it on both the normal
	// path and the error path.
	OhBufferedReader br = null;
	try {
	    fr = new FileReader(_scfFile);
	    br = new OhBufferedReader(fr, true);

            // Number of receive Ports.
            br.skipWhites();
            // The header is five integers in a fixed order: receive ports, components, iterators,
            // iterator sets, send ports. For example, "2 3 1 1 2" allocates two receive ports,
            // three components, one iterator and two send ports, and records one iterator set.
            _numOfReceivePorts = Integer.parseInt(br.readWord());
	    if (_numOfReceivePorts > 0) {
	        _receivePorts = new OhPort[_numOfReceivePorts];
	    }
            // Number of components.
            br.skipWhites();
            _numOfElements = Integer.parseInt(br.readWord());
	    if (_numOfElements > 0) {
	        _elements = new OhElement[_numOfElements];
	    }
            // Number of iterators.
            br.skipWhites();
            _numOfIterators = Integer.parseInt(br.readWord());
	    if (_numOfIterators > 0) {
	        _iterators = new OhElement[_numOfIterators];
	    }
            // Number of iterator sets.
            br.skipWhites();
            // Only stored here; registerIterators uses it as the number of groups to read, and as
            // the number of _iteratorArray slots to search.
            _numberOfIteratorSets = Integer.parseInt(br.readWord());
            // Number of send Ports.
            br.skipWhites();
            _numOfSendPorts = Integer.parseInt(br.readWord());
	    if (_numOfSendPorts > 0) {
	        _sendPorts = new OhPort[_numOfSendPorts];
	    }
            // Reads [InputPorts].
            int id, i;
            String objectName, className;

            br.skipWhites();
            String header = br.readWord();
            // Section headers must match exactly and appear in this order; any other word here
            // ends construction.
            if (!header.equals("[InputPorts]")) {
	        throw new OhError(
	            "SCF Total data error: no [InputPorts] section." +
	            OhConst.NEWLINE);
            }
            for (i = 0; i < _numOfReceivePorts; i++) {
	        br.skipWhites();
	        id = Integer.parseInt(br.readWord());
	        br.skipWhites();
	        objectName = br.readWord();
	        br.skipWhites();
	        className = br.readWord();
                // Ids must run 0, 1, 2… in file order. For example, if the second entry carries id
                // 2, the message reads "The id number 1 was expected, but it was 2."
                if (id != i) {
		    StringWriter buffer = new StringWriter();
                    PrintWriter out = new PrintWriter(buffer);
		    out.print(
                        "SCF Total data error in [InputPorts] section. " +
                        "The id number " + i + " was expected, but it was " +
                        id + "." +
                        OhConst.NEWLINE);
		    String msg = buffer.toString();
		    out.close();
                    throw new OhError(msg);
                }
                // Receive ports are always initialised with port number 0; only send ports take a
                // number from the file.
                _receivePorts[i] = OhPort.create(className);
	        _receivePorts[i].init(objectName, 0);
            }
            // Reads [Components].
            br.skipWhites();
            header = br.readWord();
            if (!header.equals("[Components]")) {
	        throw new OhError(
	            "SCF Total data error: no [Components] section." +
	            OhConst.NEWLINE);
            }
            int objectNumber;
            for (i = 0; i < _numOfElements; i++) {
	        br.skipWhites();
	        id = Integer.parseInt(br.readWord());
	        br.skipWhites();
	        objectName = br.readWord();
	        br.skipWhites();
	        objectNumber = Integer.parseInt(br.readWord());
	        br.skipWhites();
	        className = br.readWord();

                if (id != i) {
		    StringWriter buffer = new StringWriter();
                    PrintWriter out = new PrintWriter(buffer);
		    out.print(
                        "SCF Total data error in [Components] section. " +
                        "The id number " + i + " was expected, but it was " +
                        id + "." +
                        OhConst.NEWLINE);
		    String msg = buffer.toString();
		    out.close();
                    throw new OhError(msg);
                }
                // After the id check, id equals i, so indexing by either is the same.
                _elements[id] = OhElement.create(className);
	        // init is handed the same reader, so anything the element reads comes from this
	        // stream. The next entry's id is then parsed from wherever init leaves the reader.
	        _elements[id].init(objectName, objectNumber, br);
            }
            // Reads [Iterators].
            br.skipWhites();
            header = br.readWord();
            if (!header.equals("[Iterators]")) {
	        throw new OhError(
	            "SCF Total data error: no [Iterators] section." +
	            OhConst.NEWLINE);
            }
            for (i = 0; i < _numOfIterators; i++) {
	        br.skipWhites();
	        id = Integer.parseInt(br.readWord());
	        br.skipWhites();
	        objectName = br.readWord();
	        br.skipWhites();
	        objectNumber = Integer.parseInt(br.readWord());
	        br.skipWhites();
	        className = br.readWord();

                if (id != i) {
		    StringWriter buffer = new StringWriter();
                    PrintWriter out = new PrintWriter(buffer);
		    out.print(
                        "SCF Total data error in [Iterators] section. " +
                        "The id number " + i + " was expected, but it was " +
                        id + "." +
                        OhConst.NEWLINE);
		    String msg = buffer.toString();
		    out.close();
                    throw new OhError(msg);
                }
                _iterators[id] = OhElement.create(className);
	        // Iterators are built exactly like components, but into a separate array with its own
	        // numbering from 0.
	        _iterators[id].init(objectName, objectNumber, br);
            }
            // Reads [OutputPorts].
            br.skipWhites();
            header = br.readWord();
            if (!header.equals("[OutputPorts]")) {
	        throw new OhError(
	            "SCF Total data error: no [SendPorts] section." +
	            OhConst.NEWLINE);
            }
            int lineLength;

            for (i = 0; i < _numOfSendPorts; i++) {
	        br.skipWhites();
	        id = Integer.parseInt(br.readWord());
	        br.skipWhites();
	        objectName = br.readWord();
	        br.skipWhites();
	        // Each send-port entry has the form "id name number class"; the third field becomes
	        // the port's second init argument.
	        lineLength = Integer.parseInt(br.readWord());
	        br.skipWhites();
	        className = br.readWord();

                if (id != i) {
		    StringWriter buffer = new StringWriter();
                    PrintWriter out = new PrintWriter(buffer);
		    out.print(
                        "SCF Total data error in [SendPorts] section. " +
                        "The id number " + i + " was expected, but it was " +
                        id + "." +
                        OhConst.NEWLINE);
		    String msg = buffer.toString();
		    out.close();
                    throw new OhError(msg);
                }
                _sendPorts[i] = OhPort.create(className);
	        _sendPorts[i].init(objectName, lineLength);
            }
	}
	catch (FileNotFoundException e) {
	    throw new OhError("File not found: " + _scfFile);
	}
	catch (OhError e) {
	    // Any OhError raised while reading, including those from create or init, is rethrown with
	    // the SCF file name in front of its text.
	    throw new OhError(
		"SCF Total data error in " + aFileName + OhConst.NEWLINE +
		e.what());
	}
	catch (Exception e) {
	    // Other failures end up here, for example a NumberFormatException when a word stands where
	    // a count or id belongs; their stack trace is put into the message.
	    throw new OhError(
		"Error when reading " + _scfFile + OhConst.NEWLINE +
		OhError.getStackTraceString(e));
	}
	finally {
	    // Errors from close are swallowed, so they cannot replace an error already being thrown
	    // from the try block.
	    if (br != null) {
		try { br.close(); } catch (Exception e) {}
	    }
	}
    }

    // *******************************
    // REGISTERING INPUT PORTS
    // *******************************
    // Registers the input (receive) ports of this totalSystem object.
    public void registerInputPorts() throws OhError
    {
        // Passes each receive port, in id order, to the inherited register.
        for (int i = 0; i < _numOfReceivePorts; i++) {
            register(_receivePorts[i]);
        }
    }

    // *******************************
    // REGISTERING RECEIVE PORTS
    // *******************************
    public void registerReceivePorts() throws OhError
    {
	// Delegates to registerOutputPorts, so calling this registers the entries of _sendPorts.
	registerOutputPorts();
    }

    // ********************************
    // REGISTERING OUTPUT PORTS
    // ********************************
    // Registers output ports, i.e. send ports of this totalSystem
    // object.
    public void registerOutputPorts() throws OhError
    {
        // Passes each send port, in id order, to the inherited register.
        for (int i = 0; i < _numOfSendPorts; i++) {
            register(_sendPorts[i]);
        }
    }

    // *******************************
    // REGISTERING SEND PORTS
    // *******************************
    public void registerSendPorts() throws OhError
    {
	// Delegates to registerInputPorts, so calling this registers the entries of _receivePorts.
	registerInputPorts();
    }

    // ****************************************
    // REGISTERING COMPONENT OBJECTS
    // ****************************************
    public void registerComponents() throws OhError
    {
        // Registers components in id order; with a count of zero the null array is never touched.
        for (int i = 0; i < _numOfElements; i++) {
            register(_elements[i]);
        }
    }

    // ****************************************
    // REGISTERING ITERATOR OBJECTS
    // ****************************************
    // Reads section [RegisterIterators] and registers each iterator set.
    public void registerIterators() throws OhError
    {
        // With no iterator sets the SCF file is not opened at all.
        if (_numberOfIteratorSets <= 0) {
            return;
        }
        FileReader fr = null;
        OhBufferedReader br = null;
        try {
            fr = new FileReader(_scfFile);
            br = new OhBufferedReader(fr, true);
        }
        catch(FileNotFoundException e) {
            throw new OhError("File not found: " + _scfFile);
        }
        String strLine = null;
        boolean foundP = false;
        try {
            br.skipWhites();
            // Reads word by word from the start of the file until the section header turns up. A
            // null word ends the loop, which leaves foundP false when the header is absent.
            while ((strLine = br.readWord()) != null) {
                if (strLine.equals("[RegisterIterators]")) {
                    foundP = true;
                    break;
                }
            }
        }
        catch(IOException e) {
            throw new OhError(OhError.getStackTraceString(e));
        }
        if (!foundP) {
            throw new OhError("");
        }
        try {
            // Each set is written as a count followed by that many iterator indexes. For example,
            // with two sets, "2 0 1 1 2" puts iterators 0 and 1 in the first set and iterator 2 in
            // the second.
            for (int set = 0; set < _numberOfIteratorSets; set++) {
                br.skipWhites();
                int num = Integer.parseInt(br.readWord());

                // Finds an empty element of _iteratorArray;
	        boolean flag = false;
                int i;
		// Picks the first empty slot of _iteratorArray. If all _numberOfIteratorSets slots are
		// already filled, it throws an error carrying this object's printed state.
		for (i = 0; i < _numberOfIteratorSets; i++) {
		    if (_iteratorArray[i] == null) {
	                flag = true;
			break;
		    }
		}
                if (!flag) {
		    throw new OhError(oPrintString("    "));
                }
                for (int k = 0; k < num; k++) {
                    br.skipWhites();
                    int s = Integer.parseInt(br.readWord());
                    // s indexes _iterators, the array the constructor filled from the [Iterators]
                    // section.
                    register(_iterators[s]);
                }
		// The one-element array acts as an in/out argument: makeObjectArray receives the current
		// count and can change it, and the result is copied back into _numberOfIterators[i].
		int[] numberOfIteratorsArray = {_numberOfIterators[i]};
                _iteratorArray[i] = makeObjectArray(numberOfIteratorsArray);
		_numberOfIterators[i] = numberOfIteratorsArray[0];
                // Cleared after each set's array is built, so each set starts from an empty
                // _objectList.
                _objectList.clear();
            }
            // The reader is closed here, at the end of the normal path, after all sets have been
            // read.
            br.close();
        }
        catch (IOException e) {
            throw new OhError(OhError.getStackTraceString(e));
        }
    }

    // *************************
    // CONNECTING PORTS
    // *************************
    public void connectPorts() throws OhError
    {
	FileReader fr = null;
	OhBufferedReader br = null;
	try {
        // Searches and reads section [ConnectPorts].
            fr = new FileReader(_scfFile);
            br = new OhBufferedReader(fr, true);
            String strLine = null;
            boolean foundP = false;
            br.skipWhites();
            // Skips every word before "[ConnectPorts]", so this section may sit anywhere after the
            // constructor's sections.
            while ((strLine = br.readWord()) != null) {
                if (strLine.equals("[ConnectPorts]")) {
                    foundP = true;
                    break;
                }
            }
            if (!foundP) {
                throw new OhError("No [ConnectPorts] section.");
            }
	    String objNameS = null;
            String objNameR = null;
	    int objNumS = 0;
            int objNumR = 0;

            // Reads the pairs of ports and connects them.
            for (;;) {
                br.skipWhites();
                String cmd = br.readWord();
                // Only the first character of the word is tested, so any word starting with 'z'
                // ends the list.
                if (cmd.charAt(0) == 'z') {
                    // "z" means the end of the pairs.
        	    break;
    	        }
                // A receive-port sender is given by its index alone, with no port name or number.
                if (cmd.charAt(0) == 'r') {
                    br.skipWhites();
                    int i = Integer.parseInt(br.readWord());
                    // The index is checked against the count before the receiver is read.
                    if (i >= _numOfReceivePorts) {
		        StringWriter buffer = new StringWriter();
	                PrintWriter out = new PrintWriter(buffer);
		        out.print(_scfFile + ": Illegal receive port number: r " +
		            i);
	                String errMsg = buffer.toString();
	                out.close();
	                throw new OhError(errMsg);
                    }
                    br.skipWhites();
    	            String strR = br.readWord();
	    	    char r = strR.charAt(0);
                    // A receiver letter 'c' or 'i' is followed by an index, a port name and a port
                    // number; 's' is followed by an index only. Any other letter aborts.
                    switch (r) {
                    case 'c': {
            		br.skipWhites();
            		int j = Integer.parseInt(br.readWord());
            		br.skipWhites();
            		objNameR = br.readWord();
            		br.skipWhites();
            		objNumR = Integer.parseInt(br.readWord());
            		if (j >= _numOfElements) {
		            StringWriter buffer = new StringWriter();
	                    PrintWriter out = new PrintWriter(buffer);
		            out.print(_scfFile +
		                ": Illegal element number: c " + j);
	                    String errMsg = buffer.toString();
	                    out.close();
	                    throw new OhError(errMsg);
            		}
            		// This overload links a receive port to a named, numbered port of an element.
            		connect(_receivePorts[i], _elements[j], objNameR, objNumR);
            		break;
                    }
                    case 'i': {
            		br.skipWhites();
            		int j = Integer.parseInt(br.readWord());
            		br.skipWhites();
            		objNameR = br.readWord();
            		br.skipWhites();
            		objNumR = Integer.parseInt(br.readWord());
            		if (j >= _numOfIterators) {
		            StringWriter buffer = new StringWriter();
	                    PrintWriter out = new PrintWriter(buffer);
		            out.print(_scfFile +
		                ": Illegal iterator element number: i " + j);
	                    String errMsg = buffer.toString();
	                    out.close();
	                    throw new OhError(errMsg);
            		}
            		connect(_receivePorts[i], _iterators[j], objNameR, objNumR);
            		break;
                    }
                    case 's': {
            		br.skipWhites();
            		int j = Integer.parseInt(br.readWord());
            		if (j >= _numOfSendPorts) {
		            StringWriter buffer = new StringWriter();
	                    PrintWriter out = new PrintWriter(buffer);
	                    out.print(_scfFile +
		                ": Illegal output port number: s " + j);
	                    String errMsg = buffer.toString();
	                    out.close();
	                    throw new OhError(errMsg);
            		}
            		// This overload links a receive port directly to a send port.
            		connect(_receivePorts[i], _sendPorts[j]);
            		break;
                    }
                    default:
                        throw new OhError("");
                    }
                }
                else if (cmd.charAt(0) == 'c') {
                    br.skipWhites();
                    int i = Integer.parseInt(br.readWord());
                    br.skipWhites();
        	    objNameS = br.readWord();
                    br.skipWhites();
                    objNumS = Integer.parseInt(br.readWord());

                    // The range check comes after the name and number are read, so the message
                    // reports the index even when the rest of the entry is well formed.
                    if (i >= _numOfElements) {
			StringWriter buffer = new StringWriter();
	                PrintWriter out = new PrintWriter(buffer);
			out.print(_scfFile + ": Illegal element number: c " + i);
	                String errMsg = buffer.toString();
			out.close();
			throw new OhError(errMsg);
                    }
                    br.skipWhites();
    	            String strR = br.readWord();
	            char r = strR.charAt(0);
	            switch (r) {
	            case 'c': {
        		br.skipWhites();
        		int j = Integer.parseInt(br.readWord());
        		br.skipWhites();
        		objNameR = br.readWord();
        		br.skipWhites();
        		objNumR = Integer.parseInt(br.readWord());
                        if (j >= _numOfElements) {
			    StringWriter buffer = new StringWriter();
	                    PrintWriter out = new PrintWriter(buffer);
			    out.print(_scfFile + ": Illegal element number: c " + j);
	                    String errMsg = buffer.toString();
			    out.close();
			    throw new OhError(errMsg);
                        }
        		// Component-to-component link: each side gives the element together with its port
        		// name and number.
        		connect(_elements[i], objNameS, objNumS, _elements[j], objNameR, objNumR);
        		break;
	            }
	            case 'i': {
        		br.skipWhites();
        		int j = Integer.parseInt(br.readWord());
        		br.skipWhites();
        		objNameR = br.readWord();
        		br.skipWhites();
        		objNumR = Integer.parseInt(br.readWord());
                        if (j >= _numOfIterators) {
			    StringWriter buffer = new StringWriter();
	                    PrintWriter out = new PrintWriter(buffer);
			    out.print(_scfFile + ": Illegal iterator element number: i " + j);
	                    String errMsg = buffer.toString();
			    out.close();
			    throw new OhError(errMsg);
                        }
        		connect(_elements[i], objNameS, objNumS, _iterators[j], objNameR, objNumR);
        		break;
	            }
	            case 's': {
        		br.skipWhites();
        		int j = Integer.parseInt(br.readWord());
        		if (j >= _numOfSendPorts) {
			    StringWriter buffer = new StringWriter();
	                    PrintWriter out = new PrintWriter(buffer);
			    out.print(_scfFile + ": Illegal output port number: s " + j);
	                    String errMsg = buffer.toString();
			    out.close();
			    throw new OhError(errMsg);
        		}
        		// A send-port receiver takes only the sender's port name and number.
        		connect(_elements[i], objNameS, objNumS, _sendPorts[j]);
        		break;
	            }
	            default:
	                throw new OhError("");
                    }
                }
                else if (cmd.charAt(0) == 'i') {
                    br.skipWhites();
                    int i = Integer.parseInt(br.readWord());
                    br.skipWhites();
        	    objNameS = br.readWord();
                    br.skipWhites();
                    objNumS = Integer.parseInt(br.readWord());
                    if (i >= _numOfIterators) {
			StringWriter buffer = new StringWriter();
                        PrintWriter out = new PrintWriter(buffer);
			out.print(_scfFile + ": Illegal iterator element number: i " + i);
                        String errMsg = buffer.toString();
			out.close();
			throw new OhError(errMsg);
                    }
                    br.skipWhites();
    	            String strR = br.readWord();
	            char r = strR.charAt(0);
                    switch (r) {
                    case 'c': {
       		        br.skipWhites();
        		int j = Integer.parseInt(br.readWord());
        		br.skipWhites();
        		objNameR = br.readWord();
        		br.skipWhites();
        		objNumR = Integer.parseInt(br.readWord());
                        if (j >= _numOfElements) {
			    StringWriter buffer = new StringWriter();
                            PrintWriter out = new PrintWriter(buffer);
                            out.print(_scfFile + ": Illegal element number: c " + j);
                            String errMsg = buffer.toString();
                            out.close();
                            throw new OhError(errMsg);
                        }
                        // Iterator-to-component link, using the same six-argument connect overload
                        // as component-to-component links.
                        connect(_iterators[i], objNameS, objNumS, _elements[j], objNameR, objNumR);
                        break;
                    }
                    case 'i': {
        		br.skipWhites();
        		int j = Integer.parseInt(br.readWord());
        		br.skipWhites();
        		objNameR = br.readWord();
        		br.skipWhites();
        		objNumR = Integer.parseInt(br.readWord());
                        if (j >= _numOfIterators) {
			    StringWriter buffer = new StringWriter();
                            PrintWriter out = new PrintWriter(buffer);
                            out.print(_scfFile + ": Illegal iterator element number: i " + j);
                            String errMsg = buffer.toString();
                            out.close();
                            throw new OhError(errMsg);
        		}
        		connect(_iterators[i], objNameS, objNumS, _iterators[j], objNameR, objNumR);
        		break;
                    }
                    case 's': {
        		br.skipWhites();
        		int j = Integer.parseInt(br.readWord());
        		if (j >= _numOfSendPorts) {
			    StringWriter buffer = new StringWriter();
                            PrintWriter out = new PrintWriter(buffer);
                            out.print(_scfFile + ": Illegal output port number: s " + j);
                            String errMsg = buffer.toString();
                            out.close();
                            throw new OhError(errMsg);
        		}
        		connect(_iterators[i], objNameS, objNumS, _sendPorts[j]);
        		break;
                    }
                    default:
                        throw new OhError("");
                    }
                }
                else {
                    // Reached when a pair starts with a letter other than z, r, c or i.
                    throw new OhError("");
                }
            } // for
     	}
	catch (OhError e) {
	    // OhErrors raised in this method are passed on unchanged, without the stack-trace message
	    // built for I/O failures below.
	    throw e;
	}
	catch (FileNotFoundException e) {
	    throw new OhError(OhError.getStackTraceString(e));
	}
	catch (IOException e) {
	    throw new OhError(OhError.getStackTraceString(e));
	}
	finally {
	    if (br != null) {
		try { br.close(); } catch (Exception e) {}
	    }
	}
    }

    // *****************************
    // CONNECTING INDIVIDUAL COMPONENT MODELS
    // *****************************
    public void connectComponents() throws OhError
    {
	FileReader fr = null;
	OhBufferedReader br = null;
	try {
            // Searches and reads section [ConnectComponents].
            fr = new FileReader(_scfFile);
            br = new OhBufferedReader(fr, true);
            String strLine = null;
            boolean foundP = false;
            br.skipWhites();
            while ((strLine = br.readWord()) != null) {
                if (strLine.equals("[ConnectComponents]")) {
                    foundP = true;
                    break;
                }
            }
            if (!foundP) {
                throw new OhError("No [ConnectComponents] section.");
            }
            // Each entry has the form "kind1 index1 kind2 index2 number", ending at a word that
            // starts with 'z'. For example, "c 0 i 1 3" registers iterator 1 with component 0
            // under number 3.
            for (;;) {
                br.skipWhites();
                String strCom1 = br.readWord();

	        if (strCom1.charAt(0) == 'z') {
		    // "z" means the end of the pairs.
        	    break;
	        }
                br.skipWhites();
    	        int i1 = Integer.parseInt(br.readWord());
                br.skipWhites();
                String strCom2 = br.readWord();
	        br.skipWhites();
                int i2 = Integer.parseInt(br.readWord());
                br.skipWhites();
                int j = Integer.parseInt(br.readWord());

                // Registers the second element ('c' component or iterator)
                // with the first one under the number j.
                OhElement elm1 = strCom1.charAt(0) == 'c' ?
        	    _elements[i1] : _iterators[i1];
                // Only 'c' selects the components array; any other first letter selects the
                // iterators array, for either side.
                OhElement elm2 = strCom2.charAt(0) == 'c' ?
                    _elements[i2] : _iterators[i2];
                // The first element receives the second one together with the number j read last
                // in the entry.
                elm1.register(elm2, j);
            }
    	}
	catch (FileNotFoundException e) {
	    throw new OhError(OhError.getStackTraceString(e));
	}
	catch (IOException e) {
	    throw new OhError(OhError.getStackTraceString(e));
	}
	finally {
	    if (br != null) {
		try { br.close(); } catch (Exception e) {}
	    }
	}
    }

    // Sets initial state information of OhTotalSystem object.
    public void setInitialState(OhBufferedReader aBr) throws OhError
    {
	// The defaults keep year at zero when nothing is parsed, which leaves the current time
	// unchanged below.
	int year = 0;
	long tsec = 0;
	double frac = 0.0;
	try {
	    // The stream must hold year, seconds and fraction as three words. For example, "2000 3600
	    // 0.5" becomes OhTimePoint(2000, 3600, 0.5).
	    aBr.skipWhites();
	    year = Integer.parseInt(aBr.readWord());
	    tsec = Long.parseLong(aBr.readWord());
	    frac = Double.parseDouble(aBr.readWord());
	}
	catch (IOException e) {
	    throw new OhError(
		"Error in OhScfTotalSystem.setInitialState().",
		oPrintString("\t"));
	}
	catch (NumberFormatException e) {
	    // A non-numeric word produces the same OhError as a read failure, and both carry this
	    // object's printed state.
	    throw new OhError(
		"Error in OhScfTotalSystem.setInitialState().",
		oPrintString("\t"));
	}
	// A year of zero or below is taken as "no initial time", so _currentTime keeps whatever value
	// it already had.
	if (year > 0) {
	    _currentTime = new OhTimePoint(year, tsec, frac);
	}
    }

    // Builds the total system from an SCF file and runs a simulation:
    //   java obdatix.OhScfTotalSystem scfFile parameterFile initialStateFile
    //        terminalYear terminalTsec terminalStateFile
    public static void main(String[] aArgs)
    {
	// All six arguments are required; with any other count the program prints the usage line and
	// exits with status 1.
	if (aArgs.length != 6) {
	    System.err.println("Usage: java obdatix.OhScfTotalSystem scfFile parameterFile"
		+ " initialStateFile terminalYear terminalTsec terminalStateFile");
	    System.exit(1);
	}
	OhTimePoint terminalTime = null;
	try {
	    // The terminal time is built from the fourth and fifth arguments, as a year and a number
	    // of seconds; a non-numeric value exits with status 1.
	    terminalTime = new OhTimePoint(Integer.parseInt(aArgs[3]), Long.parseLong(aArgs[4]));
	}
	catch (NumberFormatException e) {
	    System.err.println("The terminal time is a year and seconds: " + e.getMessage());
	    System.exit(1);
	}
	try {
	    // Construction reads the SCF file first; run then receives the parameter file, the
	    // initial-state file, the terminal time and the terminal-state file name.
	    new OhScfTotalSystem(aArgs[0]).run(aArgs[1], aArgs[2], terminalTime, aArgs[5]);
	}
	catch (NumberFormatException e) {
	    // a word where a number belongs in one of the files
	    System.err.println(e);
	    System.exit(1);
	}
	catch (OhError e) {
	    // OhError failures are reported through what() and end the program with status 1.
	    System.err.println(e.what());
	    System.exit(1);
	}
    }

} // end of the class OhScfTotalSystem
