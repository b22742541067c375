package com.wellaren.context;

import android.app.Application;
import android.os.Build;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.soloader.SoLoader;
import com.online.clinic.R;
import com.wellaren.manager.FileManager;
import com.wellaren.manager.ForumClient;
import com.wellaren.manager.ForumManager;
import com.wellaren.manager.ModuleManager;
import com.wellaren.manager.NetworkManager;
import com.wellaren.model.forum.ForumState;

import analytics.Tracker;

import java.io.IOException;
import java.io.InputStream;

/**
 * The app: its settings and the managers that the screens share.
 */
public final class ApplicationContext extends Application {
    public Settings settings;
    public ModuleManager moduleManager;
    public Tracker tracker;
    public ForumClient forumClient;
    public ForumState forumState = new ForumState();
    public ForumManager forumManager;
    public FileManager fileManager;
    public NetworkManager networkManager;
    public String userAgent;

    @Override
    public void onCreate() {
        super.onCreate();
        try (InputStream in = getResources().openRawResource(R.raw.settings)) {
            settings = new Settings(in);
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
        forumClient = new ForumClient(settings);
        forumManager = new ForumManager(settings, forumClient);
        fileManager = new FileManager(this);
        networkManager = new NetworkManager(settings);
        userAgent = getString(R.string.app_name) + "/1.0 (Android " + Build.VERSION.RELEASE + ")";
        // No native libraries on this host: Fresco runs its Java code alone.
        SoLoader.setInTestMode();
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).experiment().setNativeCodeDisabled(true).build());
    }
}
