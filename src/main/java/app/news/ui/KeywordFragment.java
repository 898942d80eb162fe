/*
 * Lists stored keywords and opens either a keyword's contents screen or the management screen.
 * onCreate gets the keyword table, and onViewCreated fills a MultiViewAdapter from it. onResume
 * counts the stored keywords to switch between the list and the add button. onActivityResult
 * handles three requests: 101 appends a newly added keyword, 102 reloads one edited row, and 103
 * passes bookmark and read changes on to MainActivity and its first ArticleListFragment.
 */
package app.news.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import app.ads2.FireEventManager;
import app.db.AppTable;
import app.feed.ui.BaseListAdapter;
import app.feed.ui.KeywordListener;
import app.feed.ui.MultiViewAdapter;
import app.listener.MainListener;
import app.news.NewsRepository;

import com.galsalix.newsfollower.R;
import com.galsalix.newsfollower.activity.KeywordContentsActivity;
import com.galsalix.newsfollower.activity.KeywordManagementActivity;
import com.galsalix.newsfollower.activity.MainActivity;

import data.feed.Record;


import newsdb.NewsDatabase;

import java.util.ArrayList;

public class KeywordFragment extends Fragment implements View.OnClickListener, KeywordListener {
    /**
     * Keyword rows are view type 10 and hold Record items. View type 11 opens the management
     * screen.
     */
    public MultiViewAdapter keywordAdapter;
    public RecyclerView keywordList;
    public LinearLayout addKeywordButton;

    public MainListener listener;
    /**
     * The row reloaded when request 102 returns.
     */
    public int selectedPosition;

