/*
 * Runs one play session on a 28 by 48 world-unit camera. The constructor builds the background, a
 * scene2d stage with clouds and the platform, a game-over panel kept off the stage, and two
 * physics objects that both get this screen. Each render draws the background, the stage, both
 * physics objects and any moving bird, then calls Update. Update steps both simulations, freezes
 * the main body while the helper body is high, scrolls the stage camera, and spawns and resolves
 * bird passes. gameOver runs once per game over, guarded by stageFlag, and reset clears those
 * flags for the next run.
 */
package com.ralvirio.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.ralvirio.actors.BirdActor;
import com.ralvirio.actors.MyActor;
import com.ralvirio.actors.SpriteActor;
import com.ralvirio.utility.GameConstants;

public class GameScreen implements Screen {

	// Game variables

	float elapsedTime;
	int totalframe = 4;
	public Animation animation;
	/**
	 * Seconds left in timer mode. Update takes one off per whole second it accumulates and stops
	 * at 0.
	 */
	int time = 60;
	/**
	 * 0 means no bird pass has been rolled yet. Update only rolls while it is 0 and never sets it
	 * back, so one roll happens per session until reset sets it to 0.
	 */
	public int random = 0;
	boolean collision, birdDie, stageFlag;
	/**
	 * temp holds the helper jumper's y from before this step, so Update can scroll by the
	 * difference. timer holds the fraction of a second not yet counted.
	 */
	float temp, timer;
	/**
	 * tmpVel is the main jumper's velocity saved when it is frozen. stop is true while it is
	 * frozen.
	 */
	Vector2 tmpVel;
	boolean stop;
	String mode;
	boolean gameOverFlag;

	// Graphics variables

	OrthographicCamera camera = new OrthographicCamera();
	SpriteBatch batch, sp;
	Stage stage;

	// Physics objects

	TempPhysics tmpPhysics;
	PhysicsManager physics;

	// texture for background

	Sprite bg, cloud, spriteTbl;
	Texture cloudImg, tableImg, tableSheet;
	SpriteActor tableSprite;
	BirdActor bird;

	// Add textures

	Texture homeButtonImg, retryButtonImg, leaderBoardImg;
	Image homeBtn, leaderboardBtn, retryBtn;
	BitmapFont font;
	Group group;

	Label Title, scoreText, highScoreText, frontFlipText, backFlipText,
			heightText;

