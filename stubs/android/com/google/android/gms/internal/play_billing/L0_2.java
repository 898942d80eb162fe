// Stand-in for Play Billing's log event.
package com.google.android.gms.internal.play_billing;

public final class L0_2 {
}