    public NewsRepository keywordRepo;
    /**
     * Source for the initial list, the row count and single-keyword lookups.
     */
    public AppTable keywordSource;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_keywords, container, false);
    }

    // the list is hidden and the add button shown only when no keyword is stored
    @Override
    public final void onResume() {
        boolean shouldShowAddButton = true;
        super.onResume();
        boolean isEmpty = false;
        // Counts rows on every resume so the list and the add button track deletions made elsewhere.
        Cursor countCursor = this.keywordSource.helper.getReadableDatabase().rawQuery(
                    "select count(*) from keyword", null);
        // A null cursor or a missing row leaves isEmpty false, so the list stays visible.
        if (countCursor != null) {
        if (countCursor.moveToFirst() && countCursor.getInt(0) == 0) {
            
                isEmpty = true;
            }
            // The cursor is closed inside the null check, after its count has been read.
            countCursor.close();
        }
        // 8 is View.GONE and 0 is View.VISIBLE. Example: a count of 0 hides the list and shows the
        // button, and a count of 3 does the reverse.
        this.keywordList.setVisibility(isEmpty ? 8 : 0);
        LinearLayout linearLayout = this.addKeywordButton;
        
            if (!isEmpty) {
            shouldShowAddButton = false;
            }
        
        linearLayout.setVisibility(shouldShowAddButton ? 0 : 8);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.keywordList = view.findViewById(R.id.s_recycler_view);
        this.keywordList.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        Context context = getContext();

        // The adapter's clicks come back through onKeywordClick.
        MultiViewAdapter adapter = new MultiViewAdapter(context, this);
        keywordAdapter = adapter;

        keywordList.setLayoutManager(layoutManager);
        keywordList.setAdapter(adapter);

        LinearLayout inflateAdd = view.findViewById(R.id.add_keyword_button2);
        addKeywordButton = inflateAdd;
        // onClick reacts only to this button's id.
        inflateAdd.setOnClickListener(this);

        // keywordSource is set in onCreate, so onCreate must run before onViewCreated.
        ArrayList initialData = keywordSource.getKeywords();
        
        this.keywordAdapter.replaceItems(initialData);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.add_keyword_button2) {
        // Request 101. A -1 result in onActivityResult reveals the list.
        startActivityForResult(new Intent(getContext(), KeywordManagementActivity.class), 101);

        }
    }

    @Override
    public final void onKeywordClick(int position) {
        // Each view type opens a different screen, and any other type does nothing.
        if (keywordAdapter.getItemViewType(position) == 10) {
            FireEventManager.getInstance().fireEvent(getContext(), "clicked_keyword_item");
            Intent intent = new Intent(getContext(), KeywordContentsActivity.class);
            // The extra is one-based: the row at position 0 is sent as 1.
            intent.putExtra("position", position + 1);
            // The cast assumes a type-10 row holds a Record.
            intent.putExtra("keyword_id", ((Record) keywordAdapter.items.get(position)).rowId);
            // The result comes back as request 103 in onActivityResult.
            startActivityForResult(intent, 103);
        } else if (keywordAdapter.getItemViewType(position) == 11) {
            startActivityForResult(new Intent(getContext(), KeywordManagementActivity.class), 101);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        MainListener mainListener;
        super.onActivityResult(requestCode, resultCode, data);
        // The three request checks are separate ifs, and each request code matches at most one of
        // them.
        if (requestCode == 101) {
            
            if (resultCode == -1) {
                // The list is shown without recounting, since a keyword was just added.
                keywordList.setVisibility(0);
                addKeywordButton.setVisibility(8);
                
                if (data != null) {
                    // The -1 default means no id came back, and then nothing is appended.
                    long keywordId = data.getLongExtra("keyword_id", -1);
                    
                    if (keywordId != -1) {
                        MultiViewAdapter adapter = keywordAdapter;
                        // The new row is read from the table by its id.
                        Record keyword = keywordSource.getKeyword(keywordId);
                        adapter.items.add(keyword);
                        int size = adapter.items.size();
                        // size is taken after the add, so the new row sits at size - 1, before the extra row.
                        adapter.notifyItemRangeInserted(size - 1, 1);
                    }
                }
            }
        } if (requestCode == 102) {
            
            // The result code is not checked for 102; only a "done" extra equal to 101 triggers
            // the reload.
            if (data != null && data.getIntExtra("done", -1) == 101) {
                MultiViewAdapter adapter = keywordAdapter;
                int position = selectedPosition;
                // The row is reloaded by its own rowId and replaced in place, so positions do not
                // shift.
                Record keyword = keywordSource.getKeyword(((Record) adapter.items.get(position)).rowId);
                adapter.items.set(position, keyword);
                adapter.notifyItemChanged(position);
            }
            
        } if (requestCode == 103 && resultCode == -1 && data != null) {
            boolean addedBookmark = data.getBooleanExtra("addedBookmark", false);
            boolean isReadContent = data.getBooleanExtra("isReadContent", false);
            // After a bookmark is added, MainActivity is asked to refresh its list.
            if (addedBookmark) {
                mainListener = listener;
                ((MainActivity) mainListener).refreshList();
            }
            if (isReadContent) {
                mainListener = listener;
                // The first pager entry is looked up again below, and its adapter is reloaded only
                // when it exists.
                if (((MainActivity) mainListener).pagerAdapter.findFirstEntry() != null) {
                    BaseListAdapter adapter;
                    mainListener = listener;
                    ArticleListFragment articleFragment = ((MainActivity) mainListener).pagerAdapter.findFirstEntry();                     adapter = articleFragment.articleAdapter;
                        if (adapter != null) {
                        // Reloads bookmark page 0 so the article tab reflects the new read state.
                        adapter.replaceItems(articleFragment.bookmarkRepo.getBookmarks(0));
                    }
                }
            }
        }
    }


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement MainListener; onActivityResult casts it to MainActivity.
        this.listener = (MainListener) context;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context ctx = getContext();
        this.keywordRepo = NewsRepository.getInstance(ctx);
        Context ctx2 = this.getContext();
        // The keyword table comes from the shared database instance.
        NewsDatabase db = NewsDatabase.getInstance(ctx2);
        this.keywordSource = db.keywordTable;
    }
}
