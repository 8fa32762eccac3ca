package obdatix;

import java.util.Vector;

public class OhSendFloat extends OhSendPort {
       public void init(String aPortName, int aPortNum) throws OhError
       {
	       super.init(aPortName, aPortNum);
       }
       public void init(String aPortName, int aPortNum, Vector aDctVec) throws OhError
       {
	       super.init(aPortName, aPortNum, aDctVec);
       }
       public OhSendFloat() throws OhError
       {	super();
               _className="OhSendFloat";
       }

    // Creates OhSendFloat object, given:
    //        the name of the port,
    //        the port number.
    public OhSendFloat( String aPortName, int aPortNum)
    {
	super(aPortName, aPortNum);
        _className="OhSendFloat";
    }
    // The Vector version
    public OhSendFloat( String aPortName, int aPortNum, Vector aDctVec)
    {
    	super(aPortName, aPortNum, aDctVec);
        _className="OhSendFloat";
    }

    // Returns the name of data type, which is "float".
    public String dataType()
    {
	return("float");
    }
    // Makes a data-pack from a copy of the time and the value and stocks it.
    public void sendData(OhTimePoint aT, float aValue)
    {
    	// The pack receives its own OhTimePoint filled by copy(), not aT itself, so the caller may
    	// reuse aT after this call.
    	OhDataPackFloat dpd = new OhDataPackFloat();
        OhTimePoint tp = new OhTimePoint();
        tp.copy(aT);
    	dpd.setData(tp, aValue);
    	dataPackStock(dpd);
    }
    // Makes a data-pack from a string and stocks it.
    public void sendByString(String aDataStr)
    {
	// The string is handed to OhDataPackFloat for parsing, and the resulting pack is stocked like
	// one built by sendData().
	dataPackStock(new OhDataPackFloat(aDataStr));
    }

} // end of the class OhSendFloat
