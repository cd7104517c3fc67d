package a7;

/**
 * Stand-in for a Firebase component that t7.c_2 receives once it is available.
 */
public interface a_2 {
}
