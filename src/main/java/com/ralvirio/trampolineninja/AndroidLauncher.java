package com.ralvirio.trampolineninja;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.ralvirio.screen.Main;

import tg.basegame.StandInActionResolver;

public class AndroidLauncher extends AndroidApplication {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Defaultdata.store(this);
		initialize(new Main(new StandInActionResolver()), new AndroidApplicationConfiguration());
	}
}
