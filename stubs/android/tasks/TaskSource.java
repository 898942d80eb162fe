// Stand-in for a Play services tasks internal (copied library code only).
package tasks;

public class TaskSource {
    public void setException(appset.AppSetIdException a0) {
    }

    public void setResult(ids.AppSetIdInfo a0) {
    }
}
