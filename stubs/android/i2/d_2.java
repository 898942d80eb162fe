// Stand-in for Firebase Messaging's transport factory holder; nothing is sent from here.
package i2;

public final class d_2 {
}
