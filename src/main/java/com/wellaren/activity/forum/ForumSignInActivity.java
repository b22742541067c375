package com.wellaren.activity.forum;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.wellaren.context.ApplicationContext;
import com.wellaren.data.forum.ForumUser;
import com.wellaren.manager.OperationResult;
import com.wellaren.task.BackgroundTask;
import com.online.clinic.R;

/**
 * Signs in to the forum of ARG_MODULE_ID; finishes with RESULT_OK once signed in.
 */
public final class ForumSignInActivity extends AppCompatActivity implements View.OnClickListener {
    private ApplicationContext app;
    private EditText usernameInput;
    private EditText passwordInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (ApplicationContext) getApplicationContext();
        setContentView(R.layout.forum_sign_in);
        usernameInput = (EditText) findViewById(R.id.username);
        passwordInput = (EditText) findViewById(R.id.password);
        findViewById(R.id.sign_in).setOnClickListener(this);
    }

    /**
     * Marks an empty field as required.
     */
    static boolean filled(EditText field) {
        boolean filled = !TextUtils.isEmpty(field.getText().toString().trim());
        field.setError(filled ? null : field.getContext().getString(R.string.required));
        return filled;
    }

    @Override
    public void onClick(View v) {
        if (!filled(usernameInput) | !filled(passwordInput)) {
            return;
        }
        final Long moduleId = getIntent().getLongExtra("ARG_MODULE_ID", app.settings.forumModuleId);
        final String name = usernameInput.getText().toString().trim();
        final String password = passwordInput.getText().toString();
        new BackgroundTask() {
            @Override
            protected Object runInBackground() {
                return app.forumManager.signIn(moduleId, name, password);
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void showResult(Object o) {
                OperationResult<ForumUser> result = (OperationResult<ForumUser>) o;
                if (result.success) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(app, result.error, Toast.LENGTH_LONG).show();
                }
            }
        }.execute();
    }
}
