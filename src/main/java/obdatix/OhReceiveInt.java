/*
 * Serves integer time-series samples received on a port. Each query first gets the current data
 * pack list and its count from the inherited getDataPackArray, through one-element arrays used as
 * out-parameters. It then reads pack times and values in list order, so every lookup assumes packs
 * sorted by ascending time, found by bisection or a forward scan. getData gives the value at one
 * time and getDataSum integrates over an interval, each by the connection type in element 0 of a
 * vector, or by broken-line rules when no vector is passed. getMeanData divides that integral by
 * the interval length, and setData and canYouGetPulseData return values through a one-element int
 * array.
 */
package obdatix;

import java.util.Vector;

/**
 * Declares no fields; _className and the other fields touched by copy are inherited.
 */
public class OhReceiveInt extends OhReceivePort {

	/**
	 * Only forwards to the superclass, giving instances built with the no-argument constructor the
	 * port name and number that the two-argument constructor passes up.
	 */
	public void init(String a_port_name, int a_port_number)throws OhError {
		super.init(a_port_name, a_port_number);
	}

	public OhReceiveInt() {
		_className = "OhReceiveInt";
	}

	public OhReceiveInt(String a_port_name, int a_port_number)throws OhError {
		super(a_port_name, a_port_number);
		_className = "OhReceiveInt";
	}

	/**
	 * Overwrites the class name, object name and number, owner and sender of this instance with
	 * those of a_rd; no other state is touched here.
	 */
	public void copy(OhReceiveInt a_rd) {
		this._className = a_rd._className;
		this._objectName = a_rd._objectName;
		this._objectNumber = a_rd._objectNumber;
		this._owner = a_rd._owner;
		this._sender = a_rd._sender;
	}

	/**
	 * Type label for this port, matching the int values the getters return.
	 */
	public String dataType(){
		return "int";
	}

