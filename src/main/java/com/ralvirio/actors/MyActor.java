/*
 * Builds a scene2d image from a texture and places and names it in a single constructor call.
 */
package com.ralvirio.actors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Draws its texture stretched over its bounds.
 */
public class MyActor extends Image {

    public MyActor(Texture texture, float x, float y, float width, float height, String name) {
        super(texture);
        setBounds(x, y, width, height);
        setName(name);
    }
}
