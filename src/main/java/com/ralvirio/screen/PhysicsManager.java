/*
 * Runs one round of a flipping game on a Box2D world: a dynamic jumper body bounces on a static
 * platform, and a touch on the right or left half of the screen spins it one way or the other.
 * Update steps the world, counts full turns as flips from the change in angle, drives the spin and
 * syncs the sprite. Draw renders the pose, height and timer in world units. beginContact decides
 * on each platform contact whether the jumper crashed or landed; on a landing it sets the next
 * bounce speed, grades the landing and scores the flips. State is shared back and forth with
 * gameScreen and its tmpPhysics, and every restart path calls gameScreen.reset, then Reset, then
 * tmpPhysics.reset.
 */
package com.ralvirio.screen;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Array;
import com.ralvirio.actors.Text;
import com.ralvirio.touch.TouchController;
import com.ralvirio.utility.GameConstants;

/**
 * Acts both as the input processor installed in the constructor and as the world's contact
 * listener, so touches and Box2D contacts write the same flags that Update reads.
 */
public class PhysicsManager extends TouchController implements ContactListener {

	GameScreen gameScreen;
	SpriteBatch sp;

	// box2d stuff
	boolean isPaused;
	public World world;
	Box2DDebugRenderer debugRenderer;
	OrthographicCamera cam;
	Matrix4 debugMatrix;
	BoxBodyBuilder bodyFactory;
	/**
	 * jumper is replaced by a new body on every Reset, so the old one must already have been
	 * destroyed; the bodyRemove path in Update and keyDown do that.
	 */
	Body jumper, platform, jumperBody;
	/**
	 * angle is the jumper's current rotation in degrees, ang is the angle at the last counted flip
	 * or landing, and nextAngle is the angular velocity that a held touch ramps up.
	 */
	float angle = 0, torque = 0, ang , nextAngle;
	/**
	 * Upward speed given on each landing; it starts at 35 and only moves in steps of 2, so it
	 * stays odd.
	 */
	int velocity=35;

	Sprite body, die, watch;
	Vector2 headPos, bodyPos;
	Texture bodyImg, dieImg;

	// animation
	public Animation<TextureRegion> animation, starAnimation;
	Texture deadSeatImg;
	float elapsedTime;

	// height
	BitmapFont heightFont;
	/**
	 * count holds the flips since the last landing, which are added to score and shown as +count
	 * on contact. totalframe is the last index of the six-frame rotate sheet, where a held flip
	 * stops advancing the animation.
	 */
	int count, backFlipCount, frontFlipCount, totalframe=5, jumperHeight, height=5, score;
	/**
	 * Physics is stepped at 120 Hz with 8 velocity and 3 position iterations; RENDER_STEP is also
	 * the frame time of the rotate animation.
	 */
	static final float BOX_STEP = 1 / 120f;
	static final int VELOCITY_ITER = 8;
	static final int POSITION_ITER = 3;
	static final float RENDER_STEP = 1 / 40f;
	float accumulator;
	/**
	 * bodyRemove asks Update to destroy the jumper outside the world step, since contact callbacks
	 * run inside it; deadflag then marks that jumper as gone, so it is no longer read or driven.
	 */
	boolean frontFlip, backFlip, bodyRemove, deadflag;

	// stage
	Stage stage;

	// Rewards
	Group group,randomGroup;
	String reward;
	Texture rewardImg;
	Image rewardActor;
	Text rewardText;

	// random mode
	boolean spriteFlag;
	/**
	 * tmpF and tmpB are the flip counts at the last landing, tmpFront and tmpBack the counts
	 * already judged by checkRandomFlip, life the lives left in random mode, and heightSound the
	 * next height that plays a cheer.
	 */
	int tmpF, tmpB, life=3, tmpFront, tmpBack,heightSound=10;
	Group lifeGroup;
	Texture dead, live;
	LabelStyle labelStyle;

