/*
 * Builds and runs the main menu: a background, a vertically scrolling cloud layer and a platform
 * drawn by a SpriteBatch, with a title and five pulsing buttons on a Stage that shares the same
 * 480x800 camera. touchDown unprojects each touch, finds the actor that was hit and tells the
 * buttons apart only by their exact resting positions. The three mode buttons set
 * Main.gameScreen.mode, wiggle, slide off and then switch the Game to Main.gameScreen. The other
 * two wiggle and open a link, and show() puts the mode buttons back for the next visit.
 */
package com.ralvirio.screen;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralvirio.touch.TouchController;
import com.ralvirio.utility.GameConstants;

public class MainScreen extends TouchController implements Screen 
{
	/**
	 * Centred at (240,400) by the constructor, so world units are the 480x800 layout with the
	 * origin at bottom-left. The batch and the stage both use it, which lets unprojected touches
	 * go straight to stage.hit.
	 */
	OrthographicCamera camera = new OrthographicCamera();
	OrthographicCamera bodyCam;
	public static boolean soundFlag = true;
	SpriteBatch sp;
	Stage stage;
	float scrollTimercloud,scrollTimerBg;
	Image classicBtn,timerBtn,randomBtn,moreImg,privacyImg,playImg;

	Texture more,play,play_icon,more_icon,privacy;
	Texture cloudBg,rotate_btn;
	Sprite sprite,bg;
	Texture bgImg;
	Sprite platform;

	public MainScreen(){
		camera.viewportWidth = 480;
		camera.viewportHeight = 800;
		camera.position.set(camera.viewportWidth / 2,
				camera.viewportHeight / 2, 0);
		camera.update();
		
		sp = new SpriteBatch();
		sp.setProjectionMatrix(camera.combined);
		
		stage = new Stage();
		stage.getViewport().setCamera(camera);
		
		Texture t = new Texture(Gdx.files.internal("img/name.png"));
		t.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Image img = new Image(t);
		img.setPosition(30, 550);
		stage.addActor(img);
		
	
		more = new Texture(Gdx.files.internal("img/more.png"));
		play = new Texture(Gdx.files.internal("img/playbtn.png"));
		play.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		more.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		privacy = new Texture(Gdx.files.internal("img/privacy.png"));
		privacy.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		Texture classic = new Texture(Gdx.files.internal("img/classic.png"));
		classic.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture Timer = new Texture(Gdx.files.internal("img/timer.png"));
		Timer.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture Random = new Texture(Gdx.files.internal("img/random.png"));
		Random.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		classicBtn = new Image(classic);
		classicBtn.setName("classic");
		classicBtn.setPosition(100, 450);
		// Putting the origin at the texture centre makes the pulse shrink and grow about the
		// middle instead of the bottom-left corner.
		classicBtn.setOrigin(classic.getWidth()/2, classic.getHeight()/2);
		// Jumps off screen to x=-480, then bounces home over 1 s. Until this sequence ends the
		// button holds two actions, which the gate in touchDown relies on.
		classicBtn.addAction(sequence(moveTo(-480,450),moveTo(100,450,1,Interpolation.bounceOut)));
		// Scaling leaves getX/getY untouched, so the position checks in touchDown still match
		// while a button pulses.
		classicBtn.addAction(forever(sequence(scaleBy(-0.1f, -0.1f,2),scaleBy(0.1f, 0.1f,2))));

		timerBtn = new Image(Timer);
		timerBtn.setName("timer");
		timerBtn.setPosition(150, 370);
		timerBtn.setOrigin(classic.getWidth()/2, classic.getHeight()/2);
		timerBtn.addAction(sequence(moveTo(480,370),moveTo(150,370,1,Interpolation.bounceOut)));
		timerBtn.addAction(forever(sequence(scaleBy(-0.1f, -0.1f,2),scaleBy(0.1f, 0.1f,2))));
		
		randomBtn = new Image(Random);
		randomBtn.setName("timer");
		randomBtn.setPosition(100, 300);
		randomBtn.setOrigin(classic.getWidth()/2, classic.getHeight()/2);
		randomBtn.addAction(sequence(moveTo(-480,300),moveTo(100,300,1,Interpolation.bounceOut)));
		randomBtn.addAction(forever(sequence(scaleBy(-0.1f, -0.1f,2),scaleBy(0.1f, 0.1f,2))));

		
		
		moreImg = new Image(more);
		moreImg.setName("more");
		moreImg.setPosition(150, 230);
		moreImg.setOrigin(more.getWidth()/2, more.getHeight()/2);
		moreImg.addAction(sequence(moveTo(480,230),moveTo(150,230,1,Interpolation.bounceOut)));
		moreImg.addAction(forever(sequence(scaleBy(-0.1f, -0.1f,2),scaleBy(0.1f, 0.1f,2))));

		privacyImg = new Image(privacy);
		privacyImg.setName("more");
		privacyImg.setPosition(100, 160);
		privacyImg.setOrigin(more.getWidth()/2, more.getHeight()/2);
		privacyImg.addAction(sequence(moveTo(480,160),moveTo(100,160,1,Interpolation.bounceOut)));
		privacyImg.addAction(forever(sequence(scaleBy(-0.1f, -0.1f,2),scaleBy(0.1f, 0.1f,2))));

		stage.addActor(classicBtn);
		stage.addActor(timerBtn);
		stage.addActor(randomBtn);
		stage.addActor(moreImg);
		stage.addActor(privacyImg);
		
		
		cloudBg = new Texture(Gdx.files.internal("img/cloudbg.png"));

		cloudBg.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// Repeat wrap lets render push V outside 0..1 and still sample the image, so the clouds
		// scroll without a seam.
		cloudBg.setWrap(TextureWrap.Repeat, TextureWrap.Repeat);
		sprite = new Sprite(cloudBg, 0, 0, cloudBg.getWidth(), cloudBg.getHeight());
		
		bgImg = new Texture(Gdx.files.internal("img/mainbg.jpg"));
		bgImg.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bg = new Sprite(bgImg, 0, 0, bgImg.getWidth(), bgImg.getHeight());
	
		t = new Texture(Gdx.files.internal("img/platform.png"));
		t.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		platform = new Sprite(t);
		platform.setPosition(0, 0);
		
		Gdx.input.setInputProcessor(this);
		
	}

