// Stand-in for a Firebase Analytics internal (copied library code only).
package measurement;

public class AppDataHolder {
    public com.google.android.gms.internal.measurement.f0_2 initParams;
    public long timestamp;
}
