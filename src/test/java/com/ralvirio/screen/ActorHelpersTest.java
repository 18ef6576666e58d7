/*
 * Checks actor helpers on the game's render thread. A random cloud takes one of a fixed set of x
 * positions, widths and heights at the y it is given, and a bird is built. A moving cloud ends at
 * a known spot after two steps. The landing drop's animation advances frame by frame.
 */
package com.ralvirio.screen;

import static com.ralvirio.screen.HeadlessGame.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvirio.actors.CloudActor;
import com.ralvirio.actors.MyActor;
import com.ralvirio.actors.RandomCloud;
import com.ralvirio.actors.SpriteActor;

public class ActorHelpersTest {

	@Test
	public void randomCloudsAndBirdsAndCloudsMovingToTheirTarget() throws Exception {
		start();
		run(() -> {
			MyActor cloud = RandomCloud.getClouds(20);
			assertEquals(20, cloud.getY(), 0);
			assertTrue(Arrays.asList(0f, 9f, 17f, 24f).contains(cloud.getX()));
			assertTrue(Arrays.asList(5f, 6f, 7f).contains(cloud.getWidth()));
			assertTrue(Arrays.asList(8f, 10f, 12f, 15f).contains(cloud.getHeight()));
			assertNotNull(cloud.getDrawable());
			assertNotNull(RandomCloud.getBird());

			CloudActor moving = new CloudActor(10, 10);
			moving.setVelocity(10, 0);
			moving.act(0.1f);
			moving.act(0.1f);
			assertEquals(10, moving.getX(), 0.001f);
			assertEquals(6, moving.getY(), 0.001f);
		});
	}

	@Test
	public void landingDropShowsEachFrameOfItsSheet() throws Exception {
		start();
		run(() -> {
			SpriteActor drop = Main.gameScreen.tableSprite;
			// Elapsed time is reset so a single 0.1 s act lands on frame 1, however long the drop
			// had already been running.
			drop.elapsedTime = 0;
			Main.gameScreen.stage.addActor(drop);
			drop.act(0.1f);
			assertSame(drop.animation.getKeyFrames()[1], ((TextureRegionDrawable) drop.getDrawable()).getRegion());
		});
	}
}
