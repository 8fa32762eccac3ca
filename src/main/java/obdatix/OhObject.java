/*
 * Base for named simulation objects: each carries a class name, an object name and a number, plus
 * an optional owner that links objects into a chain walked by getTopOwner, getAbsName, oPrint and
 * toString. The name may be set once, either by the two-argument constructor or by init, and
 * setOwner accepts only one distinct owner. The objCompare overloads and the printing methods
 * build on these same three fields.
 */
package obdatix;

import java.io.PrintWriter;
import java.io.StringWriter;

public class OhObject implements OhConst {
	
	/**
	 * Rejects a null name with an IllegalArgumentException carrying this object's printout, and
	 * throws OhError when a name is already present, so calling init after the named constructor,
	 * or calling it twice, fails.
	 */
	public void init(String aObjName, int aObjNum) throws OhError {
 
		if (aObjName == null) {
			throw new IllegalArgumentException(oPrintString("\t"));
		}
		if (_objectName != null) {
			throw new OhError("Error in OhObject.init():"
				+ " Tried to set objectName twice."
				+ OhConst.NEWLINE
				+ "\tYou called init(\""
				+ aObjName
				+ "\"), "
				+ aObjNum
				+ ")"
				+ OhConst.NEWLINE
				+ "\tfor the OhObject instance:"
				+ OhConst.NEWLINE
				+ oPrintString("\t\t"));
		} 
		_objectName = aObjName; 
		_objectNumber = aObjNum; 
    }
    
    /**
     * Overwritten by subclass constructors; objCompare and the printouts read it.
     */
    protected String _className = "OhObject"; 
    protected String _objectName; 
    protected int _objectNumber; 
    
    // this OhObject_instance is assumed to be for example; aObjName.aObjNum
    
    
    protected OhObject _owner;  
    
    /**
     * A null name is what lets init run later; -1 is the number until init sets one.
     */
    public OhObject() {
	         _objectName = null;
	         _objectNumber = -1; 
	         _owner = null;
	      
       }
      
    public OhObject(String aObjName, int aObjNum) {
       
	         _objectName = aObjName; 
	         _objectNumber = aObjNum;
	         _owner = null;
       
    }
    
    /*----------- getting information from object -------------*/
    
    public String getClassName() { 
         return _className;  
    }
    
    public String getObjectName() { 
        return _objectName;  
    }
      
    public int getObjectNumber () {   
        return _objectNumber;  
    }
      
    public OhObject getOwner() { 
         return _owner; 
    }
      
    /**
     * Follows getOwner links until one is null; an object with no owner is its own top.
     */
    public OhObject getTopOwner()
    {
     OhObject top = this;
     OhObject parent = getOwner();
     
     while(parent != null)
      {
       top = parent;
       parent = top.getOwner();
      }
     return top;  
    }
      
      
    public boolean objCompare(String aClassName, String aObjName, int aObjNum)
    {   
        if( _objectName.equals(aObjName)
        && _objectNumber == aObjNum
        && _className.equals(aClassName) )
        { 
          return true;  
        }
        else  
        { 
          return false;
        } 
     
    }
     
    public boolean objCompare(String aObjName, int aObjNum) 
    {
    // className is not compared here
    
        if( _objectName.equals(aObjName) 
        && _objectNumber == aObjNum)
        { 
           return true; 
        }
        else { 
           return false; 
        }
     
    }
     