	/**
	 * Builds the world, a camera 28 by 48 world units, the jumper and platform bodies and all
	 * textures, then installs this object as the input processor and contact listener, so creating
	 * one takes over input.
	 */
	public PhysicsManager(final OrthographicCamera cam,
			final GameScreen gameScreen) {
		this.gameScreen = gameScreen;
		sp = new SpriteBatch();
		isPaused = false;

		// box2d stuff
		world = new World(new Vector2(0, -30), true);
		debugRenderer = new Box2DDebugRenderer();
		this.cam = new OrthographicCamera();
		this.cam.viewportWidth = 28;
		this.cam.viewportHeight = 48;
		// Centres the camera so world x runs from 0 to 28 and y from 0 to 48; touchDown splits the
		// screen at x 14.
		this.cam.position.set(this.cam.viewportWidth / 2,
				this.cam.viewportHeight / 2, 0);
		this.cam.update();
		debugMatrix = this.cam.combined.cpy();
		bodyFactory = new BoxBodyBuilder();

		// jumper
		jumper = bodyFactory.CreateCircleBody(world,
				BodyDef.BodyType.DynamicBody, 14, 24, 2);

		// platform
		platform = bodyFactory.CreateEdgeBody(world,
				BodyDef.BodyType.StaticBody, 0, 5, 28, 5);

		// sprites
		body = new Sprite();
		body.setSize(4, 8);
		headPos = new Vector2();
		bodyPos = new Vector2();
		// The origin sits 1.2 units above the sprite's centre, the same offset used when the
		// sprite is positioned from the head, so rotation turns the sprite about the jumper's
		// position.
		body.setOrigin(body.getWidth() / 2, body.getHeight() / 2 + 1.2f);

		// textures and animations
		bodyImg = new Texture(Gdx.files.internal("img/bodyRotateSheet.png"));
		bodyImg.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// Six equal columns in one row give frame indexes 0 to 5; at 1/40 s per frame, the last
		// one, index 5, is reached at 0.125 s of elapsedTime.
		animation = new Animation(RENDER_STEP, TextureRegion.split(bodyImg,
				bodyImg.getWidth() / 6, bodyImg.getHeight())[0]);

		// star
		Texture star = new Texture(Gdx.files.internal("img/star.png"));
		star.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		starAnimation = new Animation(1 / 20f, TextureRegion.split(star,
				star.getWidth() / 3, star.getHeight())[0]);

		// dead body
		deadSeatImg = new Texture(Gdx.files.internal("img/deadSeat.png"));
		deadSeatImg.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// height text
		heightFont = GameConstants.font;
		heightFont.getRegion().getTexture()
				.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		// Scales glyphs down so that text drawn through the world camera is a few units tall.
		heightFont.getData().setScale(0.01f);

		// stage
		stage = new Stage();
		// The stage draws in the same world units, which is why actor positions such as y 39 or 25
		// are small numbers.
		stage.getViewport().setCamera(this.cam);

		// group 
		group = new Group();	
		randomGroup = new Group();

		// reward text		
		rewardImg = new Texture(Gdx.files.internal("img/reward.png"));
		rewardImg.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		rewardActor = new Image(rewardImg);
		rewardText = new Text(6, 38, "", "reward");
		rewardText.setColor(1, 1, 1, 1);
		rewardText.setScale(0.00001f);

		// initiate positions
		headPos = jumper.getFixtureList().get(0).getBody().getPosition();
		// Both fixtures belong to jumper, so headPos and bodyPos are read from the same body
		// position; only the 1.2 offset and the sprite size separate head from body.
		bodyPos = jumper.getFixtureList().get(1).getBody().getPosition();
		body.setRotation(jumper.getFixtureList().get(1).getBody().getAngle()
				* MathUtils.radiansToDegrees);
		body.setPosition(bodyPos.x - body.getWidth() / 2, headPos.y - 1.2f
				- body.getHeight() / 2);

		Gdx.input.setInputProcessor(this);
		world.setContactListener(this);

		// die sprite
		die =   new Sprite(new Texture(Gdx.files.internal("img/die.png")));
		die.setBounds(5, 5, 5, 5);

		// watch sprite
		watch = new Sprite(new Texture(Gdx.files.internal("img/watch.png")));
		watch.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		watch.setBounds(0,40,6,3);

		// lifeGroup
		lifeGroup = new Group();
		live = new Texture(Gdx.files.internal("img/face_live.png"));
		dead = new Texture(Gdx.files.internal("img/face_dead.png"));
		live.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		dead.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		//label
		labelStyle = new LabelStyle(heightFont, Color.WHITE);

	}

