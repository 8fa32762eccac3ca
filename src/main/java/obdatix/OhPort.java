package obdatix;

import java.io.PrintWriter;
import java.io.StringWriter;

// 抽象クラス(OhPort)
//
// 説明: Object input/output をリードするクラスの
//       親クラスとして振る舞う。すなわち、
//       ユーザーはこのクラスのサブクラスのインスタンスをあたかも
//       コンポーネント間の通信を扱うポートとして振る舞わせることができる。
//
public abstract class OhPort extends OhObject {
  

  // データ型を表す文字列を返すメソッド(OhPort)
  //
  // 説明: サブクラスによって特定の値を返す。
  //
  // 引数: なし
  //
  // 戻り値: サブクラスの特定の文字列。
  //
  abstract public String dataType();


  // objectクラスを初期化するメソッド(OhPort)
  //
  // 説明: サブクラスごとに何を以って初期化が終了したと言えるかは
  //       異なる。そのため、サブクラスごとに初期化した内容が異なる。
  //       例えば、オブジェクトが形を以って存在するとはどういうことか、
  //       また、コンポーネントなのかコネクターなのか。
  //
  // 引数: なし
  //
  // 戻り値: 初期化が成功したとき以下の BOOL 値が戻される。
  //         Null connector: TRUE
  //         File 読み込み: ファイルが開ければ TRUE
  //         File 書き出し:  ファイルが開ければ TRUE
  //         Delay: ファイルが開ければ TRUE
  //  失敗したときは FALSE
  //
  //  サブクラスの初期化を表す BOOL 値が戻される。
  //
  //
  abstract public boolean areYouReady();


  // setDataPackArray メソッド(OhPort)
  //
  // 説明: サブクラスごとに OhDataPack の配列をセットする。
  //
  // 引数: なし
  //
  // 戻り値: なし
  //
  abstract public void setDataPackArray();


  // ensureDataIsReady_dpfs か ensureDataIsReady_dplf メソッド呼び出し時の
  // 可能性チェックメソッド(OhPort)
  //
  // 概要: ensureDataIsReady_dpfs か ensureDataIsReady_dplf メソッドを
  //       呼び出す前またはそのとき、要求されたデータ時刻を調べて
  //       それがすでに受け取ったものなのか、
  //       相手Port から受け取れる見込みがあるのか、
  //       を調べる。
  //
  // 引数: aFrom データの開始時刻
  //       aTo   データの終了時刻
  //
  // 戻り値: true  要求通りのデータが渡される可能性あり
  //         false  要求通りのデータが渡される可能性なし
  //
  abstract public boolean
         canYouGetData( OhTimePointImmutable aFrom,
                        OhTimePointImmutable aTo );


  // getDataPackArray メソッド(OhPort)
  //
  // 説明: OhDataPack オブジェクトの配列を得る。
  //       現在 PortDataPack 配列は FIFO で開始時刻の昇順
  //       になっている前提で動いている。
  //
  // 引数: 出力先の配列 (Java では第0要素のみ使用)
  //       出力先の配列の数を収容する配列 (Java では第0要素のみ使用)
  //
  //       aDptrArray の中の OhDataPack 参照を上書きする。
  //       コピーを作るわけではない！
  //
  // 戻り値: なし
  //
  abstract public void getDataPackArray( OhArrayList[] aDptrArray,
                                         int[] aNum );


  // getOldestDataTime メソッド(OhReceivePort)
  //
  // 説明: 格納されている OhDataPack オブジェクトで一番古い
  //       データ時刻をリターンする。
  //       格納された OhDataPack がないときは今の時刻がリターンされる。
  //
  // 引数: なし
  //
  // 戻り値: 格納されている OhDataPack オブジェクトで一番古い
  //         データ時刻(OhTimePoint 型)
  //         格納された OhDataPack がないときは今の時刻(OhTimePoint 型)。
  //
  public abstract OhTimePointImmutable getOldestDataTime();


  // getNewestDataTime メソッド(OhReceivePort)
  //
  // 説明: 格納されている OhDataPack オブジェクトで一番新しい
  //       データ時刻をリターンする。
  //       格納された OhDataPack がないときは 0 がリターンされる。
  //
  // 引数: なし
  //
  // 戻り値: 格納されている OhDataPack オブジェクトで一番新しい
  //         データ時刻(OhTimePoint 型)
  //         格納された OhDataPack がないときは 0(OhTimePoint 型)。
  //
  abstract public OhTimePointImmutable getNewestDataTime();


  // getNumberOfDataPacks メソッド(OhReceivePort)
  //
  // 説明: 格納されている OhDataPack オブジェクトの数をリターンする。
  //
  // 引数: なし
  //
  // 戻り値: 格納されている OhDataPack オブジェクトの数(int 型)。
  //
  abstract public int getNumberOfDataPacks();


