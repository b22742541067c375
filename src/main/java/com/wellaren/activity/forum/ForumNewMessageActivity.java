package com.wellaren.activity.forum;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.wellaren.context.ApplicationContext;
import com.wellaren.manager.OperationResult;
import com.wellaren.task.BackgroundTask;
import com.online.clinic.R;

/**
 * Writes a private message to ARG_USER_NAME about ARG_SUBJECT; finishes with RESULT_OK once sent.
 */
public final class ForumNewMessageActivity extends AppCompatActivity implements View.OnClickListener {
    private ApplicationContext app;
    private EditText toInput;
    private EditText subjectInput;
    private EditText bodyInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (ApplicationContext) getApplicationContext();
        setContentView(R.layout.forum_new_message);
        toInput = (EditText) findViewById(R.id.to);
        subjectInput = (EditText) findViewById(R.id.subject);
        bodyInput = (EditText) findViewById(R.id.body);
        toInput.setText(getIntent().getStringExtra("ARG_USER_NAME"));
        subjectInput.setText(getIntent().getStringExtra("ARG_SUBJECT"));
        findViewById(R.id.send).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (!ForumSignInActivity.filled(bodyInput)) {
            return;
        }
        final String to = toInput.getText().toString().trim();
        final String subject = subjectInput.getText().toString();
        final String body = bodyInput.getText().toString();
        new BackgroundTask() {
            @Override
            protected Object runInBackground() {
                return app.forumManager.sendMessage(to, subject, body);
            }

            @Override
            protected void showResult(Object o) {
                OperationResult<?> result = (OperationResult<?>) o;
                Toast.makeText(app, result.success ? getString(R.string.message_sent) : result.error, Toast.LENGTH_LONG).show();
                if (result.success) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }.execute();
    }
}
