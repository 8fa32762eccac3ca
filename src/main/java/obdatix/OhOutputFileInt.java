/*
 * Output file port for int data; its outputData repeats the base-class steps, appending each new
 * pack through dpack2Ofile after writing a header on the first write.
 */
package obdatix;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class OhOutputFileInt extends OhOutputFile
{
     public void init(String aFileName, int aLineLength) throws OhError {
          super.init(aFileName, aLineLength);  
     }
     
     /**
      * Routes a bare file name through the two-argument init with 128, which checks and stores the
      * length.
      */
     public void init(String aFileName) throws OhError {
          super.init(aFileName, 128);
     }
     
     public OhOutputFileInt() {  
         _className = "OhOutputFileInt";
     } 
     
     public OhOutputFileInt(String aFileName, int aLineLength) throws OhError { 
            super(aFileName, aLineLength); 
            _className = "OhOutputFileInt";
     } 
     
     public OhOutputFileInt(String aFileName) throws OhError {
            super(aFileName, 128);
            _className = "OhOutputFileInt";
     } 
    
     public String dataType() {return "int"; } 
     
     public void makeStringData(String aStr, Object aDataPack)
     {
          // data packs are written by dpack2Ofile in outputData
     }
     
     /**
      * Same steps as OhOutputFile.outputData: each pack writes itself through dpack2Ofile.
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
         // Leaves both the file and the mark untouched, so calling again with the same stock does
         // nothing.
         return; 
        } 

        // writeHeader opens the file without append, so it runs only while the mark is still the
        // initial OhTimePointMin object, before any data is appended.
        if( _lastDataTime == OhTimePoint.OhTimePointMin ) { 
	         try { 
	            writeHeader(); 
	         } catch(IOException e) { 
	            throw e;
	         }
        }

        BufferedWriter bw = null; 
            try {
           // Append mode keeps the header and the packs written earlier.
           bw = new BufferedWriter(
                new FileWriter(_objectName, true));  
        } catch(IOException e) { 
             throw e;
        }
        PrintWriter pw = new PrintWriter(bw);

        // A pack at exactly the minimum time fails the newer-than-mark test below, so it is
        // written here.
        if(((OhDataPack)dpArray
         .get(0))
         .getDataTime()
         .compareTo(OhTimePoint.OhTimePointMin) == 0) {
            ((OhDataPack)dpArray
            .get(0))
            .dpack2Ofile(pw); 
            pw.print(OhConst.NEWLINE);
        } 

        // Finds the first pack later than the mark; with the mark at 3 and times 1, 3, 4, 7, k
        // stops at 2, and packs 4 and 7 are written.
        int k = 0; 
        for(k = 0; k < numOfDps; k++) 
        {  
	         if(((OhDataPack)dpArray
		          .get(k))
		          .getDataTime()
		          .compareTo(_lastDataTime) > 0) { 
                       break; 
             }
        } 

        for(; k < numOfDps; k++) { 
               ((OhDataPack)dpArray
                .get(k))
                .dpack2Ofile(pw); 
                pw.print(OhConst.NEWLINE); 
        }

        pw.close(); 

        // ------ supportive routine ------ 

        _lastDataTime = ((OhDataPack)(dpArray.get(numOfDps - 1)))
        .getDataTime(); 
        // Runs after the mark has moved to the last pack's time.
        reduceDataPackStock(); 
     }  
}
