/*
 * Answers point values, integrals and means at any time from a port's series of double-valued data
 * packs. Each query fetches the current pack list and count through getDataPackArray's one-element
 * out-arrays. It then binary-searches the packs by time, treating them as ordered by ascending
 * time. The first element of a connection-type vector chooses how values between pack times are
 * formed: BROKENLINE joins packs by straight lines, STEP holds a pack's value back to the previous
 * pack, and PULSE gives values only at the pack times themselves. getMeanData builds on
 * getDataSum, and the overloads without a vector take the type from _sender.getDctVec() or assume
 * a broken line.
 */
package obdatix;

import java.util.Vector;

/**
 * Every pack from the port is cast to OhDataPackDouble, so packs of another type end in a
 * ClassCastException.
 */
public class OhReceiveDouble extends OhReceivePort implements OhConst {

    /**
     * Sets only the class name; the port name and number are left to init.
     */
    public OhReceiveDouble() {

        _className = "OhReceiveDouble";

    }

    /**
     * The superclass takes the port name and number; only the class name is set here.
     */
    public OhReceiveDouble(String aPortName, int aPortNumber) {
        super(aPortName, aPortNumber);

        _className = "OhReceiveDouble";

    }

    /**
     * Adds nothing to the superclass's initialisation.
     */
    public void init(String aPortName, int aPortNum) throws OhError {
        super.init(aPortName, aPortNum);

    }

    public String dataType() {
        return "double";
    }


