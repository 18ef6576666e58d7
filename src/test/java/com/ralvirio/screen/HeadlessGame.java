package com.ralvirio.screen;

import static org.junit.Assert.fail;
import static org.mockito.AdditionalAnswers.delegatesTo;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.File;
import java.nio.IntBuffer;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.mockito.stubbing.Answer;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.MathUtils;
import com.ralvirio.utility.GameConstants;

import tg.basegame.ActionResolver;

/**
 * Runs Main once for the whole test run on libGDX's headless backend, with GL, input, net and
 * audio mocked, and hands code to its render thread.
 */
final class HeadlessGame {

	/** The tests' own preferences directory under the home directory, apart from the player's. */
	static final String PREFERENCES = ".prefs-trampoline-tests/";
	static final ActionResolver services = mock(ActionResolver.class);
	static final Net net = mock(Net.class);
	static Main main;
	static Screen firstScreen;
	static volatile InputProcessor processor;

	static synchronized Main start() throws Exception {
		if (main != null)
			return main;
		GL20 gl = mock(GL20.class);
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		// A texture with a handle is taken out of the managed ones when it is disposed.
		when(gl.glGenTexture()).thenReturn(1);
		Answer<Void> success = i -> {
			i.<IntBuffer>getArgument(2).put(0, 1);
			return null;
		};
		doAnswer(success).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
		doAnswer(success).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
		Gdx.gl = Gdx.gl20 = gl;
		main = new Main(services);
		// No high score left from an earlier test run.
		new File(System.getProperty("user.home"), PREFERENCES + "com.ralvirio.trampoline").delete();
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.preferencesDirectory = PREFERENCES;
		new HeadlessApplication(main, config);
		Graphics graphics = mock(Graphics.class, delegatesTo(Gdx.graphics));
		doReturn(480).when(graphics).getWidth();
		doReturn(800).when(graphics).getHeight();
		Gdx.graphics = graphics;
		Input input = mock(Input.class);
		doAnswer(i -> processor = i.getArgument(0)).when(input).setInputProcessor(any());
		Gdx.input = input;
		Gdx.net = net;
		firstScreen = onGdx(main::getScreen);
		await(() -> main.getScreen() == Main.mainMenu);
		// The sounds again, as mocks that tell what was played.
		Audio audio = mock(Audio.class);
		when(audio.newSound(any())).thenAnswer(i -> mock(Sound.class));
		when(audio.newMusic(any())).thenAnswer(i -> music());
		Gdx.audio = audio;
		run(GameConstants::loadSounds);
		return main;
	}

	private static Music music() {
		Music music = mock(Music.class);
		AtomicBoolean playing = new AtomicBoolean();
		doAnswer(i -> { playing.set(true); return null; }).when(music).play();
		doAnswer(i -> { playing.set(false); return null; }).when(music).stop();
		when(music.isPlaying()).thenAnswer(i -> playing.get());
		return music;
	}

	static <T> T onGdx(Callable<T> task) throws Exception {
		FutureTask<T> future = new FutureTask<T>(task);
		Gdx.app.postRunnable(future);
		try {
			return future.get(30, TimeUnit.SECONDS);
		} catch (ExecutionException e) {
			if (e.getCause() instanceof Error)
				throw (Error) e.getCause();
			throw e;
		}
	}

	static void run(Runnable task) throws Exception {
		onGdx(() -> { task.run(); return null; });
	}

	static void await(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (!onGdx(condition)) {
			if (System.currentTimeMillis() > end)
				fail("the game did not get there in 30 s");
			Thread.sleep(20);
		}
	}

	/** Back to the main menu with the back key, as a player leaves a round. */
	static void menu() throws Exception {
		start();
		run(() -> {
			if (main.getScreen() == Main.gameScreen)
				processor.keyDown(Input.Keys.BACK);
		});
		await(() -> main.getScreen() == Main.mainMenu && Main.mainMenu.classicBtn.getActions().size == 1);
	}

	/** Touches the menu button at its position and waits for the round to show. */
	static void play(int buttonX, int buttonY) throws Exception {
		menu();
		tap(buttonX + 50, 800 - buttonY - 30);
		await(() -> main.getScreen() == Main.gameScreen);
	}

	static void tap(int screenX, int screenY) throws Exception {
		run(() -> {
			processor.touchDown(screenX, screenY, 0, 0);
			processor.touchUp(screenX, screenY, 0, 0);
		});
	}

	/** Touches a game-over button, given in world units, once the panel has slid in. */
	static void button(float x, float y) throws Exception {
		await(() -> Main.gameScreen.stageFlag && Main.gameScreen.group.getActions().size == 0);
		tap((int) ((x + 1.5f) * 480 / 28), (int) (800 - (y + 1.5f) * 800 / 48));
	}

	static PhysicsManager physics() {
		return Main.gameScreen.physics;
	}

	/** Turns the jumper by the given degrees at once and stops its spin: -360 is one front flip. */
	static void spin(float degrees) throws Exception {
		run(() -> {
			physics().jumper.setTransform(physics().jumper.getPosition(),
					physics().jumper.getAngle() + degrees * MathUtils.degreesToRadians);
			physics().jumper.setAngularVelocity(0);
		});
	}
}