    /**
     * Unlike the other overloads, this one also requires the very same owner object, compared by
     * reference, and it returns false for a null argument.
     */
    public boolean objCompare(OhObject aObj)
    {  
        if(aObj == null) 
        { 
           return false; 
        }
        if(aObj.getObjectName().equals(_objectName)
                && aObj.getOwner() == _owner
                && aObj.getObjectNumber() == _objectNumber
                && aObj.getClassName().equals(_className) )
        { 
            return true; 
        }
        else { 
           return false; 
        }
     
    }
      
    
    public void setOwner(OhObject aOwner) throws OhError 
    {  
        if (aOwner == null) 
        {     
            throw new IllegalArgumentException(oPrintString("\t"));
        }
      
        // Setting the same owner again is accepted; only a different one is refused, with a
        // message listing the first owner's chain, the new owner's chain and this object.
        if( _owner != null && _owner != aOwner ) 
        {   
            String str = null; 
            StringWriter buffer = new StringWriter(); 
            PrintWriter out = new PrintWriter(buffer); 
            String firstHead = "    first : ";
            String nextHead = "    next  : ";  
            String head = "    ";
            _owner.oPrint(out, firstHead);
      
            aOwner.oPrint(out, nextHead); 
            cPrint(out, head); 
          
            str = buffer.toString();  
            out.close(); 
      
            throw new OhError("\"owner\" has already been set." 
            + OhConst.NEWLINE + str); 
      
        } 
        _owner = aOwner; 
     
    }
   
    /**
     * Builds the path recursively from the top owner down; for example, an owner named sys
     * numbered 0 with no owner of its own, holding this object named port numbered 3, gives
     * /sys__0/port__3.
     */
    public String getAbsName() 
    {  
        StringBuffer absName = new StringBuffer(""); 
        if( _owner == null) 
        { 
            absName = absName.append(""); 
        }
        else 
        {
            absName = absName.append(_owner.getAbsName());
        }
       
        absName = absName.append("/"); 
        absName = absName.append(_objectName); 
        absName = absName.append("__"); 
        absName = absName.append(new Integer(_objectNumber).toString()); 
        return absName.toString(); 
      
    } 

    /*------------ printing ------------*/
    
    public void cPrint(PrintWriter aPw, String aHead) { 
        aPw.print(aHead + _className 
                + " " + _objectName 
	             + " " + _objectNumber
                + OhConst.NEWLINE); 
    }
    
    public String cPrintString(String aHead) 
    { 
        return aHead + _className 
                + " " + _objectName 
                + " " + _objectNumber
                + OhConst.NEWLINE; 
    }

    /**
     * Writes an opening bracket line, this object's info, one line for each owner up to the top,
     * then a closing bracket, each line prefixed by aHead.
     */
    public void oPrint(PrintWriter aPw, String aHead) 
      
    { 
        OhObject obj = _owner; 
         
        aPw.println(aHead + "(" + OhConst.NEWLINE + aHead + " " + objectInfo());
         
        while (obj != null) 
        { 
            aPw.println(aHead + " " + obj.objectInfo()); 
            obj = obj.getOwner(); 
        } 
        aPw.println(aHead + ")");
    }
      
    /**
     * Captures oPrint's output as a string for use in error messages, here and in OhOutputFile.
     */
    public String oPrintString(String aHead) 
    { 
        String str = null; 
        StringWriter buffer = new StringWriter(); 
	     PrintWriter out = new PrintWriter(buffer); 
	     oPrint(out, aHead); 
	     str = buffer.toString();  
	     out.close(); 
	     return str; 

    }
      
    public String objectInfo() {
        return (_className + " " + _objectName + " " + _objectNumber);
    }
       
    /**
     * Same layout as oPrint but with no prefix, each line ending with OhConst.NEWLINE.
     */
    public String toString()  { 
        StringBuffer str = new StringBuffer();
        OhObject obj = _owner;

        str.append(
        "(" 
        +  OhConst.NEWLINE 
        + " "
        +  objectInfo() 
        +  OhConst.NEWLINE 
        );

        while (obj != null) {
            str.append(
            " " 
            +  obj.objectInfo() 
            +  OhConst.NEWLINE 
            );
            obj = obj.getOwner();
        } 
		
        str.append(
        ")" 
        +  OhConst.NEWLINE 
        );
		
        return str.toString();
    }
      
      
    /**
     * Default text for classes that do not override it; OhOutputFileDouble supplies its own.
     */
    public String basicInfo()  { 
        return "No basic info is given for "
        +  _className 
        + "." 
        +  OhConst.NEWLINE; 
    }
   
}
