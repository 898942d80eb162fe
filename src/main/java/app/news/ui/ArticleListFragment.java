/*
 * Shows stored bookmark rows in a paged RecyclerView and lets the user open a row in the content
 * screen or a browser, or delete it through the option dialog. onViewCreated builds the adapter
 * and loads the first page, and onItemsLoaded appends later pages from the repository. A click
 * stores pendingPosition so onActivityResult can refresh or remove that row and report back to
 * MainActivity. A long selection stores selectedPosition and selectedItem, which onSelect then
 * uses to delete the row. bookmarkRepo and pagingHelper come from BaseFragment.onCreate, so that
 * must run before either is used.
 */
package app.news.ui;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.BillingManager;
import app.feed.ui.ItemListener;
import app.feed.ui.ItemPredicate;
import app.feed.ui.WordListAdapter;
import app.listener.MainListener;
import app.news.NewsRepository;
import app.tasks.NotifyRangeRunnable;

import com.galsalix.newsfollower.R;
import com.galsalix.newsfollower.activity.ContentActivity;
import com.galsalix.newsfollower.activity.MainActivity;

import data.feed.FeedItem;

import java.util.ArrayList;

public class ArticleListFragment extends BaseFragment implements ItemListener {
    /**
     * Public so KeywordFragment can reload it with page 0 of bookmarks after a keyword article has
     * been read.
     */
    public WordListAdapter articleAdapter;

    /**
     * Set in onAttach from the host context and cast to MainActivity whenever a bookmark change or
     * read state is reported.
     */
    public MainListener listener;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shared_list, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        
        RecyclerView list = view.findViewById(R.id.s_recycler_view);
        list.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        list.setLayoutManager(layoutManager);
        
        Context context = getContext();

        BillingManager billing = BillingManager.getInstance(context);
        // The purchase state is read once each time the view is built and passed to the adapter's
        // constructor.
        boolean purchased = billing.isPurchased(context);
        
        WordListAdapter adapter = new WordListAdapter(purchased);
        // Context and listener are set before any items go in, so the adapter's item callbacks
        // reach this fragment's ItemListener methods.
        adapter.context = context;
        adapter.listener = this;
        articleAdapter = adapter;
        list.setAdapter(adapter);


