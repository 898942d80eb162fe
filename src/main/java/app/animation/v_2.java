package app.animation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * androidx Fragment under the names the code gives it. Each real lifecycle method makes the
 * library's own call first and then runs the code's hook: onAttach L, onCreate M, onCreateView N,
 * onViewCreated W, onResume S, onDestroy O, onDetach Q, onActivityResult K.
 */
public class v_2 extends Fragment {
    /** Set by hooks where the library's own super call stood; that call is made here. */
    public boolean Z;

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

    @Override
    public void onDetach() {
        super.onDetach();
        Q();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        K(requestCode, resultCode, data);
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

    public void Q() {
    }

    public void K(int requestCode, int resultCode, Intent data) {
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

    /** registerForActivityResult with the code's argument order: callback first. */
    public final ActivityResultLauncher Z(ActivityResultCallback callback, ActivityResultContract contract) {
        return registerForActivityResult(contract, callback);
    }
}
