// Stand-in for a Play services tasks internal (copied library code only).
package tasks;

import appset.AppSetIdException;
import ids.AppSetIdInfo;

public class TaskSource {
    public void setException(AppSetIdException a0) {
    }

    public void setResult(AppSetIdInfo a0) {
    }
}
