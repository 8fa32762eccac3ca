package obdatix;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Port for values of type long; the base class does the buffering and writing, and this subclass
 * only fixes the type name and the default line length.
 */
public class OhOutputFileLong extends OhOutputFile {

  // 初期化メソッド(OhOutputFileLong)
  //
  // 概要: 指定された Object 名と行の長さとのもとに初期化を行なう。
  //
  // 引数: aFileName: Object 名
  //  int aLineLength: 行の長さ
  //
  // 戻り値: なし
  //
  public void init( String aFileName, int aLineLength ) throws OhError {
    super.init( aFileName, aLineLength );
  }

  // 初期化メソッド(OhOutputFileLong)
  //
  // 概要: 指定された Object 名と既定の行の長さ(128)とのもとに初期化を行なう。
  //
  // 引数: aFileName: Object 名
  //
  // 戻り値: なし
  //
  public void init( String aFileName ) throws OhError {
    // With no length given, the line length is 128.
    super.init( aFileName, 128 );
  }
  
  // コンストラクタ(OhOutputFileLong)
  //
  // 概要: クラス名をセットする。
  //
  public OhOutputFileLong() { _className = "OhOutputFileLong"; }


  // コンストラクタ(OhOutputFileLong)
  //
  // 概要: 指定された Object 名と行の長さとのもとに初期化を行なう。
  //
  // 引数: aFileName: Object 名
  //  int aLineLength: 行の長さ
  //
  public OhOutputFileLong( String aFileName, int aLineLength ){
    super( aFileName, aLineLength );
    _className = "OhOutputFileLong";
  }
  

  // コンストラクタ(OhOutputFileLong)
  //
  // 概要: 指定された Object 名と既定の行の長さ(128)とのもとに初期化を行なう。
  //
  // 引数: aFileName: Object 名
  //
  public OhOutputFileLong( String aFileName ){
    super( aFileName, 128 );
    _className = "OhOutputFileLong";
  }
  

  // データの型を返すメソッド(OhOutputFileLong)
  //
  // 概要: 子クラスでそれぞれのクラスに応じたデータ型を返す。
  //
  // 引数: なし
  //
  // 戻り値: データの型。
  //         数時型: long
  public String dataType(){
    return "long";
  }


  // 入力されたデータを変換して
  // 自分のデータ形式に従う OhDataPack サブクラスの中に入れる
  // メソッド(OhOutputFileLong)
  //
  // 概要: このクラスでは何も行わない。
  //
  // 引数: aStr: データ
  //  Object aDataPack: 書き込む先の OhDataPack サブクラスオブジェクト
  //
  // 戻り値: なし
  //
  public void makeStringData( String aStr, Object aDataPack ){
  }


  // 内部バッファからデータを出力するメソッド(OhOutputFileLong)
  //
  // 概要: 与えられた _objectName のファイルに内部バッファのデータを
  //       計算時刻順に追記する。デバッグ用メソッドである。
  //
  // 引数: なし
  //
  // 戻り値: なし
  //
  // 例外: IOException
  //
  public void outputData() throws IOException {

    OhArrayList dpArray = new OhArrayList();
    // One-element arrays act as out-parameters; getDataPackArray fills element 0 of each, and the
    // values are read back just below.
    OhArrayList[] dpArrayArray = new OhArrayList[] { dpArray };
    int numOfDps = 0;
    int[] numOfDpsArray = new int[] { numOfDps };

    getDataPackArray( dpArrayArray, numOfDpsArray );
    // Read back from the array because the callee may replace element 0 rather than fill the list
    // that was passed in.
    dpArray = dpArrayArray[0];
    numOfDps = numOfDpsArray[0];

    // ここにもう来ているということは、
    // NullDataPack ではない OhDataPack が
    // 少なくとも一つは _dataPackStock の中にある。

    // リストの最後の dataPack が、すでに書き出した
    // OhDataPack であったなら、
    // 何もせず消えてもらう。
    if( ((OhDataPack)dpArray.get( numOfDps-1 ))
        .getDataTime().compareTo( _lastDataTime ) <= 0 ){
      // The file is not opened at all in this case, so a call with nothing new leaves the file
      // untouched.
      return;
    }

    // 見出しを付け加える。
    if( _lastDataTime == OhTimePoint.OhTimePointMin ) writeHeader();

    BufferedWriter bw = null;
    try {
      // The second argument true opens the file for appending, so each call adds after earlier
      // output. The header is written only while _lastDataTime is still OhTimePointMin.
      bw = new BufferedWriter( new FileWriter( _objectName, true ) );
    } catch (IOException e){
      throw e;
    }
    PrintWriter pw = new PrintWriter( bw );

    // データを書き出す

    // 最初のデータパックの時刻が OhTimePointMin ならば、
    // それを先に書き出しておく
    if( ((OhDataPack)dpArray.get( 0 ))
        .getDataTime().compareTo( OhTimePoint.OhTimePointMin ) == 0 ){
      ((OhDataPack)dpArray.get( 0 )).dpack2Ofile( pw );
      // The skip loop below never writes a pack at OhTimePointMin, because that time is never
      // after _lastDataTime. This block is the only place such a pack is written.
      pw.print( OhConst.NEWLINE );
    }

    // すでに書き出した時刻までのデータパックを読み飛ばす
    int k=0;
    // The loop has an empty body and only advances k. It assumes packs are in ascending time
    // order, so everything up to _lastDataTime is at the front.
    for( k=0;
         k<numOfDps && ((OhDataPack)dpArray.get( k )).getDataTime()
           .compareTo( _lastDataTime ) <= 0; k++ );
    for( ; k<numOfDps; k++ ){
      ((OhDataPack)dpArray.get( k )).dpack2Ofile( pw );
      pw.print( OhConst.NEWLINE );
    }

    // Closing flushes the BufferedWriter; output still in its buffer would not reach the file
    // otherwise.
    pw.close();

    // Taken before reduceDataPackStock runs, so the next call skips every pack up to and including
    // this time.
    _lastDataTime = ((OhDataPack)dpArray.get( numOfDps-1 )).getDataTime();

    // 書き込んだ OhDataPack を削除する
    reduceDataPackStock();

  }


}
