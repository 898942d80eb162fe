// Stand-in for Play services app-set-id (copied library code only).
package appset;

public class AppSetIdException extends Exception {
    public AppSetIdException(String a0) {
    }
}
