/*
 * Holds one keyword row whose body, edit button and delete button all send clicks to a single
 * onClick, which branches on the clicked view's id. A body click reports the position. An edit
 * click opens the keyword management screen with the row's Record. A delete click removes the row
 * from the fragment's adapter and deletes its keyword and contents rows from storage. The listener
 * must be a KeywordFragment, since each branch casts it to one.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsalix.newsfollower.R;

import app.db.DatabaseTable;
import app.news.ui.KeywordFragment;
import com.galsalix.newsfollower.activity.KeywordManagementActivity;
import data.feed.Record;

import app.news.NewsRepository;

public final class KeywordViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final KeywordListener keywordListener;
    public final TextView keywordView;

    public KeywordViewHolder(View view, KeywordListener keywordListener) {
        super(view);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.click_item);
        ImageView editButton = (ImageView) view.findViewById(R.id.edit_button);
        ImageView deleteButton = (ImageView) view.findViewById(R.id.delete_button);
        relativeLayout.setOnClickListener(this);
        editButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        this.keywordView = (TextView) view.findViewById(R.id.keyword);
        this.keywordListener = keywordListener;
    }

    @Override
    public final void onClick(View view) {
        int position;
        long keywordId;
        // Ids are matched against fixed numeric constants; a view with any other id falls through
        // and does nothing.
        if (view.getId() == 2131230876) {
            position = getAdapterPosition();
            ((KeywordFragment) this.keywordListener).onKeywordClick(position);
        } else if (view.getId() == 2131231038) {
            position = getAdapterPosition();
            final KeywordFragment keywordFragment = (KeywordFragment) this.keywordListener;
            // The position is saved on the fragment before the activity starts, and the Record
            // travels as the "item" extra under request code 102.
            keywordFragment.selectedPosition = position;
            Intent intent = new Intent(keywordFragment.getContext(), KeywordManagementActivity.class);
            Record record = (Record) keywordFragment.keywordAdapter.items.get(position);
            intent.putExtra("item", record);
            keywordFragment.startActivityForResult(intent, 102);
        } else if (view.getId() == 2131230895) {
            position = getAdapterPosition();
            KeywordFragment fragment = (KeywordFragment) this.keywordListener;
            MultiViewAdapter keywordAdapter = fragment.keywordAdapter;
            // -1 marks a position outside the adapter's list, such as RecyclerView.NO_POSITION.
            if (position <= -1 || position >= keywordAdapter.items.size()) {
                keywordId = -1L;
            } else {
                keywordId = ((Record) keywordAdapter.items.get(position)).rowId;
                keywordAdapter.items.remove(position);
                keywordAdapter.notifyItemRangeRemoved(position, 1);
                // Rows after the removed one are rebound because each shows position + 1 as its
                // number: deleting row 1 of 4 turns "3. b" into "2. b".
                keywordAdapter.notifyItemRangeChanged(position, keywordAdapter.getItemCount());
            }
            NewsRepository newsRepository = fragment.keywordRepo;
            newsRepository.keywordDao.deleteById(keywordId);
            DatabaseTable contentTable = newsRepository.contentsDao;
            if (keywordId != -1L) {
                // Contents rows are deleted only for a real keyword id, matching keyword_id
                // through a bound argument.
                contentTable.helper.getWritableDatabase().delete("contents", "keyword_id = ?", new String[]{String.valueOf(keywordId)});
            }
        } else {
            return;
        }
    }
}
