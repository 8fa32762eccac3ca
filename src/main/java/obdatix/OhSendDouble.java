package obdatix;

import java.util.Vector;

public class OhSendDouble extends OhSendPort {

    // Initializes the port.
    public void init(String aPortName, int aPortNum) throws OhError
    {
	super.init(aPortName, aPortNum);
    }

    public void init(String aPortName, int aPortNum, 
        Vector aDctVec) throws OhError
    {
	super.init(aPortName, aPortNum, aDctVec);
    }
    /**
     * Replaces whatever DataConnectionType list the base class holds with a one-element Vector
     * holding aDct.
     */
    public void init(String aPortName, int aPortNum, 
	DataConnectionType aDct) throws OhError
    {
	super.init(aPortName, aPortNum);
	_dctVec = new Vector();
	_dctVec.addElement(aDct);
    }
    public OhSendDouble()
    {	super();
        // Set after super() so this class name overrides any name the base constructor assigned.
        _className="OhSendDouble";
    }

    // Creates OhSendDouble object, given:
    //        the name of the port,
    //        the port number,
    //        optionally the DataConnectionType object(s).
    public OhSendDouble(String aPortName, int aPortNum)
    {
	super(aPortName, aPortNum);
        _className="OhSendDouble";
    }
    public OhSendDouble(String aPortName, int aPortNum, 
        Vector aDctVec)
    {
	super(aPortName, aPortNum, aDctVec);
        _className="OhSendDouble";
    }
    /**
     * Same as the matching init(): the port ends up with exactly one DataConnectionType.
     */
    public OhSendDouble(String aPortName, int aPortNum, 
        DataConnectionType aDct)
    {
	super(aPortName, aPortNum);
	_dctVec = new Vector();
	_dctVec.addElement(aDct);
        _className="OhSendDouble";
    }

    // Returns the name of data type, which is "double".
    public String dataType()
    {
	return("double");
    }

    // Makes a data-pack from the time and value and stocks it.
    public void sendData(OhTimePointImmutable aT, double aValue)
    {
	// The time and value are wrapped in one pack and handed to the port's stock.
	dataPackStock(new OhDataPackDouble(aT, aValue));
    }
    // Makes a data-pack from a string and stocks it.
    public void sendByString(String aDataStr)
    {
	dataPackStock(new OhDataPackDouble(aDataStr));
    }
    // Sets _dctVec.
    public void setDataConnectionType(DataConnectionType aDct)
    {
	// Discards any previous list; afterwards the port has exactly one DataConnectionType.
	_dctVec = new Vector();
	_dctVec.addElement(aDct);
    }

    // basicInfo() returns a string of the basic information about the port
    // ("classname" and "datatype it carries").
    public String basicInfo()
    {
	return( "classname: " + _className + OhConst.NEWLINE +
		"datatype it carries: " + dataType());
    }
} // end of the class OhSendDouble
