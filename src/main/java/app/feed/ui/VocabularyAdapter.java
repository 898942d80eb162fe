package app.feed.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galsalix.newsfollower.R;

import java.util.ArrayList;

import data.feed.Options;
import listeners.CatalogListener;
import vocab.VocabularyEntry;

/**
 * The word sheet: a header row with the word (level 10: star, dictionary and speak buttons), one
 * row per meaning (level 13, or 11 with a reset button once edited or added), and while canAdd
 * a last row that adds an empty meaning. Edits go to the listener, which stores them.
 */
public final class VocabularyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CatalogListener {
    public final Context context;
    public final OptionListener listener;
    public final ArrayList<Options> items = new ArrayList<>();
    public boolean canAdd;

    public VocabularyAdapter(Context context, OptionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Shows content: the word, then its current meanings; a meaning that differs from the
     * dictionary's at its place, or that the user added, gets the reset button.
     */
    public final void updateItems(VocabularyEntry content) {
        this.items.clear();
        this.items.add(new Options(content.dmodel, content.star));
        ArrayList<String> meanings = content.meanings();
        String[] original = content.md == null ? new String[0] : content.md.split(VocabularyEntry.SEPARATOR);
        for (int i = 0; i < meanings.size(); i++) {
            String meaning = meanings.get(i);
            boolean edited = i >= original.length || !original[i].equals(meaning);
            this.items.add(new Options(edited ? 11 : 13, meaning, meaning));
        }
        this.canAdd = true;
        notifyDataSetChanged();
    }

    public final Options getItemAt(int position) {
        return this.items.get(position);
    }

    public final void refreshItem(int position) {
        notifyItemChanged(position);
    }

    /**
     * A button of a meaning row: 101 opens the editor, 102 saves the text through the listener,
     * 103 closes the editor, 104 resets the meaning through the listener. Once a row the user
     * added (mode 11) is closed, another may be added.
     */
    public final void handleAction(int position, int mode, int action, String text) {
        Options item = getItemAt(position);
        if (action == 101) {
            item.active = true;
        } else if (action == 102) {
            if (this.listener.onEditAction(this, position, action, text)) {
                item.active = false;
            }
        } else if (action == 103) {
            item.active = false;
        } else {
            this.listener.onEditAction(this, position, action, text);
        }
        refreshItem(position);
        if (mode == 11 && !item.active && !this.canAdd) {
            this.canAdd = true;
            notifyItemInserted(this.items.size());
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size() + (this.canAdd ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        return position < this.items.size() ? this.items.get(position).level : 12;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ActionViewHolder) {
            Options item = this.items.get(position);
            ActionViewHolder header = (ActionViewHolder) holder;
            header.titleView.setText(item.verbose);
            header.iconView.setAlpha(item.strict ? 1f : 0.4f);
        } else if (holder instanceof EditViewHolder) {
            Options item = this.items.get(position);
            EditViewHolder row = (EditViewHolder) holder;
            row.labelView.setText(item.note);
            row.inputView.setText(item.note);
            row.labelView.setVisibility(item.active ? View.GONE : View.VISIBLE);
            row.firstButton.setVisibility(item.active ? View.GONE : View.VISIBLE);
            row.inputView.setVisibility(item.active ? View.VISIBLE : View.GONE);
            row.secondButton.setVisibility(item.active ? View.VISIBLE : View.GONE);
            row.thirdButton.setVisibility(item.active ? View.VISIBLE : View.GONE);
        } else if (holder instanceof ExtendedEditViewHolder) {
            Options item = this.items.get(position);
            ExtendedEditViewHolder row = (ExtendedEditViewHolder) holder;
            row.labelView.setText(item.note);
            row.inputView.setText(item.note);
            row.labelView.setVisibility(item.active ? View.GONE : View.VISIBLE);
            row.firstButton.setVisibility(item.active ? View.GONE : View.VISIBLE);
            row.fourthButton.setVisibility(item.active ? View.GONE : View.VISIBLE);
            row.inputView.setVisibility(item.active ? View.VISIBLE : View.GONE);
            row.secondButton.setVisibility(item.active ? View.VISIBLE : View.GONE);
            row.thirdButton.setVisibility(item.active ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        switch (viewType) {
            case 10:
                return new ActionViewHolder(inflater.inflate(R.layout.vocabulary_word_item, parent, false), this.listener);
            case 11:
                return new ExtendedEditViewHolder(inflater.inflate(R.layout.vocabulary_meaning_reset_item, parent, false), this);
            case 13:
                return new EditViewHolder(inflater.inflate(R.layout.vocabulary_meaning_item, parent, false), this);
            default:
                return new AddItemViewHolder(inflater.inflate(R.layout.vocabulary_add_item, parent, false), this);
        }
    }
}
