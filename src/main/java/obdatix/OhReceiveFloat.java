/*
 * Stores time-stamped float values on a port and answers queries from the data packs that the
 * parent port returns through getDataPackArray. The queries ask for a value at a time, a sum over
 * an interval, or a mean over an interval. Each query reads the times and values of
 * OhDataPackFloat entries, and its binary searches need those packs in ascending time order. The
 * first element of a connection-type vector decides how values between packs are read: joined by
 * straight lines (BROKENLINE), held as steps (STEP), or present only at their own times (PULSE).
 * The mean methods divide a sum by the interval's length, and the setData methods pass a point
 * value back through an array slot.
 */
package obdatix;

import java.util.Vector;

public class OhReceiveFloat extends OhReceivePort {

  public OhReceiveFloat() {
    _className = "OhReceiveFloat";
  }

  public OhReceiveFloat(String aPortName, int aPortNumber) {
    super(aPortName,aPortNumber);
    _className="OhReceiveFloat";
  }

  public String dataType() {
    return "float";
  }
  public void init(String aPortName, int aPortNum) throws OhError {
    super.init(aPortName,aPortNum);
  }

  /**
   * Returns the value at aT under the connection type in aDctVec element 0. It throws OhError when
   * no packs are stored or when that type is none of the three handled here.
   */
  public float getData(OhTimePoint aT,Vector aDctVec) throws OhError {
    float dataValue=0;
    OhArrayList dataPackArray = null;
    int numberOfDataPacks =0;
    OhArrayList[] dataPackArrayArray={dataPackArray};
    int[] numberOfDataPacksArray={numberOfDataPacks};
    int ip = 0;

    // getDataPackArray fills slot 0 of each one-element array, which is how the list and its count
    // come back here, so the locals must be read from the slots afterwards.
    getDataPackArray(dataPackArrayArray, numberOfDataPacksArray);
    dataPackArray = dataPackArrayArray[0];
    numberOfDataPacks = numberOfDataPacksArray[0];

    // At least one pack is needed, because the first and last packs give the span ta..tb used
    // below.
    if (numberOfDataPacks<=0)
      throw new OhError("Error in Get_Data", oPrintString(" >"));
    OhTimePoint ta = new OhTimePoint();
    ta.copy(((OhDataPackFloat)dataPackArray.get(0)).getDataTime());
    OhTimePoint tb = new OhTimePoint();
    tb.copy(((OhDataPackFloat)dataPackArray.get(numberOfDataPacks-1)).
         getDataTime());
    // Outside the span of stored packs, the nearest end value is returned for every connection
    // type but PULSE, whose values stand at their own times only.
    if (aT.compareTo(ta) <= 0 && aDctVec.elementAt(0) != DataConnectionType.PULSE)
      return ((OhDataPackFloat)dataPackArray.get(0)).getDataValue();
    else if (aT.compareTo(tb) >= 0 && aDctVec.elementAt(0) != DataConnectionType.PULSE)
      return ((OhDataPackFloat)dataPackArray.get(numberOfDataPacks-1)).
          getDataValue();

    // Only element 0 of the vector is read; a later element has no effect on the result.
    DataConnectionType dataConnectionType=(DataConnectionType)aDctVec.elementAt(0);

    if (dataConnectionType == DataConnectionType.BROKENLINE) {
      if (aT.compareTo(ta) <= 0) {
        dataValue = ((OhDataPackFloat)dataPackArray.get(0)).getDataValue();
      }
      else if (aT.compareTo(tb) >= 0) {
        dataValue = ((OhDataPackFloat)dataPackArray.get(numberOfDataPacks-1)).
            getDataValue();
      }
      else {
        // ip1 and ip2 bracket aT by index, with t1 and t2 holding their times; each pass moves one
        // bracket to the midpoint until the two packs are neighbours.
        int ip1 = 0;
        int ip2 = numberOfDataPacks-1;
        OhTimePoint t1 = new OhTimePoint();
        t1.copy( ( (OhDataPackFloat) dataPackArray.get(ip1)).getDataTime());
        OhTimePoint t2 = new OhTimePoint();
        t2.copy( ( (OhDataPackFloat) dataPackArray.get(ip2)).getDataTime());
        while (ip2 - ip1 > 1) {
          ip = (ip2 + ip1) / 2;
          OhTimePoint tp = new OhTimePoint();
          tp.copy( ( (OhDataPackFloat) dataPackArray.get(ip)).getDataTime());
          // A pack earlier than aT becomes the lower bracket and a later one the upper; a pack
          // exactly at aT returns its own value at once.
          if (tp.compareTo(aT) < 0) {
            ip1 = ip;
            t1.copy(tp);
            continue;
          }
          else if (tp.compareTo(aT) <= 0)
            return ((OhDataPackFloat) dataPackArray.get(ip)).getDataValue();
          else {
            ip2 = ip;
            t2.copy(tp);
            continue;
          }
        }
        float y1 = ( (OhDataPackFloat)dataPackArray.get(ip1)).getDataValue();
        if (ip1==ip2)
          return y1;
        else {
          float y2 = ((OhDataPackFloat)dataPackArray.get(ip2)).getDataValue();
          OhTimePoint aTBackUp=new OhTimePoint();
          aTBackUp.copy(aT);
          // Linear interpolation weights each neighbour by its distance to the other: with t1=0,
          // y1=2, t2=10, y2=12 and aT=4, (4*12 + 6*2)/10 gives 6.
          dataValue=(float)(
              (OhTimePoint.sub(aTBackUp, t1).toDouble() * y2 + OhTimePoint.sub(
              t2, aTBackUp).toDouble() * y1) / OhTimePoint.sub(t2, t1).toDouble());
        }
      }
    }

    else if (dataConnectionType == DataConnectionType.STEP) {
      if (aT.compareTo(ta) <= 0) {
        dataValue = ((OhDataPackFloat)dataPackArray.get(0)).getDataValue();
      }
      else if (aT.compareTo(tb) >= 0) {
        dataValue = ((OhDataPackFloat)dataPackArray.get(numberOfDataPacks-1)).
            getDataValue();
      }
      else {
        // Same bracketing search as in the broken-line case; an exact time match returns that
        // pack's value.
        int ip1 = 0;
        int ip2 = numberOfDataPacks-1;
        OhTimePoint t1 = new OhTimePoint();
        t1.copy( ( (OhDataPackFloat) dataPackArray.get(ip1)).getDataTime());
        OhTimePoint t2 = new OhTimePoint();
        t2.copy( ( (OhDataPackFloat) dataPackArray.get(ip2)).getDataTime());
        while (ip2 - ip1 > 1) {
          ip = (ip2 + ip1) / 2;
          OhTimePoint tp = new OhTimePoint();
          tp.copy( ( (OhDataPackFloat) dataPackArray.get(ip)).getDataTime());
          if (tp.compareTo(aT) < 0) {
            ip1 = ip;
            t1.copy(tp);
            continue;
          }
          else if (tp.compareTo(aT) <= 0)
            return ((OhDataPackFloat) dataPackArray.get(ip)).getDataValue();
          else {
            ip2 = ip;
            t2.copy(tp);
            continue;
          }
        }
        // Between two packs the later pack's value holds, so for packs at 0 (value 5) and 10
        // (value 7) a time of 4 gives 7.
        dataValue = ((OhDataPackFloat)dataPackArray.get(ip2)).getDataValue();
      }
    }

    else if (dataConnectionType == DataConnectionType.PULSE) {

      // PULSE skips the early end-value return above, so times at ta or tb reach this branch,
      // while times strictly outside the span give zero.
      if (aT.compareTo(ta) < 0) {
        dataValue = 0.0f;
      }
      else if (aT.compareTo(tb) > 0) {
        dataValue = 0.0f;
      }
      else {
        int ip1 = 0;
        int ip2 = numberOfDataPacks-1;
        OhTimePoint t1 = new OhTimePoint();
        t1.copy( ( (OhDataPackFloat) dataPackArray.get(ip1)).getDataTime());
        OhTimePoint t2 = new OhTimePoint();
        t2.copy( ( (OhDataPackFloat) dataPackArray.get(ip2)).getDataTime());
        while (ip2 - ip1 > 1) {
          ip = (ip2 + ip1) / 2;
          OhTimePoint tp = new OhTimePoint();
          tp.copy( ( (OhDataPackFloat) dataPackArray.get(ip)).getDataTime());
          if (tp.compareTo(aT) < 0) {
            ip1 = ip;
            t1.copy(tp);
            continue;
          }
          else if (tp.compareTo(aT) <= 0)
            return ((OhDataPackFloat) dataPackArray.get(ip)).getDataValue();
          else {
            ip2 = ip;
            t2.copy(tp);
            continue;
          }
        }
        // The search never compares the end indexes themselves, so a time equal to the first or
        // last pack is matched here; with a single pack the loop does not run and only these tests
        // apply.
        if (aT.compareTo(t1) == 0) {
          dataValue = ( (OhDataPackFloat) dataPackArray.get(ip1)).getDataValue();
        }
        else if (aT.compareTo(t2) == 0) {
          dataValue = ( (OhDataPackFloat) dataPackArray.get(ip2)).getDataValue();
        }
        else {
          dataValue = 0.0f;
        }
      }
    }

    else
      throw new OhError("Illegal data_connection_type.", oPrintString("> "));
    return dataValue;
  }

