// Stand-in for Play services' MessengerIpcClient one-way and two-way requests (copied library code only).
package app.measurement;

public class TypedIpcRequest extends IpcRequest {
    public int type;

    public void complete(Object result) {
    }
}
