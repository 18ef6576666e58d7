/*
 * Cloud actor that drifts in a straight line at a fixed speed and is drawn as a 15x10 texture at
 * its position. setVelocity fixes the heading from the current position, and act then steps the
 * cloud each frame.
 */
package com.ralvirio.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class CloudActor extends Actor {
    protected Vector2 v2Position, v2Velocity;
    Texture cloudImg;

    public CloudActor(float x, float y) {
        v2Position = new Vector2(x, y);
        v2Velocity = new Vector2();
        setPosition(x, y);
        cloudImg = new Texture(Gdx.files.internal("img/cloud.png"));
    }
    public void setVelocity(float toX, float toY) {
        v2Velocity.set(toX - v2Position.x, toY - v2Position.y);
        // Normalising and then doubling gives 2 units per act call whatever delta is: from (0,0)
        // toward (3,4), the step is (1.2,1.6).
        v2Velocity.nor();
        v2Velocity.x *= 2;
        v2Velocity.y *= 2;
    }
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.draw(cloudImg, getX(), getY(), 15, 10);
    }
    public void act (float delta){
        super.act(delta);
        // Each step moves the cloud by its velocity, toward the target set in setVelocity.
        v2Position.add(v2Velocity);
        setPosition(v2Position.x, v2Position.y);
        
    }

    
}
