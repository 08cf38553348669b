/*
 * Builds and turns the level's ground: a single kinematic body at the origin holds fixtures for
 * blocks, fire stars, the finish bubble and small bubbles. Each add method creates the fixture in
 * world units and a matching actor in pixels using the level's scale. Input methods only set a
 * direction; update() turns it into a ramped angular velocity, shows or hides the control hint
 * after idling, steps animations and removes finished explosions and collected small bubbles.
 * addBubble() must run before update() or showDrupal(), since both use the bubble and its
 * position.
 */
package ru.zalterex.game.object;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;

import ru.zalterex.FlowingDrop;
import ru.zalterex.game.art.Explode;
import ru.zalterex.game.art.FireStar;
import ru.zalterex.game.art.GroundBubble;
import ru.zalterex.game.art.GroundGrassBlock;
import ru.zalterex.game.art.GroundGrassRoundBlock;
import ru.zalterex.game.art.GroundSmallBubble;
import ru.zalterex.game.scene.RoundLevel;

public class Land extends Group {

    /**
     * 0.075 × 0.8 = 0.06 radians per second gained each update, so going from rest to the 0.8 cap
     * takes 14 updates.
     */
    final static float ROTATION_STEP = Land.SPEED_KICK * Land.MAX_ROTATION_SPEED;
    final static float SPEED_KICK = 0.075f;
    final static float MAX_ROTATION_SPEED = 0.8f;

    /**
     * The finish bubble; null until addBubble(), and dereferenced on every update().
     */
    private GroundBubble bubble = null;
    /**
     * Center of the finish bubble in the body's local frame; showDrupal() measures angles from it.
     */
    private Vector2 bPos;
    /**
     * vr is the angular velocity applied each update; dir is the held input: +1 left, -1 right, 0
     * none.
     */
    private float vr = 0.0f;
    private float dir = 0.0f;
    /**
     * Counts consecutive updates in which the ground is nearly still.
     */
    private int waitTime = 0;

    /**
     * Set by addBubble(); update() paints the bubble white when it is 0 and gray otherwise.
     */
    public int pris;

    public final RoundLevel phys;
    public final Body body;

    private final ArrayList<FireStar> fireStar;
    private final ArrayList<Explode> explode;
    /**
     * Removals are collected here and applied after the loop, so the lists are not changed while
     * being iterated.
     */
    private final ArrayList<Explode> explodeToRemove;
    private final ArrayList<GroundSmallBubble> smallBubble;
    private final ArrayList<GroundSmallBubble> smallBubbleToRemove;

    public Land(final RoundLevel phys) {
        super("Land");
        this.phys = phys;

        // create the body
        final BodyDef bd = new BodyDef();
        bd.position.set(0, 0);
        bd.angle = 0;
        // Kinematic, so it turns only through the angular velocity set in update() and is not
        // moved by the blobs pushing on it.
        bd.type = BodyDef.BodyType.KinematicBody;
        body = this.phys.world.createBody(bd);

        fireStar = new ArrayList<FireStar>();
        explode = new ArrayList<Explode>();
        explodeToRemove = new ArrayList<Explode>();
        smallBubble = new ArrayList<GroundSmallBubble>();
        smallBubbleToRemove = new ArrayList<GroundSmallBubble>();

    }

    /**
     * x, y, sizes and angle are in the body's local world units and radians; the actor gets the
     * same box rounded to pixels and in degrees.
     */
    public void addBlock(final float x, final float y, final float boxWidth, final float boxHeight, final float angle) {
        final PolygonShape boxShape = new PolygonShape();
        boxShape.setAsBox(0.5f * boxWidth, 0.5f * boxHeight, new Vector2(x, y), angle);
        final FixtureDef fd = new FixtureDef();
        fd.shape = boxShape;
        fd.friction = 0.8f;
        fd.restitution = 0.3f;
        fd.density = 1f;
        body.createFixture(fd);
        boxShape.dispose();

        final int width = Math.round(phys.scale * boxWidth);
        final int height = Math.round(phys.scale * boxHeight);
        final float rot = (float) Math.toDegrees(angle);
        final float px = x * phys.scale;
        final float py = y * phys.scale;
        final Actor block = new GroundGrassBlock(width, height, px, py, rot, FlowingDrop.getTexture());

        addActor(block);
    }

