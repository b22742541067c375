/*
 * Shows the forum account card inside an empty frame and acts on a tap according to the row's tag.
 * onCreate looks up the account for the configured forum module. Each onResume rereads that
 * account's configuration off the main thread, then rebuilds the card through refresh, which also
 * runs right after sign-out. A tap opens a forum page in another app, starts the sign-in screen,
 * swaps in a message box fragment on the back stack, or signs out.
 */
package com.wellaren.forum;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.wellaren.activity.forum.ForumSignInActivity;
import com.wellaren.context.ApplicationContext;
import com.wellaren.data.forum.ForumSession;
import com.wellaren.fragment.BaseFragment;
import com.wellaren.task.BackgroundTask;
import com.online.clinic.R;

/**
 * The forum account card; each row leads to its action.
 */
public final class ForumAccountFragment extends BaseFragment implements View.OnClickListener {
    ApplicationContext app;
    ForumSession account;
    private Long moduleId;
    private FrameLayout frame;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application object supplies the settings and forum manager used throughout; moduleId
        // and account are read once here and kept for the fragment's life.
        app = (ApplicationContext) getActivity().getApplicationContext();
        moduleId = app.settings.forumModuleId;
        account = app.forumManager.getAccount(moduleId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The frame stays empty until the first background read finishes and refresh puts a card
        // in it.
        frame = new FrameLayout(getActivity());
        return frame;
    }

    @Override
    public void onResume() {
        super.onResume();
        new BackgroundTask() {
            @Override
            protected Object runInBackground() {
                app.forumManager.readConfig(account);
                return null;
            }

            @Override
            protected void showResult(Object result) {
                // The read can finish after the fragment is detached; refresh needs the activity,
                // so it is skipped then.
                if (isAdded()) {
                    refresh();
                }
            }
        }.execute();
    }

    private void refresh() {
        LinearLayout card = new ForumAccountCard(this, getActivity()).getView();
        // Each refresh builds a new card; every child from index 1 on gets this fragment as click
        // listener, and the first child gets none.
        for (int i = 1; i < card.getChildCount(); i++) {
            card.getChildAt(i).setOnClickListener(this);
        }
        // Clearing first keeps exactly one card in the frame across repeated refreshes.
        frame.removeAllViews();
        frame.addView(card);
    }

    private void open(String url) {
        // The link is started only when an app can take it; otherwise a toast says none can.
        if (ForumMessageFragment.canHandleUrl(getActivity(), url)) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else {
            Toast.makeText(app, R.string.no_app_for_link, Toast.LENGTH_LONG).show();
        }
    }

    private void showBox(String boxId) {
        Bundle arguments = new Bundle();
        arguments.putLong("ARG_MODULE_ID", moduleId);
        arguments.putString("ARG_BOX_ID", boxId);
        ForumMessagesFragment fragment = new ForumMessagesFragment();
        fragment.setArguments(arguments);
        getFragmentManager().beginTransaction().replace(R.id.main_content_frame, fragment).addToBackStack(null).commit();
    }

    @Override
    public void onClick(View v) {
        // The tapped row's tag carries the action name; a name with no case does nothing.
        switch (((AccountCard) v.getTag()).tag) {
            case "SIGNIN":
                startActivity(new Intent(getActivity(), ForumSignInActivity.class).putExtra("ARG_MODULE_ID", moduleId));
                break;
            case "SIGNUP":
                open(app.settings.forumUrl + "/register");
                break;
            case "PROFILE":
                // The member name is URL-encoded, so a name "x y" gives a path ending in
                // /members/x%20y.
                open(app.settings.forumUrl + "/members/" + Uri.encode(account.user.name));
                break;
            case "MESSAGE":
                showBox("inbox");
                break;
            case "CONVERSATION":
                showBox("conversations");
                break;
            case "SIGNOUT":
                app.forumManager.signOut(moduleId);
                refresh();
                break;
        }
    }
}
