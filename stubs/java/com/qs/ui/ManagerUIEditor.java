package com.qs.ui;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonValue;

/**
 * Stand-in for the maker's UI-editor library (outside code). A layout is a plain JSON file:
 * {"width": w, "height": h, "children": [node, ...]} where each node has "type" (Group, Image or
 * Label), "name", "x", "y", "width", "height", optional "color" (RRGGBBAA), "visible", "scale",
 * and by type "children" (Group), "image" (Image: a path under the loader's folder) or "text",
 * "fontScale" and "align" (Label: left, center or right). createGroup builds a new Group each call.
 */
public class ManagerUIEditor {
    private static BitmapFont font;
    private final JsonValue root;
    private final String folder;
    private final AssetManager manager;

    public ManagerUIEditor(JsonValue root, String folder, AssetManager manager) {
        this.root = root;
        this.folder = folder;
        this.manager = manager;
    }

    /** The image files the layout names, each a path under the folder. */
    public static Array<String> imagePaths(JsonValue node, String folder, Array<String> out) {
        if (node.has("image") && !out.contains(folder + node.getString("image"), false)) {
            out.add(folder + node.getString("image"));
        }
        if (node.has("children")) {
            for (JsonValue child : node.get("children")) {
                imagePaths(child, folder, out);
            }
        }
        return out;
    }

    public Group createGroup() {
        Group group = new Group();
        group.setSize(root.getFloat("width", 1280), root.getFloat("height", 720));
        addChildren(group, root);
        return group;
    }

    private void addChildren(Group group, JsonValue node) {
        if (!node.has("children")) {
            return;
        }
        for (JsonValue child : node.get("children")) {
            group.addActor(build(child));
        }
    }

    private Actor build(JsonValue node) {
        String type = node.getString("type", "Group");
        Actor actor;
        if (type.equals("Image")) {
            actor = new Image(manager.get(folder + node.getString("image"), Texture.class));
        } else if (type.equals("Label")) {
            if (font == null) {
                font = new BitmapFont();
            }
            Label label = new Label(node.getString("text", ""), new Label.LabelStyle(font, Color.WHITE));
            label.setFontScale(node.getFloat("fontScale", 1));
            String align = node.getString("align", "center");
            label.setAlignment(align.equals("left") ? Align.left : align.equals("right") ? Align.right : Align.center);
            actor = label;
        } else {
            Group group = new Group();
            addChildren(group, node);
            actor = group;
        }
        actor.setName(node.getString("name", null));
        actor.setBounds(node.getFloat("x", 0), node.getFloat("y", 0),
                node.getFloat("width", actor.getWidth()), node.getFloat("height", actor.getHeight()));
        actor.setOrigin(Align.center);
        actor.setScale(node.getFloat("scale", 1));
        actor.setVisible(node.getBoolean("visible", true));
        if (node.has("color")) {
            actor.setColor(Color.valueOf(node.getString("color")));
        }
        // Like the editor's exports, only what the code makes touchable answers touches.
        if (!(actor instanceof Group)) {
            actor.setTouchable(Touchable.disabled);
        }
        return actor;
    }
}