    public void addBlock(final float x, final float y, final float radius) {
        final CircleShape circleShape = new CircleShape();
        circleShape.setRadius(radius);
        circleShape.setPosition(new Vector2(x, y));
        final FixtureDef fd = new FixtureDef();
        fd.shape = circleShape;
        fd.friction = 0.8f;
        fd.restitution = 0.3f;
        fd.density = 1f;
        body.createFixture(fd);
        circleShape.dispose();

        final int pixelRadius = Math.round(phys.scale * radius);
        final float xx = x * phys.scale;
        final float yy = y * phys.scale;
        final Actor block = new GroundGrassRoundBlock(pixelRadius, xx, yy, FlowingDrop.getTexture());

        addActor(block);
    }

    /**
     * A sensor fixture, so drops pass through it and contact is told apart only by the FIRESTAR
     * user data; delay and zero go to FireStar unchanged.
     */
    public void addFireStar(final float x, final float y, final float radius, final int delay, final int zero) {
        final CircleShape circleShape = new CircleShape();
        circleShape.setRadius(radius);
        circleShape.setPosition(new Vector2(x, y));
        final FixtureDef fd = new FixtureDef();
        fd.shape = circleShape;
        fd.friction = 0;
        fd.restitution = 0;
        fd.density = 1f;
        fd.isSensor = true;

        final Fixture fixture = body.createFixture(fd);
        circleShape.dispose();
        final ObjectProperty objProperty = new ObjectProperty(ObjectProperty.FIRESTAR);
        fixture.setUserData(objProperty);

        final int pixelRadius = Math.round(phys.scale * radius);
        final float xx = x * phys.scale;
        final float yy = y * phys.scale;

        final FireStar star = new FireStar(pixelRadius, xx, yy, FlowingDrop.getTexture(), delay, zero, objProperty);

        addActor(star);
        fireStar.add(star);

    }

    /**
     * Each call overwrites bubble, bPos and pris, and the earlier fixture and actor stay on the
     * body.
     */
    public void addBubble(final float x, final float y, final float radius, final int pris) {
        this.pris = pris;

        final CircleShape circleShape = new CircleShape();
        circleShape.setRadius(radius);
        bPos = new Vector2(x, y);
        circleShape.setPosition(bPos);
        final FixtureDef fd = new FixtureDef();
        fd.shape = circleShape;
        fd.friction = 0.8f;
        fd.restitution = 0.3f;
        fd.density = 1f;
        fd.isSensor = true;

        final Fixture fixture = body.createFixture(fd);
        circleShape.dispose();
        fixture.setUserData(new ObjectProperty(ObjectProperty.FINISH));

        final int pixelRadius = Math.round(phys.scale * radius);
        final float xx = x * phys.scale;
        final float yy = y * phys.scale;

        bubble = new GroundBubble(pixelRadius, xx, yy, FlowingDrop.getTexture());

        addActor(bubble);
    }

    /**
     * The local bPos only feeds this bubble; the land, point and fixture are handed to
     * GroundSmallBubble, and the ObjectProperty points back at it.
     */
    public void addSmallBubble(final float x, final float y, final float radius, final int clr) {

        final CircleShape circleShape = new CircleShape();
        circleShape.setRadius(radius);
        final Vector2 bPos = new Vector2(x, y);
        circleShape.setPosition(bPos);
        final FixtureDef fd = new FixtureDef();
        fd.shape = circleShape;
        fd.friction = 0.8f;
        fd.restitution = 0.3f;
        fd.density = 1f;
        fd.isSensor = true;

        final Fixture fixture = body.createFixture(fd);
        circleShape.dispose();
        final ObjectProperty op = new ObjectProperty(ObjectProperty.SMALLBUBBLE);

        fixture.setUserData(op);

        final int pixelRadius = Math.round(phys.scale * radius);
        final float xx = x * phys.scale;
        final float yy = y * phys.scale;

        final GroundSmallBubble bubble = new GroundSmallBubble(pixelRadius, xx, yy, FlowingDrop.getTexture(), this,
                bPos, fixture, clr);
        op.setSmallBubble(bubble);

        addActor(bubble);
        smallBubble.add(bubble);

    }

