/*
 * Animated image that plays its frames once and then removes itself from the stage. act advances
 * the time and swaps the region in the image's drawable. draw renders that drawable with the
 * actor's origin, scale and rotation.
 */
package com.ralvirio.actors;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class SpriteActor extends Image{
    public Animation<TextureRegion> animation;
    public float elapsedTime;
    public boolean draw = true;
    float frameSpeed;
    float temp;
    public SpriteActor(TextureRegion[] frames, float posX, float posY,String name,float frameSpeed){
        super(frames[0]);
        this.frameSpeed = frameSpeed;
        setName(name);
        animation = new Animation(1/frameSpeed, frames);
        setWidth(11);
        setHeight(2.8f);
        // Centres the 11 by 2.8 box on posX, posY.
        setPosition(posX-getWidth()/2,posY-getHeight()/2);
        
        
    }
    @Override
    public void act(float dt) {
        super.act(dt);
        elapsedTime+= dt;
        ((TextureRegionDrawable)this.getDrawable()).setRegion(animation.getKeyFrame(elapsedTime));
        // With frameSpeed 20 and 5 frames, each frame lasts 0.05 s, so removal comes after 0.25 s.
        // The timer reset lets the actor replay if it is added again.
        if(animation.isAnimationFinished(elapsedTime)){
            elapsedTime = 0;
            remove();
        }

      }
      
    @Override
    public void draw(Batch batch, float parentAlpha) {
        ((TextureRegionDrawable)this.getDrawable()).draw(batch, getX(), getY(), this.getOriginX(), this.getOriginY(), getWidth(), getHeight(), this.getScaleX(), this.getScaleY(), getRotation());
    }

    public boolean isDraw() {
        return draw;
    }

    public void setDraw(boolean draw) {
        this.draw = draw;
    }
    
}
