/*
 * Static pools of sizes, x positions and bird textures that hand out random picks for building
 * clouds and birds. The static block loads the textures when the class is first used, so that
 * first use must come after libGDX has started.
 */
package com.ralvirio.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

import java.util.ArrayList;
import java.util.Random;

public class RandomCloud {
    static Texture cloud;
    static ArrayList<Integer> width = new ArrayList<Integer>();
    static ArrayList<Integer> height = new ArrayList<Integer>();
    static ArrayList<Integer> xPos = new ArrayList<Integer>();
    static ArrayList<Texture> birds = new ArrayList<Texture>();
    static Random randomGenerator = new Random();
    static {
        width.add(5);
        width.add(6);
        width.add(7);
        height.add(8);
        height.add(10);
        height.add(12);
        height.add(15);
        xPos.add(0);
        xPos.add(9);
        xPos.add(17);
        xPos.add(24);
        cloud = new Texture(Gdx.files.internal("img/cloud.png"));
        birds.add(new Texture(Gdx.files.internal("img/birdBlue.png")));
        birds.add(new Texture(Gdx.files.internal("img/birdOrange.png")));
        birds.add(new Texture(Gdx.files.internal("img/birdLight.png")));
    }

    public static int getWidth() {
        // nextInt(size) returns 0 to size-1, so each listed value is equally likely: here 5, 6 or
        // 7.
        int index = randomGenerator.nextInt(width.size());
        return width.get(index);
    }

    public static int getHeight() {
        int index = randomGenerator.nextInt(height.size());
        return height.get(index);
    }

    public static int getX() {
        int index = randomGenerator.nextInt(xPos.size());
        return xPos.get(index);
    }

    public static MyActor getClouds(float height) {
        // Passes the shared cloud texture, a random x, the caller's height, a random width and
        // height, and a single-space name.
        return new MyActor(cloud, getX(), height, getWidth(), getHeight(), " ");
    }
    public static Texture getBird() {
        // Every caller gets the same Texture object from the pool.
        int index = randomGenerator.nextInt(birds.size());
        return birds.get(index);
    }
}
