/*
 * Output file port for double data that writes each pack through its own dpack2Ofile and leaves
 * makeStringData empty. Its outputData repeats the base-class steps, and basicInfo describes the
 * class and its data type.
 */
package obdatix;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class OhOutputFileDouble extends OhOutputFile {

     public OhOutputFileDouble() {
         _className = "OhOutputFileDouble";
     }

     public OhOutputFileDouble(String aFileName, int aLineLength) {
         super(aFileName, aLineLength);
         _className = "OhOutputFileDouble";
     }
    
     /**
      * Passes the default length of 128 to the two-argument base constructor, which checks it
      * through init.
      */
     public OhOutputFileDouble(String aFileName) {
         super(aFileName, 128);
         _className = "OhOutputFileDouble";
     }

     public String dataType() {return "double"; } 

     public void makeStringData(String aStr, Object aDataPack)
     {
          // data packs are written by dpack2Ofile in outputData
     }
     
     /**
      * Same steps as OhOutputFile.outputData: each pack is written by its own dpack2Ofile.
      */
     public void outputData() throws IOException { 
       
      OhArrayList dpArray = new OhArrayList();
      int numOfDps = 0; 
      
      OhArrayList[] dpArrayArray = {dpArray};
      int[] numOfDpsArray = {numOfDps};
      
      getDataPackArray(dpArrayArray, numOfDpsArray);
      
      dpArray = dpArrayArray[0]; 
      numOfDps = numOfDpsArray[0];
        

      // check time of the data 

      if(((OhDataPack)dpArray.get(numOfDps - 1)).getDataTime()
	    .compareTo(_lastDataTime) <= 0) 
      {  // nothing newer than what was already written
         // The newest pack, the last in the list, is not later than the last written time, so the
         // file is left untouched.
         return; 
      } 

      // The header is written, truncating the file, only while the mark is still the initial
      // OhTimePointMin object.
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

      if(((OhDataPack)dpArray.get(0)).getDataTime().compareTo(OhTimePoint.OhTimePointMin) == 0) {
         ((OhDataPack)dpArray.get(0)).dpack2Ofile(pw); 
         pw.print(OhConst.NEWLINE);
      } 

      // Skips packs up to and including the mark; for example, a mark of 5 and times 4, 5, 6 leave
      // k at 2.
      int k = 0; 
      for(k = 0; k < numOfDps; k++) 
      {  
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
      // Runs once the mark has moved to the last pack's time, so a later call starts after it.
      reduceDataPackStock(); 
     } 
    
     /**
      * Three lines: the class name, a fixed note and the data type, which here is double.
      */
     public String basicInfo() 
     { 
      return "classname: " + _className + OhConst.NEWLINE +
          "not an abstact class" + OhConst.NEWLINE +  
          "datatype it records: " + dataType(); 
     } 
}