  /**
   * Takes the connection types from the inherited _sender instead of from a caller's vector.
   */
  public float getData(OhTimePoint aT) throws OhError {
     return getData(aT,_sender.getDctVec());
  }

  /**
   * Puts the value into aDataValue[0], so the caller must pass an array with at least one slot.
   */
  public void setData(OhTimePoint aT, float[] aDataValue,Vector aDctVec) throws OhError {
     aDataValue[0]=getData(aT,aDctVec);
     }

  public void setData(OhTimePoint aT, float[] aDataValue) throws OhError {
     aDataValue[0]=getData(aT);
     }
  /**
   * Integrates the values from aT1 to aT2. Equal times give 0, and reversed times are swapped, so
   * the order of the arguments does not change the result. At least two packs are needed, and the
   * whole interval must lie within the stored span.
   */
  public float getDataSum(OhTimePoint aT1, OhTimePoint aT2,Vector aDctVec) throws OhError {
    float sum = 0.0f;
    if (aT1.compareTo(aT2) == 0)
      return sum;
    if (aT1.compareTo(aT2) > 0) {
      OhTimePoint aT3 = aT1;
      aT1 = aT2;
      aT2 = aT3;
    }
    OhArrayList dataPackArray = null;
    int numberOfDataPacks = 0;
    OhArrayList[] dataPackArrayArray={dataPackArray};
    int[] numberOfDataPacksArray={numberOfDataPacks};
    int ip = 0;

    getDataPackArray(dataPackArrayArray, numberOfDataPacksArray);
    dataPackArray = dataPackArrayArray[0];
    numberOfDataPacks = numberOfDataPacksArray[0];

    if (!(numberOfDataPacks > 1))
      throw new OhError("Error in Get_Data", oPrintString(" >"));
    OhTimePointImmutable ta = ((OhDataPackFloat)dataPackArray.get(0)).
        getDataTime();
    OhTimePointImmutable tb = ((OhDataPackFloat)dataPackArray.get(numberOfDataPacks-1)).
        getDataTime();
    if (aT1.compareTo(ta) < 0 || aT2.compareTo(tb) > 0)
      throw new IllegalArgumentException("Illegal aT1 or aT2.");

 //--*****************  BROKEN LINE  ******************------

    DataConnectionType dataConnectionType = (DataConnectionType)aDctVec.
         elementAt(0);

    if (dataConnectionType ==  DataConnectionType.BROKENLINE) {
      float y = 0.0f;
      float ya = 0.0f;
      float yb = 0.0f;
      int ipa = 0;
      int ipb = numberOfDataPacks-1;
      // ipa and ipb bracket aT1 by index, and ta and tb are narrowed to their times.
      while (ipb - ipa > 1) {
        ip = (ipa + ipb) / 2;
        OhTimePointImmutable tp = ( (OhDataPackFloat) dataPackArray.get(ip)).
            getDataTime();
        if (tp.compareTo(aT1) < 0) {
          ipa = ip;
          ta = tp;
          continue;
        }
        else if (tp.compareTo(aT1) > 0) {
          ipb = ip;
          tb = tp;
          continue;
        }
        else {
          // On an exact hit aT1 becomes the upper end of the pair (ip-1, ip), so the interpolation
          // below yields that pack's value; ip is at least 1 because the midpoint always lies
          // above ipa.
          ipb = ip;
          ipa = ip - 1;
          tb = tp;
          ta = ( (OhDataPackFloat) dataPackArray.get(ipa)).getDataTime();
          break;
        }
      }

      ya = ( (OhDataPackFloat) dataPackArray.get(ipa)).getDataValue();
      yb = ( (OhDataPackFloat) dataPackArray.get(ipb)).getDataValue();
      if (ipa == ipb)
        y = ya;
        else {
        // y is the straight-line value at aT1, the left edge of the first trapezoid.
        y = (float) ( (OhTimePoint.sub(aT1, ta).toDouble() * yb +
                       OhTimePoint.sub(tb, aT1).toDouble() * ya) /
                     OhTimePoint.sub(tb, ta).toDouble());
        }
      OhTimePointImmutable t = aT1;
      ip = ipb;
      OhTimePointImmutable ts = tb;
      float ys = yb;

      // Each pass adds one trapezoid between consecutive points; because aT2 is not past the last
      // pack, ip stops advancing by the last index.
      while (ts.compareTo(aT2) < 0) {
        sum += (y + ys) * OhTimePoint.sub(ts, t).toDouble() / 2.0;
        t = ts;
        y = ys;

        ip++;
        ts = ( (OhDataPackFloat) dataPackArray.get(ip)).getDataTime();
        ys = ( (OhDataPackFloat) dataPackArray.get(ip)).getDataValue();
      }

      // After the loop ts is at or past aT2, so the value at aT2 is interpolated between (t, y)
      // and (ts, ys) and the final part trapezoid is added. For packs (0,0) and (10,10) with aT1=2
      // and aT2=6: y=2, ys becomes 6, and the sum is (2+6)*4/2 = 16.
      ys = (float) ( (y * OhTimePoint.sub(ts, aT2).toDouble() +
                         ys * OhTimePoint.sub(aT2, t).toDouble()) /
                       OhTimePoint.sub(ts, t).toDouble());
        sum += (y + ys) * OhTimePoint.sub(aT2, t).toDouble() / 2.0;
    }

 //--***************** END OF BROKEN LINE  ******************------

 //-- STEP LINE  ******************------
    else if (dataConnectionType == DataConnectionType.STEP) {

      // Bracketing search for aT1; an exact hit makes ipb the pack at aT1.
      int ipa = 0;
      int ipb = numberOfDataPacks - 1;
      while (ipb - ipa > 1) {
        ip = (ipa + ipb) / 2;
        OhTimePointImmutable tp = ( (OhDataPackFloat) dataPackArray.get(ip)).getDataTime();
        if (tp.compareTo(aT1) < 0) {
          ipa = ip;
          ta = tp;
          continue;
        }
        else if (tp.compareTo(aT1) <= 0){
           ipb = ip;
           ipa = ip-1;
           tb = tp;
           break;
        }      
        else {
           ipb = ip;
           tb = tp;
           continue;
        }
      }

      // Each pack's value covers the interval that ends at its time, matching the STEP lookup in
      // getData.
      OhTimePointImmutable tn = tb;
      ip = ipb;
      float yn = ( (OhDataPackFloat) dataPackArray.get(ip)).getDataValue();
      OhTimePointImmutable ts = aT1;

      // For packs (0,5), (10,7) and (20,9) with aT1=5 and aT2=15: the loop adds 7*5 = 35, then the
      // tail below adds 9*5 = 45, giving 80.
      while (tn.compareTo(aT2) < 0) {
         sum += yn * OhTimePoint.sub(tn, ts).toDouble();
          ts = tn;
          ip++;
          tn = ( (OhDataPackFloat) dataPackArray.get(ip)).getDataTime();
          yn = ( (OhDataPackFloat) dataPackArray.get(ip)).getDataValue();

      }

      // The loop leaves tn at or past aT2, so this adds the last piece from ts to aT2 at the value
      // yn.
      if (aT2.compareTo(tn) <= 0)
                 sum += yn * OhTimePoint.sub(aT2, ts).toDouble();
    }

 //--***************** END OF STEP LINE *******************------

 //-------- PULSE LINE ********--- ------

    else if (dataConnectionType ==  DataConnectionType.PULSE) {
      // Bracketing search that leaves ipb at the first pack later than aT1.
      int ipa = 0;
      int ipb = numberOfDataPacks - 1;
      while (ipb - ipa > 1) {
        ip = (ipa + ipb) / 2;
        OhTimePointImmutable tp = ( (OhDataPackFloat) dataPackArray.get(ip)).
            getDataTime();
        if (tp.compareTo(aT1) < 0) {
          ipa = ip;
          ta = tp;
          continue;
        }
        else if (tp.compareTo(aT1) > 0) {
          ipb = ip;
          tb = tp;
          continue;
        }
        else {
          // A pulse exactly at aT1 is left out by starting one index past it.
          ipb = ip+1;
          break;
        }

      }

      OhTimePointImmutable tn = new OhTimePoint();
      float yn = 0.0f;
      // The pulses after aT1 are summed, from the first pack later than aT1.
      ip = ipb;
      // Pulses at aT2 itself are included. For pulses at 0, 5 and 10 with values 1, 2 and 3, with
      // aT1=0 and aT2=10, the sum is 2+3 = 5.
      while (ip < numberOfDataPacks) {
        tn = ( (OhDataPackFloat) dataPackArray.get(ip)).getDataTime();
        yn = ( (OhDataPackFloat) dataPackArray.get(ip)).getDataValue();
        if (tn.compareTo(aT2) > 0) {
          return sum;
        }
        sum = sum + yn;
        ip++;
      }
    }
    else
      throw new IllegalArgumentException("Illegal data_connection_type.");

//------ END OF PULSE LINE -----------------
   return sum;
  }

