/*
 * Owns a zero-gravity Box2D world holding one dynamic circle body and one static edge body, built
 * through BoxBodyBuilder, with a 28x48 camera for debug drawing. Update steps the world in fixed
 * 1/120 s increments drawn from an accumulator unless paused, then destroys the circle body if
 * bodyRemove is set. Dispose frees the debug renderer, the bodies, the joints and finally the
 * world.
 */
package com.ralvirio.screen;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.ralvirio.touch.TouchController;

public class TempPhysics extends TouchController	
{	
	static final float BOX_STEP=1/120f;
	static final int VELOCITY_ITER=8;
	static final int POSITION_ITER=3;
	static final float RENDER_STEP=1/40f;
	
	public World world;
	OrthographicCamera cam;
	Matrix4 debugMatrix;
	Box2DDebugRenderer debugRenderer;
	BoxBodyBuilder bodyFactory;
	
	int velocity = 45;
	float accumulator;
	boolean bodyRemove,isPaused;
	GameScreen gameScreen;
	
	Body jumper,platform;
	
	public TempPhysics(OrthographicCamera cam,GameScreen screen)
	{
		gameScreen=screen;
		isPaused = false;
		world=new World(new Vector2(0, 0),true);
		
		this.cam = new OrthographicCamera();
		this.cam.viewportWidth = 28;
		this.cam.viewportHeight = 48;
		this.cam.position.set(this.cam.viewportWidth / 2,
				this.cam.viewportHeight / 2, 0);
		this.cam.update();
		
		debugMatrix = this.cam.combined.cpy();
		debugRenderer=new Box2DDebugRenderer();

		bodyFactory = new BoxBodyBuilder();
		
		jumper = bodyFactory.CreateCircleBody(world,BodyDef.BodyType.DynamicBody, 14,24,1.30f);
		platform=bodyFactory.CreateEdgeBody(world, BodyDef.BodyType.StaticBody,0, 5,28, 5);
	}
	
	public void Update(float dt)
	{
		if(!isPaused)
		{
			accumulator+=dt;
			// Steps run while the accumulator exceeds this frame's dt, so up to one dt carries
			// over. With a steady dt of 1/60, the first frame takes no steps; each later frame
			// starts at 2/60 and takes two 1/120 steps, ending back at 1/60.
			while(accumulator>dt)
			{
				world.step(BOX_STEP, VELOCITY_ITER, POSITION_ITER);
				accumulator-=BOX_STEP;
			}
		}
		// Destroying the body after the steps keeps destroyBody out of world.step, where Box2D
		// forbids it.
		if(bodyRemove){
			world.destroyBody(jumper);
			bodyRemove=false;
		}
	}
	
		
	public void Draw(SpriteBatch sp)
	{
		
	}
	
	public void Dispose()
	{
		debugRenderer.dispose();
		DisposeBodies();
		DisposeJoints();
		// Called last, because the bodies and joints above belong to this world.
		world.dispose();
	}
	
	private void DisposeBodies()
	{
		Array<Body> bodies = new Array<Body>();
		world.getBodies(bodies);
		
		for(Body bod:bodies)
		{
			world.destroyBody(bod);
		}
	}
	public void pause()
	{
		isPaused = true;
	}
	public void resume()
	{
		isPaused = false;
	}
	private void DisposeJoints()
	{
		Array<Joint> joints = new Array<Joint>();
		world.getJoints(joints);
		for(Joint joint:joints)
		{
			world.destroyJoint(joint);
		} 
	}
	
	public void reset()
	{
		velocity = 45;
		bodyRemove = false;
		
		jumper.setTransform(gameScreen.physics.jumper.getPosition(), 0);
	}
}
