/*
 * Shows a searchable list of explore sources: the view holds a query box, a search button and a
 * list backed by ExploreSourceAdapter. onCreate initializes AppManager and reads the selected
 * module from the application context. onViewCreated binds the views, colors the query text by
 * theme, attaches the search and item click listeners and records a tracking event. A search hides
 * the keyboard and runs SearchTask with this fragment, and both progress dialog helpers log any
 * exception instead of letting it propagate.
 */
package com.wellaren.explore;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellaren.context.ApplicationContext;
import com.wellaren.data.Module;
import com.wellaren.itunes.ITunesSearchResponse;
import com.wellaren.manager.AppManager;
import com.wellaren.util.ErrorLogger;
import com.online.clinic.R;

import info.hoang8f.widget.FButton;

import java.util.Hashtable;
import java.util.List;

public final class ExploreFragment extends Fragment {
    ApplicationContext appContext;
    private Module selectedModule = null;
    private TextView emptyView;
    private ProgressBar progressBar;
    private List<Module> moduleList = null;

    /**
     * Hides the soft keyboard and starts the search task.
     */
    void startSearch() {
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(this.queryInput.getWindowToken(), 0);
        new SearchTask(this).execute();
    }

    /**
     * Does nothing when no dialog has been shown; an exception thrown by dismiss is logged rather
     * than passed to the caller.
     */
    void dismissProgressDialog() {
        try {
            if (this.progressDialog != null) {
                this.progressDialog.dismiss();
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
    }

    /**
     * Each call builds a new dialog and drops the reference to the previous one without dismissing
     * it. Back cancels the dialog, but a touch outside it does not.
     */
    void showProgressDialog() {
        try {
            this.progressDialog = new ProgressDialog(getActivity());
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.progressDialog.setCancelable(true);
            this.progressDialog.setIndeterminate(true);
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.setMessage(getString(R.string.progress_title));
            this.progressDialog.show();
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The same cast as the auth fragments: the application object must be the app's
        // ApplicationContext; AppManager is initialized before the module manager is read.
        appContext = (ApplicationContext) getActivity().getApplicationContext();
        AppManager.initialize(appContext);
        selectedModule = appContext.moduleManager.getSelectedModule();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // Inflated with a null parent, so layout parameters on the root of explore_feed are not
        // resolved against a container.
        return inflater.inflate(R.layout.explore_feed, null);
    }

    @Override
    public final void onPause() {
        super.onPause();

    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.emptyView = (TextView) view.findViewById(R.id.empty);
        this.listView = (ListView) view.findViewById(R.id.list);
        this.progressBar = (ProgressBar) view.findViewById(R.id.progress);
        this.searchButton = (FButton) view.findViewById(R.id.search);
        this.queryInput = (AutoCompleteTextView) view.findViewById(R.id.query);
        // A theme value of "DARK" selects white text with a gray hint, any other value black text
        // with a dark gray hint; PrimaryBgColor must not be null, since equals is called on it.
        if (appContext.settings.theme.PrimaryBgColor.equals("DARK")) {
            this.queryInput.setTextColor(getActivity().getResources().getColor(R.color.white));
            this.queryInput.setHintTextColor(getActivity().getResources().getColor(R.color.gray));
        } else {
            this.queryInput.setTextColor(getActivity().getResources().getColor(R.color.black));
            this.queryInput.setHintTextColor(getActivity().getResources().getColor(R.color.dark_gray));
        }
        this.searchButton.setOnClickListener(new SearchClickListener(this));
        this.queryInput.setOnEditorActionListener(new EditorActionListener(this));
        this.listView.setCacheColorHint(Color.TRANSPARENT);
        // The adapter is given this fragment so each row can read the theme from its appContext
        // field.
        this.sourceAdapter = new ExploreSourceAdapter(this, appContext);
        this.listView.setDividerHeight(0);
        // With an empty view set, the list shows emptyView whenever the adapter has no items.
        this.listView.setEmptyView(this.emptyView);
        this.listView.setAdapter(this.sourceAdapter);
        // itemClickListener is created when the fragment is constructed, before any view exists.
        this.listView.setOnItemClickListener(this.itemClickListener);
        this.appContext.tracker.track("ExploreSource");
    }

    /**
     * Only the latest dialog is referenced; showProgressDialog replaces it on each call.
     */
    ProgressDialog progressDialog;
    ExploreSourceAdapter sourceAdapter;
    ListView listView;
    private FButton searchButton;
    AutoCompleteTextView queryInput;
    ITunesSearchResponse searchResponse;
    Hashtable<String, Module> modules;
    boolean loaded = false;

    private AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);

    boolean busy = false;


}