        // The first page is read from offset 0.
        ArrayList items = bookmarkRepo.getBookmarks(0);
        articleAdapter.replaceItems(items);
    }

    @Override
    public final void onItemsLoaded(int offset) {
        // offset counts the ad rows too; the stored rows before it are read past without them.
        ArrayList page = bookmarkRepo.getBookmarks(offset - (int) articleAdapter.items.stream().filter(new ItemPredicate(0)).count());
        // Example: offset 25 with 5 adapter rows matching ItemPredicate(0) reads stored rows from
        // position 20.
        int size = page.size();
        // An empty page adds nothing and posts no notification.
        if (size > 0) {
            articleAdapter.addItems(page);
            // Notifies the range starting at offset for the rows added, ad rows included, on the
            // main thread. Example: offset 20 with 10 rows and no ads covers 20 to 29.
            mainHandler.post(new NotifyRangeRunnable(this, offset, page.size(), 1));
        }
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        MainListener mainListener;
        String title;
        long bookmarkId;
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request 100 from onItemClick, result -1 (RESULT_OK) and a recorded click;
        // pendingPosition stays -1 until a row is clicked.
        if (requestCode == 100 && resultCode == -1 && this.pendingPosition != -1) {
            // The refreshed item may be null; the status check below skips it then.
            FeedItem article = this.articleAdapter.refreshItem(pendingPosition);
            // When the content screen reports a bookmark change, the row is removed and the
            // removed item's refId and nation go to MainActivity.
            if (data != null && data.getBooleanExtra("changedBookmark", false)) {
                article = this.articleAdapter.removeItem(this.pendingPosition);
                mainListener = this.listener;
                title = article.nation;
                bookmarkId = article.refId;
                ((MainActivity) mainListener).onBookmarkChanged(10, bookmarkId, title);
            }
            
            
            // article is the removed item when a bookmark change was reported, and otherwise the
            // refreshed one. Status 20 also marks it read.
            if (article != null && article.status == 20) {

                mainListener = this.listener;
                title = article.nation;
                bookmarkId = article.refId;
                ((MainActivity) mainListener).markArticleRead(10, bookmarkId, title);
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement MainListener.
        this.listener = (MainListener) context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // super.onCreate creates pagingHelper, so it has to run before the message resource is set
        // on the next line.
        super.onCreate(savedInstanceState);
        this.pagingHelper.messageResId = R.string.bookmark_content_empty;
    }

    @Override
    public final void onItemSelected(int index) {
        // Kept for onSelect, which checks the adapter again at this position before deleting.
        this.selectedPosition = index;
        this.selectedItem = this.articleAdapter.getItem(index);
        if (this.selectedItem != null) {
            // pagingHelper's callback is this fragment (set in BaseFragment.onCreate). The dialog
            // opens only when a row exists at index.
            pagingHelper.show(this.getChildFragmentManager());
        }
    }


    @Override
    public final void onSelect(int menuItemId) {
        // Only menu id 1 deletes, and only while a row still exists at selectedPosition. Every id
        // still dismisses the dialog.
        if (menuItemId == 1 && articleAdapter.getItem(selectedPosition) != null) {
            // The id and status come from selectedItem, captured in onItemSelected, not from the
            // row now in the adapter.
            long bookmarkId = this.selectedItem.refId;
        
            // Each status value deletes by its own path. Status 20 goes through removeBookmark and
            // tells MainActivity. Status 21 clears the contents bookmark flag, then deletes
            // bookmark rows by parent id and type. Status 22 deletes by title and url. Any other
            // status only loses its adapter row.
            if (this.selectedItem.status == 20) {
                NewsRepository naverNewsRepo = this.bookmarkRepo;
                naverNewsRepo.removeBookmark(bookmarkId);
                ((MainActivity) this.listener).onBookmarkChanged(10, bookmarkId, this.selectedItem.nation);
            } else if (this.selectedItem.status == 21) {
                NewsRepository naverNewsRepo2 = this.bookmarkRepo;
                naverNewsRepo2.contentsDao.setBookmark(false, bookmarkId);
                          
                SQLiteDatabase db = naverNewsRepo2.bookmarkDao.helper.getWritableDatabase();
                String str = String.valueOf(bookmarkId);
                        String valueOf = String.valueOf(21);
                
                // Both values are bound as strings to the two placeholders.
                db.delete("bookmark", "parent_id = ? and type = ?", new String[]{str, valueOf});
            } else if (this.selectedItem.status == 22) {
                this.bookmarkRepo.deleteBookmarkByTitleUrl(this.selectedItem.title,
                            this.selectedItem.url);
            }
            // The adapter row is removed whichever status branch ran, including none.
            this.articleAdapter.removeItem(selectedPosition);
        }
        // Runs for every menu id, including ids that delete nothing.
        pagingHelper.dismissIfAdded();

    }

    @Override
    public final void onItemClick(int position, boolean openExternal) {
        // Stored before the null check and for external links too. onActivityResult acts on it
        // only for request 100.
        this.pendingPosition = position;
        FeedItem item = articleAdapter.getItem(position);
        if (item != null) {
            if (!openExternal) {
                // The flag is set on the item before it is put into the intent.
                item.bookmarked = true;
                Intent intent2 = new Intent(getContext(), ContentActivity.class);
                intent2.putExtra("item", item);
                intent2.putExtra("calledBookmarkTab", true);
                // Request code 100 must match the check in onActivityResult.
                startActivityForResult(intent2, 100);
                return;
            }
            // The publisher's URL is the link. A null one opens nothing.
            String link = item.sourceUrl;
            if (link != null) {
                // A VIEW intent carrying the parsed link, handled by whichever app takes that URL.
                Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(link));
                startActivity(browserIntent);
            }
        }
    }

}