    /**
     * Returns the value at aT under the connection type held in aDctVec.elementAt(0); throws
     * OhError when there are no packs or the type is unknown.
     */
    public double getData(OhTimePoint aT, Vector aDctVec)
            throws OhError {
        double dataValue = 0.0;
        OhArrayList dataPackArray = null;
        int numberOfDataPacks = 0;

        // One-element arrays act as out-parameters that getDataPackArray fills; the locals are
        // read back from them afterwards.
        OhArrayList[] dataPackArrayArray = {dataPackArray};
        int[] numberOfDataPacksArray = {numberOfDataPacks};

        int ip = 0;

        getDataPackArray(dataPackArrayArray,
                numberOfDataPacksArray);

        dataPackArray = dataPackArrayArray[0];
        numberOfDataPacks = numberOfDataPacksArray[0];

        // A single pack is accepted: ta and tb are then the same time, and non-PULSE types return
        // that pack's value for any aT.
        if (numberOfDataPacks <= 0) {
            throw new OhError("Error in Get_Data" + OhConst.NEWLINE + oPrintString(" >")
            );
        }

        // ta and tb are copies of the first and last pack times and bound the span the searches
        // run over.
        OhTimePoint ta = new OhTimePoint();
        ta.copy(((OhDataPackDouble) (dataPackArray.get(0))).getDataTime());

        OhTimePoint tb = new OhTimePoint();
        tb.copy(((OhDataPackDouble) (dataPackArray.get(numberOfDataPacks - 1))).getDataTime());

        // At or before the first pack time, and at or after the last, the nearest end value is
        // returned for every connection type but PULSE, whose values stand at their own times
        // only. Outside the packs the result stays flat.
        if (aT.compareTo(ta) <= 0 && aDctVec.elementAt(0) != DataConnectionType.PULSE) {
            return
                    ((OhDataPackDouble) (dataPackArray.get(0)))
                            .getDataValue();

        } else if (aT.compareTo(tb) >= 0 && aDctVec.elementAt(0) != DataConnectionType.PULSE) {
            return
                    ((OhDataPackDouble) (
                            dataPackArray.get((numberOfDataPacks - 1))))
                            .getDataValue();

        } else {
            // Reached for PULSE at any time, or for other types only when aT lies strictly between
            // ta and tb.
            DataConnectionType dataConnectionType
                    = (DataConnectionType) aDctVec.elementAt(0);

            if (dataConnectionType == DataConnectionType.BROKENLINE) {
                if (aT.compareTo(ta) <= 0) {
                    dataValue
                            = ((OhDataPackDouble) (dataPackArray.get(0)))
                            .getDataValue();

                } else if (aT.compareTo(tb) >= 0) {
                    dataValue
                            = ((OhDataPackDouble) (
                                    dataPackArray.get(numberOfDataPacks - 1)))
                            .getDataValue();

                } else {
                    int ip1 = 0;
                    int ip2 = numberOfDataPacks - 1;

                    OhTimePoint t1 = new OhTimePoint();
                    t1.copy(((OhDataPackDouble) (dataPackArray.get(ip1))).getDataTime());

                    OhTimePoint t2 = new OhTimePoint();
                    t2.copy(((OhDataPackDouble) (dataPackArray.get(ip2))).getDataTime());

                    // Binary search for the packs surrounding aT
                    while (ip2 - ip1 > 1) {
                        ip = (ip2 + ip1) / 2;

                        OhTimePoint tp = new OhTimePoint();
                        tp.copy(((OhDataPackDouble) (dataPackArray.get(ip))).getDataTime());

                        // An earlier pack moves the lower bound and a later one the upper bound.
                        // An exact match returns that pack's value at once, so the loop ends with
                        // ip1 and ip2 adjacent and t1 < aT < t2.
                        if (tp.compareTo(aT) < 0) {
                            ip1 = ip;
                            t1.copy(tp);
                        } else if (tp.compareTo(aT) <= 0) {
                            return ((OhDataPackDouble) (
                                    dataPackArray.get(ip))).getDataValue();
                        } else {
                            ip2 = ip;
                            t2.copy(tp);
                        }
                    }

                    // ip1 equals ip2 only when there is a single pack.
                    double y1 = ((OhDataPackDouble) (
                            dataPackArray.get(ip1))).getDataValue();

                    if (ip1 == ip2) {
                        return y1;
                    } else {
                        double y2 = ((OhDataPackDouble) (dataPackArray.get(ip2))).getDataValue();

                        // Each neighbour is weighted by aT's distance from the other one: packs
                        // (0,0) and (10,10) at aT = 4 give (4*10 + 6*0)/10 = 4.
                        OhTimePoint aTBackUp = new OhTimePoint();
                        aTBackUp.copy(aT);

                        // Linear interpolation between the neighbouring packs
                        dataValue
                                = (
                                OhTimePoint.sub(aTBackUp, t1).toDouble() * y2
                                        + OhTimePoint.sub(t2, aTBackUp).toDouble() * y1
                        )
                                / OhTimePoint.sub(t2, t1).toDouble();
                    }
                }

            } else if (dataConnectionType == DataConnectionType.STEP) {
                if (aT.compareTo(ta) <= 0) {
                    dataValue
                            = ((OhDataPackDouble) (dataPackArray.get(0)))
                            .getDataValue();

                } else if (aT.compareTo(tb) >= 0) {
                    dataValue
                            = ((OhDataPackDouble) (
                                    dataPackArray.get(numberOfDataPacks - 1)))
                            .getDataValue();

                } else {
                    int ip1 = 0;
                    int ip2 = numberOfDataPacks - 1;

                    OhTimePoint t1 = new OhTimePoint();
                    t1.copy(((OhDataPackDouble) (dataPackArray.get(ip1))).getDataTime());

                    OhTimePoint t2 = new OhTimePoint();
                    t2.copy(((OhDataPackDouble) (dataPackArray.get(ip2))).getDataTime());

                    while (ip2 - ip1 > 1) {
                        ip = (ip2 + ip1) / 2;

                        OhTimePoint tp = new OhTimePoint();
                        tp.copy(((OhDataPackDouble) (dataPackArray.get(ip))).getDataTime());

                        if (tp.compareTo(aT) < 0) {
                            ip1 = ip;
                            t1.copy(tp);
                        } else if (tp.compareTo(aT) <= 0) {
                            return ((OhDataPackDouble) (dataPackArray.get(ip))).getDataValue();
                        } else {
                            ip2 = ip;
                            t2.copy(tp);
                        }
                    }

                    // The later neighbour's value is taken, so each pack's value holds back to the
                    // previous pack: packs (0,1) and (10,5) give 5 at aT = 4.
                    dataValue = ((OhDataPackDouble) (dataPackArray.get(ip2))).getDataValue();
                }

            } else if (dataConnectionType == DataConnectionType.PULSE) {
                // A pulse outside the pack span contributes nothing, so the result is 0 rather
                // than an end value.
                if (aT.compareTo(ta) < 0) {
                    dataValue = 0.0;

                } else if (aT.compareTo(tb) > 0) {
                    dataValue = 0.0;

                } else {
                    int ip1 = 0;
                    int ip2 = numberOfDataPacks - 1;

                    OhTimePoint t1 = new OhTimePoint();
                    t1.copy(((OhDataPackDouble) (dataPackArray.get(ip1))).getDataTime());

                    OhTimePoint t2 = new OhTimePoint();
                    t2.copy(((OhDataPackDouble) (dataPackArray.get(ip2))).getDataTime());

                    while (ip2 - ip1 > 1) {
                        ip = (ip2 + ip1) / 2;

                        OhTimePoint tp = new OhTimePoint();
                        tp.copy(((OhDataPackDouble) (dataPackArray.get(ip))).getDataTime());

                        if (tp.compareTo(aT) < 0) {
                            ip1 = ip;
                            t1.copy(tp);
                        } else if (tp.compareTo(aT) <= 0) {
                            return ((OhDataPackDouble) (dataPackArray.get(ip))).getDataValue();
                        } else {
                            ip2 = ip;
                            t2.copy(tp);
                        }
                    }

                    // The search never tests index 0 or the last index, so a time equal to the
                    // first or last pack is caught here. Any time between two packs gives 0.
                    if (aT.compareTo(t1) == 0) {
                        dataValue = ((OhDataPackDouble) (dataPackArray.get(ip1))).getDataValue();

                    } else if (aT.compareTo(t2) == 0) {
                        dataValue = ((OhDataPackDouble) (dataPackArray.get(ip2))).getDataValue();

                    } else {
                        dataValue = 0.0;
                    }
                }

            } else {
                // Unlike getDataSum, an unknown type raises OhError here.
                throw new OhError("Illegal data_connection_type." + OhConst.NEWLINE + oPrintString("> "));
            }
        }

        return dataValue;
    }