	/**
	 * Advances one frame: steps physics, carries out a pending crash, counts flips, drives a held
	 * spin, winds the pose back, syncs the sprite and height, and triggers the respawn after a
	 * crash in timer or random mode.
	 */
	public void Update(float dt) {

		// Simulate physics with fixed step
		if (!isPaused) {
			accumulator += dt;
			// Steps while more than one frame's time is stored, leaving up to dt carried over.
			// With dt 1/60, the first frame stores 1/60 and takes no step; the next holds 2/60,
			// takes two 1/120 steps and keeps 1/60 again, so steady frames advance the world by dt
			// each.
			while (accumulator > dt) {
				world.step(BOX_STEP, VELOCITY_ITER, POSITION_ITER);
				accumulator -= BOX_STEP;
			}
		}

		// Carries out the crash request from beginContact: the body can only be destroyed here,
		// outside the world step, and the pose switches to the two-frame dead-seat animation at
		// 1/5 s per frame, from its start.
		if (bodyRemove) {

			world.destroyBody(jumper);
			bodyRemove = false;
			deadflag = true;

			animation = new Animation(1 / 5f, TextureRegion.split(deadSeatImg,
					deadSeatImg.getWidth() / 2, deadSeatImg.getHeight())[0]);
			elapsedTime = 0;
		}
		
		// A destroyed jumper is not read again; its last angle stays until Reset makes a new one.
		if (!deadflag)
			angle = (jumper.getAngle() * MathUtils.radiansToDegrees);
		
		// A turn of more than 300 degrees since ang counts as one flip. A falling angle, which is
		// the clockwise turn a front flip drives, is a front flip; a rising angle is a back flip.
		// With ang 0, an angle of -305 counts a front flip and moves ang to -305, so the next
		// front flip needs the angle below -605.
		if(angle < ang - 300){
			frontFlipCount++;
			
			if(gameScreen.mode.equals("random"))
			{
				checkRandomFlip();
			}	
		
			ang = angle ;
			count++;
		}			
		else if( angle > ang + 300){
			backFlipCount++;
			
			if(gameScreen.mode.equals("random"))
			{
				checkRandomFlip();
			}	
			
			ang = angle;
			count++;
		}
		

		// While a touch is held, the spin grows by the same step on each update until its size
		// passes 10: from 0 it takes 29 updates to reach about -10.12, after which nextAngle stays
		// there.
		if (frontFlip == true) {

			// The rotate animation advances only up to frame index 5, so a held flip ends on the
			// last frame.
			if (animation.getKeyFrameIndex(elapsedTime) != totalframe
					&& bodyRemove != true) {
				elapsedTime += dt;
			}
			torque = torque - 1;
			if (nextAngle > -10)
				nextAngle = nextAngle + (-0.34906584f);
			if (!deadflag)
				jumper.setAngularVelocity(nextAngle);
		} else if (backFlip == true) {
			if (animation.getKeyFrameIndex(elapsedTime) != totalframe
					&& bodyRemove != true) {
				elapsedTime += dt;
			}
			torque = torque + 1;
			if (nextAngle < 10)
				nextAngle = nextAngle + 0.34906584f;
			if (!deadflag)
				jumper.setAngularVelocity(nextAngle);
		
		}
		// With no touch held and no collision, a raised pose winds back at 0.3 of real time; from
		// 0.125 s it takes about 0.33 s to drop back below frame index 1.
		if (animation.getKeyFrameIndex(elapsedTime) > 0) {
			if (!backFlip && !frontFlip) {
				if (bodyRemove != true && !gameScreen.collision && elapsedTime > 0) {
					elapsedTime -= 0.3f * dt;

				}
			}
		}

		// The jumper may already be destroyed, so it is looked up among the world's bodies before
		// the sprite and height are read from it.
		Array<Body> bodies = new Array<Body>();
		world.getBodies(bodies);
		if (bodies.contains(jumper, true)) {
			headPos = jumper.getFixtureList().get(0).getBody().getPosition();
			bodyPos = jumper.getFixtureList().get(1).getBody().getPosition();
			body.setRotation(jumper.getFixtureList().get(1).getBody()
					.getAngle()
					* MathUtils.radiansToDegrees);
			body.setPosition(bodyPos.x - body.getWidth() / 2, headPos.y - 1.2f
					- body.getHeight() / 2);
			// Height is the squared distance of tmpPhysics' jumper from (14, 5), divided by 100
			// and truncated: at (14, 25) that is 400 / 100 = 4.
			jumperHeight = (int) ((gameScreen.tmpPhysics.jumper.getPosition()).dst2(14, 5) / 100);
			// height keeps the best height of the round for the game-over panel.
			if (jumperHeight > height)
				height = jumperHeight;

			// height sound
			if (jumperHeight > heightSound) {
				// Each cheer raises the threshold by 30, so cheers play past heights 10, 40, 70
				// and so on; one game-over branch of beginContact sets it back to 10.
				heightSound += 30;
				if (MainScreen.soundFlag)
					Main.soundManager.getSound("cheer").play();
			}
		}

		// Respawn after a crash that did not end the game. spriteFlag is set by beginContact, and
		// elapsedTime, reset to 0 on the crash, is advanced by Draw while the dead pose shows, so
		// the round restarts after about 0.2 s of drawn frames.
		if (elapsedTime > 0.2f
				&& ((gameScreen.mode.equals("timer") && gameScreen.time > 0) || gameScreen.mode
						.equals("random")) && spriteFlag == true) {
			gameScreen.reset();
			Reset();
			gameScreen.tmpPhysics.reset();
			spriteFlag = false;
		}
	}

