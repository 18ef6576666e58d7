/*
 * Drives the game-over panel and the back key. After a crash, the panel's buttons show the scores,
 * retry with a full-page ad and the music playing again, and go home to the menu with the music
 * stopped. Pressing back mid-round clears the flip count and the score and leaves the panel
 * closed.
 */
package com.ralvirio.screen;

import static com.ralvirio.screen.HeadlessGame.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.timeout;
import static org.mockito.Mockito.verify;

import org.junit.Test;

import com.badlogic.gdx.Input;

public class PanelAndBackTest {

	@Test
	public void gameOverButtonsShowScoresRetryAndGoHome() throws Exception {
		play(100, 450);
		spin(180);
		// Earlier calls are cleared so that the verify below only sees what the scores button
		// caused.
		clearInvocations(services);
		button(12, 18);
		verify(services, timeout(10000)).showScores();
		assertTrue(Main.gameScreen.gameOverFlag);

		button(19, 18);
		await(() -> !Main.gameScreen.gameOverFlag);
		verify(services, atLeastOnce()).fullpageadd();
		assertNull(Main.gameScreen.group.getStage());
		assertTrue(Main.soundManager.getMusic("bgSound").isPlaying());
		assertSame(Main.gameScreen, main.getScreen());

		spin(180);
		button(5, 18);
		await(() -> main.getScreen() == Main.mainMenu);
		assertFalse(Main.soundManager.getMusic("bgSound").isPlaying());
	}

	@Test
	public void backKeyLeavesTheRoundForTheMenu() throws Exception {
		play(100, 450);
		spin(-360);
		await(() -> physics().frontFlipCount == 1);
		// The back key has to reach the round's physics manager, which is the current input
		// processor.
		assertSame(physics(), processor);
		run(() -> processor.keyDown(Input.Keys.BACK));
		await(() -> main.getScreen() == Main.mainMenu);
		assertEquals(0, physics().frontFlipCount);
		assertEquals(0, physics().score);
		assertFalse(Main.gameScreen.gameOverFlag);
		assertFalse(Main.soundManager.getMusic("bgSound").isPlaying());
	}
}