    /**
     * Uses the connection types returned by _sender.getDctVec().
     */
    public double getData(OhTimePoint aT) throws OhError {
        return getData(aT, _sender.getDctVec());

    }


    /**
     * aDataValue is an out-parameter; only element 0 is written, so it needs length of at least 1.
     */
    public void setData(OhTimePoint aT, double[] aDataValue, Vector aDctVec) throws OhError {
        aDataValue[0] = getData(aT, aDctVec);
    }

    /**
     * Same as above, with the connection types taken from the sender.
     */
    public void setData(OhTimePoint aT, double[] aDataValue) throws OhError {
        aDataValue[0] = getData(aT);
    }


    /**
     * Integrates the series from the earlier to the later of aT1 and aT2 under the type in
     * aDctVec.elementAt(0). BROKENLINE uses trapezoids, STEP uses rectangles, and PULSE adds the
     * pulse values themselves.
     */
    public double getDataSum(OhTimePoint aT1, OhTimePoint aT2, Vector aDctVec) throws OhError {
        double sum = 0.0;
        // Equal bounds give 0. Reversed bounds are swapped, so the result's sign never depends on
        // argument order.
        if (aT1.compareTo(aT2) == 0) return sum;
        if (aT1.compareTo(aT2) > 0) {
            OhTimePoint aT3 = aT1;
            aT1 = aT2;
            aT2 = aT3;
        }
        OhArrayList dataPackArray = null;
        int numberOfDataPacks = 0;

        OhArrayList[] dataPackArrayArray = {dataPackArray};
        int[] numberOfDataPacksArray = {numberOfDataPacks};

        int ip = 0;

        getDataPackArray(dataPackArrayArray,
                numberOfDataPacksArray);

        dataPackArray = dataPackArrayArray[0];
        numberOfDataPacks = numberOfDataPacksArray[0];

        // At least two packs are needed, since every branch works on a pair of neighbouring packs.
        if (numberOfDataPacks <= 1) {
            throw new OhError("Error in Get_Data" + OhConst.NEWLINE + oPrintString(" >")
            );
        }

        OhTimePointImmutable ta = ((OhDataPackDouble) (dataPackArray.get(0))).getDataTime();

        OhTimePointImmutable tb = ((OhDataPackDouble) (dataPackArray.get(numberOfDataPacks - 1))).getDataTime();

        // Both bounds must lie within the pack span; outside it an IllegalArgumentException is
        // thrown, not OhError.
        if (aT1.compareTo(ta) < 0 || aT2.compareTo(tb) > 0) {
            throw new IllegalArgumentException("Illegal aT1 or aT2.");
        } else {
            DataConnectionType dataConnectionType
                    = (DataConnectionType) aDctVec.elementAt(0);

            if (dataConnectionType == DataConnectionType.BROKENLINE) {
                double y = 0.0;
                double ya = 0.0;
                double yb = 0.0;
                int ipa = 0;
                int ipb = numberOfDataPacks - 1;

                // Brackets aT1 between packs ipa and ipb, with ta and tb following them. An exact
                // hit at the midpoint makes the pair (ip-1, ip), so aT1 sits at the right end and
                // the interpolated start value equals that pack's value.
                while (ipb - ipa > 1) {
                    ip = (ipa + ipb) / 2;

                    OhTimePointImmutable tp
                            = ((OhDataPackDouble) (dataPackArray.get(ip))).getDataTime();

                    if (tp.compareTo(aT1) < 0) {
                        ipa = ip;
                        ta = tp;
                    } else if (tp.compareTo(aT1) <= 0) {
                        ipb = ip;
                        ipa = ip - 1;
                        tb = tp;
                        ta = ((OhDataPackDouble) (dataPackArray.get(ipa))).getDataTime();
                        break;
                    } else {
                        ipb = ip;
                        tb = tp;

                    }
                }

                ya = ((OhDataPackDouble) (dataPackArray.get(ipa))).getDataValue();
                yb = ((OhDataPackDouble) (dataPackArray.get(ipb))).getDataValue();
                if (ipa == ipb) {
                    y = ya;
                } else {
                    // Interpolated value at aT1
                    y = (
                            OhTimePoint.sub(aT1, ta).toDouble() * yb
                                    + OhTimePoint.sub(tb, aT1).toDouble() * ya
                    )
                            / OhTimePoint.sub(tb, ta).toDouble();
                }

                // Trapezoidal integration up to aT2
                OhTimePointImmutable t = aT1;
                // Adds one trapezoid per pack passed. Packs (0,0), (10,10), (20,30) over 5..15
                // start at y = 5 and add (5+10)*5/2 = 37.5 up to time 10; the loop stops once the
                // next pack lies at 20, past aT2.
                ip = ipb;
                OhTimePointImmutable ts = tb;
                double ys = yb;
                while (ts.compareTo(aT2) < 0) {
                    sum += (y + ys)
                            * OhTimePoint.sub(ts, t).toDouble() / 2.0;
                    t = ts;
                    y = ys;
                    ip++;
                    ts = (((OhDataPackDouble) (dataPackArray.get(ip))).getDataTime());
                    ys = (((OhDataPackDouble) (dataPackArray.get(ip))).getDataValue());

                }
                // After the loop ts is at or past aT2, so ys becomes the line's value at aT2:
                // (10*5 + 30*5)/10 = 20, and the last trapezoid adds (10+20)*5/2 = 75, for 112.5
                // in all. When ts equals aT2, ys keeps the pack's value.
                ys = (
                        y * OhTimePoint.sub(ts, aT2).toDouble()
                                + ys * OhTimePoint.sub(aT2, t).toDouble()
                )
                        / OhTimePoint.sub(ts, t).toDouble();
                sum += (y + ys)
                        * OhTimePoint.sub(aT2, t).toDouble() / 2.0;

            } else if (dataConnectionType == DataConnectionType.STEP) {
                // The same search as above; an exact midpoint hit puts ipb on the pack at aT1,
                // whose first rectangle then has zero width.
                int ipa = 0;
                int ipb = numberOfDataPacks - 1;
                while (ipb - ipa > 1) {
                    ip = (ipa + ipb) / 2;
                    OhTimePointImmutable tp
                            = ((OhDataPackDouble) (dataPackArray.get(ip)))
                            .getDataTime();
                    if (tp.compareTo(aT1) < 0) {
                        ipa = ip;
                        ta = tp;
                    } else if (tp.compareTo(aT1) <= 0) {
                        ipb = ip;
                        ipa = ip - 1;
                        tb = tp;
                        break;
                    } else {
                        ipb = ip;
                        tb = tp;
                    }
                }
                // Each span up to a pack is charged that pack's value, matching getData's STEP
                // rule. Packs (0,1), (10,5), (20,2) over 5..15 give 5*5 = 25 up to 10, then 2*5 =
                // 10, for 35.
                OhTimePointImmutable tn = tb;
                ip = ipb;
                double yn
                        = ((OhDataPackDouble) (dataPackArray.get(ip)))
                        .getDataValue();
                OhTimePointImmutable ts = aT1;
                while (tn.compareTo(aT2) < 0) {
                    sum += yn * OhTimePoint.sub(tn, ts).toDouble();
                    ts = tn;
                    ip++;
                    tn = (((OhDataPackDouble) (dataPackArray.get(ip)))
                            .getDataTime());
                    yn = (((OhDataPackDouble) (dataPackArray.get(ip)))
                            .getDataValue());
                }
                // After the loop tn is at or past aT2, so this adds the closing piece from the
                // last pack passed up to aT2.
                if (aT2.compareTo(tn) <= 0) {
                    sum += (yn * OhTimePoint.sub(aT2, ts).toDouble());
                }

            } else if (dataConnectionType == DataConnectionType.PULSE) {
                // Pulses are counted over the half-open span (aT1, aT2].
                int ipa = 0;
                int ipb = numberOfDataPacks - 1;
                while (ipb - ipa > 1) {
                    ip = (ipa + ipb) / 2;
                    OhTimePointImmutable tp
                            = ((OhDataPackDouble) (dataPackArray.get(ip)))
                            .getDataTime();
                    if (tp.compareTo(aT1) < 0) {
                        ipa = ip;
                        ta = tp;
                    } else if (tp.compareTo(aT1) <= 0) {
                        // On an exact hit the count starts after that pack, so a pulse at aT1
                        // itself is left out.
                        ipb = ip + 1;
                        break;
                    } else {
                        ipb = ip;
                        tb = tp;
                    }
                }
                // Sum the pulses after aT1 up to aT2
                ip = ipb;
                // Without an exact hit ipb ends on the first pack later than aT1; a pulse at the
                // first pack time is never counted, because index 0 is never tested.
                double yn = 0.0;
                while (ip < numberOfDataPacks) {
                    OhTimePointImmutable tn
                            = ((OhDataPackDouble) (dataPackArray.get(ip)))
                            .getDataTime();
                    yn = (((OhDataPackDouble) (dataPackArray.get(ip)))
                            .getDataValue());
                    // The first pack past aT2 ends the sum; pulses at 0, 10 and 20 worth 1, 2 and
                    // 3 over 0..20 give 2 + 3 = 5.
                    if (tn.compareTo(aT2) > 0) {
                        return sum;
                    }
                    sum += yn;
                    ip++;
                }

            } else {
                // An unknown type raises IllegalArgumentException here.
                throw new IllegalArgumentException("Illegal data_connection_type.");

            }
        }

        return sum;

    }


