// Stand-in for AndEngine's PhysicsFactory: fixture definitions and circle bodies at a shape's centre.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.entity.IEntity;

public class PhysicsFactory
{
	public static FixtureDef createFixtureDef(float pDensity, float pElasticity, float pFriction)
	{
		FixtureDef f = new FixtureDef();
		f.density = pDensity;
		f.restitution = pElasticity;
		f.friction = pFriction;
		return f;
	}

	public static Body createCircleBody(PhysicsWorld pPhysicsWorld, IEntity pShape, BodyType pBodyType, FixtureDef pFixtureDef)
	{
		final float ratio = PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT;
		BodyDef def = new BodyDef();
		def.type = pBodyType;
		def.position.set(pShape.getX() / ratio, pShape.getY() / ratio);
		// The body's angle stays 0 whatever the entity's rotation, unlike AndEngine, which sets it
		// from the rotation.
		Body body = pPhysicsWorld.createBody(def);
		CircleShape circle = new CircleShape();
		circle.setRadius(pShape.getWidth() * pShape.getScaleX() / 2 / ratio);
		pFixtureDef.shape = circle;
		body.createFixture(pFixtureDef);
		circle.dispose();
		return body;
	}
}
