/*
 * Root game object. It keeps the service bridge, the sound manager and the screens in static
 * fields for the rest of the game. On create it loads the sounds and opens the splash screen, and
 * it keeps the high score in local preferences.
 */
package com.ralvirio.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.ralvirio.utility.GameConstants;
import com.ralvirio.utility.SoundManager;

import tg.basegame.ActionResolver;

public class Main extends Game {

	public static ActionResolver googleService;
	public static SoundManager soundManager;
	public static GameScreen gameScreen;
	public static MainScreen mainMenu;

	public Main(ActionResolver googleService) {
		Main.googleService = googleService;
	}

	@Override
	public void create() {
		soundManager = new SoundManager();
		GameConstants.loadSounds();
		setScreen(new Splash_Screen());
	}

	public int getHighScore() {
		// Returns zero until a high score has been stored.
		return preferences().getInteger("highScore", 0);
	}

	public void setHighScore(int highScore) {
		preferences().putInteger("highScore", highScore);
		// The flush writes the score to disk at once, not only to the in-memory map.
		preferences().flush();
	}

	private Preferences preferences() {
		return Gdx.app.getPreferences("com.ralvirio.trampoline");
	}
}
