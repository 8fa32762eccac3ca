/*
 * Input file port for long data: a string given to makeDataPack or sendByString is wrapped in a
 * new OhDataPackLong, which is either returned or placed in the stock through dataPackStock.
 */
package obdatix;

public class OhInputFileLong extends OhInputFile {

     public void init(String aFileName) throws OhError {
          super.init(aFileName);  
     } 

       
      public OhInputFileLong() {  
          _className = "OhInputFileLong"; 
     } 
    
     
     public OhInputFileLong(String aFileName) { 
         super(aFileName);  
         _className = "OhInputFileLong"; 
     } 
     
     public String dataType() {return "long";}
     
     public OhDataPack makeDataPack(String aDataStr) {
          return new OhDataPackLong(aDataStr);
     }  
     
     public void sendByString(String aDataStr) {
          dataPackStock(new OhDataPackLong(aDataStr));
    
     } 
     

}
