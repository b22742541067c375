/*
 * Loads the topics of the configured forum module off the main thread and lists their titles. A
 * tap stores the chosen topic as current in the shared forum state and replaces the content with a
 * TopicFragment, which reads that topic when created.
 */
package com.wellaren.forum;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.wellaren.context.ApplicationContext;
import com.wellaren.model.forum.Topic;
import com.wellaren.task.BackgroundTask;
import com.wellaren.util.ErrorLogger;
import com.online.clinic.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The forum's topics; a tap makes the topic current and opens it.
 */
public final class TopicListFragment extends ListFragment {
    private final List<Topic> topics = new ArrayList<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final ApplicationContext app = (ApplicationContext) getActivity().getApplicationContext();
        new BackgroundTask() {
            @Override
            protected Object runInBackground() {
                try {
                    // A failure is logged and returned as null for showResult to report.
                    return app.forumClient.getTopics(app.settings.forumModuleId);
                } catch (Exception ex) {
                    ErrorLogger.log(ex);
                    return null;
                }
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void showResult(Object result) {
                if (!isAdded()) {
                    return;
                }
                // On failure the titles stay empty but an adapter is still set, so the list shows
                // no rows instead of staying in its loading state.
                List<String> titles = new ArrayList<>();
                if (result == null) {
                    Toast.makeText(app, R.string.standard_error_message, Toast.LENGTH_LONG).show();
                } else {
                    topics.clear();
                    // topics keeps the same order as titles, so a list position picks the matching
                    // topic.
                    topics.addAll((List<Topic>) result);
                    for (Topic topic : topics) {
                        titles.add(topic.title);
                    }
                }
                setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, titles));
            }
        }.execute();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        ((ApplicationContext) getActivity().getApplicationContext()).forumState.currentTopic = topics.get(position);
        getFragmentManager().beginTransaction().replace(R.id.main_content_frame, new TopicFragment())
                .addToBackStack(null).commit();
    }
}