	/**
	 * Times at or before the first pack return the first value, and times at or after the last
	 * pack return the last value, whatever the connection type but PULSE, whose values stand at
	 * their own times only. An empty pack list throws OhError.
	 */
	public int getData(OhTimePoint a_ta, Vector a_dct_vec)
	throws OhError
	{
		int data_value = 0;
		OhArrayList data_pack_array = null;
		int number_of_data_packs = 0;

		//	out-parameters filled by getDataPackArray
		OhArrayList[] data_pack_array_array = {data_pack_array};
		int[] number_of_data_packs_array = {number_of_data_packs};

		int ip;

		// The call replaces element 0 of each array, which is why the locals are read back from
		// the arrays right after.
		getDataPackArray(data_pack_array_array, number_of_data_packs_array);

		data_pack_array = data_pack_array_array[0];
		number_of_data_packs = number_of_data_packs_array[0];

		// A single pack is enough for a point lookup; the interval sums below need at least two.
		if(number_of_data_packs <= 0)
		{
			//	Error
			throw new OhError("Error in Get_Data", oPrintString(" >"));
		}

		// ta and tb hold copies of the first and last pack times, the bounds of the stored data.
		OhTimePoint ta = new OhTimePoint();
		ta.copy(((OhDataPackInt)data_pack_array.get(0)).getDataTime());

		OhTimePoint tb = new OhTimePoint();
		tb.copy(((OhDataPackInt)data_pack_array.get(number_of_data_packs - 1)).getDataTime());

		// Only element 0 of the vector is read and it is matched by reference against the
		// constants, so an empty vector makes elementAt throw. PULSE skips this clamping because a
		// pulse has no value between packs.
		if(a_ta.compareTo(ta) <= 0 && a_dct_vec.elementAt(0) != DataConnectionType.PULSE)
		{
			//	order is before ta
			return((OhDataPackInt)data_pack_array.get(0)).getDataValue();
		}else if(a_ta.compareTo(tb) >= 0 && a_dct_vec.elementAt(0) != DataConnectionType.PULSE)
		{
			//	order is after tb
			return((OhDataPackInt)data_pack_array.get(number_of_data_packs - 1)).getDataValue();
		}else 
		{
			//	order time is between ta and tb, or the data are pulses

			DataConnectionType data_connection_type = ((DataConnectionType)a_dct_vec.elementAt(0));

			if(data_connection_type == DataConnectionType.BROKENLINE )
			{
				if(a_ta.compareTo(ta) <= 0)
				{
					data_value = ((OhDataPackInt)data_pack_array.get(0)).getDataValue();
				}else if(a_ta.compareTo(tb) >= 0)
				{
					data_value = ((OhDataPackInt)data_pack_array.get(number_of_data_packs - 1)).getDataValue();
				}else 
				{

					// Bisection starts from the whole list; ip1 and ip2 index the packs bracketing
					// a_ta, with t1 and t2 their times.
					int ip1 = 0;
					int ip2 = number_of_data_packs - 1;

					OhTimePoint t1 = new OhTimePoint();
					t1.copy(((OhDataPackInt)data_pack_array.get(ip1)).getDataTime());

					OhTimePoint t2 = new OhTimePoint();
					t2.copy(((OhDataPackInt)data_pack_array.get(ip2)).getDataTime());

					// Keeps time(ip1) < a_ta < time(ip2) and halves the gap until the two indices
					// are adjacent.
					while((ip2 - ip1) > 1)
					{
						ip = (ip2 + ip1)/2;
						OhTimePoint tp = new OhTimePoint();
						tp.copy(((OhDataPackInt)data_pack_array.get(ip)).getDataTime());
						if(tp.compareTo(a_ta) < 0)
						{
							ip1 = ip;
							t1.copy(tp);
						}else if(tp.compareTo(a_ta) <= 0)
						{
							// A pack exactly at a_ta gives its own value with no interpolation.
							return((OhDataPackInt)data_pack_array.get(ip)).getDataValue();
						}else 
						{
							ip2 = ip;
							t2.copy(tp);
						}
					}

					int y1 = ((OhDataPackInt)data_pack_array.get(ip1)).getDataValue();

					if(ip1 != ip2)
					{
						int y2 = ((OhDataPackInt)data_pack_array.get(ip2)).getDataValue();
						//	linear interporate
						OhTimePoint aTBackUp = new OhTimePoint();
						aTBackUp.copy(a_ta);
						// Weights each end value by the distance to the other end, then truncates
						// toward zero: packs (0,10) and (10,20) with a_ta 4 give (4*20 + 6*10)/10
						// = 14.
						data_value = (int)((OhTimePoint.sub(aTBackUp,t1).toDouble()*y2 + OhTimePoint.sub(t2,aTBackUp).toDouble()*y1)/OhTimePoint.sub(t2,t1).toDouble()); 
					}else 
					{
						data_value = y1;
					}
				}
			}else if(data_connection_type == DataConnectionType.STEP)
			{
				if(a_ta.compareTo(ta) <= 0)
				{
					data_value = ((OhDataPackInt)data_pack_array.get(0)).getDataValue();
				}else if(a_ta.compareTo(tb) >= 0)
				{
					data_value = ((OhDataPackInt)data_pack_array.get(number_of_data_packs - 1)).getDataValue();
				}else 
				{

					// Same bisection as the broken-line case, leaving ip2 as the first pack later
					// than a_ta.
					int ip1 = 0;
					int ip2 = number_of_data_packs - 1;

					OhTimePoint t1 = new OhTimePoint();
					t1.copy(((OhDataPackInt)data_pack_array.get(ip1)).getDataTime());

					OhTimePoint t2 = new OhTimePoint();
					t2.copy(((OhDataPackInt)data_pack_array.get(ip2)).getDataTime());

					while((ip2 - ip1) > 1)
					{
						ip = (ip2 + ip1)/2;
						OhTimePoint tp = new OhTimePoint();
						tp.copy(((OhDataPackInt)data_pack_array.get(ip)).getDataTime());
						if(tp.compareTo(a_ta) < 0)
						{
							ip1 = ip;
							t1.copy(tp);
						}else if(tp.compareTo(a_ta) <= 0)
						{
							return((OhDataPackInt)data_pack_array.get(ip)).getDataValue();
						}else 
						{
							ip2 = ip;
							t2.copy(tp);
						}
					}
					// A step holds the later pack's value back to the previous pack: packs (0,10)
					// and (10,20) with a_ta 4 give 20.
					data_value = ((OhDataPackInt)data_pack_array.get(ip2)).getDataValue();
				}
			}else if(data_connection_type == DataConnectionType.PULSE)
			{
				// Strict comparisons let a time equal to the first or last pack fall through to
				// the search and return that pack's value.
				if(a_ta.compareTo(ta) < 0)
				{
					data_value = 0;
				}else if(a_ta.compareTo(tb) > 0)
				{
					data_value = 0;
				}else 
				{
					int ip1 = 0;
					int ip2 = number_of_data_packs - 1;

					OhTimePoint t1 = new OhTimePoint();
					t1.copy(((OhDataPackInt)data_pack_array.get(ip1)).getDataTime());

					OhTimePoint t2 = new OhTimePoint();
					t2.copy(((OhDataPackInt)data_pack_array.get(ip2)).getDataTime());

					while((ip2 - ip1) > 1)
					{
						ip = (ip2 + ip1)/2;
						OhTimePoint tp = new OhTimePoint();
						tp.copy(((OhDataPackInt)data_pack_array.get(ip)).getDataTime());
						if(tp.compareTo(a_ta) < 0)
						{
							ip1 = ip;
							t1.copy(tp);
						}else if(tp.compareTo(a_ta) <= 0)
						{
							return((OhDataPackInt)data_pack_array.get(ip)).getDataValue();
						}else 
						{
							ip2 = ip;
							t2.copy(tp);
						}
					}
					// Any exact match inside the list has already returned, so only the final
					// bracket ends can still match; a time between two pulses gives 0.
					if(a_ta.compareTo(t1) == 0)
					{
						data_value = ((OhDataPackInt)data_pack_array.get(ip1)).getDataValue();
					}else if(a_ta.compareTo(t2) == 0)
					{
						data_value = ((OhDataPackInt)data_pack_array.get(ip2)).getDataValue();
					}else 
					{
						data_value = 0;
					}
				}
			}else 
			{
				// Any connection type other than the three handled ends here with OhError.
				throw new OhError("Illegal data_connection_type.", oPrintString("> "));
			}
		}

		return data_value;
	}


