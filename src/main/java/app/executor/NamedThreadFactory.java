/*
 * Creates named threads for several executors, with mode setting the naming scheme and what base
 * and counter hold. Modes 0 and 2 number threads from an AtomicInteger, mode 1 names threads from
 * the default factory, mode 3 gives every thread one shared name, and the AtomicLong constructor
 * appends a long counter to a prefix.
 */
package app.executor;

import app.tasks.RunnableWrapper;

import app.work.DelegatingRunnable;

import java.io.Serializable;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {

    // Selects how threads are created and named
    public final int mode;
    public final Object base;
    public final Serializable counter;

    public NamedThreadFactory() {
        this.mode = 1;
        this.base = Executors.defaultThreadFactory();
        this.counter = new AtomicInteger(1);
    }

    @Override
    public Thread newThread(Runnable runnable) {
        switch (this.mode) {
            case 0:
                Thread thread = new Thread(runnable);
                // The TaskDispatcher constructor starts the counter at 0, so names run
                // arch_disk_io_0, arch_disk_io_1 and so on; base is not read here.
                thread.setName("arch_disk_io_" + ((AtomicInteger) this.counter).getAndIncrement());
                return thread;
            case 1:
                AtomicInteger atomicInteger = (AtomicInteger) this.counter;
                Thread newThread = ((ThreadFactory) this.base).newThread(runnable);
                newThread.setName("PlayBillingLibrary-" + atomicInteger.getAndIncrement());
                return newThread;
            case 2:
                int andIncrement = ((AtomicInteger) this.counter).getAndIncrement();
                // With base "net", the first thread is named AdWorker(net) #1.
                return new Thread(runnable, "AdWorker(" + ((String) this.base) + ") #" + andIncrement);
            case 3:
                Thread newThread2 =
                        ((ThreadFactory) this.base).newThread(new RunnableWrapper(runnable, 0));
                newThread2.setName((String) this.counter);
                return newThread2;
            // Any mode outside 0–3 expects counter to be the String prefix and base the
            // AtomicLong, which only the AtomicLong constructor sets up; prefix "w-" with the long
            // at 5 gives "w-5".
            default:
                Thread newThread3 = Executors.defaultThreadFactory().newThread(new DelegatingRunnable(runnable));
                newThread3.setName(
                        ((String) this.counter) + ((AtomicLong) this.base).getAndIncrement());
                return newThread3;
        }
    }

    public NamedThreadFactory(String str, int i) {
        this.mode = i;
        // Mode 3 keeps the string as the shared thread name and builds on the default factory;
        // other modes keep it as base and number threads from 1.
        if (i != 3) {
            this.base = str;
            this.counter = new AtomicInteger(1);
        } else {
            this.base = Executors.defaultThreadFactory();
            this.counter = str;
        }
    }

    public NamedThreadFactory(String str, AtomicLong atomicLong) {
        this.mode = 4;
        this.counter = str;
        this.base = atomicLong;
    }

    public NamedThreadFactory(TaskDispatcher dispatcher) {
        this.mode = 0;
        this.base = dispatcher;
        this.counter = new AtomicInteger(0);
    }
}
