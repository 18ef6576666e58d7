/*
 * Checks start-up and the menu buttons. The first screen is the splash, and the menu follows with
 * the game screen, the font and looping music ready. The classic, timer and random buttons open
 * their modes, and the more-games and privacy buttons open their links through the mocked net.
 */
package com.ralvirio.screen;

import static com.ralvirio.screen.HeadlessGame.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.timeout;
import static org.mockito.Mockito.verify;

import org.junit.Test;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvirio.utility.GameConstants;

public class StartAndMenuTest {

	@Test
	public void startShowsTheSplashThenTheMainMenu() throws Exception {
		menu();
		assertTrue(firstScreen instanceof Splash_Screen);
		assertSame(Main.mainMenu, main.getScreen());
		assertNotNull(Main.gameScreen);
		assertNotNull(GameConstants.font);
		verify(Main.soundManager.getMusic("bgSound")).setLooping(true);
	}

	@Test
	public void menuButtonsStartTheirModes() throws Exception {
		play(100, 450);
		assertEquals("classic", Main.gameScreen.mode);
		// The round's physics manager takes the input.
		assertSame(physics(), processor);
		play(150, 370);
		assertEquals("timer", Main.gameScreen.mode);
		// A second touch while Random wiggles is not taken.
		menu();
		tap(150, 470);
		tap(150, 470);
		await(() -> main.getScreen() == Main.gameScreen);
		assertEquals("random", Main.gameScreen.mode);
		// Random mode starts with three targets, the first one red and matching the first flip in
		// the list, and with three lives.
		assertEquals(3, physics().randomGroup.getChildren().size);
		Label first = (Label) physics().randomGroup.getChildren().get(0);
		assertEquals(RandomFlip.flips.get(0), first.getText().toString());
		assertEquals(Color.RED, first.getColor());
		assertEquals(3, physics().lifeGroup.getChildren().size);
	}

	@Test
	public void moreGamesAndPrivacyOpenTheirLinks() throws Exception {
		menu();
		// Sets a known link so the verify can recognise the URL the tap opens.
		GameConstants.defaultUrl = "https://store.example/more";
		// Screen y runs downward, so 800 minus the button's y minus 30 hits the button, the same
		// conversion play uses.
		tap(200, 800 - 230 - 30);
		verify(net, timeout(10000)).openURI("https://store.example/more");
		menu();
		tap(150, 800 - 160 - 30);
		verify(net, timeout(10000)).openURI(GameConstants.privacyURL);
	}
}
