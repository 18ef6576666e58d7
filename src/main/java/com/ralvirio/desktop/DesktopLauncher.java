package com.ralvirio.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.ralvirio.screen.Main;

import tg.basegame.StandInActionResolver;

public class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Trampoline");
		// The same 480 by 800 size the headless tests report for their mocked screen.
		config.setWindowedMode(480, 800);
		new Lwjgl3Application(new Main(new StandInActionResolver()), config);
	}
}