    /**
     * Removal happens in the next update(), after the animation loop.
     */
    public void removeSmallBubble(final GroundSmallBubble bubble) {
        smallBubbleToRemove.add(bubble);
    }

    public void update() {
        // Mirrors the body angle from the last physics step, so child actors turn with the
        // fixtures.
        rotation = body.getAngle() * MathUtils.radiansToDegrees;
        if (dir > 0.1f) {
            vr += ROTATION_STEP;
            if (vr > MAX_ROTATION_SPEED) {
                vr = MAX_ROTATION_SPEED;
            }
        } else if (dir < -0.1f) {
            vr -= ROTATION_STEP;
            if (vr < -MAX_ROTATION_SPEED) {
                vr = -MAX_ROTATION_SPEED;
            }
        } else {
            // With no input, vr decays by one step toward zero and is clamped at zero; from 0.5 it
            // reaches 0 after 9 updates.
            if (vr > 0) {
                vr -= ROTATION_STEP;
                if (vr < 0) {
                    vr = 0;
                }
            } else {
                vr += ROTATION_STEP;
                if (vr > 0) {
                    vr = 0;
                }
            }
        }
        // The hint is shown exactly on the 140th still update in a row and hidden only if it was
        // shown, once turning resumes.
        if (vr < 0.01f && vr > -0.01f) {
            if (++waitTime == 140) {
                phys.setVisibleHelpControl(true);
            }
        } else {
            if (waitTime >= 140) {
                phys.setVisibleHelpControl(false);
            }
            waitTime = 0;
        }
        body.setAngularVelocity(vr);

        bubble.nextCadr();
        for (final FireStar fs : fireStar) {
            fs.update();
        }
        for (final Explode e : explode) {
            if (!e.update()) {
                explodeToRemove.add(e);
            }
        }
        // Explode.update() returning false means its animation ended, so it is dropped from both
        // the list and the actor group.
        for (final Explode e : explodeToRemove) {
            explode.remove(e);
            removeActor(e);
        }
        explodeToRemove.clear();

        for (final GroundSmallBubble b : smallBubble) {
            b.nextCadr();
        }
        for (final GroundSmallBubble b : smallBubbleToRemove) {
            removeActor(b);
            smallBubble.remove(b);
        }
        smallBubbleToRemove.clear();

        if (pris == 0) {
            bubble.setWhite();
        } else {
            bubble.setGray();
        }

    }

    public void rotateLeft() {
        dir = 1.0f;
    }

    public void stopLeft() {
        if (dir > 0) {
            dir = 0.0f;
        }
    }

    public void rotateRight() {
        dir = -1.0f;
    }

    public void stopRight() {
        if (dir < 0) {
            dir = 0.0f;
        }
    }

    /**
     * point is in world coordinates; in the local frame, a point directly below the bubble gives
     * dx = 0 and dy > 0, so atan2 is 90° and the angle is 180°.
     */
    public void showDrupal(final Vector2 point) {
        final Vector2 localPoint = body.getLocalPoint(point);
        final float dx = (bPos.x - localPoint.x);
        final float dy = (bPos.y - localPoint.y);

        final float angle = (90f + MathUtils.atan2(dy, dx) * MathUtils.radiansToDegrees);

        final Vector2 v = body.getWorldPoint(bPos);
        bubble.showDrupal(angle, v.x, v.y);

        // MathUtils.random(3) returns 0 to 3 inclusive, so one of four sounds, drip01 to drip04,
        // is played.
        final String soundName = "drip0" + (MathUtils.random(3) + 1);
        FlowingDrop.getSound(soundName).play();
    }

    /**
     * Needs blob.body to be non-null; the explosion is placed in the land's local frame in pixels,
     * since it is a child of this rotating group.
     */
    public void explodeBlob(final Blob blob) {
        final Vector2 v = body.getLocalPoint(blob.body.getPosition());

        final Explode e = new Explode(v.x * phys.scale, v.y * phys.scale, FlowingDrop.getTexture(), 1.3f);
        explode.add(e);
        addActor(e);

        phys.removeBlob(blob);
    }

}
