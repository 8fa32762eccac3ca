/*
 * Abstract base for ports that bring data in from outside: subclasses supply inputData and
 * dataType, while calReq always fails because such a port cannot be asked for data.
 */
package obdatix;

/********************** OhInputPort **************************/

public abstract class OhInputPort extends OhSendPort {

     public abstract void inputData() throws OhError ; 
      
     public void init(String aPortName, int aPortNum) throws OhError { 
         super.init(aPortName, aPortNum);  
     } 
     
     public abstract String dataType(); 
    
     public OhInputPort() {  
         _className = "OhInputPort"; 
     } 
    
     /**
      * Fills name and number directly rather than through init.
      */
     public OhInputPort(String aPortName, int aPortNum) { 
         _className = "OhInputPort";  
         _objectName = aPortName; 
         _objectNumber = aPortNum;   
    } 
    
     public void calReq() throws OhCannotGetDataError, OhError  
     { // an input port never delivers data on request
    
          throw new OhCannotGetDataError("");  
     } 


}