	/**
	 * Draws in world units through cam: the height, the timer, and either the live pose or the
	 * dead pose with stars, then acts and draws the stage on top.
	 */
	public void Draw(SpriteBatch sp) {
		sp.setProjectionMatrix(cam.combined);
		sp.begin();

		if (!gameScreen.gameOverFlag) {
			heightFont.draw(sp, String.valueOf(jumperHeight) + "m", 23, 42);
		}

		if (gameScreen.mode.equals("timer")) {
			watch.draw(sp);
			heightFont.draw(sp, String.valueOf(gameScreen.time), 3, 42);
		}		

		if (!gameScreen.gameOverFlag
				&& ((!gameScreen.mode.equals("timer") && !gameScreen.mode
						.equals("random")) || !spriteFlag)) {
			
				// The live pose plays once without looping and is rotated about the same origin as
				// the sprite.
				sp.draw(animation.getKeyFrame(elapsedTime, false), body.getX(), body.getY(),
					body.getWidth() / 2, body.getHeight() / 2 + 1.2f, 4, 8, 1,1,
					body.getRotation());
		
		} else {
			// Dead pose, shown after game over or while waiting to respawn; Draw advances
			// elapsedTime itself here, and that is what times the respawn check in Update.
			elapsedTime += Gdx.graphics.getDeltaTime();
			sp.draw(animation.getKeyFrame(elapsedTime, true), body.getX(),
					body.getY() + 2, body.getWidth() / 2,
					body.getHeight() / 2 + 1.2f, 4, 8, 1, 1, 0);

			sp.draw(starAnimation.getKeyFrame(elapsedTime, true),
					body.getX() - 0.5f, body.getHeight() + 4, 4, 2);
		}
		sp.end();
		
		stage.act();
		stage.draw();
	}

	/**
	 * Destroys every body and then every joint before disposing of the world itself.
	 */
	public void Dispose() {
		debugRenderer.dispose();
		DisposeBodies();
		DisposeJoints();
		world.dispose();
	}

	private void DisposeBodies() {
		Array<Body> bodies = new Array<Body>();
		world.getBodies(bodies);
		for (Body bod : bodies)
			world.destroyBody(bod);
	}

	public void pause() {
		this.isPaused = true;
	}

	public void resume() {
		this.isPaused = false;
	}

	private void DisposeJoints() {
		Array<Joint> joints = new Array<Joint>();
		world.getJoints(joints);
		for (Joint joint : joints)
			world.destroyJoint(joint);
	}

	/**
	 * Turns reward into 5 down to 1 stars and the same number of points: Great Landing gives 4
	 * stars at x 9, 11, 13 and 15 and adds 4 to score, while an unmatched string shows its text
	 * with no stars and no points. Clearing group first drops the previous stars, and the group
	 * then fades in over 0.1 s and out over 0.5 s.
	 */
	public void rewardsAction() {
		group.clear();
		int length = 0;
		int posX=9;		

		if (reward.equals("Perfect Landing")) {
			length = 5;
			score += 5;
		} else if (reward.equals("Great Landing")) {
			length =4;
			score += 4;
		} else if (reward.equals("Good Landing")) {
			length = 3;
			score += 3;
		} else if (reward.equals("Bad Landing")) {
			length = 2;
			score += 2;
		} else if (reward.equals("Poor Landing")) {
			length = 1;
			score += 1;
		}

		rewardText.setText(reward);

		
		for (int j = 0; j < length; j++) {
			Image img = new Image(rewardImg);
			img.setBounds(posX, 39, 2, 2);
			group.addActor(img);
			posX += 2;
		}


		group.addActor(rewardText);
		group.addAction(sequence(fadeIn(0.1f),fadeOut(0.5f)));
		stage.addActor(group);

	}

