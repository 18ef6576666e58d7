package com.ralvirio.utility;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Loads music and sound effects once and hands them back by the key they were loaded under.
 */
public class SoundManager {

	private final ObjectMap<String, Music> music = new ObjectMap<String, Music>();
	private final ObjectMap<String, Sound> sounds = new ObjectMap<String, Sound>();

	public void loadMusic(String path, String key) {
		music.put(key, Gdx.audio.newMusic(Gdx.files.internal(path)));
	}

	public Music getMusic(String key) {
		return music.get(key);
	}

	public void loadSound(String path, String key) {
		sounds.put(key, Gdx.audio.newSound(Gdx.files.internal(path)));
	}

	public Sound getSound(String key) {
		return sounds.get(key);
	}
}
