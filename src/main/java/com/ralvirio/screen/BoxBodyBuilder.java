package com.ralvirio.screen;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public class BoxBodyBuilder {

	// The jumper's feet stand this many radii below the body position: 5.2 for the radius-2
	// jumper the sprite is drawn for.
	static final float FEET = 2.6f;

	/**
	 * The jumper: fixture 0, the head ("circle"), a circle of the given radius at the body
	 * position; fixture 1, the body ("body"), a box from the body position down to the feet.
	 */
	public Body CreateCircleBody(World world, BodyDef.BodyType type, float x, float y,
			float radius) {
		BodyDef def = new BodyDef();
		def.type = type;
		def.position.set(x, y);
		Body body = world.createBody(def);

		CircleShape head = new CircleShape();
		head.setRadius(radius);
		body.createFixture(head, 1).setUserData("circle");
		head.dispose();

		PolygonShape trunk = new PolygonShape();
		float feet = FEET * radius;
		trunk.setAsBox(radius / 2, feet / 2, new Vector2(0, -feet / 2), 0);
		body.createFixture(trunk, 1).setUserData("body");
		trunk.dispose();
		return body;
	}

	public Body CreateEdgeBody(World world, BodyDef.BodyType type, float x1, float y1,
			float x2, float y2) {
		BodyDef def = new BodyDef();
		def.type = type;
		Body body = world.createBody(def);

		EdgeShape edge = new EdgeShape();
		edge.set(x1, y1, x2, y2);
		body.createFixture(edge, 0);
		edge.dispose();
		return body;
	}
}
