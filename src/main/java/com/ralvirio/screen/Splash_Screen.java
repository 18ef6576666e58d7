/*
 * Shows the splash: a stretched background, a pulsing logo and seven 50x50 loading letters that
 * slide in from the right and out to the left, restarting whenever all seven finish. About 3.3 s
 * after construction, render calls objectLoad, which loads the font and builds Main.gameScreen and
 * Main.mainMenu in one frame. The Game then switches to the menu, and setScreen calls hide(),
 * which frees this screen's resources. The back key is caught and every input handler returns
 * false, so input is ignored meanwhile.
 */
package com.ralvirio.screen;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.ralvirio.utility.GameConstants;

/*------------------------Screen------------------------------------*/
public class Splash_Screen  extends ScreenAdapter  implements InputProcessor
{
	OrthographicCamera camera = new OrthographicCamera();
	SpriteBatch sb;
	Sprite bg;
	int index,targetX,exitX,startX;
	/**
	 * Letter sprites cut from the first row of img/loading.png; all seven share that one texture.
	 */
	private Sprite text[] = new Sprite[7];
	private Image img[]  = new Image[7];
	float delaytime = 0,arrivingtime=0;
	boolean objectFlag;
	/*----------------------------Stage or Actor----------------------*/
	private Stage stage;
	private long start_time;
	public Splash_Screen()
	{
	
		camera.viewportWidth = 480;
		camera.viewportHeight = 800;
		camera.position.set(camera.viewportWidth / 2,
				camera.viewportHeight / 2, 0);
		camera.update();
		sb=new SpriteBatch();
		sb.setProjectionMatrix(camera.combined);
		
		bg = new Sprite(new Texture(Gdx.files.internal("img/bg3.jpg")));
		bg.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bg.setBounds(0, 0, 480, 800);

		stage = new Stage();
		stage.getViewport().setCamera(camera);
		loadText();
		
		Main.googleService.hideAllAdds();
		
		Texture t = new Texture(Gdx.files.internal("img/logo.png"));
		t.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Image logo =new Image(t);
		logo.setPosition(112, 450);
		// Pulse pivot for the logo's forever scale action, which is the only action here that
		// never ends.
		logo.setOrigin(128, 128);
		logo.addAction(forever(sequence(scaleBy(-0.1f, -0.1f,1),scaleBy(0.1f, 0.1f,1))));

		stage.addActor(logo);
		/*-----------------Zero the time---------------------*/
		start_time =System.currentTimeMillis();
		int x=800;
		for(int i=0;i<7;i++)
		{
			img[i] = new Image(text[i]);
			img[i].setPosition(x, 25);
			stage.addActor(img[i]);
			x+=52;
		}
		load_action();
		
		
		Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchBackKey(true);
	}
	public void render(float delta)
	{
		Main.googleService.hideAllAdds();
		
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		sb.begin();
		bg.draw(sb);
		sb.end();
		
		stage.draw();
		stage.act(delta);
		
		update();
		// Fires 3300 ms after construction; objectLoad runs only once because it sets objectFlag.
		if(start_time+3300  < System.currentTimeMillis()&&
				!objectFlag && !objectFlag)
		{
			objectLoad();
		}
		// Checked in the same frame in which objectLoad set the flag, so the switch follows
		// immediately.
		if(objectFlag)
		{
			((Game)Gdx.app.getApplicationListener()).setScreen(Main.mainMenu);
		}
	
	}
	// The splash shows once: its batch, textures and stage go when the main menu takes over.
	@Override
	public void hide()
	{
		sb.dispose();
		bg.getTexture().dispose();
		// Disposing one letter's texture frees all seven, since they share it.
		text[0].getTexture().dispose();
		((TextureRegionDrawable)((Image)stage.getActors().first()).getDrawable()).getRegion().getTexture().dispose();
		stage.dispose();
	}
	/*-------------------------Update-----------------------------*/
	// restarts the loading animation once only the logo's action is left
	private void update()
	{
		Array<Actor> actors = stage.getActors();
		int actorAction = 0;
		for(Actor actor:actors)
		{
			if(actor.getActions().isEmpty()==false)
			{
				actorAction += actor.getActions().size;
			}
		}
		// The logo's forever action always counts 1, so a total of 1 means every letter's sequence
		// has ended. The slowest, index 6, takes 2.04 + 0.43 + 1 = 3.47 s.
		if(actorAction == 1)
		{
			load_action();
		}

	}
	private void objectLoad()
	{
		
		GameConstants.loadFont();
		Main.gameScreen = new GameScreen();
		// Built here, after the font is loaded; MainScreen's constructor also takes over the input
		// processor.
		Main.mainMenu = new MainScreen();
		objectFlag=true;
		
	}
	/*------------------------load text---------------------------*/
	private void loadText()
	{
		Texture t = new Texture(Gdx.files.internal("img/loading.png"));
		TextureRegion textureRegion[][] = TextureRegion.split(t, 50, 50); // x,y
		TextureRegion region[] = textureRegion[0]; // row
		for(int i=0;i<7;i++){
			text[i] = new Sprite(region[i]);
			text[i].getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);	
		}
	}
	/*-----------------------load action------------------------*/
	private void load_action()
	{
		// Letter i starts at 800+52i, lands at 130+52i after 1.5+0.09i s, waits 0.01+0.07i s and
		// exits to -364+52i. For example, i=6 goes from 1112 to 442 and out to -52, just past the
		// left edge for a 50-wide letter.
		arrivingtime=1.5f;
		delaytime=0.01f;
		index=0;
		targetX=130;
		exitX=-364;
		startX=800;
		while(index<7)
		{

			// Y starts at 15 and the moveTo targets 25, so each letter rises 10 units while
			// sliding in.
			img[index].setPosition(startX, 15);
			img[index].addAction(sequence(
					moveTo(targetX, 25,arrivingtime,Interpolation.swingOut),
					delay(delaytime),
					moveTo(exitX, 25,1,Interpolation.sineOut)));

			arrivingtime+=0.09f;
			index++;
			targetX+=52;
			exitX+=52;
			delaytime+=0.07f;
			startX+=52;
		}
	}
	
	@Override
	public boolean keyDown(int keycode) {
		return false;
	}
	@Override
	public boolean keyUp(int keycode) {
		return false;
	}
	@Override
	public boolean keyTyped(char character) {
		return false;
	}
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer,
			int button) {
		
	return false;
	}
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}
	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}
	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
}
