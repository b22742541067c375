/*
 * Fetches the next page of a message box off the main thread and merges it into the owning
 * fragment's list. doInBackground asks the forum manager for page pageNumber + 1. onPostExecute
 * runs only while the fragment is attached: on failure it shows the empty view and an error toast;
 * on success it advances pageNumber, creates or extends the adapter and updates the footer and
 * visibility. The fragment's pageNumber, pageSize, canLoadMore, adapter and views are state shared
 * with this task.
 */
package com.wellaren.forum;

import android.view.View;
import android.widget.Toast;

import com.wellaren.data.forum.ForumMessage;
import com.wellaren.manager.OperationResult;
import com.wellaren.task.BackgroundTask;
import com.wellaren.util.ErrorLogger;
import com.online.clinic.R;

import java.util.List;

final class LoadMessagesTask extends BackgroundTask {
	final ForumMessagesFragment owner;

	LoadMessagesTask(ForumMessagesFragment owner) {
		this.owner = owner;
	}

	private OperationResult<List<ForumMessage>> fetchPage() {
		try {
			// pageNumber counts the pages already loaded, so at 0 this asks for page 1. It is
			// advanced only after a successful result.
			int nextPage = owner.pageNumber + 1;
			return owner.app.forumManager
					.getMessages(owner.boxId, owner.messageId, nextPage, owner.pageSize);

		} catch (Exception ex) {
			// An exception becomes a null result, which onPostExecute shows as the standard error
			// message.
			ErrorLogger.log(ex);
			return null;
		}
	}

	@Override
	protected void onPreExecute() {
		owner.emptyView.setVisibility(View.GONE);
		owner.showLoading();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(Object result) {
		OperationResult<List<ForumMessage>> data = (OperationResult<List<ForumMessage>>) result;

		// All view work is skipped if the fragment was detached while the fetch ran.
		if (owner.isAdded()) {

			if (data == null || !data.success || data.data.size() < 0) {
				owner.listView.setVisibility(View.GONE);
				owner.emptyView.setVisibility(View.VISIBLE);

				String errorMessage;
				// The server's error text is used only when it is non-empty; otherwise the
				// standard message is used.
				if (data == null || data.error == null || data.error.length() <= 0) {
					errorMessage = owner.getString(R.string.standard_error_message);
				} else {
					errorMessage = data.error;
				}
				Toast.makeText(owner.getActivity(), errorMessage,
						Toast.LENGTH_LONG).show();
			} else {
				owner.pageNumber++;

				if (owner.adapter == null) {
					// The first successful page picks the row layout by theme and creates the
					// adapter; later pages are appended to it.
					if (owner.app.settings.theme.PrimaryBgColor.equals("DARK")) {
						owner.adapter = new MessageListAdapter(owner, owner.app, data.data, R.layout.forum_message_box_card_dark);
					} else {
						owner.adapter = new MessageListAdapter(owner, owner.app, data.data, R.layout.forum_message_box_card_light);
					}
					owner.listView.setAdapter(owner.adapter);

				} else {
					owner.adapter.addAll(data.data);

					if (owner.listView.getAdapter() == null) {
						owner.listView.setAdapter(owner.adapter);
					}
				}

				// A page shorter than pageSize, for example 7 rows with pageSize 20, means no more
				// pages, so the fragment is told to stop.
				if (data.data.size() < owner.pageSize) {
					owner.onNoMoreMessages();
				}

				// Checked after onNoMoreMessages, so a change to canLoadMore made there takes
				// effect on this same page.
				if (!owner.canLoadMore) {
					owner.listView.removeFooterView(owner.loadMoreFooter);
				}

				if (owner.adapter == null || owner.adapter.getCount() == 0) {
					owner.listView.setVisibility(View.GONE);
					owner.emptyView.setVisibility(View.VISIBLE);
				} else {
					owner.listView.setVisibility(View.VISIBLE);
					owner.emptyView.setVisibility(View.GONE);
				}

				if (owner.pageNumber == 0) {
					owner.listView.setSelectionAfterHeaderView();
				}

				owner.onPageLoaded();

				// refresh title
				owner.refreshTitle();
			}

			// refresh title
			owner.refreshTitle();
		}
	}

	@Override
	protected void onCancelled()
	{
	}

	@Override
	protected Object doInBackground() {
		return fetchPage();
	}
}
