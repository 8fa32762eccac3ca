package obdatix;

import java.io.PrintWriter;
import java.util.List;
import java.util.Vector;

/**
 * A sender port with a stock of data packs in time order. Its receivers read the stock; packs that
 * none of them needs any more are forgotten.
 */
public abstract class OhSendPort extends OhSenderPort {

	/**
	 * The DataConnectionType of each value; BROKENLINE by default.
	 */
	protected Vector _dctVec = new Vector(List.of(DataConnectionType.BROKENLINE));

	protected OhArrayList<OhDataPack> _dataPackArray = new OhArrayList<OhDataPack>();
	protected int _numberOfDataPacks = 0;

	/**
	 * Makes a data pack from its one-line form and stocks it.
	 */
	public abstract void sendByString(String aDataStr);

	public OhSendPort() {
		_className = "OhSendPort";
	}

	public OhSendPort(String aPortName, int aPortNum) {
		super(aPortName, aPortNum);
		_className = "OhSendPort";
	}

	public OhSendPort(String aPortName, int aPortNum, Vector aDctVec) {
		super(aPortName, aPortNum);
		_className = "OhSendPort";
		_dctVec = aDctVec;
	}

	public void init(String aPortName, int aPortNum) throws OhError {
		super.init(aPortName, aPortNum);
	}

	public void init(String aPortName, int aPortNum, Vector aDctVec) throws OhError {
		super.init(aPortName, aPortNum);
		_dctVec = aDctVec;
	}

	public void setDctVec(Vector aDctVec) {
		_dctVec = aDctVec;
	}

	public Vector getDctVec() {
		return _dctVec;
	}

	/**
	 * Adds a pack after the others. A pack that is not newer than the stock, as one sent again
	 * after an iterator set was rewound, replaces the packs from its time on.
	 */
	public void dataPackStock(OhDataPack aDp) {
		int k = _numberOfDataPacks;
		while (k > 0 && _dataPackArray.get(k - 1).getDataTime().compareTo(aDp.getDataTime()) >= 0) {
			k--;
		}
		_dataPackArray.subList(k, _dataPackArray.size()).clear();
		_dataPackArray.add(aDp);
		_numberOfDataPacks = _dataPackArray.size();
	}

	/**
	 * The stock is kept as an array already, so there is nothing to set.
	 */
	public void setDataPackArray() {
	}

	public OhArrayList getDataPackArray() {
		return _dataPackArray;
	}

	public void getDataPackArray(OhArrayList[] aDptrArray, int[] aNum) {
		aDptrArray[0] = _dataPackArray;
		aNum[0] = _numberOfDataPacks;
	}

	public int getNumberOfDataPacks() {
		return _numberOfDataPacks;
	}

	/**
	 * OhTimePointMin when there are no packs.
	 */
	public OhTimePointImmutable getOldestDataTime() {
		if (_numberOfDataPacks == 0) {
			return OhTimePoint.OhTimePointMin;
		}
		return _dataPackArray.get(0).getDataTime();
	}

	/**
	 * OhTimePointMax when there are no packs.
	 */
	public OhTimePointImmutable getNewestDataTime() {
		if (_numberOfDataPacks == 0) {
			return OhTimePoint.OhTimePointMax;
		}
		return _dataPackArray.getLastElement().getDataTime();
	}

	/**
	 * True when the packs span aFrom to aTo. Those of a member of an iterator set can be had only
	 * up to its fixed time, which the set has converged to.
	 */
	public boolean canYouGetData(OhTimePointImmutable aFrom, OhTimePointImmutable aTo) {
		return _numberOfDataPacks > 0 && aFrom.compareTo(getOldestDataTime()) >= 0
				&& aTo.compareTo(getNewestDataTime()) <= 0
				&& !(_owner instanceof OhElement && ((OhElement) _owner)._iteratorP
						&& aTo.compareTo(((OhElement) _owner).getFixedTime()) > 0);
	}

	/**
	 * aFormer[0] gets the last pack at or before aDataTime and aLater[0] the first pack at or
	 * after it. With aCase 'f' only the former must exist, with 'l' only the later, otherwise
	 * both; false when one is missing.
	 */
	public boolean getDataPack(Object[] aFormer, OhTimePoint aDataTime, Object[] aLater,
			char aCase) {
		int k = countUpTo(aDataTime);
		Object former = k > 0 ? _dataPackArray.get(k - 1) : null;
		Object later = k < _numberOfDataPacks ? _dataPackArray.get(k) : null;
		if (former != null && ((OhDataPack) former).getDataTime().equals(aDataTime)) {
			later = former;
		}
		if ((aCase != 'l' && former == null) || (aCase != 'f' && later == null)) {
			return false;
		}
		aFormer[0] = former;
		aLater[0] = later;
		return true;
	}

	public boolean getDataPack(Object[] aFormer, OhTimePoint aDataTime, Object[] aLater) {
		return getDataPack(aFormer, aDataTime, aLater, 'b');
	}

	/**
	 * Forgets the packs that no receiver needs any more.
	 */
	public void reduceDataPackStock() {
		forgetDataPackStock(getNecessaryTimeFrom());
	}

	/**
	 * Forgets the packs before aT, but keeps the last pack at or before it, which a value at aT
	 * still needs.
	 */
	public void forgetDataPackStock(OhTimePointImmutable aT) {
		int k = countUpTo(aT);
		if (k > 1) {
			_dataPackArray.subList(0, k - 1).clear();
			_numberOfDataPacks = _dataPackArray.size();
		}
	}

	/**
	 * Writes the number of packs, then each pack after a blank line.
	 */
	public void saveSendPortStock(PrintWriter aPw) {
		aPw.print("(" + _numberOfDataPacks + ") # _numberOfDataPacks" + NEWLINE);
		for (OhDataPack dp : _dataPackArray) {
			aPw.print(NEWLINE);
			dp.dpack2File(aPw);
		}
	}

	/**
	 * The number of packs at or before aT.
	 */
	private int countUpTo(OhTimePointImmutable aT) {
		int k = 0;
		while (k < _numberOfDataPacks && _dataPackArray.get(k).getDataTime().compareTo(aT) <= 0) {
			k++;
		}
		return k;
	}

}
