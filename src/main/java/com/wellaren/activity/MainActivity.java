package com.wellaren.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.wellaren.activity.auth.AuthActivity;
import com.wellaren.context.ApplicationContext;
import com.wellaren.explore.ExploreFragment;
import com.wellaren.forum.ForumAccountFragment;
import com.wellaren.forum.TopicListFragment;
import com.online.clinic.R;

/**
 * The start: its options menu reaches every part of the app.
 */
public final class MainActivity extends AppCompatActivity {
    ApplicationContext app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (ApplicationContext) getApplicationContext();
        setContentView(R.layout.main_activity);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(app.settings.theme.ActionBarBgColor)));
        getWindow().setBackgroundDrawableResource(app.settings.theme.PrimaryBgColor.equals("DARK") ? R.color.main_background_dark : R.color.main_background_light);
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.main_content_frame, fragment)
                .addToBackStack(null).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, R.string.sign_in, 0, R.string.sign_in);
        menu.add(0, R.string.explore, 0, R.string.explore);
        menu.add(0, R.string.forum, 0, R.string.forum);
        menu.add(0, R.string.account, 0, R.string.account);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.string.sign_in:
                Bundle options = new Bundle();
                for (String method : app.settings.loginMethods) {
                    options.putBoolean(method + "Enabled", true);
                }
                startActivity(new Intent(this, AuthActivity.class).putExtras(options));
                return true;
            case R.string.explore:
                show(new ExploreFragment());
                return true;
            case R.string.forum:
                show(new TopicListFragment());
                return true;
            case R.string.account:
                show(new ForumAccountFragment());
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
