package i8;

/**
 * Stand-in for firebase-encoders' EncodingException: an object could not be encoded.
 */
public class c_2 extends RuntimeException {
}
