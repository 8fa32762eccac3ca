/*
 * Abstract output port that appends time-stamped data packs from its sender to a text file whose
 * path is the object name. init fixes the name and a line length once. outputData writes a header
 * on its first productive call, then appends only packs newer than _lastDataTime, plus any pack
 * stamped with the minimum time at the head of the list, and moves that mark forward.
 * getNecessaryTimeFrom reports the mark.
 */
package obdatix;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

/******************** OhOutputFile ********************/

public abstract class OhOutputFile extends OhOutputPort {
    
     /**
      * Stays -1 until init runs; a positive value means init has already set it, which a later
      * init call treats as an error.
      */
     protected int _lineLength = -1;
    
     /**
      * Time of the newest pack written so far; while it is still the OhTimePointMin object itself,
      * nothing has been written, and outputData writes the header.
      */
     protected OhTimePointImmutable _lastDataTime;
 
     protected String _commentString; 
     
     public abstract String dataType();
     
     public abstract void makeStringData(String aStr, Object aDataPack);
 
    
     public void init(String aFileName, int aLineLength) throws OhError  
     { 
        // A negative length is refused, and 0 selects the default of 128.
        if(aLineLength < 0)  
        { 
             
            throw new IllegalArgumentException( "Invalid value of aLineLength " 
            + aLineLength + OhConst.NEWLINE + oPrintString(" > "));
        } 
        else if( aLineLength == 0 )
        {  
           aLineLength = 128;    
        }   
      
        // The file name becomes the object name, with number 0, and is also the path that is
        // written to.
        super.init(aFileName, 0);
      
        if(_lineLength > 0 ) 
        { 
            throw new OhError(oPrintString(" > ")); 
        } 
      
        _lineLength = aLineLength; 
    }
    
    public void init(String aFileName) throws OhError 
    { 
         super.init(aFileName, 0);
      
         if(_lineLength > 0 ) 
         {  
            throw new OhError(oPrintString(" > ")); 
         } 
         // default line length
         _lineLength = 128;  
     } 

     public OhOutputFile () {  

         _className = "OhOutputFile";
         _commentString = null; 
         _lastDataTime = OhTimePoint.OhTimePointMin; 
     } 

     public OhOutputFile(String aFileName, int aLineLength) { 
         _className = "OhOutputFile";
         _commentString = null; 
         _lastDataTime = OhTimePoint.OhTimePointMin;
         try {
          init(aFileName, aLineLength);
         } catch(OhError e) { 
          ;
         }
      
     } 
    
     public OhOutputFile(String aFileName) { 
         _className = "OhOutputFile";
         _commentString = null; 
         _lastDataTime = OhTimePoint.OhTimePointMin; 
         try {
          init(aFileName);
         } catch(OhError e) { 
          ; // do nothing
         }
          
     } 

     public int getLineLength() {
      return _lineLength;
     }

     public OhTimePointImmutable getLastDataTime() {
      return _lastDataTime;
     }
    
     public void setCommentString(String aCmt) { 
         _commentString = aCmt;  
     } 
    
     /**
      * Opens the file without append, so each call recreates the file and drops any data already
      * in it.
      */
     public boolean writeHeader() throws IOException { 
         BufferedWriter bw = null; 
         try {
	     bw = new BufferedWriter(new FileWriter(_objectName));  
         } catch(IOException e) { 
	throw e; // rethrow 
         }
	    
         PrintWriter pw = new PrintWriter(bw, true);
	    
         // Every header line starts with #: the file name, a rule of 70 dashes, the sender's owner
         // chain, another rule, optional comments from this port and the sender, the numbered
         // connection types, and a #& dctVec line with the sender's count and integer codes.
         pw.print("# "
	     + _objectName 
	     + " " 
	     + OhConst.NEWLINE
	     + "# ");  
	    
         for(int k = 0; k < 70; k++) 
         { 
            pw.print("-"); 
         } 
         pw.print(OhConst.NEWLINE); 
	    
	     // sender 
	     
	    
         _sender.oPrint(pw, "#   ");  
	    
         pw.print("# "); 
         for(int k = 0; k < 70; k++) { 
            pw.print("-"); 
         } 
         pw.print(OhConst.NEWLINE); 
	    
	     // optional comments 
	    
         if(_commentString != null) { 
            pw.print("# " 
	     + _commentString 
	     + OhConst.NEWLINE); 
         } 
	    
         String senderCom = _sender.getCommentString(); 
         if(senderCom != null) { 
            pw.print("# " 
	     + senderCom 
	     + OhConst.NEWLINE); 
         } 
	     
	     //---- *Connection ---- 
	    
         java.util.Vector dctVec = _sender.getDctVec();  
         int n = dctVec.size(); 
	    
         pw.print("# DataConnectionType = "); 
         for(int i = 0; i < DataConnectionType.getNumOfDCT(); i++) 
         { 
            pw.print(i + ":" +  DataConnectionType.getDctTypeStr(i) + " "); 
         } 
         pw.print(OhConst.NEWLINE); 
      
         pw.print("#& dctVec " + n + " ");  
         for(int i = 0; i < n; i++)  
         { 
            pw.print(" " + ((DataConnectionType)dctVec.elementAt(i)).toInt());
         } 
         pw.print(OhConst.NEWLINE); 
      
         pw.print(OhConst.NEWLINE);
	    
         pw.close(); 
         return true; 
	     
     }
    
