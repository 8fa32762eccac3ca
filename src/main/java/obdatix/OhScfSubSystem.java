/*
 * Builds a sub-system from a structure configuration file whose path is read from the caller's
 * stream. init parses a header of five counts, then four fixed sections that create and initialize
 * receive ports, components, iterators and send ports, each stored at the index given by its id.
 * The register and connect methods later reopen the same file and scan forward to their own marker
 * section: registerIterators groups iterators into sets, connectPorts wires ports and elements
 * together, and connectComponents registers elements with one another. These methods read the
 * arrays, counts and _scfFile that init fills, so init must run first.
 */
package obdatix;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
	Sub-system model which uses a "structure configuration file".
 */
public class OhScfSubSystem
extends OhSubSystem
{
  /**
   * Receive ports in id order, built in init. The array stays null when the count is zero or less,
   * and every loop is bounded by the count, never by the array length.
   */
  protected OhPort[] _receivePorts = null;
  protected int _numOfReceivePorts;

  /**
   * Send ports from the [SendPorts] section. The same null-on-zero rule applies, and connection
   * records refer to them as 's' plus an index.
   */
  protected OhPort[] _sendPorts = null;
  protected int _numOfSendPorts;

  /**
   * Components from the [Components] section. Connection records refer to them as 'c' plus an
   * index.
   */
  protected OhElement[] _elements = null;
  protected int _numOfElements;

  /**
   * Iterator elements from the [Iterators] section. They are referred to as 'i' plus an index, and
   * registerIterators groups them into sets.
   */
  protected OhElement[] _iterators = null;
  protected int _numOfIterators;

  /**
   * Path of the structure configuration file, read in init. Each later method reopens the file by
   * this path.
   */
  protected String _scfFile = null;

  /**
   * Reads the SCF path as the next word of aBr, then reads the file in a fixed order: the header
   * counts, then [ReceivePorts], [Components], [Iterators] and [SendPorts]. Each record starts
   * with an id, and ids must run 0, 1, 2, … in order, or an OhError is thrown.
   */
  public void init(String aObjName, int aObjNum, OhBufferedReader aBr)
  throws OhError
  {
    // A null name is refused before any field is changed.
    if (aObjName == null)
    {
      throw new IllegalArgumentException(oPrintString("\t"));
    }
    // An object name that is already set means init has run before. A second call is refused so
    // the arrays are not rebuilt over live objects.
    if (_objectName != null)
    {
      throw new OhError(
        "\taObjName(arg) = \"" + aObjName + "\", aObjNum(arg) = " + aObjNum
        + OhConst.NEWLINE + oPrintString("\t")
      );
    }

    _objectName = aObjName;
    _objectNumber = aObjNum;

    try
    {
      // The path is the next whitespace-separated word of the caller's stream. Any failure is
      // rethrown as an OhError that carries this object's printout.
      aBr.skipWhites();
      _scfFile = aBr.readWord();
    }
    catch (Exception e)
    {
      throw new OhError(e.toString(), oPrintString("\t"));
    }

    FileReader fr = null;
    OhBufferedReader br = null;
    try
    {
      fr = new FileReader(_scfFile);
      br = new OhBufferedReader(fr,true);
    }
    catch (FileNotFoundException e)
    {
      throw new OhError("File not found: " + _scfFile);
    }

    try
    {
      // The header is five integers in this order: receive ports, components, iterators, iterator
      // sets, send ports. For example, "2 3 1 1 1" gives two receive ports, three components, one
      // iterator, one iterator set and one send port. A word that is not a number fails parseInt
      // and is rethrown as an OhError.
      br.skipWhites();
      _numOfReceivePorts = Integer.parseInt(br.readWord());
      if(_numOfReceivePorts > 0) _receivePorts = new OhPort[_numOfReceivePorts];

      br.skipWhites();
      _numOfElements = Integer.parseInt(br.readWord());
      if(_numOfElements > 0)_elements = new OhElement[_numOfElements];

      br.skipWhites();
      _numOfIterators = Integer.parseInt(br.readWord());
      if(_numOfIterators > 0)_iterators = new OhElement[_numOfIterators];


      br.skipWhites();
      // The iterator-set count goes into an inherited field and gets no array here.
      // registerIterators later uses it both as its group count and as the number of slots it
      // searches.
      _numberOfIteratorSets = Integer.parseInt(br.readWord());

      br.skipWhites();
      _numOfSendPorts = Integer.parseInt(br.readWord());
      if(_numOfSendPorts > 0)_sendPorts = new OhPort[_numOfSendPorts];
    }
    catch (Exception e)
    {
      throw new OhError("Error when reading " + _scfFile + OhConst.NEWLINE + e);
    }

    try
    {
      int i;
      br.skipWhites();
      String header = br.readWord();
      // The marker word must match exactly, case included, after whitespace is skipped.
      if (!header.equals("[ReceivePorts]"))
      {
        throw new OhError("SCF data error: no [ReceivePorts] section." + OhConst.NEWLINE);
      }

      for (i = 0; i < _numOfReceivePorts; i++)
      {
        br.skipWhites();
        int id = Integer.parseInt(br.readWord());

        br.skipWhites();
        String objectName = br.readWord();

        br.skipWhites();
        int objectNumber = Integer.parseInt(br.readWord());

        br.skipWhites();
        String className = br.readWord();

        // The id is checked only after all four words of the record are consumed. For example, at
        // i = 1 a record with id 2 gives "The id number 1 was expected, but it was 2."
        if(id != i)
        {
          StringWriter buffer = new StringWriter();
          PrintWriter out = new PrintWriter(buffer);
          out.print(
            "SCF data error in [ReceivePorts] section. The id number " + i
            + " was expected, but it was " + id + "." + OhConst.NEWLINE
          );
          String str = buffer.toString();
          out.close();
          throw new OhError(str);
        }
        // The port class is chosen by name at run time, then its init sets the port's name and
        // number from the record.
        _receivePorts[i] = OhPort.create(className);
        _receivePorts[i].init(objectName, objectNumber);
      }

    }
    catch (Exception e)
    {
      throw new OhError("Error when reading " + _scfFile + OhConst.NEWLINE + e);
    }


    try
    {
      int i;
      br.skipWhites();
      String header = br.readWord();
      if (!header.equals("[Components]"))
      {
        throw new OhError("SCF data error: no [Components] section." + OhConst.NEWLINE);
      }

      for (i = 0; i < _numOfElements; i++)
      {
        br.skipWhites();
        int id = Integer.parseInt(br.readWord());

        br.skipWhites();
        String objectName = br.readWord();

        br.skipWhites();
        int objectNumber = Integer.parseInt(br.readWord());


        br.skipWhites();
        String className = br.readWord();

        if(id != i)
        {
          StringWriter buffer = new StringWriter();
          PrintWriter out = new PrintWriter(buffer);
          out.print(
            "SCF data error in [Components] section. The id number " + i
            + " was expected, but it was " + id + "." + OhConst.NEWLINE
          );
          String str = buffer.toString();
          out.close();
          throw new OhError(str);
        }
        _elements[id] = OhElement.create(className);
        // Components also receive the reader, so a component's init can consume further words of
        // its own before the next record is read. The file layout therefore depends on each
        // component class.
        _elements[id].init(objectName, objectNumber,br);
      }
    }
    catch (Exception e)
    {
      throw new OhError("Error when reading " + _scfFile + OhConst.NEWLINE + e);
    }

    try
    {
      int i;
      br.skipWhites();
      String header = br.readWord();
      if (!header.equals("[Iterators]"))
      {
        throw new OhError("SCF data error: no [Iterators] section." + OhConst.NEWLINE);
      }

      for (i = 0; i < _numOfIterators; i++)
      {
        br.skipWhites();
        int id = Integer.parseInt(br.readWord());

        br.skipWhites();
        String objectName = br.readWord();

        br.skipWhites();
        int objectNumber = Integer.parseInt(br.readWord());

        br.skipWhites();
        String className = br.readWord();

        if(id != i)
        {
          StringWriter buffer = new StringWriter();
          PrintWriter out = new PrintWriter(buffer);
          out.print(
            "SCF data error in [Iterators] section. The id number " + i
            + " was expected, but it was " + id + "." + OhConst.NEWLINE
          );
          String str = buffer.toString();
          out.close();
          throw new OhError(str);
        }
        _iterators[id] = OhElement.create(className);
        // Iterators are built like components and can also read their own extra words from the
        // same stream.
        _iterators[id].init(objectName, objectNumber,br);
      }
    }
    catch (Exception e)
    {
      throw new OhError("Error when reading " + _scfFile + OhConst.NEWLINE + e);
    }

    try
    {
      int i;
      br.skipWhites();
      String header = br.readWord();
      if (!header.equals("[SendPorts]"))
      {
        throw new OhError("SCF data error: no [SendPorts] section." + OhConst.NEWLINE);
      }

      for (i = 0; i < _numOfSendPorts; i++)
      {
        br.skipWhites();
        // Send port records have five words. The extra one is consumed before the id check so the
        // stream stays aligned with the next record.
        int id = Integer.parseInt(br.readWord());

        br.skipWhites();
        String objectName = br.readWord();

        br.skipWhites();
        int objectNumber = Integer.parseInt(br.readWord());

        br.skipWhites();
        String className = br.readWord();

        // trailing port token, read and ignored
        br.skipWhites();
        br.readWord();

        if(id != i)
        {
          StringWriter buffer = new StringWriter();
          PrintWriter out = new PrintWriter(buffer);
          out.print(
            "SCF data error in [SendPorts] section. The id number " + i
            + " was expected, but it was " + id + "." + OhConst.NEWLINE
          );
          String str = buffer.toString();
          out.close();
          throw new OhError(str);
        }
        _sendPorts[id] = OhPort.create(className);
        _sendPorts[id].init(objectName, objectNumber);
      }
      // The file is closed once all four sections are read. Every later method reopens it from the
      // start.
      br.close();
    }
    catch (Exception e)
    {
      throw new OhError("Error when reading " + _scfFile + OhConst.NEWLINE + e);
    }
  }

  public OhScfSubSystem()
  {
    // Sets the class name that inherited code reports for this object.
    _className = "OhScfSubSystem";

  }
  public void registerReceivePorts()
  throws OhError
  {
    // Passes each receive port to the inherited register in index order. With a count of zero the
    // loop does not run, so the null array is never read.
    for(int i = 0; i < _numOfReceivePorts; i++) register(_receivePorts[i]);
  }

  public void registerSendPorts()
  throws OhError
  {
    // Registers send ports in index order, under the same zero-count rule as receive ports.
    for(int i = 0; i < _numOfSendPorts; i++) register(_sendPorts[i]);

  }
  public void registerComponents()
  throws OhError
  {
    // Registers components in index order. Iterators are left out here and are registered in
    // groups by registerIterators.
    for(int i = 0; i < _numOfElements; i++) register(_elements[i]);
  }

  /**
   * Reopens the SCF file, scans for [RegisterIterators], then reads _numberOfIteratorSets groups.
   * Each group is a count followed by that many iterator indexes. Those iterators are registered
   * into the inherited _objectList, which is turned into the next free slot of _iteratorArray and
   * then cleared.
   */
  public void registerIterators()
  throws OhError
  {
    // With no iterator sets the method returns without opening the file.
    if(_numberOfIteratorSets <= 0) return;


    FileReader fr = null;
    OhBufferedReader br = null;
    try
    {
      fr = new FileReader(_scfFile);
      br = new OhBufferedReader(fr,true);
    }
    catch (FileNotFoundException e)
    {
      throw new OhError("File not found: " + _scfFile);
    }

    String strLine = null;
    boolean foundP = false;
    
      
    try
    { 
      br.skipWhites();
      // The scan stops at the marker or when readWord returns null at end of input. In the second
      // case foundP stays false and an OhError is thrown.
      while( (strLine = br.readWord()) != null)
      {
          if(strLine.equals("[RegisterIterators]"))
          {
              foundP = true;
              break;
          }
      }
    }
    catch (IOException e)
    {
      throw new OhError("Error when reading " + _scfFile + OhConst.NEWLINE + e);
    }

    if(!foundP) throw new OhError("");

    int num;
    try
    {
      // Only IOException is wrapped below, so a malformed number escapes as a
      // NumberFormatException rather than an OhError.
      for(int m = 0; m < _numberOfIteratorSets; m++)
      {
        br.skipWhites();
        num = Integer.parseInt(br.readWord());

        //
        // find space to set Iterator Array.
        //
        boolean flag = false;
        int i;

        // Finds the first empty slot of _iteratorArray. Each group fills one slot, so with two
        // sets the first group takes slot 0 and the second takes slot 1. If no slot is empty, an
        // OhError is thrown.
        for(i = 0; i < _numberOfIteratorSets; i++)
        {
          if(_iteratorArray[i] == null)
          {
            flag = true;
            break;
          }
        }

        if(!flag)
        {
          throw new OhError(oPrintString("    "));
        }

        int k;
        int s;
        // For example, the group "2 0 3" registers _iterators[0] and then _iterators[3] into
        // _objectList.
        for(k = 0; k < num; k++)
        {
          br.skipWhites();
          s = Integer.parseInt(br.readWord());
          //
          // _iterators[s] --> _objectList
          //
          register(_iterators[s]);
        }
          //
          // _objectList --> _iteratorArray[i]
          //
	int numberOfIteratorsArray[] = {_numberOfIterators[i]};

        // The count is passed in a one-element array and read back on the next line, so any value
        // makeObjectArray stores there becomes _numberOfIterators[i].
        _iteratorArray[i] = makeObjectArray(numberOfIteratorsArray);
	_numberOfIterators[i] =numberOfIteratorsArray[0];
	// Clearing the list lets the next group start empty. Without this, each slot would also hold
	// every earlier group's iterators.
	_objectList.clear();
      }
      br.close();
    }
    catch (IOException e)
    {
      throw new OhError("Error when reading " + _scfFile + OhConst.NEWLINE + e);
    }

  }

  /**
   * Reads connection records after the [ConnectPorts] marker until a word starting with 'z'.
   * Only the first character of each kind word is checked. A source is 'r' + index, or 'c'/'i' +
   * index + name + number. A target is 'c'/'i' + index + name + number, or 's' + index. For
   * example, "r 0 c 2 x 0" connects receive port 0 to _elements[2] under name x, number 0.
   */
  public void connectPorts()
  throws OhError
  {
      // Each connection pass reopens the file from the start, so its marker is found no matter
      // where init stopped reading.
      FileReader fr = null;
      OhBufferedReader br = null;
      try
      {
        fr = new FileReader(_scfFile);
        br = new OhBufferedReader(fr,true);
      }
      catch (FileNotFoundException e)
      {
        throw new OhError("File not found: " + _scfFile);
      }

      String strLine = null;
      boolean foundP = false;

      try
      {
        br.skipWhites();
        while( (strLine = br.readWord()) != null)
        {
          if(strLine.equals("[ConnectPorts]"))
          {
              foundP = true;
              break;
          }
        }
      }
      catch (IOException e)
      {
        throw new OhError("Error when reading " + _scfFile + OhConst.NEWLINE + e);
      }

      // A file without the [ConnectPorts] marker ends with an OhError that has an empty message.
      if(!foundP) throw new OhError("");

      String objNameS = null;
      int objNumS = 0;
      String objNameR = null;
      int objNumR = 0;

      try
      {
        // Each pass reads one whole record. Every handled case ends in continue and every unknown
        // kind throws, so the loop ends only at a word starting with 'z' or on an exception.
        while(true)
        {
            br.skipWhites();
            String str = br.readWord();

            // Only the first character is tested, so any word starting with 'z' ends the section.
            if(str.charAt(0) == 'z')
            {
              break;
            }

            if(str.charAt(0) == 'r')
            {
                br.skipWhites();
                int i = Integer.parseInt(br.readWord());

                // The source index is checked before the target is read, so a bad receive port
                // fails without consuming the rest of the record.
                if(i >= _numOfReceivePorts)
                {
                  throw new OhError(_scfFile + ": Illegal receive port number: r " + i );
                }

                br.skipWhites();
                String strR = br.readWord();
                char r = strR.charAt(0);

                switch(r)
                {
                case 'c':
                    br.skipWhites();
                    int j = Integer.parseInt(br.readWord());

                    br.skipWhites();
                    objNameR = br.readWord();

                    br.skipWhites();
                    objNumR = Integer.parseInt(br.readWord());

                    // The element index is checked only after its name and number are read. The
                    // whole record is consumed before the error is raised.
                    if(j >= _numOfElements)
                    {
                      StringWriter buffer = new StringWriter();
                      PrintWriter out = new PrintWriter(buffer);
                      out.print(_scfFile + ": Illegal element number: c " + j);
                      String errMsg = buffer.toString();
                      out.close();
                      throw new OhError(errMsg);
                    }
                    // A receive port has no name on its own side, so only the target's name and
                    // number are passed.
                    connect(_receivePorts[i],_elements[j],objNameR,objNumR);
		    continue;	

                case 'i':
                    br.skipWhites();
                    j = Integer.parseInt(br.readWord());

                    br.skipWhites();
                    objNameR = br.readWord();

                    br.skipWhites();
                    objNumR = Integer.parseInt(br.readWord());

                    if(j >= _numOfIterators)
                    {
                      StringWriter buffer = new StringWriter();
                      PrintWriter out = new PrintWriter(buffer);
                      out.print(_scfFile + ": Illegal iterator element number: i " + j);
                      String errMsg = buffer.toString();
                      out.close();
                      throw new OhError(errMsg);
                    }
                    connect(_receivePorts[i],_iterators[j],objNameR,objNumR);
		    continue;	
                case 's':
                    br.skipWhites();
                    j = Integer.parseInt(br.readWord());

                    if(j >= _numOfSendPorts)
                    {
                      StringWriter buffer = new StringWriter();
                      PrintWriter out = new PrintWriter(buffer);
                      out.print(_scfFile + ": Illegal output port number: s " + j);
                      String errMsg = buffer.toString();
                      out.close();
                      throw new OhError(errMsg);
                    }
                    // A receive port wired straight to a send port takes no name or number on
                    // either side. The record is just "r i s j".
                    connect(_receivePorts[i],_sendPorts[j]);
		    continue;	

                default:
                    throw new OhError("");
                }
		

            }
            else if(str.charAt(0) == 'c')
            {
                // A component source gives its index, name and number before the target kind. For
                // example, "c 1 out 0 s 0" connects _elements[1], under name out and number 0, to
                // _sendPorts[0].
                br.skipWhites();
                int i = Integer.parseInt(br.readWord());

                br.skipWhites();
                objNameS = br.readWord();

                br.skipWhites();
                objNumS = Integer.parseInt(br.readWord());

                // The source index is checked only after the source's name and number have been
                // read.
                if(i >= _numOfElements)
                {
                  throw new OhError(_scfFile + ": Illegal element number: c " + i);
                }

                br.skipWhites();
                String strR = br.readWord();
                char r = strR.charAt(0);

                switch(r)
                {
                case 'c':
                    br.skipWhites();
                    int j = Integer.parseInt(br.readWord());

                    br.skipWhites();
                    objNameR = br.readWord();

                    br.skipWhites();
                    objNumR = Integer.parseInt(br.readWord());

                    if(j >= _numOfElements)
                    {
                      throw new OhError(_scfFile + ": Illegal element number: c " + j );
                    }
                    // A component-to-component link passes a name and number for both ends.
                    connect(_elements[i],objNameS,objNumS,_elements[j],objNameR,objNumR);
		    continue;	

                case 'i':
                    br.skipWhites();
                    j = Integer.parseInt(br.readWord());

                    br.skipWhites();
                    objNameR = br.readWord();

                    br.skipWhites();
                    objNumR = Integer.parseInt(br.readWord());

                    if(j >= _numOfIterators)
                    {
                      throw new OhError(_scfFile + ": Illegal iterator element number: i " + j );
                    }
                    connect(_elements[i],objNameS,objNumS,_iterators[j],objNameR,objNumR);
		    continue;	

                case 's':
                    br.skipWhites();
                    j = Integer.parseInt(br.readWord());

                    if(j >= _numOfSendPorts)
                    {
                      throw new OhError(_scfFile + ": Illegal output port number: s " + j);
                    }
                    connect(_elements[i],objNameS,objNumS,_sendPorts[j]);
		    continue;	

                default:
                    throw new OhError("");
                }
            }

	    else if(str.charAt(0) == 'i')
            {
                // Iterator sources use the same layout as component sources, but the index is
                // checked against _numOfIterators and taken from _iterators.
                br.skipWhites();
                int i = Integer.parseInt(br.readWord());

                br.skipWhites();
                objNameS = br.readWord();

                br.skipWhites();
                objNumS = Integer.parseInt(br.readWord());

                if(i >= _numOfIterators)
                {
                  throw new OhError(_scfFile + ": Illegal iterator element number: i " + i);
                }

                br.skipWhites();
                String strR = br.readWord();
                char r = strR.charAt(0);

                switch(r)
                {
                case 'c':
                    br.skipWhites();
                    int j = Integer.parseInt(br.readWord());

                    br.skipWhites();
                    objNameR = br.readWord();

                    br.skipWhites();
                    objNumR = Integer.parseInt(br.readWord());

                    if(j >= _numOfElements)
                    {
                      throw new OhError(_scfFile + ": Illegal element number: c " + j );
                    }
                    connect(_iterators[i],objNameS,objNumS,_elements[j],objNameR,objNumR);
		    continue;	

                case 'i':
                    br.skipWhites();
                    j = Integer.parseInt(br.readWord());

                    br.skipWhites();
                    objNameR = br.readWord();

                    br.skipWhites();
                    objNumR = Integer.parseInt(br.readWord());

                    if(j >= _numOfIterators)
                    {
                      throw new OhError(_scfFile + ": Illegal iterator element number: i " + j );
                    }
                    connect(_iterators[i],objNameS,objNumS,_iterators[j],objNameR,objNumR);
		    continue;	

                case 's':
                    br.skipWhites();
                    j = Integer.parseInt(br.readWord());

                    if(j >= _numOfSendPorts)
                    {
                      throw new OhError(_scfFile + ": Illegal output port number: s " + j);
                    }
                    connect(_iterators[i],objNameS,objNumS,_sendPorts[j]);
		    continue;	

                default:
                    throw new OhError("");
                }
            }
	    else throw new OhError("");
        }
        // The reader is closed only after the 'z' terminator is reached.
        br.close();
      }
      catch (IOException e)
      {
        throw new OhError("Error when reading " + _scfFile + OhConst.NEWLINE + e);
      }
  }

  /**
   * Reopens the file, finds [ConnectComponents], then reads five-word records (kind1 index1 kind2
   * index2 j) until a word starting with 'z'. For each record, the first element's register is
   * called with the second element and j.
   */
  public void connectComponents()
  throws OhError
  {
      FileReader fr = null;
      OhBufferedReader br = null;
      try
      {
        fr = new FileReader(_scfFile);
        br = new OhBufferedReader(fr,true);
      }
      catch (FileNotFoundException e)
      {
        throw new OhError("File not found: " + _scfFile);
      }

      String strLine = null;
      boolean foundP = false;

      try
      {
        br.skipWhites();
        while( (strLine = br.readWord()) != null)
        {
          if(strLine.equals("[ConnectComponents]"))
          {
              foundP = true;
              break;
          }
        }
      }
      catch (IOException e)
      {
        throw new OhError("Error when reading " + _scfFile + OhConst.NEWLINE + e);
      }

      // A missing marker raises an OhError with an empty message, as in the other connection
      // passes.
      if(!foundP) throw new OhError("");

      String strCom1;
      String strCom2;
      int i1;
      int i2;
      int j;
      OhElement elm1;
      OhElement elm2;

      try
      {
        while(true)
        {
            br.skipWhites();
            strCom1 = br.readWord();
            // Only the first word of a record is checked for the terminator, so a record is either
            // a full five words or a lone 'z' word.
            if(strCom1.charAt(0) == 'z') break;
            
            br.skipWhites();
            i1 = Integer.parseInt(br.readWord());

            br.skipWhites();
            strCom2 = br.readWord();

            br.skipWhites();
            i2 = Integer.parseInt(br.readWord());

            br.skipWhites();
            j = Integer.parseInt(br.readWord());

	    // A kind whose first character is 'c' selects _elements, and any other first character
	    // selects _iterators. For example, "c 0 i 1 2" calls _elements[0].register(_iterators[1],
	    // 2).
	    if( strCom1.charAt(0) == 'c' ) elm1 = _elements[i1];
	    else elm1 = _iterators[i1] ;

	    if( strCom2.charAt(0) == 'c' ) elm2 = _elements[i2];
	    else elm2 = _iterators[i2] ;
 
            // Indexes are not range-checked here, unlike in connectPorts, so they must be within
            // the counts read in init.
            elm1.register(elm2,j);
	}
        br.close();
      }
      catch (IOException e)
      {
        throw new OhError("Error when reading " + _scfFile + OhConst.NEWLINE + e);
      }
  }

  public String basicInfo()
  {
    // Returns a fixed description, the same for every instance.
    return "Sub-system model which uses a \"structure configuration file\"";
  }
  
}
