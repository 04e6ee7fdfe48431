package com.qs.ui.loader;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader.TextureParameter;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.qs.ui.ManagerUIEditor;

/**
 * Stand-in for the maker's UI-editor library (outside code): loads a ManagerUIEditor layout and,
 * as its dependencies, the textures it names under the parameter's folder.
 */
public class ManagerUILoader extends SynchronousAssetLoader<ManagerUIEditor, ManagerUILoader.ManagerUIParameter> {
    public static TextureParameter textureParameter = new TextureParameter();

    static {
        textureParameter.minFilter = TextureFilter.Linear;
        textureParameter.magFilter = TextureFilter.Linear;
    }

    public static class ManagerUIParameter extends AssetLoaderParameters<ManagerUIEditor> {
        public final String folder;

        public ManagerUIParameter(String folder) {
            this.folder = folder;
        }
    }

    public ManagerUILoader(FileHandleResolver resolver) {
        super(resolver);
    }

    private static String folder(ManagerUIParameter parameter) {
        return parameter == null ? "" : parameter.folder;
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, ManagerUIParameter parameter) {
        Array<AssetDescriptor> dependencies = new Array<AssetDescriptor>();
        for (String path : ManagerUIEditor.imagePaths(new JsonReader().parse(file), folder(parameter), new Array<String>())) {
            dependencies.add(new AssetDescriptor<Texture>(path, Texture.class, textureParameter));
        }
        return dependencies;
    }

    @Override
    public ManagerUIEditor load(AssetManager manager, String fileName, FileHandle file, ManagerUIParameter parameter) {
        JsonValue root = new JsonReader().parse(file);
        return new ManagerUIEditor(root, folder(parameter), manager);
    }
}
