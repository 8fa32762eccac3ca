/*
 * Reads the first object from a file named tmp in the working directory, casts it to OhTime and
 * prints its seconds and fraction. SerializeTest writes such a file, so it must run first.
 */
import obdatix.OhTime;

/**
 * シリアライズテスト用の単体テストの一部。
 * This class is a part of unit test for serialization.
 */
class DeserializeTest {
    public static void main(String[] args)
            throws java.io.IOException, ClassNotFoundException {

        java.io.FileInputStream fileIn =
                new java.io.FileInputStream("tmp");
        java.io.ObjectInputStream in =
                new java.io.ObjectInputStream(fileIn);

        OhTime newTime = (OhTime)in.readObject();
        in.close();
        fileIn.close();

        System.out.println("--- Deserialization ---");
        System.out.println(newTime.getSec());
        System.out.println(newTime.getFrac());
    }
}
