/*
 * Plays classic rounds on the headless game and checks the physics manager's landing rules. Some
 * tests steer the jumper with touches and spin and then poll with await. Others call beginContact
 * directly through land with a mocked contact. Together they cover flip counting, rewards by
 * landing angle, bounce velocity, head crashes ending the round with the panel and a stored high
 * score, dragons killed under a flip or ending the round, and height after a tilted landing.
 */
package com.ralvirio.screen;

import static com.ralvirio.screen.HeadlessGame.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import org.junit.Test;

import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;

public class RoundTest {

	@Test
	public void classicRoundCountsFlipsRewardsLandingsAndEndsOnTheHead() throws Exception {
		// The high score is zeroed so that this round's 6 becomes the new high score below.
		run(() -> main.setHighScore(0));
		play(100, 450);
		assertTrue(Main.soundManager.getMusic("bgSound").isPlaying());
		// The background fills the 28 x 48 view.
		assertEquals(new Rectangle(0, 0, 28, 48), Main.gameScreen.bg.getBoundingRectangle());
		// An upward velocity means the jumper has already bounced off the platform once.
		await(() -> physics().jumper.getLinearVelocity().y > 0);
		verify(Main.soundManager.getSound("landing"), atLeastOnce()).play();
		run(() -> processor.touchDown(400, 400, 0, 0));
		// Holding a touch turns the jumper the front-flip way, with negative angular velocity.
		// spin then completes the full turn.
		await(() -> physics().jumper.getAngularVelocity() < 0);
		run(() -> processor.touchUp(400, 400, 0, 0));
		spin(-360);
		await(() -> physics().score > 0);
		assertEquals(1, physics().frontFlipCount);
		assertEquals(6, physics().score);
		assertEquals("Perfect Landing", physics().reward);
		// A feet landing after a flip raises the bounce velocity to 37, as the reward test shows
		// when it starts from 35.
		assertEquals(37, physics().velocity);

		spin(180);
		await(() -> Main.gameScreen.stageFlag);
		verify(services).submitScore(6);
		verify(Main.soundManager.getSound("over"), atLeastOnce()).play();
		assertFalse(Main.soundManager.getMusic("bgSound").isPlaying());
		GameScreen screen = Main.gameScreen;
		assertEquals("GAME OVER", screen.Title.getText().toString());
		assertEquals("6", screen.scoreText.getText().toString());
		assertEquals("6", screen.highScoreText.getText().toString());
		assertEquals("1", screen.frontFlipText.getText().toString());
		assertEquals("0", screen.backFlipText.getText().toString());
		// Reads the tests' preferences file directly, so the high score is checked on disk.
		assertEquals(6, new HeadlessPreferences("com.ralvirio.trampoline", PREFERENCES).getInteger("highScore"));
	}

	@Test
	public void dragonDiesUnderAFlipAndEndsTheRoundOtherwise() throws Exception {
		play(100, 450);
		// The managed texture and shader counts before any dragon, to be compared once the round
		// has ended.
		int textures = onGdx(Texture::getNumManagedTextures);
		int shaders = onGdx(ShaderProgram::getNumManagedShaderPrograms);
		// Hold the jumper 72 m up: the second world keeps still and the first one stops with it.
		run(() -> {
			Main.gameScreen.tmpPhysics.world.setGravity(new Vector2(0, 0));
			Main.gameScreen.tmpPhysics.jumper.setLinearVelocity(0, 0);
			Main.gameScreen.tmpPhysics.jumper.setTransform(14, 90, 0);
		});
		await(() -> dragonFlying());
		verify(Main.soundManager.getSound("cheer"), atLeastOnce()).play();
		// The touch is held while the dragon passes, until the dragon is dead.
		run(() -> processor.touchDown(400, 400, 0, 0));
		await(() -> Main.gameScreen.birdDie);
		run(() -> processor.touchUp(400, 400, 0, 0));
		verify(Main.soundManager.getSound("dragonKill")).play();
		// Killing the dragon does not count as a collision.
		assertFalse(Main.gameScreen.collision);

		// The next dragon is left alone until it hits. That hit by itself does not end the round.
		await(() -> dragonFlying() && !Main.gameScreen.birdDie);
		await(() -> Main.gameScreen.collision);
		assertFalse(Main.gameScreen.gameOverFlag);
		// Let the jumper fall back onto its feet.
		run(() -> {
			physics().jumper.setTransform(physics().jumper.getPosition(), 0);
			physics().jumper.setAngularVelocity(0);
			Main.gameScreen.tmpPhysics.world.setGravity(new Vector2(0, -30));
			Main.gameScreen.tmpPhysics.jumper.setAwake(true);
		});
		await(() -> Main.gameScreen.stageFlag);
		assertEquals("72m", Main.gameScreen.heightText.getText().toString());
		// Each dragon's sheet and batch went when the next one came.
		assertEquals(textures, (int) onGdx(Texture::getNumManagedTextures));
		assertEquals(shaders, (int) onGdx(ShaderProgram::getNumManagedShaderPrograms));
	}