  // getDataPack( aFormer[], aDataTime, aLater[], aCase ) メソッド(OhPort)
  //  aCase を使い分ける委譲メソッド
  //
  // 説明: ensureDataIsReady_dp メソッドのあとに呼び出して、
  //       以下の方針で、最も近いデータパックを戻す。
  //
  //       aCase == 'f' ならば、
  //       aDataTime から過去に遡った中で最も近いデータパックを戻し、
  //       aCase == 'l' ならば、
  //       aDataTime から未来へ戻った中で最も近いデータパックを戻す、
  //       というように、過去へ遡るか未来へ遡るかを指定できる。
  //
  // 引数: aFormer 出力先の配列 Java では第0要素のみ使用
  //       aDataTime  データ時刻
  //       aLater 出力先の配列 Java では第0要素のみ使用
  //       aCase 'f' から遡るか 'l' から遡るかを指定
  //
  //       出力先の配列の中の OhDataPack 参照を上書きする。
  //       コピーを作るわけではない！
  //
  // 戻り値: 失敗したときは false, それ以外は true
  //
  abstract public
  boolean getDataPack( Object[] aFormer,
                       OhTimePoint aDataTime,
                       Object[] aLater, char aCase );


  // getNecessaryTimeFrom メソッド(OhReceivePort)
  //
  // 説明: 自分の接続先のインターフェイスから見て、
  //       何 sec 後からのデータが必要なのかを返す。
  //
  // 引数: なし
  //
  // 戻り値: getNecessaryTime の開始時刻。
  //
  abstract public OhTimePointImmutable getNecessaryTimeFrom();


  // getNecessaryTimeTo メソッド(OhReceivePort)
  //
  // 説明: 自分の接続先のインターフェイスから見て、
  //       何 sec 後までのデータが必要なのかを返す。
  //
  // 引数: なし
  //
  // 戻り値: getNecessaryTime の終了時刻。
  //
  abstract public OhTimePointImmutable getNecessaryTimeTo();


  // reduceDataPackStock メソッド(OhReceivePort)
  //
  // 説明: _dataPackStock を整理する。
  //
  // 引数: なし
  //
  // 戻り値: なし
  //
  abstract public void reduceDataPackStock();


  // init( aName, aNumber ) メソッド(OhPort)
  //
  // 説明: 渡された「名前」と「番号」を自分の属性とする。
  //  「番号」は、「名前」と「番号」をペアにした補助的なものである。
  //
  // 引数: aPortName  名前を表す文字列。
  //       aPortNumber  番号。
  //
  // 戻り値: なし
  //
  public void init( String aPortName, int aPortNumber) throws OhError {
    super.init( aPortName, aPortNumber );
    return;
  }


  // コンストラクタ(OhPort)
  //
  // 説明: クラス名としてセットする
  //
  // 引数: なし
  //
  public OhPort() {
    // Only the class name is set; name and number stay unset until init is called.
    _className = "OhPort";
  }


  // コンストラクタ(OhPort)
  //
  // 説明: 名前とポート数をセットする。
  //
  // 引数: OhObject 名
  //  int 番号
  //
  // 戻り値: なし
  //
  public OhPort( String aPortName, int aPortNumber ) {
    // The fields are assigned directly and init is not called, so this constructor declares no
    // OhError.
    _className = "OhPort";
    _objectName = aPortName;
    _objectNumber = aPortNumber;
  }


  // setSender メソッド(OhPort)
  //
  // 説明: 通信相手となる OhSendPort を登録するメソッドである。
  //       このクラスではエラーとなる。
  //
  // 引数: aSender: 通信相手となる OhSendPort
  //
  // 戻り値: なし
  //
  public void setSender( OhPort aSender ) throws OhError {
    // Always throws. The message holds this port's oPrint output and, only when aSender is
    // non-null, the sender's, each under its own prefix. A null sender is accepted and just left
    // out of the message.
    StringWriter buffer = new StringWriter();
    PrintWriter out = new PrintWriter( buffer );
    oPrint( out, " > " );
    if( aSender != null ) aSender.oPrint( out, " >   sender > " );
    String str = buffer.toString();
    // The text was already taken by toString above, so closing here loses nothing.
    out.close();
    throw new OhError( "This Port cannot set sender. " + OhConst.NEWLINE + str );
  }


  // registerReceiver メソッド(OhPort)
  //
  // 概要: 通信相手となる OhReceivePort を登録するメソッドである。
  //       このクラスではエラーとなる。
  //
  // 引数: aReceiver
  //
  // 戻り値: なし
  //
  public void registerReceiver( OhObject aReceiver ) throws OhError {
    // Always throws, as setSender does; a null receiver is simply left out of the message.
    StringWriter buffer = new StringWriter();
    PrintWriter out = new PrintWriter( buffer );
    oPrint( out, " > " );
    if( aReceiver != null ) aReceiver.oPrint( out, " >   receiver > " );
    String str = buffer.toString();
    out.close();
    throw new OhError( "This Port cannot register receiver. " + OhConst.NEWLINE + str );
  }


  // doSwitch メソッド(OhPort)
  //
  // 概要: Port を切り替えるメソッドである。
  //       このクラスではエラーとなる。
  //
  // 引数: なし
  //
  // 戻り値: なし
  //
  public void doSwitch() throws OhError {
    // Always throws; the message holds only this port's oPrint output.
    StringWriter buffer = new StringWriter();
    PrintWriter out = new PrintWriter( buffer );
    oPrint( out, " > " );
    String str = buffer.toString();
    out.close();
    throw new OhError( "This Port cannot switch. " + OhConst.NEWLINE + str );
  }