    /**
     * Integrates as a broken line in every case, consulting no connection type; the bounds rules
     * match the three-argument version.
     */
    public double getDataSum(OhTimePoint aT1, OhTimePoint aT2)
            throws OhError {
        double sum = 0.0;
        if (aT1.compareTo(aT2) == 0) return sum;
        if (aT1.compareTo(aT2) > 0) {
            OhTimePoint aT3 = aT1;
            aT1 = aT2;
            aT2 = aT3;
        }
        OhArrayList dataPackArray = null;
        int numberOfDataPacks = 0;

        OhArrayList[] dataPackArrayArray = {dataPackArray};
        int[] numberOfDataPacksArray = {numberOfDataPacks};

        int ip = 0;

        getDataPackArray(dataPackArrayArray,
                numberOfDataPacksArray);

        dataPackArray = dataPackArrayArray[0];
        numberOfDataPacks = numberOfDataPacksArray[0];

        if (numberOfDataPacks <= 1) {
            throw new OhError("Error in Get_Data" + OhConst.NEWLINE + oPrintString(" >")
            );
        }

        // ta and tb are fresh objects, so the copy calls in the search overwrite only them and not
        // the packs' own times.
        OhTimePoint ta = new OhTimePoint();
        ta.copy(((OhDataPackDouble) (dataPackArray.get(0))).getDataTime());

        OhTimePoint tb = new OhTimePoint();
        tb.copy(((OhDataPackDouble) (dataPackArray.get(numberOfDataPacks - 1))).getDataTime());

        if (aT1.compareTo(ta) < 0 || aT2.compareTo(tb) > 0) {
            throw new IllegalArgumentException("Illegal aT1 or aT2.");
        } else {

            {

                double y = 0.0;
                double ya = 0.0;
                double yb = 0.0;
                int ipa = 0;
                int ipb = numberOfDataPacks - 1;

                while (ipb - ipa > 1) {
                    ip = (ipa + ipb) / 2;

                    OhTimePoint tp = new OhTimePoint();
                    tp.copy(((OhDataPackDouble) (dataPackArray.get(ip))).getDataTime());

                    if (tp.compareTo(aT1) < 0) {
                        ipa = ip;
                        ta.copy(tp);
                    } else if (tp.compareTo(aT1) <= 0) {
                        ipb = ip;
                        ipa = ip - 1;
                        tb.copy(tp);
                        ta.copy(((OhDataPackDouble) (dataPackArray.get(ipa))).getDataTime());
                        break;
                    } else {
                        ipb = ip;
                        tb.copy(tp);

                    }
                }

                ya = ((OhDataPackDouble) (dataPackArray.get(ipa))).getDataValue();
                yb = ((OhDataPackDouble) (dataPackArray.get(ipb))).getDataValue();
                if (ipa == ipb) {
                    y = ya;
                } else {
                    // Interpolated value at aT1
                    y = (
                            OhTimePoint.sub(aT1, ta).toDouble() * yb
                                    + OhTimePoint.sub(tb, aT1).toDouble() * ya
                    )
                            / OhTimePoint.sub(tb, ta).toDouble();
                }

                // Trapezoidal integration up to aT2
                OhTimePoint t = new OhTimePoint();
                // t and ts are likewise mutable copies advanced in place through the loop; the
                // arithmetic matches the BROKENLINE branch above.
                t.copy(aT1);
                ip = ipb;
                OhTimePoint ts = new OhTimePoint();
                ts.copy(tb);
                double ys = yb;
                while (ts.compareTo(aT2) < 0) {
                    sum += (y + ys)
                            * OhTimePoint.sub(ts, t).toDouble() / 2.0;
                    t.copy(ts);
                    y = ys;
                    ip++;
                    ts.copy(((OhDataPackDouble) (dataPackArray.get(ip))).getDataTime());
                    ys = (((OhDataPackDouble) (dataPackArray.get(ip))).getDataValue());

                }
                ys = (
                        y * OhTimePoint.sub(ts, aT2).toDouble()
                                + ys * OhTimePoint.sub(aT2, t).toDouble()
                )
                        / OhTimePoint.sub(ts, t).toDouble();
                sum += (y + ys)
                        * OhTimePoint.sub(aT2, t).toDouble() / 2.0;

            }
        }

        return sum;

    }

