package i8;

/**
 * Stand-in for firebase-encoders' DataEncoder: writes an object out in an encoding.
 */
public interface a_2 {
}