  // calReq メソッド(OhPort)
  //
  // 概要: 要求地点での計算を行うメソッドである。
  //       このクラスでは何も行わない。
  //
  // 引数: なし
  //
  // 戻り値: なし
  public void calReq() throws OhCannotGetDataError, OhError { }


  // canYouGetData メソッド(OhPort)
  //
  // 概要: ensureDataIsReady_dpfs か ensureDataIsReady_dplf メソッドを
  //       呼び出す前またはそのとき、要求されたデータ時刻を調べて
  //       それがすでに受け取ったものなのか、
  //       相手Port から受け取れる見込みがあるのか、
  //       を調べる。
  //
  // 引数: aT データ時刻
  //
  // 戻り値: true  要求通りのデータが渡される可能性あり
  //         false  要求通りのデータが渡される可能性なし
  //
  public boolean
  canYouGetData( OhTimePoint aT ) { return canYouGetData( aT, aT ); }


  // getDataPack( aFormer, aDataTime ) メソッド(OhPort)
  //
  // 概要: ensureDataIsReady_dp メソッドのあとに呼び出して、
  //       以下の方針で最も近いデータパックを戻す。
  //
  //       過去に遡った時間のみ見る
  //
  // 引数: aFormer 出力先の配列 (Java では第0要素のみ使用)
  //       aDataTime データ時刻
  //
  //       aFormer の中の OhDataPack 参照を上書きする。
  //       コピーを作るわけではない！
  //
  // 戻り値: 失敗したときは false, それ以外は true
  //
  public
  boolean getDataPack( Object[] aFormer, OhTimePoint aDataTime )
  { Object[] dummy = { null };
    // The four-argument form writes both outputs, so a one-element placeholder takes the unused
    // later-side result, which is then discarded.
    return getDataPack( aFormer, aDataTime, dummy, 'f' );
  }


  // getDataPack( aDataTime, aLater ) メソッド(OhPort)
  //
  // 説明: ensureDataIsReady_dp メソッドのあとに呼び出して、
  //       以下の方針で最も近いデータパックを戻す。
  //
  //       未来へ戻った時間のみ見る
  //
  // 引数: aDataTime データ時刻
  //       aLater   出力先の配列 (Java では第0要素のみ使用)
  //
  //       aLater の中の OhDataPack 参照を上書きする。
  //       コピーを作るわけではない！
  //
  // 戻り値: 失敗したときは false, それ以外は true
  //
  public
  boolean getDataPack( OhTimePoint aDataTime, Object[] aLater )
  { Object[] dummy = { null };
    // Mirror of the form above: the placeholder takes the unused former-side result, and 'l'
    // selects the forward search.
    return getDataPack( dummy, aDataTime, aLater, 'l' );
  }


  // cPrint(aPw, aHead) メソッド(OhPort)
  //
  // 説明: 自分のクラスの大まかな情報を出力する。
  //       クラス名称、属性値を出力する。
  //
  // 引数: aPw: 出力先
  //       aHead: ヘッダー文字
  //
  // 戻り値: なし
  //
  public void cPrint( PrintWriter aPw, String aHead ){
    // One line per call, fields separated by single spaces. For example, head " > ", class OhPort,
    // name p and number 2 give " > OhPort p 2".
    aPw.print( aHead +
               _className + " " + _objectName + " " + _objectNumber + OhConst.NEWLINE );
  }


  // printConnection メソッド(OhPort)
  //
  // 概要: サブクラスごとに接続状況を出力する
  //
  // 引数: aPw:   出力先
  //       aHead: ヘッダー文字
  //
  // 戻り値: なし
  //
  public void printConnection( PrintWriter aPw, String aHead ){
    // The port's own details come first, then a fixed line saying it has no connection, both under
    // the same head.
    oPrint( aPw, aHead );
    aPw.print( aHead +
               "    This port is not connected." + OhConst.NEWLINE );
  }


  // create(aClassName) 子クラスをインスタンス化するメソッド(OhPort)
  //
  // 説明: 文字列でインスタンス化したいクラス名を渡すと、この OhPort クラスの
  //       子クラスをインスタンス化して返す。
  //
  // 引数: aClassName クラス名
  //   → obdatix. が先頭に付加されてインスタンスの作成が試みられる
  //
  // 戻り値: 新規に作成されたオブジェクト。失敗したときは null
  //
  public static OhPort create( String aClassName ) {
    OhPort port = null;
    try {
      // aClassName must be a simple name inside package obdatix, since the prefix is always added.
      // The class needs an accessible no-argument constructor, and a class that is not an OhPort
      // fails at the cast.
      port
      = (OhPort)Class.forName( "obdatix." + aClassName ).newInstance();
    }
    catch( Exception e ){
      // Every Exception ends here: unknown class, abstract class, no usable constructor or failed
      // cast. The trace goes to standard error and port stays null.
      e.printStackTrace();
    }
    // Callers must check for null; no exception reaches them for the failures above.
    return port;
  }

}
