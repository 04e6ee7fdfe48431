package com.qs.assets;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.utils.SkeletonDataLoader;
import com.qs.ui.ManagerUIEditor;
import com.qs.ui.loader.ManagerUILoader;

/**
 * Stand-in for the maker's asset library (outside code): the one AssetManager of the game, with
 * loaders for ManagerUIEditor layouts and Spine skeletons.
 */
public class MyAssets {
    private static AssetManager manager;

    public static AssetManager getManager() {
        if (manager == null) {
            InternalFileHandleResolver resolver = new InternalFileHandleResolver();
            manager = new AssetManager(resolver);
            manager.setLoader(ManagerUIEditor.class, new ManagerUILoader(resolver));
            // A skeleton's atlas is the file beside it with the same name.
            manager.setLoader(SkeletonData.class, new SkeletonDataLoader(resolver) {
                @Override
                public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, SkeletonDataParameter parameter) {
                    return super.getDependencies(fileName, file,
                            parameter != null ? parameter : new SkeletonDataParameter(file.pathWithoutExtension() + ".atlas"));
                }
            });
        }
        return manager;
    }
}
