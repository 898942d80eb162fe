/*
 * A dialog that lets the user pick one news source from a three-column grid filled from
 * sourceStore. onAction toggles the tapped item and keeps at most one item active. The add button
 * stores the choice and, through presenter.delegate as a TabFragment, may append a news tab and
 * switch to it. Either button clears the selection and dismisses. The order matters: onCreate sets
 * sourceStore, onViewCreated builds adapter, and presenter must be set by the caller for the add
 * button to do anything.
 */
package app.dialog;

import com.galsalix.newsfollower.R;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import app.adapter.ComponentAdapter;
import app.db.AppTable;
import app.feed.ui.ActionListener;
import app.feed.ui.MultiViewAdapter;
import app.feed.ui.TabPagerAdapter2;
import app.news.ui.NewsListFragment;
import app.news.ui.TabFragment;
import data.feed.FlaggedLabel;
import newsdb.NewsDatabase;

public class NewsSourcesFragment extends DialogFragment implements View.OnClickListener, ActionListener {

    /**
     * Created in onViewCreated. onAction reads its items, so taps can only arrive after that.
     */
    public MultiViewAdapter adapter;

    /**
     * The most recently tapped item. Its active flag is the selection state shared by onAction and
     * onClick.
     */
    public FlaggedLabel selectedSource;
    /**
     * Set from outside. While it is null, the add button only clears the selection and dismisses.
     */
    public ComponentAdapter presenter;

    public AppTable sourceStore;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewsDatabase instance = NewsDatabase.getInstance(this.getContext());
        // sourceStore is set here and read again in onViewCreated and onClick, so both depend on
        // this running first.
        this.sourceStore = instance.nationStateTable;

    }

    // inflate the layout
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = this.getDialog();
        // When the dialog is null, the fragment is embedded rather than shown as a dialog, so no
        // window exists to configure.
        if (dialog != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            this.getDialog().setCanceledOnTouchOutside(false);
        }

        return inflater.inflate(R.layout.dialog_locale, container, false);
    }

    // setup views
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        TextView cancelButton = view.findViewById(R.id.button_cancel);
        // Both buttons share onClick, which checks the view id. Only button_add saves anything,
        // and both dismiss.
        TextView clearButton = view.findViewById(R.id.button_add);
        cancelButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);

        Context context = this.getContext();
        adapter = new MultiViewAdapter(context, this);

        RecyclerView listView = view.findViewById(R.id.recycle_list);
        // Three columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);

        // The grid shows every row returned by sourceStore, which onCreate assigned.
        adapter.replaceItems(sourceStore.getNatoinStates());
    }

    // handle the add and cancel buttons
    @Override
    public final void onClick(View v) {

        if (v.getId() == R.id.button_add && presenter != null) {

            FlaggedLabel state = selectedSource;
            // A null or deselected item skips all storage and tab work.
            if (state != null && state.active) {
                AppTable sourceRepo = sourceStore;
                String name = this.selectedSource.name;
                // The choice is written as an upsert: the row is updated if the name already
                // exists, otherwise inserted.
                if (sourceRepo.existsNationState(name)) {
                    sourceRepo.updateNationState(name, this.selectedSource.active);
                } else {
                    sourceRepo.insertNationState(name, this.selectedSource.active);
                }

                // add a news tab for the selected source
                FlaggedLabel activeState = selectedSource;
                if (activeState.active) {

                    ComponentAdapter presenter = this.presenter;
                    // presenter.delegate must be a TabFragment, or this cast throws
                    // ClassCastException.
                    TabFragment fragment = (TabFragment) presenter.delegate;
                    TabPagerAdapter2 pagerAdapter = fragment.pagerAdapter;

                    AppTable repo = pagerAdapter.repository;
                    String countryCode = activeState.name;
                    String link = "https://news.google.com/rss";
                    String sourceTag = "google";
                    // A new tab is built only when the returned id is greater than 1. For 0 or 1,
                    // pos stays -1 and the tabs are left untouched.
                    long id = repo.insertUpdateCheck(sourceTag, countryCode, link);

                    int pos = -1;
                    if (id > 1L) {
                        ArrayList items = pagerAdapter.items;
                        NewsListFragment f = new NewsListFragment();
                        f.countryCode = countryCode;
                        f.countryName = this.selectedSource.level;

                        // Add to existing data set
                        items.add(f);
                        // idx is the size after the add: with 3 items, idx is 3 while the new tab
                        // sits at index 2, which is pos and where the insert is reported.
                        int idx = items.size();
                        pagerAdapter.notifyItemRangeInserted(idx - 1, 1);
                        pos = items.size() - 1;

                    }

                    // pos is -1 when no tab was added, so neither the tab strip nor the current
                    // page changes.
                    if (pos != -1) {
                        // set new position
                        TabFragment tabs = (TabFragment) this.presenter.delegate;
                        // The tab strip is rebuilt from the pager's items so it includes the new
                        // tab, then the pager moves to that tab's index.
                        tabs.tabContainer.setItems(tabs.buildTabItems());
                        ((TabFragment) this.presenter.delegate).viewPager.setCurrentItem(pos);
                    }

                }
            }

        }
        // clear the selection and dismiss
        FlaggedLabel source = selectedSource;
        // This runs for cancel and for add, so the item does not stay checked in the grid the next
        // time it is shown.
        if (source != null)
            source.active = false;
        if (this.isAdded()) {
            this.dismiss();
        }
    }

    @Override
    public final void onAction(int pos) {
        // selection
        Object obj = adapter.items.get(pos);
        // pos indexes adapter.items, so the item there must be a FlaggedLabel.
        selectedSource = ((FlaggedLabel) obj);
        FlaggedLabel selectedState = selectedSource;
        // Tapping the selected item again deselects it. Its active flag goes back to false and the
        // other items are left as they are.
        selectedState.active = !selectedState.active;
        if (selectedState.active) {
            // Other items are cleared only when this one becomes active, so at most one stays
            // selected.
            adapter.clearSelectionExcept(pos);
        }
        adapter.notifyItemChanged(pos);
    }


}
