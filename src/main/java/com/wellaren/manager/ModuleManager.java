package com.wellaren.manager;

import com.wellaren.data.Module;

import java.util.Hashtable;

/**
 * The chosen modules, keyed by feed URL; the selected one is the last chosen.
 */
public final class ModuleManager {
    public final Hashtable<String, Module> modules = new Hashtable<>();
    private Module selectedModule;

    public Module getSelectedModule() {
        return selectedModule;
    }

    public void add(Module module) {
        modules.put(module.feedUrl, module);
        selectedModule = module;
    }

    public void remove(String feedUrl) {
        if (modules.remove(feedUrl) == selectedModule) {
            selectedModule = null;
        }
    }
}
