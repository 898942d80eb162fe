// Stand-in for Play services Tasks (m = forResult) merged with a coroutine builder (a = async,
// used only by a library copy).
package g4;

import j3.o_2;

public final class U_2 {
    public static o_2 m(Object result) {
        o_2 task = new o_2();
        task.complete(result, null);
        return task;
    }

    public static Object a(Object scope, Object block) {
        return null;
    }
}
