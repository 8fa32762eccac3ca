package obdatix;

import java.io.IOException;

/**
 * Base for output ports; each subclass supplies its type name and its own outputData.
 */
public abstract class OhOutputPort extends OhReceivePort {
  

  // データの型を返すメソッド(OhOutputPort)
  //
  // 概要: サブクラスごとにそれぞれのデータ形式を返す
  //
  // 引数: なし
  //
  // 戻り値: データの型。含まれうる文字は以下の通り。
  //         数時型: int, long, float, double
  //         文字列型: String
  abstract public String dataType();
  

  // 初期化メソッド(OhOutputPort)
  //
  // 概要: 指定されたポート数とポート名をもとに初期化を行なう。
  //
  // 引数: aPortName: ポート名
  //  int aPortNum: ポート数
  //
  // 戻り値: なし
  //
  public void init( String aPortName, int aPortNum ) throws OhError {
    super.init( aPortName, aPortNum );
  }


  // コンストラクタ(OhOutputPort)
  //
  // 概要: クラス名をセットする。
  //
  public OhOutputPort() { _className = "OhOutputPort"; };
 
 
  // コンストラクタ(OhOutputPort)
  //
  // 概要: 指定されたポート数とポート名をもとに初期化を行なう。
  //
  // 引数: aPortName: ポート名
  //  int aPortNum: ポート数
  //
  // 例外: OhError
  //
  public OhOutputPort( String aPortName, int aPortNum ) throws OhError {
    _className = "OhOutputPort";
    // _className is set before init runs, and an OhError from init propagates out of this
    // constructor.
    init( aPortName, aPortNum );
  }

  
  // 内部バッファからデータを出力するメソッド(OhOutputPort)
  //
  // 概要: 与えられたオブジェクト名のファイルに内部バッファのデータを
  //       計算時刻順に出力する。デバッグ用メソッドである。
  //
  // 引数: なし
  //
  // 例外: IOException
  //
  abstract public void outputData() throws IOException;

}
