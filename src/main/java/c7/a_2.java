package c7;

/**
 * Stand-in for a Firebase component that t7.d_2 receives once it is available.
 */
public interface a_2 {
}
