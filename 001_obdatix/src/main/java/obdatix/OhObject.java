package obdatix;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Atop class of all classes in this package.
 *
 * The class OhObject provides an export for class name,
 * object name, object number of each class which
 * inherits OhObject. 
 *
 * Each instance of the classes which inherits the OhObject
 * should be named so that the instances can be distinguished
 * from one another. 
 * The OhObject class provides the functions about
 * exportation of its name and the accompanying member variables. 
 * 
 */

public class OhObject 
  implements OhConst
{
  /**
   * The name of this class.
   */
  protected String _className = "OhObject";

  /**
   * The sequential object number.
   * Any two intances have different "(objectName, objectNum)".
   * 
   * The value -1 is an null number. 
   */
  protected int _objectNumber;

  /**
   * The identifier name of this instance.
   */
  protected String _objectName;

  /**
   * The concept of ownership.
   * An OhObject can have only one owner.
   *
   * _owner is a pointer to its owner OhObject.
   * If this object has no owner, it shall be null (not -1!). 
   */
  protected OhObject _owner;
  
  /*
   * This method only sets the object name and object number.
   */
  public void init(String aObjName, int aObjNum) throws OhError
  {
    // A null name raises IllegalArgumentException rather than OhError; the message is this
    // object's own oPrint listing with a tab head.
    if (aObjName == null) throw
      new IllegalArgumentException(oPrintString("\t"));
    // The name may be set only once. A second init, or init after a non-null name from the
    // constructor, throws OhError.
    if (_objectName != null) {
      throw new OhError("Error in OhObject.init(): Tried to set objectName twice." +
			NEWLINE +
			"\tYou called init(\"" + aObjName + "\"), " + aObjNum + ")" +
			NEWLINE +
			"\tfor the OhObject instance:" + 
			NEWLINE +
			oPrintString("\t\t"));
    }
    _objectName = aObjName;
    _objectNumber = aObjNum;
  }


  /**
   * The Object Name and Object Number is undefined yet.
   */
  public OhObject()
  {
    // A null name and the number -1 mark an object that is not yet initialised; init looks only at
    // the name.
    _objectName = null;
    _objectNumber = -1;
    _owner = null;
  }

  public OhObject(String aObjName, int aObjNum)
  {
    // aObjName is not checked here. A null name leaves the object open to a later init.
    _objectName = aObjName;
    _objectNumber = aObjNum;
    _owner = null;
  }


  public String getClassName()
  {
    return _className;
  }

  public String getObjectName()
  {
    return _objectName;
  }

  public int getObjectNumber()
  {
    return _objectNumber;
  }

  public OhObject getOwner()
  {
    return _owner;
  }

  public OhObject getTopOwner()
  {
    // Follows the owner links to the root and returns this when there is no owner. It ends only if
    // the owner chain has no cycle.
    OhObject top = this;

    OhObject parent = _owner;
    while (parent != null) {
      top = parent;
      parent = top.getOwner();
    }
    return top;
  }

  /**
   * This method compares the abstract names
   * (classname, objectName and objectNumber).
   */
  public boolean objCompare(String aClassName, String aObjName, int aObjNum)
  {
    // This object must already have a name; with _objectName null the call throws
    // NullPointerException.
    if (_objectName.equals(aObjName) && _objectNumber == aObjNum
	&& _className.equals(aClassName)) return true;
    else return false;
  }

  /**
   * This method compares the abstract names
   * (objectName and objectNumber).
   * This method does not check classname.
   */
  public boolean objCompare(String aObjName, int aObjNum)
  {
    if (_objectName.equals(aObjName) && _objectNumber == aObjNum) return true;
    else return false;
  }

  /**
   * This method compares the abstract names and owner names.
   * This method does NOT compare the absolute names.
   */
  public boolean objCompare(OhObject aObj)
  {
    if (aObj == null) return false;

    // Owners are compared by identity, so equally named objects under two different owner
    // instances do not match. aObj must have a name.
    if ((aObj.getObjectName()).equals(_objectName)
	&& aObj.getOwner() == _owner
	&& aObj.getObjectNumber() == _objectNumber
	&& (aObj.getClassName()).equals(_className)) return true;
    else return false;
  }

  public void setOwner(OhObject aOwner) throws OhError
  {
    // A null owner is rejected. Passing the current owner again is accepted and changes nothing.
    if (aOwner == null) throw
      new IllegalArgumentException(oPrintString("\t"));
    // Ownership is fixed once set. Moving to a different owner throws OhError that lists the first
    // owner, the next owner and this object.
    if (_owner != null && _owner != aOwner) {
      StringWriter buffer = new StringWriter();
      PrintWriter out = new PrintWriter(buffer);
      _owner.oPrint(out, "    first : ");
      aOwner.oPrint(out, "    next  : ");
      cPrint(out, "    ");
      String str = buffer.toString();
      out.close();
      throw new OhError("\"owner\" has already been set." +
			NEWLINE +
			str);
    }
    _owner = aOwner;
  }

  /**
   * This method returns the path of an instance.
   * Its form is ..../objectName__objectNum.
   *
   * Example of the returned string:
   * "/river/basin__1/ia__1/...."
   */
  public String getAbsName()
  {
    StringBuffer absName = new StringBuffer("");

    // Each level adds "/name__number". For example, a root "river" 1 gives "/river__1", and its
    // child "basin" 1 gives "/river__1/basin__1".
    if (_owner == null) absName = absName.append("");
    else absName = absName.append(_owner.getAbsName());

    absName = absName.append("/");
    absName = absName.append(_objectName);
    absName = absName.append("__");
    // An unnamed object contributes "/null__-1".
    absName = absName.append((new Integer(_objectNumber)).toString());
    return absName.toString();
  }

  /* Curator Print

  This method is to print a small amount of info of a module.
  Examples of head are "> ", "*** " or "debug ".
  */

  public void cPrint(PrintWriter aPw, String aHead)
  {
    // This gives the same text as cPrintString, written to aPw.
    aPw.print(aHead + _className + " " + _objectName + " "
	      + _objectNumber + NEWLINE);
  }

  public String cPrintString(String aHead)
  {
    String str = aHead + _className + " " + _objectName + " "
      + _objectNumber + NEWLINE;
    return str;
  }

  /**
   * Objective Print
   *
   * This method print full info of an instance of OhObject
   * (including all of its ancestors).
   * Examples of head are "> ", "*** " or "debug ".
   */
  public void oPrint(PrintWriter aPw, String aHead)
  {
    // The first println writes two lines: "(" and then this object. Owners follow up to the root,
    // and ")" closes the list. Example: Kyoto 1 under Tokyo 0 gives "> (", ">  OhObject Kyoto 1",
    // ">  OhObject Tokyo 0", "> )".
    aPw.println(aHead + "(" + NEWLINE +
		aHead + " " + objectInfo());
		
    OhObject obj = _owner;
    while (obj != null) {
      aPw.println(aHead + " " + obj.objectInfo());
      obj = obj.getOwner();
    }
    aPw.println(aHead + ")");
  }

  public String oPrintString(String aHead)
  {
    StringWriter buffer = new StringWriter();
    PrintWriter out = new PrintWriter(buffer);
    oPrint(out, aHead);
    String str = buffer.toString();
    out.close();
    return str;
  }

  /**
   * Part of information of an OhObject instance.
   *
   * The class name, object name, and object number are 
   * returned in a String.
   */
  public String objectInfo()
  {
    // Fields are separated by spaces, and an unset object prints as "OhObject null -1".
    return _className + " " + _objectName + " " + _objectNumber;
		
  }


  public String toString()
  {
    StringBuffer str = new StringBuffer();
    	
    // This uses the same layout as oPrint without a head, and every line ends in NEWLINE.
    str.append("(" + NEWLINE + 
      		     " " + objectInfo() + NEWLINE);
    OhObject obj = _owner;
    while (obj != null) {
      str.append(" " + obj.objectInfo() + NEWLINE);
      obj = obj.getOwner();
    }
    str.append(")" + NEWLINE);
    return str.toString();
  }

  /**
   * Simple info of an instance of OhObject.
   */
  public String basicInfo()
  {
    // This is the default text, which subclasses can replace.
    return "No basic info is given for " + _className + ".";
  }
}
