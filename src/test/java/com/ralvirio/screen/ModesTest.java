/*
 * Plays the timer and random modes through the headless game. play taps a menu button, spin turns
 * the jumper so its next landing counts as a flip or a crash, and await polls state on the render
 * thread. In timer mode, a crash with time left restarts without the game-over panel, and zeroing
 * the clock ends the round with TIME OVER. In random mode, matched flips pop targets, misses and
 * crashes cost lives, and a retry restores them.
 */
package com.ralvirio.screen;

import static com.ralvirio.screen.HeadlessGame.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;

public class ModesTest {

	@Test
	public void timerRestartsACrashWithTimeLeftAndEndsWithTimeOver() throws Exception {
		play(150, 370);
		await(() -> Main.gameScreen.time < 60);
		// A half turn brings the head down first, so this landing is a crash.
		spin(180);
		await(() -> physics().spriteFlag);
		await(() -> !physics().spriteFlag);
		assertFalse(Main.gameScreen.gameOverFlag);

		run(() -> Main.gameScreen.time = 0);
		await(() -> Main.gameScreen.stageFlag);
		assertEquals("TIME OVER", Main.gameScreen.Title.getText().toString());
		button(19, 18);
		await(() -> !Main.gameScreen.gameOverFlag);
		assertEquals(60, Main.gameScreen.time);
	}

	@Test
	public void randomPopsMatchedTargetsAndTakesLivesUntilLifeFinish() throws Exception {
		play(100, 300);
		List<String> targets = new ArrayList<String>(RandomFlip.flips);
		// Spins whichever way the first target asks: -360 makes one front flip, +360 one back
		// flip.
		spin(targets.get(0).equals("1 Front Flip") ? -360 : 360);
		await(() -> physics().frontFlipCount + physics().backFlipCount == 1);
		// The matched target is gone and the next two have moved up one place each.
		assertEquals(targets.subList(1, 3), RandomFlip.flips.subList(0, 2));
		assertEquals(3, physics().life);

		// The flip opposite to the new first target does not match, so it costs a life instead of
		// popping a target.
		spin(RandomFlip.flips.get(0).equals("1 Front Flip") ? 360 : -360);
		await(() -> physics().life == 2);
		assertEquals(1, deadFaces());
		spin(180);
		await(() -> physics().life == 1);
		await(() -> !physics().spriteFlag && !Main.gameScreen.gameOverFlag);
		spin(180);
		await(() -> Main.gameScreen.stageFlag);
		assertEquals(0, physics().life);
		assertEquals("LIFE FINISH", Main.gameScreen.Title.getText().toString());

		button(19, 18);
		await(() -> !Main.gameScreen.gameOverFlag);
		assertEquals(3, physics().life);
		assertEquals(0, deadFaces());
		assertEquals(3, physics().randomGroup.getChildren().size);
	}

	/**
	 * Counts the life faces whose drawable has become a SpriteDrawable, which is how a lost life
	 * shows.
	 */
	private static int deadFaces() throws Exception {
		return onGdx(() -> {
			int dead = 0;
			for (Actor face : physics().lifeGroup.getChildren())
				if (((Image) face).getDrawable() instanceof SpriteDrawable)
					dead++;
			return dead;
		});
	}
}