	/**
	 * Same lookup without a connection type: times outside the data clamp to the end values and
	 * times inside are always linearly interpolated.
	 */
	public int getData(OhTimePoint a_ta)
	throws OhError
	{
		int data_value = 0;
		OhArrayList data_pack_array = null;
		int number_of_data_packs = 0;

		OhArrayList[] data_pack_array_array = {data_pack_array};
		int[] number_of_data_packs_array = {number_of_data_packs};

		int ip;

		getDataPackArray(data_pack_array_array, number_of_data_packs_array);

		data_pack_array = data_pack_array_array[0];
		number_of_data_packs = number_of_data_packs_array[0];

		if(number_of_data_packs <= 0)
		{
			//	Error
			throw new OhError("Error in Get_Data", oPrintString(" >"));
		}

		OhTimePoint ta = new OhTimePoint();
		ta.copy(((OhDataPackInt)data_pack_array.get(0)).getDataTime());

		OhTimePoint tb = new OhTimePoint();
		tb.copy(((OhDataPackInt)data_pack_array.get(number_of_data_packs - 1)).getDataTime());

		if(a_ta.compareTo(ta) <= 0)
		{
			//	order is before ta
			return((OhDataPackInt)data_pack_array.get(0)).getDataValue();
		}else if(a_ta.compareTo(tb) >= 0)
		{
			//	order is after tb
			return((OhDataPackInt)data_pack_array.get(number_of_data_packs - 1)).getDataValue();
		}else 
		{
			//	order time is between ta and tb
			int ip1 = 0;
			int ip2 = number_of_data_packs - 1;

			OhTimePoint t1 = new OhTimePoint();
			t1.copy(((OhDataPackInt)data_pack_array.get(ip1)).getDataTime());

			OhTimePoint t2 = new OhTimePoint();
			t2.copy(((OhDataPackInt)data_pack_array.get(ip2)).getDataTime());

			while((ip2 - ip1) > 1)
			{
				ip = (ip2 + ip1)/2;
				OhTimePoint tp = new OhTimePoint();
				tp.copy(((OhDataPackInt)data_pack_array.get(ip)).getDataTime());
				if(tp.compareTo(a_ta) < 0)
				{
					ip1 = ip;
					t1.copy(tp);
				}else if(tp.compareTo(a_ta) <= 0)
				{
					return((OhDataPackInt)data_pack_array.get(ip)).getDataValue();
				}else 
				{
					ip2 = ip;
					t2.copy(tp);
				}
			}

			int y1 = ((OhDataPackInt)data_pack_array.get(ip1)).getDataValue();

			if(ip1 != ip2)
			{
				int y2 = ((OhDataPackInt)data_pack_array.get(ip2)).getDataValue();
				//	linear interporate
				OhTimePoint aTBackUp = new OhTimePoint();
				aTBackUp.copy(a_ta);
				// Same weighting as the broken-line branch above, truncated to int.
				data_value = (int)((OhTimePoint.sub(aTBackUp,t1).toDouble()*y2 + OhTimePoint.sub(t2, aTBackUp).toDouble()*y1)/OhTimePoint.sub(t2,t1).toDouble()); 
			}else 
			{
				data_value = y1;
			}
		}

		return data_value;
	}