	/**
	 * Starts a new jumper at the spawn point and clears flight, animation, height and score state;
	 * the previous jumper must already be destroyed. In random mode the flip counts and tmpF and
	 * tmpB are kept, so the flip tally carries over between lives; life, count, tmpFront and
	 * tmpBack are left to the callers.
	 */
	public void Reset() {
		jumper = bodyFactory.CreateCircleBody(world,
				BodyDef.BodyType.DynamicBody, 14, 24, 2);

		torque = 0;
		angle = 0;
		accumulator = 0;
		headPos = jumper.getFixtureList().get(0).getBody().getPosition();
		bodyPos = jumper.getFixtureList().get(1).getBody().getPosition();
		body.setRotation(jumper.getFixtureList().get(1).getBody().getAngle()
				* MathUtils.radiansToDegrees);
		body.setPosition(bodyPos.x - body.getWidth() / 2, headPos.y - 1.2f
				- body.getHeight() / 2);
		
		if(!gameScreen.mode.equals("random"))
		{
			frontFlipCount = 0;
			backFlipCount = 0;
			tmpF=0;
			tmpB=0;
		}
		
		backFlip = false;
		frontFlip = false;
		bodyRemove = false;
		deadflag = false;

		nextAngle = 0;
		velocity = 35;
		ang = 0;
		elapsedTime = 0;
		totalframe = 5;
		height = 5;
		jumperHeight = 0;
		score = 0;
		animation = new Animation(RENDER_STEP, TextureRegion.split(bodyImg,
				bodyImg.getWidth() / 6, bodyImg.getHeight())[0]);
	}

