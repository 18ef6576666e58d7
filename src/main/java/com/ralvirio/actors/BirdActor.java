/*
 * Animated bird image whose frames advance only while it is alive. The owner calls update each
 * frame to step the animation and refresh the drawable. setDie freezes the current frame and
 * queues a slide to one side, and update removes the bird once no actions remain.
 */
package com.ralvirio.actors;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class BirdActor extends Image {
    public Animation<TextureRegion> animation;
    public float elapsedTime;
    public boolean draw = true;
    float frameSpeed;
    public SpriteBatch batch;
    TextureRegion region;
    float temp;
    boolean die;

    public BirdActor(TextureRegion[] frames, float posX, float posY, String name, float frameSpeed) {
        super(frames[0]);
        this.frameSpeed = frameSpeed;
        setName(name);
        // Each frame lasts 1/frameSpeed seconds, so frameSpeed 10 gives 0.1 s per frame.
        animation = new Animation(1 / frameSpeed, frames);
        setWidth(5);
        setHeight(5);
        setPosition(posX - getWidth() / 2, posY - getHeight() / 2);

        batch = new SpriteBatch();
        region = animation.getKeyFrame(elapsedTime);
  
    }

    public void update(float dt) {
        super.act(dt);
        if(!die){
            elapsedTime += dt;
        }
        // A bird that is updated with no queued action is removed on its first update.
        if (getActions().size == 0) {
            remove();
        }
        this.setDrawable(new TextureRegionDrawable(animation.getKeyFrame(elapsedTime, true)));
    }

    public void draw(SpriteBatch batch) {
        // Opens and closes the batch itself, so call it outside any begin/end pair.
        batch.begin();
        batch.draw(animation.getKeyFrame(elapsedTime, true), getX(),getY(),getWidth()/2,getHeight()/2,getWidth(),getHeight(),1,1,this.getRotation());
        batch.end();
    }

    public void setDie(boolean die){
        this.die = die;
        // The name must be non-null. Only an exact "right" moves right, any name ending in "left"
        // moves left, and other names get no movement.
        if(getName().equals("right")){
            this.addAction(Actions.moveTo(35,30,0.5f));
        }
        else if(getName().endsWith("left")){
           this.addAction(Actions.moveTo(-15,30,0.5f)); 
        }
    }

}
