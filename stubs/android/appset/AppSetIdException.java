// Stand-in for Play services app-set-id (copied library code only).
package appset;

public class AppSetIdException extends java.lang.Exception {
    public AppSetIdException(java.lang.String a0) {
    }
}