	/**
	 * During play a touch starts a flip. On the game-over panel, once its group has no running
	 * actions, a touch acts as a button press.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {

		Vector3 vect;
		// Unprojects into the world 28 units wide, so x above 14 is the right half and starts a
		// front flip, and the rest starts a back flip; in random mode no flip starts once life is
		// 0.
		vect = cam.unproject(new Vector3(screenX, screenY, 0));

		if (gameScreen.collision == false && gameScreen.gameOverFlag == false) {
			if (gameScreen.mode.equals("random")) {
				if (life != 0) {
					if (vect.x > 14) {
						frontFlip = true;
					} else {
						backFlip = true;
					}
				}
			} else {
				if (vect.x > 14) {
					frontFlip = true;
				} else {
					backFlip = true;
				}
			}
		
		}

		// Buttons are told apart by the exact position of the hit actor: (19, 18) retries, (12,
		// 18) shows scores, and (5, 18) returns to the main menu.
		if (gameScreen.gameOverFlag && gameScreen.group.getActions().size == 0) {
			Vector3 touch = gameScreen.camera.unproject(new Vector3(screenX,
					screenY, 0));		
			Actor hitActor = gameScreen.stage.hit(touch.x, touch.y, false);
	
			if (hitActor != null && hitActor.getX() == 19
					&& hitActor.getY() == 18) 
			{
				System.out.println("full page on retry button");
				Main.googleService.fullpageadd();

				count=0;
				backFlipCount = 0;
				frontFlipCount = 0;
				
				// Takes the panel actor named group off the stage and puts gameScreen.group back
				// at (0, 48, 480, 800), as the menu and back-key paths also do.
				gameScreen.stage.getRoot().findActor("group").remove();
				gameScreen.group.setBounds(0, 48, 480, 800);
				
				if(gameScreen.mode.equals("timer"))
				{
					gameScreen.timer=0;
					gameScreen.time=60;
				}
				
				if(gameScreen!=null)
					gameScreen.reset();			
					
				this.Reset();
				
				if(gameScreen!=null)
					gameScreen.tmpPhysics.reset();
				// Random mode gets back three lives, a redrawn task list and a fresh row of faces;
				// the old actors are cleared first so they are not shown twice.
				if(gameScreen!=null && gameScreen.mode.equals("random"))
				{
					randomGroup.clear();
					lifeGroup.clear();
					tmpBack=0;
					tmpFront=0;
					life=3;
					this.addRandomGroup();
					this.addLiveGroup();
				}
			
			} 
			
			else if (hitActor != null && hitActor.getX() == 12
					&& hitActor.getY() == 18) {
				Main.googleService.showScores();
			}
			
			if (hitActor != null && hitActor.getX() == 5
					&& hitActor.getY() == 18) {
				count=0;
				backFlipCount = 0;
				frontFlipCount = 0;
				gameScreen.stage.getRoot().findActor("group").remove();
				
				if(gameScreen.mode.equals("timer"))
				{
					gameScreen.timer=0;
					gameScreen.time=60;

				}
				else if(gameScreen.mode.equals("random"))
				{
					randomGroup.clear();
					lifeGroup.clear();
					tmpBack=0;
					tmpFront=0;
					life=3;
				}
				
				gameScreen.reset();			
				this.Reset();
				gameScreen.tmpPhysics.reset();
				gameScreen.group.setBounds(0, 48, 480, 800);
				gameScreen.Title.setText("GAME OVER");
				
				Main.googleService.fullpageadd();
				
				((Game) Gdx.app.getApplicationListener())
						.setScreen(Main.mainMenu);
				
				if(Main.soundManager.getMusic("bgSound").isPlaying())
					Main.soundManager.getMusic("bgSound").stop();
				
			}
		}

		return true;
	}

	/**
	 * Releasing any pointer stops the driven spin; the flip counters keep whatever Update has
	 * already counted.
	 */
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		frontFlip = false;
		backFlip = false;
		torque = 0;
		nextAngle = 0;
		// When the touch is released, the spin stops being driven and the remaining rotation is
		// damped. A jumper destroyed on a crash is left alone.
		if (!deadflag)
			jumper.setAngularDamping(2.5f);
		return true;
	}

	/**
	 * The back key leaves for the main menu and resets the round the way the menu button does. It
	 * first destroys the jumper if it still exists, so that Reset does not leave a second one in
	 * the world. Returning false reports the key as not handled.
	 */
	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Input.Keys.BACK) {
			((Game) Gdx.app.getApplicationListener()).setScreen(Main.mainMenu);
			Array<Body> bodies = new Array<Body>();
			world.getBodies(bodies);
			if (bodies.contains(jumper, true))
				world.destroyBody(jumper);
			gameScreen.reset();
			this.Reset();
			gameScreen.tmpPhysics.reset();
			gameScreen.group.setBounds(0, 48, 480, 800);
			gameScreen.Title.setText("GAME OVER");
			if(gameScreen.mode.equals("timer"))
			{
				gameScreen.timer=0;
				gameScreen.time=60;
			}else if(gameScreen.mode.equals("random"))
			{
				randomGroup.clear();
				lifeGroup.clear();
				tmpBack=0;
				tmpFront=0;
				life=3;
			}
			
			if(Main.soundManager.getMusic("bgSound").isPlaying())
				Main.soundManager.getMusic("bgSound").stop();
			count = 0;
			backFlipCount = 0;
			frontFlipCount = 0;
		}
		return false;
	}

	/**
	 * Acts only on contacts between the platform and the jumper or jumperBody. A contact on the
	 * jumper fixture tagged circle is a crash. Otherwise, if the game is not already out of time
	 * or lives, the contact is a landing that sets the bounce, grades the landing and scores the
	 * flips.
	 */
	@Override
	public void beginContact(Contact contact) {

		if (((contact.getFixtureA().getBody() == jumper) || (contact
				.getFixtureA().getBody() == jumperBody))
				&& (contact.getFixtureB().getBody() == platform)
				|| (contact.getFixtureA().getBody() == platform)
				&& ((contact.getFixtureB().getBody() == jumper) || (contact
						.getFixtureB().getBody() == jumperBody))) {

			gameScreen.stage.addActor(gameScreen.tableSprite);
			
			// A crash in timer mode with time left, or in random mode with lives left, destroys
			// the body and waits to respawn; otherwise it ends the game. Only classic mode plays
			// the over sound.
			if((contact.getFixtureA().getBody() == jumper) && contact.getFixtureA().getUserData().equals("circle")
					|| ((contact.getFixtureB().getBody() == jumper) && contact.getFixtureB().getUserData().equals("circle"))){
				
				
				if((gameScreen.mode.equals("timer") && gameScreen.time>0) ||(gameScreen.mode.equals("random") && life>0)){
					if(gameScreen.mode.equals("random"))
					{
						life--;
				
						// Live faces stay at the front of lifeGroup's children: after life is
						// decremented, index life is the last live face, which is turned dead and
						// moved to the end. From 3 lives, indexes 2, 1 and 0 are taken in turn.
						Image img = (Image) lifeGroup.getChildren().get(life);
						img.setDrawable(new SpriteDrawable(new Sprite(dead)));
						lifeGroup.getChildren().get(life).remove();
						lifeGroup.addActor(img);				
						
						if(life==0)
						{
							bodyRemove=true;
							gameScreen.gameOverFlag = true;
							gameScreen.Title.setText("LIFE FINISH");
						}
						else{
							bodyRemove=true;
							frontFlip=false;
							backFlip=false;							
							spriteFlag=true;
						}					
					}else if(gameScreen.mode.equals("timer"))
					{
						bodyRemove=true;
						frontFlip=false;
						backFlip=false;
						spriteFlag=true;
						gameScreen.Title.setText("TIME OVER");
					}
				}else{
					bodyRemove = true;
					frontFlip=false;
					backFlip=false;
					gameScreen.gameOverFlag = true;
				}
				if (MainScreen.soundFlag && gameScreen.mode.equals("classic"))
					Main.soundManager.getSound("over").play();
			}else if((gameScreen.mode.equals("timer") && gameScreen.time==0)||(gameScreen.mode.equals("random") && life==0))
			{
				// A non-crash contact after time or lives have run out ends the game and resets
				// the cheer threshold.
				bodyRemove=true;
				gameScreen.gameOverFlag = true;	
				heightSound = 10;
	
				if(gameScreen.mode.equals("timer"))
					gameScreen.Title.setText("TIME OVER");
				else if(gameScreen.mode.equals("random"))
					gameScreen.Title.setText("LIFE FINISH");
			}
			else
			{
				// Java's % keeps the sign, so the landing angle lies strictly between -360 and
				// 360, and a tilt in either direction is checked on both sides.
				float angle = ((jumper.getAngle() * MathUtils.radiansToDegrees) %360);
				if (gameScreen.collision) {
					bodyRemove = true;
					gameScreen.gameOverFlag = true;					
	        	}
				else if (!(angle > 350) && !(angle < 20) || !(angle > -10) && !(angle < -340)) {
					if(velocity>35){
						velocity=velocity-2;
					}
				}else if(frontFlipCount<=tmpF && backFlipCount<=tmpB){
					if(velocity>35 && velocity< 45){
						velocity=velocity-2;
					}else if(velocity>35){
						velocity=velocity-2;
					}
				}else{
					if(velocity<45){
						velocity=velocity+2;
					}else{
						velocity=velocity+2;
					}
				}

				 // Both jumpers get the same upward speed, and the tmpPhysics jumper is moved onto
				 // this one, upright and without spin; ang takes the landing angle so the next
				 // flip is measured from here.
				 jumper.setLinearVelocity(new Vector2(0, velocity));
				 gameScreen.tmpPhysics.jumper.setLinearVelocity(new Vector2(0, velocity));
				 ang= jumper.getAngle() * MathUtils.radiansToDegrees;
				 jumper.setAngularVelocity(0); 
				 gameScreen.tmpPhysics.jumper.setTransform(jumper.getPosition(),0);

				if(frontFlipCount<1)
					gameScreen.tmpPhysics.world.setGravity(new Vector2(0, -30));
				gameScreen.tmpPhysics.jumper.setAngularVelocity(0);
				
				// Only landings that brought a new flip are graded. The bands are tried from best
				// to worst and the first match wins: 5 is Perfect, 340 is Great, -20 is Great and
				// 30 is Good.
				if((frontFlipCount>tmpF || backFlipCount>tmpB) && !gameScreen.collision) {	
					if (((angle <= 360) && (angle >= 348)) ||((angle >= -12) && (angle <= 0)) || ((angle >= 0) && (angle <= 10)) ||((angle >= -360)&&(angle <= -350))) {
						reward="Perfect Landing";
						this.rewardsAction();
					}	else if (((angle < 348) && (angle >= 333)) || ((angle >= -27) && (angle < 12)) || ((angle > 10)&&(angle < 25)) || ((angle >= -350)&&(angle < -335))) {
						reward="Great Landing";
						this.rewardsAction();
					}	else if (((angle < 333) && (angle >= 321)) || ((angle >= -39) && (angle < -27)) || ((angle >= 25)&&(angle < 35)) || ((angle >= -340)&&(angle < -325))) {
						reward="Good Landing";
						this.rewardsAction();
					}	else if (((angle < 321) && (angle >= 309)) || ((angle >= -51) && (angle < 39)) || ((angle >= 35)&&(angle < 45)) || ((angle >= -325)&&(angle < -315))) {
						reward="Bad Landing";
						this.rewardsAction();
					}	else if (((angle < 309) && (angle >= 298)) || ((angle >= -62) && (angle <= 51)) || ((angle >= 45)&&(angle < 57)) || ((angle >= -315)&&(angle < -303))) {
						reward="Poor Landing";
						this.rewardsAction();
					}
					
				}
				if(MainScreen.soundFlag && !bodyRemove)
					Main.soundManager.getSound("landing").play();				
				gameScreen.random=0;

				// Remembers the flip totals so the next landing can tell whether new flips
				// happened.
				tmpF=frontFlipCount;
				tmpB=backFlipCount;
			}

			// Shows the flips made since the last landing as a yellow +count label, adds them to
			// score and clears count, on crashes as well as landings.
			if(count>0)
			{
				Label label=new Label("+"+String.valueOf(count), labelStyle);
				label.setPosition(23, 37);
				label.setFontScale(0.01f);
				label.setColor(Color.YELLOW);
				label.addAction(parallel(fadeIn(1),fadeOut(1)));
				stage.addActor(label);
			}
			score+=count;
			count=0;
		}
	}

	@Override
	public void endContact(Contact contact) {
		if (((contact.getFixtureA().getBody() != jumper) && (contact
				.getFixtureA().getBody() != jumperBody)
				|| (contact.getFixtureB().getBody() != platform))
				&& (contact.getFixtureA().getBody() == platform)
				&& (contact.getFixtureB().getBody() != jumper)) {
			contact.getFixtureB().getBody();
		}

	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {

	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {

	}
	
	/**
	 * Lists RandomFlip.flips as labels down the left edge from y 25 in steps of 2, with the first
	 * entry, the task checkRandomFlip tests, in red; callers clear randomGroup first so the
	 * entries do not stack.
	 */
	public void addRandomGroup(){
		
			LabelStyle labelStyle=new LabelStyle(heightFont, Color.WHITE);
			int x=1;
			int y=25;
			
			for(int i=0;i<RandomFlip.flips.size();i++){
				Label label=new Label(RandomFlip.flips.get(i), labelStyle);
				label.setPosition(x,y);
				label.setFontScale(0.006f);
				if(i==0)
					label.setColor(Color.RED);
				y-=2;
				randomGroup.addActor(label);
			}
			
			stage.addActor(randomGroup);
							

		}
	
	

	/**
	 * Called from Update on each counted flip in random mode. If the head task names a front flip,
	 * matched by substring, a new front flip completes it: the task floats from y 25 to 32 while
	 * fading over 1 s, RandomFlip.pop and push replace it, and the list is redrawn. A new back
	 * flip costs a life instead. The second block mirrors this for back-flip tasks. Both blocks
	 * need life above 0, so the face index never goes below 0.
	 */
	public void checkRandomFlip() {
		
		if (RandomFlip.flips.get(0).contains("1 Front Flip") && life>0) {	
			if(frontFlipCount>tmpFront)
			{
				tmpFront=frontFlipCount;		
			
				String str=RandomFlip.pop();
				Label label=new Label(str, labelStyle);
				label.setPosition(1,25);
				label.setFontScale(0.006f);
				label.setColor(Color.RED);
				label.addAction(parallel(moveTo(1, 32, 1), fadeOut(1)));
				stage.addActor(label);
				
				RandomFlip.push();
				randomGroup.clear();
				this.addRandomGroup();
			}
			else if(backFlipCount>tmpBack)
			{
				tmpBack=backFlipCount;
				life--;
				
				Image img=(Image)lifeGroup.getChildren().get(life);
				img.setDrawable(new SpriteDrawable(new Sprite(dead)));
				lifeGroup.getChildren().get(life).remove();
				lifeGroup.addActor(img);
				
			}
		  } 
		if (RandomFlip.flips.get(0).contains("1 Back Flip") && life>0) {
			if(backFlipCount>tmpBack)
			{
				
				LabelStyle labelStyle = new LabelStyle(heightFont, Color.WHITE);
				
				tmpBack=backFlipCount;

				String str=RandomFlip.pop();
				Label label=new Label(str, labelStyle);
				label.setPosition(1,25);
				label.setFontScale(0.006f);
				label.setColor(Color.RED);
				label.addAction(parallel(moveTo(1, 32, 1), fadeOut(1)));
				stage.addActor(label);
				
				RandomFlip.push();
				randomGroup.clear();
				this.addRandomGroup();
			}else if(frontFlipCount>tmpFront)
			{
				
				tmpFront=frontFlipCount;
				life--;
								
				Image img=(Image)lifeGroup.getChildren().get(life);
				img.setDrawable(new SpriteDrawable(new Sprite(dead)));
				lifeGroup.getChildren().get(life).remove();
				lifeGroup.addActor(img);
				
			}				
		}	
	}
	
	/**
	 * Adds three live faces, each 2 by 2 units, at x 1 and y 32, 34.5 and 37; the crash and
	 * wrong-flip paths rely on this count and order when they index faces by life.
	 */
	public void addLiveGroup(){
		
		int life_x=1;
		float life_y=32;	
		for(int i=0;i<3;i++)
		{
			Image img=new Image(live);
			img.setBounds(life_x, life_y, 2, 2);
			lifeGroup.addActor(img);
			life_y+=2.5f;
		}
		
		stage.addActor(lifeGroup);
	}
}
