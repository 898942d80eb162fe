package M0;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * viewpager2 FragmentStateAdapter under the names the code gives it. A subclass overrides either
 * the real callbacks or the code's hooks: createFragment p(int), getItemCount a().
 */
public abstract class e_2 extends FragmentStateAdapter {

    public e_2(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public Fragment createFragment(int position) {
        return p(position);
    }

    @Override
    public int getItemCount() {
        return a();
    }

    public Fragment p(int position) {
        return null;
    }

    public int a() {
        return 0;
    }
}
