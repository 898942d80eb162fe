package app.animation;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * androidx DialogFragment under the names the code gives it. The lifecycle hooks run as in v_2
 * (onAttach L, onCreate M, onCreateView N, onViewCreated W, onResume S, onDestroy O); C0 is the
 * dialog, made before onCreateView runs.
 */
public class m_2 extends DialogFragment {
    /** Set by hooks where the library's own super call stood; that call is made here. */
    public boolean Z;
    public Dialog C0;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        C0 = super.onCreateDialog(savedInstanceState);
        return C0;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        L(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        M(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return N(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        W(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        S();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        O();
    }

    public void L(Context context) {
    }

    public void M(Bundle savedInstanceState) {
    }

    public View N(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void W(View view, Bundle savedInstanceState) {
    }

    public void S() {
    }

    public void O() {
    }

    public final Context A() {
        return getContext();
    }

    public final FragmentManager z() {
        return getChildFragmentManager();
    }

    public final String E(int resId) {
        return getString(resId);
    }

    public final boolean G() {
        return isAdded();
    }

    public final void f0(Intent intent) {
        startActivity(intent);
    }

    /** dismiss(), called virtually so a subclass's own dismiss runs. */
    public void g0() {
        dismiss();
    }

    /** setCancelable(false); the code always calls it with that one value. */
    public final void j0() {
        setCancelable(false);
    }

    /**
     * setStyle with the constants the code folded into its one call: a title-less, full-screen,
     * see-through window for the vocabulary sheet.
     */
    public final void k0() {
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar);
    }

    /** show(manager, tag), called virtually so a subclass's own show runs. */
    public final void l0(FragmentManager manager, String tag) {
        show(manager, tag);
    }
}