	/**
	 * Writes the typed lookup into a_data_value[0], so the caller must pass an array with at least
	 * one element.
	 */
	public void setData(OhTimePoint a_ta, int[] a_data_value, Vector a_dct_vec)
	throws OhError
	{
		a_data_value[0] = getData(a_ta, a_dct_vec);
	}

	/**
	 * Untyped counterpart, filling a_data_value[0] from the interpolating getData.
	 */
	public void setData(OhTimePoint a_ta, int[] a_data_value)
	throws OhError
	{
		a_data_value[0] = getData(a_ta);
	}


	//	get sum
	public int getDataSum(OhTimePoint a_ta, OhTimePoint a_tb, Vector a_dct_vec)
	throws OhError
	{
		int data_value_sum = 0;

		// An empty interval sums to 0 before any pack is read; reversed bounds are swapped so the
		// rest can assume a_ta < a_tb.
		if(a_ta.compareTo(a_tb) == 0)
		{
			return(data_value_sum);
		}else if(a_ta.compareTo(a_tb) > 0)
		{
			//	switch
			OhTimePoint a_tc = a_ta;
			a_ta = a_tb;
			a_tb = a_tc;
		}

		OhArrayList data_pack_array = null;
		int number_of_data_packs = 0;

		OhArrayList[] data_pack_array_array = {data_pack_array};
		int[]   number_of_data_packs_array = {number_of_data_packs};

		int   ip = 0;

		getDataPackArray(data_pack_array_array, number_of_data_packs_array);

		data_pack_array = data_pack_array_array[0];
		number_of_data_packs = number_of_data_packs_array[0];

		// The integrals need at least one segment, so fewer than two packs throws OhError.
		if(number_of_data_packs <= 1)
		{
			//	error
			throw new OhError("Error in Get_Data", oPrintString(" >"));
		}

		//	ta and tb
		OhTimePointImmutable ta = ((OhDataPackInt)data_pack_array.get(0)).getDataTime();

		OhTimePointImmutable tb = ((OhDataPackInt)data_pack_array.get(number_of_data_packs - 1)).getDataTime();

		// Both bounds must lie within the stored data, otherwise IllegalArgumentException; from
		// here on, ta and tb are reused as the bracket times.
		if((a_ta.compareTo(ta) >= 0) && (a_tb.compareTo(tb) <= 0))
		{
			//	in data-range
			DataConnectionType data_connection_type = ((DataConnectionType)a_dct_vec.elementAt(0));

			if(data_connection_type == DataConnectionType.BROKENLINE )
			{
				int y = 0;
				int ya = 0;
				int yb = 0;
				int ipa = 0;
				int ipb = number_of_data_packs - 1;
				// Bisection for the packs around a_ta, as in getData but also keeping their times
				// in ta and tb.
				while((ipb - ipa) > 1)
				{
					ip = (ipa + ipb)/2;
					OhTimePointImmutable tp = ((OhDataPackInt)data_pack_array.get(ip)).getDataTime();

					if(tp.compareTo(a_ta) < 0)
					{
						ipa = ip;
						ta = tp;
					}else if(tp.compareTo(a_ta) > 0)
					{
						ipb = ip;
						tb = tp;
					}else 
					{
						// On an exact hit the bracket becomes the segment ending at a_ta, so the
						// interpolated start value equals that pack's value.
						ipb = ip;
						ipa = ip - 1;
						tb = tp;
						ta = ((OhDataPackInt)data_pack_array.get(ipa)).getDataTime();
						break;
					}
				}
				//	data_value
				ya = ((OhDataPackInt)data_pack_array.get(ipa)).getDataValue();
				yb = ((OhDataPackInt)data_pack_array.get(ipb)).getDataValue();

				if(ipa != ipb)
				{
					//	linear-interporation
					y = (int)((OhTimePoint.sub(a_ta,ta).toDouble()*yb + OhTimePoint.sub(tb,a_ta).toDouble()*ya)/OhTimePoint.sub(tb,ta).toDouble());
				}else 
				{
					y = ya;
				}
				//	trapezoidal integration
				OhTimePointImmutable t = a_ta;
				ip = ipb;
				OhTimePointImmutable ts = tb;
				int ys = yb;

				// Adds one trapezoid per whole segment until the next pack reaches a_tb; packs
				// (0,10),(10,20),(20,0) over 5 to 15 start at y 15, add (15+20)*5/2 = 87.5, then
				// the loop stops at pack 2.
				while(ts.compareTo(a_tb) < 0)
				{
					// A compound assignment narrows the double sum back to int on every step, so
					// 87.5 is stored as 87.
					data_value_sum += (y + ys)*OhTimePoint.sub(ts,t).toDouble()/2.0;

					t = ts;
					y = ys;
					ip += 1;
					ts = ((OhDataPackInt)data_pack_array.get(ip)).getDataTime();
					ys = ((OhDataPackInt)data_pack_array.get(ip)).getDataValue();
				}
				//	value at a_tb, then the last partial segment
				ys =(int)((y*OhTimePoint.sub(ts,a_tb).toDouble() + ys*OhTimePoint.sub(a_tb,t).toDouble())/OhTimePoint.sub(ts,t).toDouble());
				// Continuing the example, the value at 15 is (20*5 + 0*5)/10 = 10 and the last
				// trapezoid adds (20+10)*5/2 = 75, giving 162.
				data_value_sum += (y+ys)*OhTimePoint.sub(a_tb,t).toDouble()/2.0;
			}else if (data_connection_type == DataConnectionType.STEP)
			{
				int ipa = 0;
				int ipb = number_of_data_packs - 1;
				while((ipb - ipa) > 1)
				{
					ip = (ipa + ipb)/2;
					OhTimePointImmutable tp = ((OhDataPackInt)data_pack_array.get(ip)).getDataTime();

					if(tp.compareTo(a_ta) < 0)
					{
						ipa = ip;
						ta = tp;
					}else if(tp.compareTo(a_ta) > 0)
					{
						ipb = ip;
						tb = tp;
					}else 
					{
						// On an exact hit, ipb points at the pack at a_ta, whose rectangle then
						// has zero width.
						ipb = ip;
						ipa = ip - 1;
						tb = tp;
						break;
					}
				}

				OhTimePointImmutable tn = tb;
				ip = ipb;
				int yn = ((OhDataPackInt)data_pack_array.get(ip)).getDataValue();

				OhTimePointImmutable ts = a_ta;

				// Each rectangle runs from the previous time to tn at the later pack's value yn,
				// as in the step lookup; packs (0,10),(10,20),(20,30) over 5 to 15 give 20*5 +
				// 30*5 = 250.
				while(tn.compareTo(a_tb) < 0)
				{
					//	rectangular integration
					data_value_sum +=  yn*OhTimePoint.sub(tn,ts).toDouble();
					ts = tn;

					ip += 1;
					tn = ((OhDataPackInt)data_pack_array.get(ip)).getDataTime();
					yn = ((OhDataPackInt)data_pack_array.get(ip)).getDataValue();
				}
				// After the loop tn is at or past a_tb, so the last partial rectangle is always
				// added.
				if(a_tb.compareTo(tn) <= 0){
					data_value_sum +=  yn*OhTimePoint.sub(a_tb,ts).toDouble();
				}
			}else if(data_connection_type == DataConnectionType.PULSE)
			{
				int ipa = 0;
				int ipb = number_of_data_packs - 1;
				while((ipb - ipa) > 1)
				{
					ip = (ipa + ipb)/2;
					OhTimePointImmutable tp = ((OhDataPackInt)data_pack_array.get(ip)).getDataTime();

					if(tp.compareTo(a_ta) < 0)
					{
						ipa = ip;
						ta = tp;
					}else if(tp.compareTo(a_ta) <= 0)
					{
						// A pulse exactly at a_ta is skipped by starting after it, making the
						// summed interval (a_ta, a_tb].
						ipb = ip + 1;
						break;
					}else 
					{
						ipb = ip;
						tb = tp;
					}
				}
				//	sum the pulses after a_ta up to a_tb
				OhTimePointImmutable tn = new OhTimePoint();
				int yn = 0;
				// Summation starts at ipb, the first pack later than a_ta, and adds each pulse value
				// whose time is not after a_tb. The result is a plain total and is not weighted by
				// time.
				for(ip = ipb; ip < number_of_data_packs; ip++)
				{
					tn = ((OhDataPackInt)data_pack_array.get(ip)).getDataTime();
					yn = ((OhDataPackInt)data_pack_array.get(ip)).getDataValue();
					if(tn.compareTo(a_tb) > 0)
					{
						break;
					}
					data_value_sum +=  yn;
				}
			}else 
			{
				// Unknown types throw IllegalArgumentException here, not OhError as in getData.
				throw new IllegalArgumentException("Illegal data_connection_type.");
			}
		}else 
		{
			throw new IllegalArgumentException("Illegal aT1 or aT2.");
		}

		return(data_value_sum);
	}

