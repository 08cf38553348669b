/*
 * Models a loose eye thrown out by a burning Blob as a small bouncy dynamic body, starting at the
 * given world position with the drop's velocity plus random spread. Each update() places the actor
 * at the body's pixel position and fades it; update() returns true once the fade ends, and
 * destroy() then frees the body and detaches the actor.
 */
package ru.zalterex.game.object;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

import ru.zalterex.game.scene.RoundLevel;

public class Eye extends Group {

    private static final String DEF_NAME = "eye";

    /**
     * потеря вертикального импульса при соудареннии с твердым телом
     */
    private final float cr = 0.3f;

    private float width = 10;
    private float height = 10;

    public Body body;

    private ObjectProperty objProperty;

    private final RoundLevel physic;

    private final Image node;

    /**
     * Alpha of the eye image; update() lowers it by 0.01, so it lasts about 100 calls.
     */
    private float k = 1.f;

    public Eye(final RoundLevel phys, final Texture texture, final float x, final float y, final float vx,
               final float vy) {
        super(DEF_NAME);

        physic = phys;

        final TextureRegion zone = new TextureRegion(texture, 636, 138, 22, 22);

        node = new Image("eye", zone);
        node.width = width;
        node.height = height;

        addActor(node);

        final BodyDef bd = new BodyDef();
        bd.position.x = x;
        bd.position.y = y;
        // Adds a random spread of up to ±2 world units per second on each axis to the inherited
        // velocity.
        bd.linearVelocity.x = 4f * (0.5f - (float) Math.random()) + vx;
        bd.linearVelocity.y = 4f * (0.5f - (float) Math.random()) + vy;
        System.out.println("vx: " + vx + " , vy: " + vy);
        bd.angle = 0.0f;
        bd.type = BodyDef.BodyType.DynamicBody;

        body = physic.world.createBody(bd);

        final CircleShape ballShape = new CircleShape();
        ballShape.setRadius(0.3f);

        final FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = ballShape;
        fixtureDef.density = 0.5f;
        fixtureDef.restitution = 0.6f;
        fixtureDef.friction = 0.3f;

        final Fixture fixture = body.createFixture(fixtureDef);
        ballShape.dispose();
        objProperty = new ObjectProperty(ObjectProperty.EYE);
        fixture.setUserData(objProperty);
    }

    public boolean update() {
        final Vector2 pos = body.getPosition();
        final float x = pos.x * physic.scale;
        final float y = pos.y * physic.scale;

        // Shifts by (400, 240) pixels plus half the eye size, unlike Blob, which places its head
        // at the raw pixel position.
        this.x = x - 0.5f * width + 400f;
        this.y = y - 0.5f * height + 240f;

        k -= 0.01f;
        // Returns true without updating alpha once k drops below zero, which tells the caller to
        // destroy this eye.
        if (k < 0) {
            return true;
        } else {
            node.color.a = k;
        }
        return false;
    }

    public void destroy() {
        if (body != null) {
            physic.world.destroyBody(body);
            body = null;
        }
        remove();
    }

}