	@Override
	public void show() {
		// touchDown leaves a chosen mode button at x=±480 with a net +10 degree turn. It must be
		// restored here, or its position would no longer match the checks in touchDown.
		classicBtn.setPosition(100, 450);
		classicBtn.setRotation(0);
		
		timerBtn.setPosition(150, 370);
		timerBtn.setRotation(0);
		
		randomBtn.setPosition(100, 300);
		randomBtn.setRotation(0);
		
		moreImg.setPosition(150,230);
		moreImg.setRotation(0);
		Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchBackKey(false);

	}

	@Override
	public void render(float delta) 
	{
		Main.googleService.showBottomAdd();
		// scroll the cloud layer vertically
		scrollTimercloud+=.0005f;
		// The step is per frame, not scaled by delta, so a full cycle takes 2000 frames.
		if(scrollTimercloud>1)scrollTimercloud=0;
		// V and V2 stay one unit apart, so exactly one texture height is shown. At 0.25 it spans
		// 0.25 to -0.75, which Repeat wrap maps back into the image.
		sprite.setV(scrollTimercloud);
		sprite.setV2(scrollTimercloud-1);
	
		// The batch layers draw back to front before the stage, so the buttons sit on top.
		sp.begin();
		bg.draw(sp);
		sprite.draw(sp);
		platform.draw(sp);
		
		sp.end();
		stage.act();
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		
	}
	
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) 
	{
		Vector3 touch = new Vector3(screenX, screenY, 0);
		// Turns screen pixels (y down) into the camera's 480x800 space (y up) that the actors use.
		camera.unproject(touch);
		// Null when no touchable actor is under the point; each branch below checks for it.
		Actor actor = stage.hit(touch.x, touch.y, false);
		
			// only react once the intro slide-in and any mode button's wiggle have finished
			if(classicBtn.getActions().size == 1 && timerBtn.getActions().size == 1 && randomBtn.getActions().size == 1)
			{
				int targetX=0;	
	
				
				// Buttons are matched by exact resting coordinates, not by name, so one that is
				// still sliding falls through every branch. A tap on timer at (150,370) passes
				// here, takes the 370 branch and sends the button to -480.
				if(actor!=null && (actor.getX() == 150 || actor.getX() ==100) && ((actor.getY() == 450|| actor.getY()== 370|| actor.getY()== 300) ))
				{
					if(actor.getY() == 450){
						Main.gameScreen.mode = "classic";
						targetX= 480;}
						
					else if(actor.getY() == 370){
						Main.gameScreen.mode = "timer";
						targetX= -480;
					}
					
					else if(actor.getY() == 300){
						Main.gameScreen.mode = "random";
						// Only random mode prepares these groups on the game screen's physics
						// before switching.
						Main.gameScreen.physics.addRandomGroup();
						Main.gameScreen.physics.addLiveGroup();
						targetX= 480;
					}

					// Ten 5-degree turns of 0.05 s each give a 0.5 s wiggle with a net turn of +10
					// degrees, then a 1 s slide to targetX. The screen switch runs only after
					// both.
					actor.addAction(sequence(sequence(rotateBy(5, 0.05f, Interpolation.swingOut),rotateBy(-5, 0.05f, Interpolation.swingOut),
							rotateBy(-5, 0.05f, Interpolation.swingOut),rotateBy(5, 0.05f, Interpolation.swingOut),rotateBy(5, 0.05f, Interpolation.swingOut),rotateBy(5, 0.05f, Interpolation.swingOut)
							,rotateBy(-5, 0.05f, Interpolation.swingIn),rotateBy(-5, 0.05f, Interpolation.swingIn),rotateBy(5, 0.05f, Interpolation.swingIn),rotateBy(5, 0.05f, Interpolation.swingIn),
							moveTo(targetX, actor.getY(),1,Interpolation.swingIn)),run(new Runnable() {
						public void run(){
							((Game)Gdx.app.getApplicationListener()).setScreen(Main.gameScreen);
						}
					})));
				}
				else if(actor!=null && actor.getX() == 150 && actor.getY() ==230)
				{
					// The same wiggle without the slide. The runnable zeroes the +10 degree net
					// turn so the button is upright for the next tap.
					actor.addAction(sequence(sequence(rotateBy(5, 0.05f, Interpolation.swingOut),rotateBy(-5, 0.05f, Interpolation.swingOut),
							rotateBy(-5, 0.05f, Interpolation.swingOut),rotateBy(5, 0.05f, Interpolation.swingOut),rotateBy(5, 0.05f, Interpolation.swingOut),rotateBy(5, 0.05f, Interpolation.swingOut)
							,rotateBy(-5, 0.05f, Interpolation.swingIn),rotateBy(-5, 0.05f, Interpolation.swingIn),rotateBy(5, 0.05f, Interpolation.swingIn),rotateBy(5, 0.05f, Interpolation.swingIn)),
							run(new Runnable() {
						public void run(){
							Gdx.net.openURI(GameConstants.defaultUrl);
							moreImg.setRotation(0);
						}
					})));
				}
				else if(actor!=null && actor.getX() == 100 && actor.getY() ==160)
				{
					actor.addAction(sequence(sequence(rotateBy(5, 0.05f, Interpolation.swingOut),rotateBy(-5, 0.05f, Interpolation.swingOut),
							rotateBy(-5, 0.05f, Interpolation.swingOut),rotateBy(5, 0.05f, Interpolation.swingOut),rotateBy(5, 0.05f, Interpolation.swingOut),rotateBy(5, 0.05f, Interpolation.swingOut)
							,rotateBy(-5, 0.05f, Interpolation.swingIn),rotateBy(-5, 0.05f, Interpolation.swingIn),rotateBy(5, 0.05f, Interpolation.swingIn),rotateBy(5, 0.05f, Interpolation.swingIn)),
							run(new Runnable() {
						public void run(){
							privacyImg.setRotation(0);
							Gdx.net.openURI(GameConstants.privacyURL);
						}
					})));
				}
			}
		// Every touch, even a miss, is reported as handled.
		return true;
	}
	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void dispose() {
		
	}
}
