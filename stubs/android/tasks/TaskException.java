// Stand-in for a Play services tasks internal (copied library code only).
package tasks;

public class TaskException extends Exception {
}
