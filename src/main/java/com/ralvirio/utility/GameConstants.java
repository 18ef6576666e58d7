/*
 * Holds shared static state read across the game: the font, its generator, and the store and
 * privacy links. It also loads the game's audio and font. loadSounds needs Main.soundManager to
 * exist before it is called.
 */
package com.ralvirio.utility;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.ralvirio.screen.Main;

public class GameConstants {
	
	public static FreeTypeFontGenerator generator;
	public static BitmapFont font;
	public static String defaultUrl = "", RateUrl = "";
	public static String privacyURL="http://privacy-policy.example";



	public static void loadSounds(){
		
		Main.soundManager.loadMusic("raw/bg.mp3", "bgSound");
		// getMusic finds the track by the key "bgSound" registered just above, so looping is set
		// only after loading.
		Main.soundManager.getMusic("bgSound").setLooping(true);
		

		Main.soundManager.loadSound("raw/landing.mp3", "landing");
		Main.soundManager.loadSound("raw/dragonKill.ogg", "dragonKill");
		Main.soundManager.loadSound("raw/over.ogg", "over");
		Main.soundManager.loadSound("raw/cheer.mp3", "cheer");
    
	}
	
	
	

	public static void loadFont() {
		FreeTypeFontParameter param = new FreeTypeFontParameter();
		param.size = 200;
		generator = new FreeTypeFontGenerator(Gdx.files
				.internal("font/AdobeGothicStd-Bold.otf"));
		font = generator.generateFont(param);
		font.getRegion()
				.getTexture()
				.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);

		
		
		// Glyphs drawn at size 200 and scaled by 0.017 end up about 3.4 units tall. The Linear
		// filter set next replaces the Nearest one set above, so the scaled text is smoothed.
		font.getData().setScale(0.017f);
		font.getRegion()
				.getTexture()
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
	}

	
	
}