	public GameScreen() {
		// create the camera and the SpriteBatch

		camera.viewportWidth = 28f;
		camera.viewportHeight = 48f;

		camera.position.set(camera.viewportWidth / 2f,
				camera.viewportHeight / 2f, 0);
		camera.update();

		batch = new SpriteBatch();
		sp = new SpriteBatch();
		stage = new Stage();

		stage.getViewport().setCamera(camera);
		tmpPhysics = new TempPhysics(camera, this);
		physics = new PhysicsManager(camera, this);

		bg = new Sprite(new Texture(Gdx.files.internal("img/bg3.jpg")));
		bg.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// Sized to the 28 x 48 view and drawn with the physics' camera, which does not climb, so it
		// fills the view on every frame.
		bg.setBounds(0, 0, 28f, 48f);

		// table texture

		tableImg = new Texture(Gdx.files.internal("img/platform.png"));

		tableImg.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		Image table = new Image(tableImg);

		// The platform spans the full width and starts 3 units below the bottom edge, so only its
		// top 7 units show.
		table.setBounds(0, -3, 28, 10);

		// Add drop sprite

		tableSheet = new Texture(Gdx.files.internal("img/tableSheet.png"));
		tableSheet
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// Cuts the sheet into three equal-width frames in a single row. tarray[0] is that row.
		TextureRegion[][] tarray = TextureRegion.split(tableSheet,
				tableSheet.getWidth() / 3, tableSheet.getHeight());

		tableSprite = new SpriteActor(tarray[0], 14, 5.3f, "dropSprite", 12);

		// Add Actors 1st

		stage.addActor(new MyActor(new Texture(
				Gdx.files.internal("img/cloud2.png")), 5, 35, 10, 4, " "));
		stage.addActor(new MyActor(new Texture(
				Gdx.files.internal("img/cloud2.png")), 10, 25, 10, 4, " "));
		stage.addActor(new MyActor(new Texture(
				Gdx.files.internal("img/cloud2.png")), 15, 15, 10, 4, " "));
		stage.addActor(new MyActor(new Texture(
				Gdx.files.internal("img/cloud2.png")), 10, 5, 10, 4, " "));

		// Add actors 2nd

		int i = 0;
		int height = 48;
		int width = 5;
		while (i < 200) {
			stage.addActor(new MyActor(new Texture(
					Gdx.files.internal("img/cloud2.png")), width, height, 10, 4,
					" "));
			height += 10;
			width += 5;
			if (width > 15)
				width = 5;
			i++;

		}

		// Added after the clouds, so the stage draws it over them.
		stage.addActor(table);

		// Add bird sprite

		Texture birdSheet = new Texture(Gdx.files.internal("img/dinasour1.png"));
		birdSheet.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		TextureRegion[][] birdArray = TextureRegion.split(birdSheet,
				birdSheet.getWidth() / 10, birdSheet.getHeight());

		// Starts at x 35, right of the 28-wide view, with no actions, so render does not draw it.
		bird = new BirdActor(birdArray[0], 35f, 35f, "birdSprite", 15);

		// Add buttons
		homeButtonImg = new Texture(Gdx.files.internal("img/home.png"));
		retryButtonImg = new Texture(Gdx.files.internal("img/retry.png"));
		leaderBoardImg = new Texture(Gdx.files.internal("img/leaderboard.png"));

		homeButtonImg
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		leaderBoardImg.setFilter(TextureFilter.Linear,
				TextureFilter.Linear);

		retryButtonImg.setFilter(TextureFilter.Linear,
				TextureFilter.Linear);

		homeBtn = new Image(homeButtonImg);

		leaderboardBtn = new Image(leaderBoardImg);

		retryBtn = new Image(retryButtonImg);

		homeBtn.setName("homeBtn");
		leaderboardBtn.setName("leaderBoardBtn");
		retryBtn.setName("retryBtn");

		homeBtn.setBounds(5, 18, 3, 3);
		leaderboardBtn.setBounds(12, 18, 3, 3);
		retryBtn.setBounds(19, 18, 3, 3);

		font = GameConstants.font;

		group = new Group();
		// Starts one full view height above the screen. The moveTo slides it down to 0 over 1.5 s
		// with an overshoot. The group is not on the stage yet, so this action stays queued until
		// gameOver adds it.
		group.setBounds(0, 48f, 480f, 800f);
		LabelStyle labelStyle = new LabelStyle(font, Color.WHITE);

		Title = new Label("GAME OVER", labelStyle);
		Title.setPosition(7, 39);
		Title.setFontScale(0.015f);
		Label scoreLabel = new Label("Score", labelStyle);
		scoreLabel.setFontScale(0.01f);
		scoreLabel.setPosition(5, 36);

		Label highScoreLabel = new Label("High Score", labelStyle);
		highScoreLabel.setFontScale(0.01f);
		highScoreLabel.setPosition(5, 33);
		
		Label frontFlipLabel = new Label("Front Flip", labelStyle);
		frontFlipLabel.setFontScale(0.01f);
		frontFlipLabel.setPosition(5, 30);
		
		Label backFlipLabel = new Label("Back Flip", labelStyle);
		backFlipLabel.setFontScale(0.01f);
		backFlipLabel.setPosition(5, 27);
		
		Label heightLabel = new Label("Height", labelStyle);
		heightLabel.setFontScale(0.01f);
		heightLabel.setPosition(5, 24);

		// These start values are replaced by gameOver with the final figures.
		scoreText = new Label(String.valueOf(physics.score), labelStyle);
		scoreText.setFontScale(0.01f);
		scoreText.setPosition(20, 36);

		highScoreText = new Label("0", labelStyle);
		highScoreText.setFontScale(0.01f);
		highScoreText.setPosition(20, 33);

		frontFlipText = new Label(String.valueOf(physics.frontFlipCount),
				labelStyle);
		frontFlipText.setFontScale(0.01f);
		frontFlipText.setPosition(20, 30);

		backFlipText = new Label(String.valueOf(physics.backFlipCount),
				labelStyle);
		backFlipText.setFontScale(0.01f);
		backFlipText.setPosition(20, 27);

		heightText = new Label(String.valueOf(physics.height) + "m", labelStyle);
		heightText.setFontScale(0.01f);
		heightText.setPosition(20, 24);

		group.addActor(Title);
		group.addActor(scoreLabel);
		group.addActor(highScoreLabel);
		group.addActor(frontFlipLabel);
		group.addActor(backFlipLabel);
		group.addActor(heightLabel);
		group.addActor(scoreText);
		group.addActor(highScoreText);
		group.addActor(frontFlipText);
		group.addActor(backFlipText);
		group.addActor(heightText);

		group.addActor(homeBtn);
		group.addActor(leaderboardBtn);
		group.addActor(retryBtn);
		group.addAction(Actions.sequence(Actions.moveTo(0,
				0, 1.5f, Interpolation.swingOut)));

	}