	public int getDataSum(OhTimePoint a_ta, OhTimePoint a_tb)
	throws OhError
	{
		int data_value_sum = 0;

		// Same empty-interval return and swap as the typed overload.
		if(a_ta.compareTo(a_tb) == 0)
		{
			return(data_value_sum);
		}else if(a_ta.compareTo(a_tb) > 0)
		{
			//	switch
			OhTimePoint a_tc = a_ta;
			a_ta = a_tb;
			a_tb = a_tc;
		}

		OhArrayList data_pack_array = null;
		int number_of_data_packs = 0;

		OhArrayList[] data_pack_array_array = {data_pack_array};
		int[]   number_of_data_packs_array = {number_of_data_packs};

		int   ip;

		getDataPackArray(data_pack_array_array, number_of_data_packs_array);

		data_pack_array = data_pack_array_array[0];
		number_of_data_packs = number_of_data_packs_array[0];

		if(number_of_data_packs <= 1)
		{
			//	error
			throw new OhError("Error in Get_Data", oPrintString(" >"));
		}

		//	ta and tb
		OhTimePoint ta = new OhTimePoint();
		ta.copy(((OhDataPackInt)data_pack_array.get(0)).getDataTime());

		OhTimePoint tb = new OhTimePoint();
		tb.copy(((OhDataPackInt)data_pack_array.get(number_of_data_packs - 1)).getDataTime());

		// Broken-line trapezoidal integral with the same range rule and steps as the typed
		// BROKENLINE branch, but using mutable copies for the bracket and running times.
		if((a_ta.compareTo(ta) >= 0) && (a_tb.compareTo(tb) <= 0))
		{
			//	in data-range
			//	linear interporate
			int y = 0;
			int ya = 0;
			int yb = 0;
			int ipa = 0;
			int ipb = number_of_data_packs - 1;
			while((ipb - ipa) > 1)
			{
				ip = (ipa + ipb)/2;
				OhTimePoint tp = new OhTimePoint();
				tp.copy(((OhDataPackInt)data_pack_array.get(ip)).getDataTime());

				if(tp.compareTo(a_ta) < 0)
				{
					ipa = ip;
					ta.copy(tp);
				}else if(tp.compareTo(a_ta) > 0)
				{
					ipb = ip;
					tb.copy(tp);
				}else 
				{
					ipb = ip;
					ipa = ip - 1;
					tb.copy(tp);
					ta.copy(((OhDataPackInt)data_pack_array.get(ipa)).getDataTime());
					break;
				}
			}
			//	data_value
			ya = ((OhDataPackInt)data_pack_array.get(ipa)).getDataValue();
			yb = ((OhDataPackInt)data_pack_array.get(ipb)).getDataValue();

			if(ipa != ipb)
			{
				//	linear-interpolation
				y = (int)((OhTimePoint.sub(a_ta,ta).toDouble()*yb + OhTimePoint.sub(tb,a_ta).toDouble()*ya)/OhTimePoint.sub(tb,ta).toDouble());
			}else 
			{
				y = ya;
			}
			OhTimePoint t = new OhTimePoint();
			t.copy(a_ta);
			ip = ipb;
			OhTimePoint ts = new OhTimePoint();
			ts.copy(tb);
			int ys = yb;

			// Each segment adds its trapezoid with the same int narrowing; ip cannot pass the last
			// pack because a_tb is at or before its time.
			while(ts.compareTo(a_tb) < 0)
			{
				data_value_sum += (y + ys)*OhTimePoint.sub(ts,t).toDouble()/2.0;

				t.copy(ts);
				y = ys;
				ip += 1;
				ts.copy(((OhDataPackInt)data_pack_array.get(ip)).getDataTime());
				ys = ((OhDataPackInt)data_pack_array.get(ip)).getDataValue();
			}
			//	value at a_tb, then the last partial segment
			ys = (int)((y*OhTimePoint.sub(ts,a_tb).toDouble() + ys*OhTimePoint.sub(a_tb,t).toDouble())/OhTimePoint.sub(ts,t).toDouble());
			// Interpolates the value at a_tb inside the final segment and adds that partial
			// trapezoid.
			data_value_sum += (y+ys)*OhTimePoint.sub(a_tb,t).toDouble()/2.0;
		}else 
		{
			throw new IllegalArgumentException("Illegal aT1 or aT2.");
		}

		return(data_value_sum);

	}