  /**
   * Integrates with the broken-line rule whatever the connection type. Unlike the vector version,
   * it works on OhTimePoint copies filled through copy(). It has the same swap, the same two-pack
   * minimum and the same span check.
   */
  public float getDataSum(OhTimePoint aT1, OhTimePoint aT2) throws OhError {
    float sum = 0.0f;
    if (aT1.compareTo(aT2) == 0)
      return sum;
    if (aT1.compareTo(aT2) > 0) {
      OhTimePoint aT3 = aT1;
      aT1 = aT2;
      aT2 = aT3;
    }
    OhArrayList dataPackArray = null;
    int numberOfDataPacks = 0;
    OhArrayList[] dataPackArrayArray={dataPackArray};
    int[] numberOfDataPacksArray={numberOfDataPacks};
    int ip = 0;

    getDataPackArray(dataPackArrayArray, numberOfDataPacksArray);
    dataPackArray = dataPackArrayArray[0];
    numberOfDataPacks = numberOfDataPacksArray[0];

    if (!(numberOfDataPacks > 1))
      throw new OhError("Error in Get_Data", oPrintString(" >"));
    OhTimePoint ta = new OhTimePoint();
    ta.copy(((OhDataPackFloat)dataPackArray.get(0)).getDataTime());
    OhTimePoint tb = new OhTimePoint();
    tb.copy(((OhDataPackFloat)dataPackArray.get(numberOfDataPacks-1)).getDataTime());
    if (aT1.compareTo(ta) < 0 || aT2.compareTo(tb) > 0)
      throw new IllegalArgumentException("Illegal aT1 or aT2.");

    float y = 0.0f;
    float ya = 0.0f;
    float yb = 0.0f;
    int ipa = 0;
    int ipb = numberOfDataPacks-1;
    // Same bracketing search around aT1 as the broken-line case above, with an exact hit placed as
    // the upper end of the pair.
    while (ipb - ipa > 1) {
      ip = (ipa + ipb) / 2;
      OhTimePoint tp = new OhTimePoint();
      tp.copy( ( (OhDataPackFloat) dataPackArray.get(ip)).getDataTime());
      if (tp.compareTo(aT1) < 0) {
        ipa = ip;
        ta.copy(tp);
        continue;
      }
      else if (tp.compareTo(aT1) > 0) {
        ipb = ip;
        tb.copy(tp);
        continue;
      }
      else {
        ipb = ip;
        ipa = ip - 1;
        tb.copy(tp);
        ta.copy( ( (OhDataPackFloat) dataPackArray.get(ipa)).getDataTime());
        break;
      }
    }

    ya = ((OhDataPackFloat)dataPackArray.get(ipa)).getDataValue();
    yb = ((OhDataPackFloat)dataPackArray.get(ipb)).getDataValue();
    if (ipa == ipb)
      y = ya;
    else {
      y = (float) ( (OhTimePoint.sub(aT1, ta).toDouble() * yb +
                     OhTimePoint.sub(tb, aT1).toDouble() * ya) /
                   OhTimePoint.sub(tb, ta).toDouble());
    }
    OhTimePoint t = new OhTimePoint();
    t.copy(aT1);
    ip = ipb;
    OhTimePoint ts = new OhTimePoint();
    ts.copy(tb);
    float ys = yb;

    // Adds one trapezoid per consecutive pair of points until ts reaches aT2, followed by the part
    // trapezoid that ends at aT2.
    while (ts.compareTo(aT2) < 0) {
      sum += (y + ys) * OhTimePoint.sub(ts, t).toDouble() / 2.0;
      t.copy(ts);
      y = ys;

      ip++;
      ts.copy( ( (OhDataPackFloat) dataPackArray.get(ip)).getDataTime());
      ys = ( (OhDataPackFloat) dataPackArray.get(ip)).getDataValue();
    }

    ys = (float) ( (y * OhTimePoint.sub(ts, aT2).toDouble() +
                       ys * OhTimePoint.sub(aT2, t).toDouble()) /
                     OhTimePoint.sub(ts, t).toDouble());
      sum += (y + ys) * OhTimePoint.sub(aT2, t).toDouble() / 2.0;

    return sum;
  }