	@Override
	public void render(float delta) {
		Main.googleService.showTopAdd();
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		sp.setProjectionMatrix(physics.cam.combined);
		sp.begin();
		bg.draw(sp);
		sp.end();
		stage.act();
		stage.draw();
		// This is the stage's camera, so it must be updated before the physics draw uses it for
		// the scrolled view.
		stage.getCamera().update();
		tmpPhysics.Draw(batch);
		physics.Draw(batch);

		// A bird is drawn and animated only while it has actions. Once its move and delay finish,
		// it is no longer drawn.
		if (bird.getActions().size > 0) {
			bird.draw(batch);
			bird.update(delta);
		}
		// stageFlag makes gameOver run once even though gameOverFlag stays set on later frames.
		// reset clears both.
		if (gameOverFlag && !stageFlag) {
			gameOver();
			stageFlag = true;
		}
		Update(Gdx.graphics.getDeltaTime());

	}

	private void Update(float dt) {

		// Read before stepping so the camera scroll below uses this step's climb.
		temp = tmpPhysics.jumper.getPosition().y;

		tmpPhysics.Update(dt);

		physics.Update(dt);

		// Above 38 the main world loses gravity and its jumper is held still. Back at 38 or below,
		// gravity returns at -30 and the main jumper takes the helper's velocity, not tmpVel. stop
		// makes each branch fire once per crossing.
		if (tmpPhysics.jumper.getPosition().y > 38 && !stop) {
			physics.world.setGravity(new Vector2(0, 0));
			tmpVel = physics.jumper.getLinearVelocity();
			physics.jumper.setLinearVelocity(0, 0);
			stop = true;
		} else if (tmpPhysics.jumper.getPosition().y <= 38 && stop) {

			physics.world.setGravity(new Vector2(0, -30f));

			physics.jumper.setLinearVelocity(tmpPhysics.jumper
					.getLinearVelocity());
			stop = false;
		}

		// The camera climbs by the helper's rise this step. For example, helper y 40.0 to 40.5
		// raises the camera 0.5. If the main jumper is dead or at 31 or below, the camera snaps
		// back to its centre of 24.
		if (!physics.deadflag && physics.jumper.getPosition().y > 31) {
			stage.getCamera().position.y += tmpPhysics.jumper.getPosition().y
					- temp;
		} else {
			stage.getCamera().position.y = 24f;
			stage.getCamera().update();
		}

		// A roll happens only above height 50, with no bird moving and no collision. Only a roll
		// of 1 (one chance in three) spawns a bird.
		if (physics.jumperHeight > 50 && bird.getActions().size == 0
				&& !collision && random == 0) {

			random = MathUtils.random(1, 3);

			if (random == 1) {

				// The last bird is done with: its sheet and batch go before a new one is made.
				bird.animation.getKeyFrame(0).getTexture().dispose();
				bird.batch.dispose();

				// Coin flip on the side. The dinasour2 bird enters from x 0 to 10 in 1 s; the
				// dinasour1 bird from 35 to 14. The 2 s delay keeps it on screen, and the name
				// picks the checks below.
				if (MathUtils.random(1, 2) == 1) {
					System.out.println("inside the left");

					Texture birdSheetRight = new Texture(
							Gdx.files.internal("img/dinasour2.png"));
					birdSheetRight.setFilter(TextureFilter.Linear,
							TextureFilter.Linear);

					TextureRegion[][] birdArrayRight = TextureRegion.split(
							birdSheetRight, birdSheetRight.getWidth() / 10,
							birdSheetRight.getHeight());

					bird = new BirdActor(birdArrayRight[0], 0f, 35f, "left", 15);
					bird.addAction(Actions.sequence(
							Actions.moveTo(10, 35f, 1f), Actions.delay(2f)));

				} else {
					System.out.println("inside the right ");

					Texture birdSheetLeft = new Texture(
							Gdx.files.internal("img/dinasour1.png"));
					birdSheetLeft.setFilter(TextureFilter.Linear,
							TextureFilter.Linear);

					TextureRegion[][] birdArrayLeft = TextureRegion.split(
							birdSheetLeft, birdSheetLeft.getWidth() / 10,
							birdSheetLeft.getHeight());

					bird = new BirdActor(birdArrayLeft[0], 35f, 35f, "right",
							15);
					bird.addAction(Actions.sequence(
							Actions.moveTo(14, 35f, 1f), Actions.delay(2f)));

				}

				collision = false;
				birdDie = false;

			}

		}
		// The left bird resolves once its x reaches 10, the end of its inbound move. Above height
		// 50, a flip kills the bird, and no flip sets collision. Otherwise it is sent back out to
		// 35.
		if (bird.getName().equals("left")) {

			if ((physics.jumperHeight > 50)
					&& (bird.getX() == 10f && !collision && !birdDie)) {
				if (physics.frontFlip || physics.backFlip) {

					System.out.println("inside the left bird kill");
					birdDie = true;
					bird.setDie(true);
					if (MainScreen.soundFlag)
						Main.soundManager.getSound("dragonKill").play();
				} else {

					if (MainScreen.soundFlag)
						Main.soundManager.getSound("over").play();
					collision = true;
					System.out.println("inside the left user kill");

				}

			} else if (bird.getX() == 10f && !collision && !birdDie) {

				bird.addAction(Actions.sequence(Actions.moveTo(35f, 35f, 1f),
						Actions.delay(2f)));

			}
		}

		// Mirror of the left-bird check: it resolves at x 14 and exits to -15.
		if (bird.getName().equals("right")) {

			System.out.println("inside the Right");
			System.out.println("bird.getX" + bird.getX());
			if ((physics.jumperHeight > 50)
					&& (bird.getX() == 14f && !collision && !birdDie)) {
				if (physics.frontFlip || physics.backFlip) {

					System.out.println("inside the right bird kill");
					birdDie = true;
					bird.setDie(true);
					if (MainScreen.soundFlag)
						Main.soundManager.getSound("dragonKill").play();
				} else {

					if (MainScreen.soundFlag)
						Main.soundManager.getSound("over").play();
					collision = true;
					System.out.println("inside the right user kill");

				}

			} else if (bird.getX() == 14f && !collision && !birdDie) {

				bird.addAction(Actions.sequence(Actions.moveTo(-15f, 35f, 1f),
						Actions.delay(2f)));

			}

		}

		// Delta times add up in timer. For example, 0.016 per frame passes 1 after about 63
		// frames. The leftover fraction is kept, so counting stays tied to real time.
		if (mode.equals("timer") && time > 0) {

			timer += dt;
			if (timer >= 1) {
				time = time - 1;
				timer -= 1;
			}

		}
	}