    /**
     * Reports whether a pack lies exactly at aT, writing its value to aDataValue[0] when one does.
     * It never throws and leaves aDataValue untouched on false.
     */
    public boolean canYouGetPulseData(OhTimePoint aT, double[] aDataValue) {
        OhArrayList dataPackArray = null;
        int numberOfDataPacks = 0;

        OhArrayList[] dataPackArrayArray = {dataPackArray};
        int[] numberOfDataPacksArray = {numberOfDataPacks};

        int ip = 0;

        getDataPackArray(dataPackArrayArray,
                numberOfDataPacksArray);

        dataPackArray = dataPackArrayArray[0];
        numberOfDataPacks = numberOfDataPacksArray[0];

        // No packs, or a time outside the pack span, gives false rather than an error.
        if (numberOfDataPacks <= 0) return false;

        OhTimePoint ta = new OhTimePoint();
        ta.copy(((OhDataPackDouble) (dataPackArray.get(0))).getDataTime());

        OhTimePoint tb = new OhTimePoint();
        tb.copy(((OhDataPackDouble) (dataPackArray.get(numberOfDataPacks - 1))).getDataTime());

        if (aT.compareTo(ta) < 0 || aT.compareTo(tb) > 0) {
            return false;

        } else {

            OhTimePoint tn = new OhTimePoint();
            OhTimePoint tp = new OhTimePoint();
            double yn = 0.0;
            double yp = 0.0;
            boolean hit = false;

            tn.copy(ta);
            yn = ((OhDataPackDouble) (dataPackArray.get(0))).getDataValue();

            // The loop starts at index 1, so the first pack is checked here.
            if (aT.compareTo(tn) == 0) {
                aDataValue[0] = yn;
                return true;
            }

            for (ip = 1; ip < numberOfDataPacks; ++ip) {
                tp.copy(tn);
                yp = yn;

                tn.copy(((OhDataPackDouble) (dataPackArray.get(ip))).getDataTime());
                yn = ((OhDataPackDouble) (dataPackArray.get(ip))).getDataValue();

                // A linear scan stopped at the first pack later than aT; with duplicate times, the
                // first matching pack wins.
                if (tn.compareTo(aT) > 0) {
                    hit = false;
                    break;
                } else if (tn.compareTo(aT) == 0) {
                    aDataValue[0] = yn;
                    hit = true;
                    break;
                }

            }

            return hit;
        }
    }

    /**
     * Mean over the span is the integral divided by its width; a zero-width span falls back to the
     * point value at aT2.
     */
    public double getMeanData(OhTimePoint aT1, OhTimePoint aT2, Vector aDctVec)
            throws OhError {
        if (aT2.compareTo(aT1) == 0) {
            return getData(aT2, aDctVec);
        } else {
            // getDataSum orders the bounds itself, so the span is taken without its sign. Over
            // 5..15 with packs (0,0), (10,10), (20,30) the mean is 112.5/10 = 11.25.
            return getDataSum(aT1, aT2, aDctVec)
                    / Math.abs(OhTimePoint.sub(aT2, aT1).toDouble());

        }
    }

    /**
     * The integral here is always the broken-line one, while the zero-width case goes through
     * getData and so through the sender's connection type.
     */
    public double getMeanData(OhTimePoint aT1, OhTimePoint aT2)
            throws OhError {
        if (aT2.compareTo(aT1) == 0) {
            return getData(aT2);
        } else {
            return getDataSum(aT1, aT2)
                    / Math.abs(OhTimePoint.sub(aT2, aT1).toDouble());

        }
    }

}
