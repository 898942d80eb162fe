// Stand-in for AdMob's OnInitializationCompleteListener.
package adinit;

public interface InitListener {
    void dispatch();
}