	public void gameOver() {

		if (Main.soundManager.getMusic("bgSound").isPlaying())
			Main.soundManager.getMusic("bgSound").stop();
		
		// The stored high score is raised only when beaten. It is then read back so the label
		// shows what Main holds.
		int highScore = ((Main) Gdx.app.getApplicationListener())
				.getHighScore();

		if (physics.score > highScore) {
			((Main) Gdx.app.getApplicationListener())
					.setHighScore(physics.score);
		}

		highScore = ((Main) Gdx.app.getApplicationListener()).getHighScore();
		scoreText.setText(String.valueOf(physics.score));
		highScoreText.setText(String.valueOf(highScore));
		frontFlipText.setText(String.valueOf(physics.frontFlipCount));
		backFlipText.setText(String.valueOf(physics.backFlipCount));
		heightText.setText(String.valueOf(physics.height) + "m");
		group.setName("group");

		// Puts the panel back above the view so it slides in again on each game over.
		group.setBounds(0, 48f, 480f, 800f);
		group.addAction(Actions.sequence(Actions.moveTo(0, 0, 1.5f,
				Interpolation.swingOut)));

		stage.addActor(group);

		// Clearing actions also stops render from drawing the bird. remove takes it off its
		// parent.
		bird.clearActions();
		bird.remove();

		// Random mode clears physics.randomGroup; classic mode submits the score through
		// googleService.
		if (mode.equals("random"))
			physics.randomGroup.clear();
		
		if (mode.equals("classic")) {

			Main.googleService.submitScore(physics.score);

		}
	
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void pause() {
		// Forwards pause to both simulations so they stop together.
		physics.pause();
		tmpPhysics.pause();
	}

	@Override
	public void resume() {
		physics.resume();
		tmpPhysics.resume();

	}

	@Override
	public void hide() {

	}

	/**
	 * Restarts the music if sound is on. Clearing the flags lets gameOver run again and a new bird
	 * be rolled. The panel's actions are cleared, but it stays on the stage here.
	 */
	public void reset() {

		if(MainScreen.soundFlag
				&& !Main.soundManager.getMusic("bgSound").isPlaying())

		Main.soundManager.getMusic("bgSound").play();
		gameOverFlag = false;
		birdDie = false;
		collision = false;
		stageFlag = false;
		group.clearActions();
		bird.setPosition(0, 0);
		random = 0;

	}

	@Override
	public void dispose() {

		// Releases the physics objects and the textures loaded in the constructor. cloud is
		// disposed only if it has been assigned.
		physics.Dispose();
		tmpPhysics.Dispose();
		bg.getTexture().dispose();
		if (cloud != null)
			cloud.getTexture().dispose();
		tableImg.dispose();
		tableSheet.dispose();
		homeButtonImg.dispose();
		retryButtonImg.dispose();
		leaderBoardImg.dispose();

	}

	@Override
	public void show() {

		if (MainScreen.soundFlag
				&& !Main.soundManager.getMusic("bgSound").isPlaying())
			Main.soundManager.getMusic("bgSound").play();
		// Touch input goes to physics. Catching the back key keeps Android from closing the app on
		// back.
		Gdx.input.setInputProcessor(physics);
		Gdx.input.setCatchBackKey(true);
		Main.googleService.showTopAdd();

	}

}
