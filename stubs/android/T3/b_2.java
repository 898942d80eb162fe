// Stand-in for a Firebase internal (copied library code only).
package T3;

public class b_2 {
}
