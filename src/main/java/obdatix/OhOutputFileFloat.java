/*
 * Output file port for float data; its outputData follows the same steps as the base class, with
 * each pack writing itself through dpack2Ofile.
 */
package obdatix;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class OhOutputFileFloat extends OhOutputFile {

	public void init(String aFileName, int aLineLength) throws OhError {
		super.init(aFileName, aLineLength);  
	} 
	
	/**
	 * Passes 128 explicitly, so a file name alone gets the default line length, checked by the
	 * two-argument init.
	 */
	public void init(String aFileName) throws OhError {
		super.init(aFileName, 128);
	}
		
	public OhOutputFileFloat() {
		_className = "OhOutputFileFloat";
	}
	
	public OhOutputFileFloat(String aFileName, int aLineLength) {
		super(aFileName, aLineLength);
		_className = "OhOutputFileFloat";
	}
	
	public OhOutputFileFloat(String aFileName) {
		super(aFileName, 128);
		_className = "OhOutputFileFloat";
	}
	
	public String dataType() {return "float"; } 

	public void makeStringData(String aStr, Object aDataPack)
	{
		// data packs are written by dpack2Ofile in outputData
	}
	
	/**
	 * Same steps as OhOutputFile.outputData: each float pack writes itself through
	 * dpack2Ofile.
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
	
		if(((OhDataPack)dpArray
						.get(numOfDps - 1))
						.getDataTime().compareTo(_lastDataTime) <= 0) 
		{  // nothing newer than what was already written
			// Stops before the header or the file is touched when the newest pack is not past the
			// mark.
			return; 
		} 
	
		// Writes the header only on the first productive call, while the mark is still the initial
		// OhTimePointMin instance.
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
	
		if(((OhDataPack)dpArray
										.get(0))
										.getDataTime()
										.compareTo(OhTimePoint.OhTimePointMin) == 0) 
		{
			((OhDataPack)
				dpArray.get(0))
				.dpack2Ofile(pw); 
			pw.print(OhConst.NEWLINE);
		} 
	
		// Skips packs up to and including the mark; for example, a mark of 5 and times 4, 5, 6
		// leave k at 2, so only 6 is appended.
		int k = 0; 
		for(k = 0; k < numOfDps; k++) 
		{  
			if(((OhDataPack)
							dpArray.get(k))
							.getDataTime()
							.compareTo(_lastDataTime) > 0) 
			{ 
				break; 
			}
		} 
	
		for(; k < numOfDps; k++) { 
			((OhDataPack)
				dpArray.get(k)).dpack2Ofile(pw); 
			pw.print(OhConst.NEWLINE); 
		}
		
		pw.close(); 
		  
		// ------ supportive routine ------ 
	
		_lastDataTime = ((OhDataPack)(dpArray.get(numOfDps - 1))).getDataTime(); 
		// Called once the mark has moved to the last pack's time.
		reduceDataPackStock(); 
	}  
	
}