     public void outputData() throws IOException { 
      
      OhArrayList dpArray = new OhArrayList();
      int numOfDps = 0; 
      
      // One-element arrays act as out-parameters: getDataPackArray replaces the list and the count
      // inside them, and both are read back just after.
      OhArrayList[] dpArrayArray = {dpArray};
      int[] numOfDpsArray = {numOfDps};
      
      getDataPackArray(dpArrayArray, numOfDpsArray);
      
      dpArray = dpArrayArray[0]; 
      numOfDps = numOfDpsArray[0];
        
      // check time of the data 
      
      if(((OhDataPack)dpArray.get(numOfDps - 1)).getDataTime()
	     .compareTo(_lastDataTime) <= 0) 
      {  // nothing newer than what was already written
         return;  
      }  

    
      // An identity check: only the untouched initial mark triggers the header, so it is written
      // once, on the first call that has new data.
      if( _lastDataTime == OhTimePoint.OhTimePointMin ) { 

	     try { 
	    
	        writeHeader();  
	        
	     } catch(IOException e) { 
		    throw e; 
	     }
      } 
      BufferedWriter bw = null; 
      try { 
	     bw = new BufferedWriter(
              new FileWriter(_objectName, true));  
      } catch(IOException e) { 
	    throw e; 
      }
	    
      PrintWriter pw = new PrintWriter(bw);
	    
      // A pack stamped exactly OhTimePointMin is not newer than the mark, so the loop below would
      // skip it; this branch writes it separately.
      if(((OhDataPack)dpArray.get(0)).getDataTime().compareTo(OhTimePoint.OhTimePointMin) == 0) { 
         ((OhDataPack)dpArray.get(0)).dpack2Ofile(pw);  
         pw.print(OhConst.NEWLINE); 
      } 

      // Worked example: with packs at min, 1 and 2 and the mark at min, the header and the min
      // pack are written, then k stops at 1, so packs 1 and 2 follow and the mark becomes 2.
      int k = 0; 
      for(k = 0; k < numOfDps; k++) { 
        if(((OhDataPack)dpArray.get(k)).getDataTime().compareTo(_lastDataTime) > 0) { 
            break;  
        } 
      } 
	    
      for(; k < numOfDps; k++) {
         ((OhDataPack)dpArray.get(k)).dpack2Ofile(pw); 
         pw.print(OhConst.NEWLINE); 
      }
	    
      pw.close(); 

      // ------ supportive routine ------
	    
      _lastDataTime = ((OhDataPack)(dpArray.get(numOfDps - 1))).getDataTime(); 
      reduceDataPackStock();  
     }
    
    /**
     * The window of data this port still needs starts at the last written time and ends at a fixed
     * time point built anew on each call.
     */
    public OhTimePointImmutable getNecessaryTimeFrom()
     { 
      return _lastDataTime;
     } 
    
    public OhTimePointImmutable getNecessaryTimeTo() { 
     return new OhTimePoint(2100, 0L); 
    } 

     /*------------ printing ------------*/
    
    public void cPrint(PrintWriter aPw, String aHead)
     { 
         aPw.print(aHead + "OhInputFile : " + _className 
	     + "<" + dataType() + "> "
	     + _objectName + " " + OhConst.NEWLINE); 
     } 
    
     public void oPrint(PrintWriter aPw, String aHead) {
         cPrint(aPw,aHead); 
      
         // Without a sender only the class line is printed; otherwise the sender's chain follows
         // under an "output <" prefix.
         if(_sender == null) 
         { 
            return; 
         }
        
         String newHead = aHead + "  output < ";  
         _sender.oPrint(aPw, newHead); 
     } 

}
