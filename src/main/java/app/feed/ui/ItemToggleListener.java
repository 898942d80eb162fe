package app.feed.ui;

import listeners.BaseListener;

/**
 * Interface for handling click actions on ToggleViewHolder
 */
public interface ItemToggleListener extends BaseListener {
}
