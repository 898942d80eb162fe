// Stand-in for Play services' MessengerIpcClient exception (copied library code only).
package app.tasks;

public class StatusException extends Exception {
    public StatusException(String message, Throwable cause) {
        super(message, cause);
    }
}
