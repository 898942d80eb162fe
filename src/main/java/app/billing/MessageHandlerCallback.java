/*
 * One Handler.Callback whose behaviour is chosen by kind. The target is cast to the type that kind
 * expects: 0 is CallbackThread, 1 is EventDispatcher, 2 is MessengerConnection, 3 is
 * ConnectionSupervisor, and any other value is ListenerHolder. Returning true tells the Handler
 * the message is consumed; returning false lets the Handler's own handleMessage run as well. A
 * kind that does not match its target's type fails with ClassCastException only when a message
 * arrives, not at construction.
 */
package app.billing;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.connection.ConnectionKey;
import app.connection.ConnectionSupervisor;
import app.connection.ServiceConnectionRecord;
import app.events.DispatchEvent;
import app.events.EventDispatcher;
import app.measurement.IpcRequest;
import app.measurement.MessengerConnection;
import app.measurement.TypedIpcRequest;
import app.tasks.ListenerHolder;
import app.tasks.StatusException;

import com.google.android.gms.internal.ads.ih;

public final class MessageHandlerCallback implements Handler.Callback {
    public final int kind;
    public final Object target;

    public MessageHandlerCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        switch (this.kind) {
            case 0:
                // Runs on the CallbackThread looper. It returns false afterwards, so the Handler
                // still sees message 100.
                if (message.what == 100) {
                    CallbackThread callbackThread = (CallbackThread) this.target;
                    callbackThread.getClass();
                    try {
                        // onWorkerReady declares no checked exception; this keeps the handler below compilable
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        callbackThread.callback.onWorkerReady();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Removing before sending keeps at most one 101 queued on the main-thread
                    // handler.
                    callbackThread.timeoutHandler.removeMessages(101);
                    callbackThread.timeoutHandler.sendEmptyMessage(101);
                }
                return false;
            case 1:
                int i = message.what;
                Object obj = this.target;
                // what 1 is dispatched and consumed; what 2 goes to the delegate but is reported
                // as not consumed; other values are ignored.
                if (i != 1) {
                    if (i == 2) {
                        ((EventDispatcher) obj).delegate.handle((DispatchEvent) message.obj);
                    }
                    return false;
                } else {
                    ((EventDispatcher) obj).dispatch((DispatchEvent) message.obj);
                    return true;
                }
            case 2:
                // arg1 carries the id under which the request was stored in pendingRequests.
                int requestId = message.arg1;
                if (Log.isLoggable("MessengerIpcClient", 3)) {
                    Log.d("MessengerIpcClient", "Received response to request: " + requestId);
                }
                MessengerConnection connection = (MessengerConnection) this.target;
                IpcRequest request;
                // The lookup and removal happen under the connection's lock, so each request
                // completes at most once; a response with an unknown id is logged and consumed.
                synchronized (connection) {
                    request = (IpcRequest) connection.pendingRequests.get(requestId);
                    if (request == null) {
                        Log.w("MessengerIpcClient", "Received response for unknown request: " + requestId);
                        return true;
                    }
                    connection.pendingRequests.remove(requestId);
                    connection.onRequestCompleted();
                }
                // The request is completed outside the lock.
                Bundle data = message.getData();
                // The "unsupported" flag fails the request whatever its type.
                if (data.getBoolean("unsupported", false)) {
                    request.fail(new StatusException("Not supported by GmsCore", null));
                } else {
                    TypedIpcRequest typedRequest = (TypedIpcRequest) request;
                    // Type 0 is one-way: it needs "ack" set to true and completes with null. Every
                    // other type completes with the "data" bundle, or with Bundle.EMPTY when that
                    // bundle is absent, so the result is never null.
                    switch (typedRequest.type) {
                        case 0:
                            if (!data.getBoolean("ack", false)) {
                                typedRequest.fail(new StatusException("Invalid response to one way request", null));
                                break;
                            } else {
                                typedRequest.complete(null);
                                break;
                            }
                        default:
                            Bundle bundle = data.getBundle("data");
                            if (bundle == null) {
                                bundle = Bundle.EMPTY;
                            }
                            typedRequest.complete(bundle);
                            break;
                    }
                }
                return true;
            case 3:
                int what = message.what;
                // what 1 handles a timeout for one connection, what 0 releases an idle connection,
                // and any other value is left to the Handler.
                if (what != 0) {
                    if (what != 1) {
                        return false;
                    }
                    synchronized (((ConnectionSupervisor) this.target).connections) {
                        ConnectionKey key = (ConnectionKey) message.obj;
                        ServiceConnectionRecord record = (ServiceConnectionRecord) ((ConnectionSupervisor) this.target).connections.get(key);
                        // Only a record whose state is 3 is treated as timed out; a record in any
                        // other state is left untouched.
                        if (record != null && record.state == 3) {
                            Log.e("GmsClientSupervisor", "Timeout waiting for ServiceConnection callback " + key, new Exception());
                            ComponentName componentName = record.componentName;
                            if (componentName == null) {
                                key.getClass();
                            }
                            // With no known component, a name is built from the key's packageName
                            // with class "unknown", so the disconnect callback always gets a
                            // ComponentName.
                            if (componentName == null) {
                                String str = key.packageName;
                                com.bumptech.glide.c_2.l(str);
                                componentName = new ComponentName(str, "unknown");
                            }
                            record.onServiceDisconnected(componentName);
                        }
                    }
                    return true;
                }
                synchronized (((ConnectionSupervisor) this.target).connections) {
                    ConnectionKey key = (ConnectionKey) message.obj;
                    ServiceConnectionRecord record = (ServiceConnectionRecord) ((ConnectionSupervisor) this.target).connections.get(key);
                    // A record is dropped only once it has no clients; a bound record is unbound
                    // first and its state set to 2.
                    if (record != null && record.clients.isEmpty()) {
                        if (record.bound) {
                            // Cancels this key's pending timeout, so it cannot later act on a
                            // record that was unbound here.
                            record.supervisor.handler.removeMessages(1, record.key);
                            ConnectionSupervisor supervisor = record.supervisor;
                            supervisor.connectionTracker.unbind(supervisor.context, record);
                            record.bound = false;
                            record.state = 2;
                        }
                        ((ConnectionSupervisor) this.target).connections.remove(key);
                    }
                }
                return true;
            default:
                // The ListenerHolder path handles only what 0.
                if (message.what != 0) {
                    return false;
                }
                ListenerHolder holder = (ListenerHolder) this.target;
                ih.z(message.obj);
                synchronized (holder.lock) {
                    ih.z(holder.listener);
                    throw new NullPointerException();
                }
        }
    }

    /**
     * Fixes kind 3, so the supervisor's connections map is the state this callback works on.
     */
    public MessageHandlerCallback(ConnectionSupervisor supervisor) {
        this.kind = 3;
        this.target = supervisor;
    }
}
