/*
 * Builds an OhTime from 3L and 0.4 and prints its seconds and fraction. It then writes the object
 * with Java serialization to a file named tmp, which DeserializeTest reads back so the printed
 * values can be compared.
 */
import obdatix.OhTime;

/**
 * シリアライズテスト用の単体テストの一部。
 * This class is a part of unit test for serialization.
 */
public class SerializeTest {
    public static void main(String[] args)  throws java.io.IOException {

        OhTime time = new OhTime(3L, 0.4);

        System.out.println("--- Serialization ---");
        System.out.println(time.getSec());
        System.out.println(time.getFrac());

        java.io.FileOutputStream fileOut =
                new java.io.FileOutputStream("tmp");
        java.io.ObjectOutput out =
                new java.io.ObjectOutputStream(fileOut);

        out.writeObject(time);
        out.flush();
        out.close();
        fileOut.close();
    }
}