  /**
   * Reports through the return value, without throwing, whether a pack lies exactly at aT. On a
   * match it writes that pack's value to aDataValue[0]. No packs, or a time outside the span,
   * gives false.
   */
  public boolean canYouGetPulseData( OhTimePoint aT,float[] aDataValue)
  {
    OhArrayList dataPackArray = null;
    int numberOfDataPacks = 0;
    OhArrayList[] dataPackArrayArray={dataPackArray};
    int[] numberOfDataPacksArray={numberOfDataPacks};
    int ip = 0;

    getDataPackArray(dataPackArrayArray, numberOfDataPacksArray);
    dataPackArray = dataPackArrayArray[0];
    numberOfDataPacks = numberOfDataPacksArray[0];

    if (!(numberOfDataPacks > 0))
      return false;

    OhTimePoint ta = new OhTimePoint();
    ta.copy(((OhDataPackFloat)dataPackArray.get(0)).getDataTime());
    OhTimePoint tb = new OhTimePoint();
    tb.copy(((OhDataPackFloat)dataPackArray.get(numberOfDataPacks-1)).getDataTime());
    if (aT.compareTo(ta) < 0 || aT.compareTo(tb) > 0)
      return false;
    OhTimePoint tn=new OhTimePoint() ;
    OhTimePoint tp=new OhTimePoint() ;
    float yn = 0.0f;
    float yp = 0.0f;
    tn.copy(ta); 
    yn=((OhDataPackFloat)dataPackArray.get(0)).getDataValue();
    if(aT.compareTo(tn)== 0){
       aDataValue[0]=yn;
       return true;
    }
    boolean hit=false;
    // Linear scan from the second pack that stops at the first pack later than aT, or at an exact
    // match.
    for(ip=1;ip<numberOfDataPacks;ip++){
       tp.copy(tn);
       yp=yn;

       tn.copy(((OhDataPackFloat)dataPackArray.get(ip)).getDataTime());
       yn=((OhDataPackFloat)dataPackArray.get(ip)).getDataValue();
       if (tn.compareTo(aT)>0){
         hit=false;
         break;
       }
       else if (tn.compareTo(aT) == 0) {
         aDataValue[0] = yn;
         hit = true;
         break;
       }
    }
    return hit; 
  }

  /**
   * Mean over the interval, or the point value when the two times are equal. For example, a
   * broken-line sum of 16 over times 2 to 6 gives 16/4 = 4; Math.abs covers reversed arguments,
   * which getDataSum has already swapped.
   */
  public float getMeanData(OhTimePoint aT1, OhTimePoint aT2,Vector aDctVec) throws OhError {
     if(aT2.compareTo(aT1)==0)
        return getData(aT2,aDctVec);
     else
        return (float)(getDataSum(aT1,aT2,aDctVec)/Math.abs(OhTimePoint.sub(aT2,aT1).toDouble()));
  }

  /**
   * The sum here always uses the broken-line rule, while the equal-times case reads a point value
   * with the sender's connection type.
   */
  public float getMeanData(OhTimePoint aT1, OhTimePoint aT2) throws OhError {
     if(aT2.compareTo(aT1)==0)
        return getData(aT2);
     else
        return (float)(getDataSum(aT1,aT2)/Math.abs(OhTimePoint.sub(aT2,aT1).toDouble()));
  }
}