	/**
	 * Reports whether a pack lies exactly at a_t_order, writing its value into a_data_value[0]
	 * only when true; it throws nothing itself.
	 */
	public boolean canYouGetPulseData(OhTimePoint a_t_order, int[] a_data_value){
		OhArrayList data_pack_array = null;
		int number_of_data_packs = 0;

		OhArrayList[] data_pack_array_array = {data_pack_array};
		int[] number_of_data_packs_array = {number_of_data_packs};

		int ip;

		getDataPackArray(data_pack_array_array, number_of_data_packs_array);

		data_pack_array = data_pack_array_array[0];
		number_of_data_packs = number_of_data_packs_array[0];

		// With no packs, or a time outside the stored range, the answer is false and a_data_value
		// is untouched.
		if(number_of_data_packs <= 0)
		{
			//	no data
			return false;
		}

		OhTimePoint ta = new OhTimePoint();
		ta.copy(((OhDataPackInt)data_pack_array.get(0)).getDataTime());

		OhTimePoint tb = new OhTimePoint();
		tb.copy(((OhDataPackInt)data_pack_array.get(number_of_data_packs - 1)).getDataTime());

		if((a_t_order.compareTo(ta) >= 0) && (a_t_order.compareTo(tb) <= 0))
		{
			OhTimePoint tn = new OhTimePoint();
			OhTimePoint tp = new OhTimePoint();
			int yn=0;
			int yp=0;

			tn.copy(ta);
			yn = ((OhDataPackInt)data_pack_array.get(0)).getDataValue();

			if(a_t_order.compareTo(tn) == 0){
				a_data_value[0] = yn;
				return true;
			}else{
				boolean hit = false;
				// A linear scan from the second pack that stops at the first pack later than the
				// order time, so with times 0, 10, 20 an order at 15 returns false after reading
				// pack 2.
				for(ip=1; ip<number_of_data_packs;ip++)
				{
					tp.copy(tn);
					yp = yn;
					tn.copy(((OhDataPackInt)data_pack_array.get(ip)).getDataTime());
					yn = ((OhDataPackInt)data_pack_array.get(ip)).getDataValue();
					if(tn.compareTo(a_t_order) > 0){
						hit = false;
						break;
					}else if(tn.compareTo(a_t_order) == 0){
						a_data_value[0] = yn;
						hit = true;
						break;
					}
				}
				return hit;
			}
		}else 
		{
			//	order time is over of range
			return false;
		}
	}

	public int getMeanData(OhTimePoint a_t1, OhTimePoint a_t2, Vector a_dct_vec)
	throws OhError
	{
		// A zero-length interval cannot be divided by, so the point value at that time is returned
		// instead.
		if(a_t2.compareTo(a_t1) == 0)
		{
			return getData(a_t2,a_dct_vec);
		}
		// Divides the integral by the interval length and truncates: a sum of 162 over 10 gives
		// 16. For PULSE this is the pulse total per unit time.
		return (int)(getDataSum(a_t1, a_t2, a_dct_vec)/Math.abs(OhTimePoint.sub(a_t2, a_t1).toDouble()));
	}

	public int getMeanData(OhTimePoint a_t1, OhTimePoint a_t2)
	throws OhError
	{
		if(a_t2.compareTo(a_t1) == 0)
		{
			return getData(a_t2);
		}
		// Untyped mean, built on the broken-line sum and the interpolating getData.
		return (int)(getDataSum(a_t1, a_t2)/Math.abs(OhTimePoint.sub(a_t2, a_t1).toDouble()));
	}
}
