/*
 * Lists one private-message box of the module given in the arguments and pages through it with a
 * load-more footer button. onCreateView resets the paging state and starts the first
 * LoadMessagesTask, and each footer tap starts another. showLoading and onPageLoaded disable and
 * re-enable the footer around a load, and onNoMoreMessages clears canLoadMore. A tapped message
 * opens a ForumMessageFragment for the same module and box on the back stack.
 */
package com.wellaren.forum;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.wellaren.context.ApplicationContext;
import com.wellaren.fragment.BaseFragment;
import com.online.clinic.R;

/**
 * A private-message box, a page at a time; a tap opens the message.
 */
public final class ForumMessagesFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    ApplicationContext app;
    private Long moduleId;
    String boxId;
    String messageId;
    int pageNumber;
    int pageSize;
    TextView emptyView;
    ListView listView;
    MessageListAdapter adapter;
    boolean canLoadMore;
    Button loadMoreFooter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (ApplicationContext) getActivity().getApplicationContext();
        moduleId = getArguments().getLong("ARG_MODULE_ID");
        boxId = getArguments().getString("ARG_BOX_ID");
        // ARG_MESSAGE_ID may be absent, leaving messageId null; the account fragment passes only
        // module and box.
        messageId = getArguments().getString("ARG_MESSAGE_ID");
        pageSize = app.settings.pageSize;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.forum_messages, container, false);
        emptyView = (TextView) view.findViewById(R.id.empty);
        listView = (ListView) view.findViewById(R.id.list);
        loadMoreFooter = new Button(getActivity());
        loadMoreFooter.setText(R.string.load_more);
        loadMoreFooter.setOnClickListener(v -> new LoadMessagesTask(this).execute());
        listView.addFooterView(loadMoreFooter);
        listView.setOnItemClickListener(this);
        // Paging restarts on every view creation: page -1 means nothing is loaded yet, and with
        // the adapter dropped, refreshTitle and onItemClick treat the list as empty until one is
        // set.
        pageNumber = -1;
        adapter = null;
        canLoadMore = true;
        new LoadMessagesTask(this).execute();
        return view;
    }

    void showLoading() {
        loadMoreFooter.setEnabled(false);
        loadMoreFooter.setText(R.string.progress_title);
    }

    void onNoMoreMessages() {
        canLoadMore = false;
    }

    void onPageLoaded() {
        loadMoreFooter.setEnabled(true);
        loadMoreFooter.setText(R.string.load_more);
    }

    void refreshTitle() {
        // With 12 loaded inbox rows the messages string gets " (12)" appended; any box other than
        // "inbox" uses the conversations string.
        getActivity().setTitle(getString(boxId.equals("inbox") ? R.string.messages : R.string.conversations)
                + (adapter != null ? " (" + adapter.getCount() + ")" : ""));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no header view the footer sits at position adapter.getCount(), so this ignores taps
        // on it as well as any tap before an adapter is set.
        if (adapter == null || position >= adapter.getCount()) {
            return;
        }
        Bundle arguments = new Bundle();
        arguments.putLong("ARG_MODULE_ID", moduleId);
        arguments.putString("ARG_BOX_ID", boxId);
        arguments.putString("ARG_MESSAGE_ID", adapter.getItem(position).id);
        ForumMessageFragment fragment = new ForumMessageFragment();
        fragment.setArguments(arguments);
        getFragmentManager().beginTransaction().replace(R.id.main_content_frame, fragment).addToBackStack(null).commit();
    }
}
