// Stand-in for a Firebase Sessions internal (copied library code only).
package app.concurrency;

public class BackgroundDispatcher {
}