	@Test
	public void heightRisesInTheBounceAfterASteeplyTiltedLanding() throws Exception {
		play(100, 450);
		await(() -> physics().jumper.getLinearVelocity().y > 0);
		// Tilted 70 degrees in the air, the jumper comes down on its legs and bounces on.
		run(() -> {
			physics().jumper.setTransform(physics().jumper.getPosition(), 70 * MathUtils.degreesToRadians);
			physics().jumper.setAngularVelocity(0);
		});
		await(() -> physics().jumper.getLinearVelocity().y < 0);
		await(() -> physics().jumper.getLinearVelocity().y > 0);
		assertFalse(Main.gameScreen.gameOverFlag);
		// A jumperHeight of 3 or more shows the bounce after the tilted landing kept rising
		// instead of ending the round.
		await(() -> physics().jumperHeight >= 3);
	}

	/** Rolls for a dragon on every frame until one flies in. */
	private static boolean dragonFlying() {
		// Any action running on the bird means a dragon is already flying in.
		if (Main.gameScreen.bird.getActions().size > 0)
			return true;
		// Puts the roll at 0 for the next frame. await repeats this every poll until a dragon's
		// actions start.
		Main.gameScreen.random = 0;
		return false;
	}

	@Test
	public void landingsAreRewardedByAngleAndHeadLandingsCrash() throws Exception {
		play(100, 450);
		run(() -> {
			PhysicsManager physics = physics();
			// Angles 5, -20, 30, 40 and 50 step the reward down from Perfect to Poor, and -355 to
			// -310 repeat the same steps past a full front flip, since i % 5 picks the reward.
			// Each landing adds 5 - i % 5 points. For example, i = 3 at 40 degrees gives Bad
			// Landing and 2 points.
			String[] rewards = { "Perfect Landing", "Great Landing", "Good Landing", "Bad Landing",
					"Poor Landing" };
			// Past a whole front flip the angle stays negative.
			float[] angles = { 5, -20, 30, 40, 50, -355, -340, -330, -320, -310 };
			for (int i = 0; i < angles.length; i++) {
				int score = physics.score;
				// One past tmpB, so each landing follows exactly one new back flip.
				physics.backFlipCount = physics.tmpB + 1;
				land(physics, angles[i], 1);
				assertEquals(rewards[i % 5], physics.reward);
				assertEquals(score + 5 - i % 5, physics.score);
			}
			// Feet after a flip bounce higher, feet without one come back down toward 35.
			physics.velocity = 35;
			// One new front flip: landing on the feet raises the velocity from 35 to 37.
			physics.frontFlipCount = physics.tmpF + 1;
			land(physics, 0, 1);
			assertEquals(37, physics.velocity);
			// With the reward cleared and no new flip, the next feet landing brings the velocity
			// back to 35, sets no reward, and gives the jumper 35 upward.
			physics.reward = "";
			land(physics, 0, 1);
			assertEquals(35, physics.velocity);
			assertEquals("", physics.reward);
			assertEquals(35, physics.jumper.getLinearVelocity().y, 0.01f);
			assertFalse(Main.gameScreen.gameOverFlag);

			// Fixture 0 is the head. Touching the platform with it marks the body for removal and
			// ends the round.
			land(physics, 0, 0);
			assertTrue(physics.bodyRemove);
			assertTrue(Main.gameScreen.gameOverFlag);
		});
	}

	/** Touches the platform with the jumper's fixture (0 the head, 1 the body) at an angle. */
	private static void land(PhysicsManager physics, float degrees, int fixture) {
		// Only beginContact runs and the world does not step, so the angle set here is exactly
		// what the landing reads. Fixture A is the platform and fixture B is the chosen jumper
		// fixture.
		physics.jumper.setTransform(physics.jumper.getPosition(), degrees * MathUtils.degreesToRadians);
		Fixture jumper = physics.jumper.getFixtureList().get(fixture);
		Contact contact = mock(Contact.class);
		when(contact.getFixtureA()).thenReturn(physics.platform.getFixtureList().get(0));
		when(contact.getFixtureB()).thenReturn(jumper);
		physics.beginContact(contact);
	}
}
