/*
 * Drives one drop: a Box2D circle body plus a scene2d head (face and eyes) and a trail of faded
 * copies that follow it. Each update() wobbles the head, moves the trail, copies the body's pose
 * in pixels onto the head and handles blinking. Once the head's pixel position is more than 360 px
 * from the origin, it calls startFire(), which swaps in frame-by-frame images and marks the
 * fixture's ObjectProperty as died. update() then plays those frames until they run out, asks the
 * RoundLevel to remove the blob and spawns loose Eye bodies once. A host blob skips the body work
 * until free() gives it a body.
 */
package ru.zalterex.game.object;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

import ru.zalterex.FlowingDrop;
import ru.zalterex.art.MultyImage;
import ru.zalterex.game.scene.RoundLevel;

/**
 * A drop actor: a head with face and eyes, trailed by faded shadow copies. A blob built as host
 * has no body until free() is called, and its head shows at its origin, inside the bubble that
 * holds it. Other heads start parked off-screen until their first update.
 */
public class Blob extends Group {

    /**
     * Squared pixel radius, compared with x*x+y*y so no square root is needed; a head at (300,
     * 250) gives 152500, which is above 129600, so the drop starts burning.
     */
    private final static float OUT_RADIUS_SQUARED = 360 * 360;

    /**
     * Physics settings shared by the constructor and free(), so a host blob gets the same body as
     * one built free.
     */
    private static String DEF_NAME = "";
    private static float LINEAR_DAMPING = 3;
    private static float ANGULAR_DAMPING = 0;
    private static float DENSITY = 10f;
    private static float GRAVITY_SCALE = 2f;
    private static float FRICTION = 0.9f;
    /**
     * Filled in the constructor with 40 regions (4 rows of 10 cells, each 128 px) and handed to
     * every MultyImage that startFire() creates.
     */
    private TextureRegion[] blobFrames = null;

    /**
     * Each update shifts positions one slot down the array, so a higher index trails further
     * behind the head.
     */
    private final int shadowCount = 12;

    /**
     * время погружения в огонь
     */
    private int outTime = 0;
    /**
     * потеря вертикального импульса при соудареннии с твердым телом
     */
    private final float cr = 1f;

    /**
     * eyeIndex climbs 0.2 per update and wraps at eyeMax, giving one blink every 500 updates; the
     * random start keeps drops from blinking together.
     */
    private final float eyeMax = 100;
    private float eyeIndex;

    /**
     * Drawn size in pixels; startFire() doubles both to 64 for the burning frames.
     */
    private float width = 32;
    private float height = 32;

    /**
     * Null for a host blob until free(), and again after destroy().
     */
    public Body body;

    /**
     * Set by startFire() and read by the next update(), which turns the eye images into physical
     * Eye bodies once.
     */
    private boolean addEyes = false;

    /**
     * Attached as fixture user data so contact handling can reach this blob; startFire() changes
     * its type to DIED.
     */
    private ObjectProperty objProperty;


    float waveTime = 10 * MathUtils.random();

    /**
     * Kept in 0..5 and used to pick the atlas cell for face and shadow.
     */
    private final int colorIndex;

    public final Group head;

    private Image face;

    /**
     * Children of this group, not of head, so they keep past positions while the head moves on.
     */
    private final Image[] shadow;

    private final boolean oneEye;
    private final Image eyes;

    private final RoundLevel physic;
    private final float scale;
    private final Texture texture;

    private boolean isHost;

    /**
     * x and y are world units and are used only when no body is built here, that is for a non-host
     * blob.
     */
    public Blob(final RoundLevel physic, final Texture texture, final float x, final float y, final int colorIndex,
                final boolean isHost) {
        super(DEF_NAME);

        this.colorIndex = colorIndex % 6;
        // Atlas cells are laid out 4 per column; colorIndex 5 gives ix = 500 + 136 = 636 and iy =
        // 2 + 68 = 70.
        int ix = 500 + (this.colorIndex / 4) * 136;
        int iy = 2 + (this.colorIndex % 4) * 68;

        head = new Group("");
        // Parks a non-host head off-screen so it is not drawn at the origin before update() first
        // copies the body position.
        if (!isHost) {
            head.x = -1000f;
            head.y = -1000f;
        }

        final TextureRegion faceTx = new TextureRegion(texture, ix, iy, 64, 64);
        face = new Image("", faceTx);
        face.width = width;
        face.height = height;
        // Centers the face on the head's origin so head scaling and rotation pivot on the drop's
        // middle.
        face.x = -0.5f * width;
        face.y = -0.5f * height;
        head.addActor(face);

        final TextureRegion shadowTx = new TextureRegion(texture, ix + 68, iy, 64, 64);
        shadow = new Image[shadowCount];
        final Color shadowClr = new Color(1, 1, 1, 0.2f);
        for (int k = 0; k < shadowCount; k++) {
            shadow[k] = new Image("", shadowTx);
            shadow[k].width = width;
            shadow[k].height = height;
            shadow[k].x = -1000f;
            shadow[k].y = -1000f;
            shadow[k].color.set(shadowClr);
            // Alpha falls by 0.05 per slot, from 0.62 for the first copy to 0.07 for the twelfth,
            // so the trail fades out.
            shadow[k].color.a = 0.62f - k * 0.05f;
            addActor(shadow[k]);
        }

        // Added after the shadows so the head draws on top of them.
        addActor(head);
        final int eWidth;
        final int eHeight;
        final TextureRegion eyesTx;

        // About 70% of drops get the two-eye image and the rest get a single eye; oneEye later
        // decides how many Eye bodies to spawn.
        if (Math.random() > 0.3) {
            eWidth = 47;
            eHeight = 22;
            eyesTx = new TextureRegion(texture, 636, 162, eWidth, eHeight);
            oneEye = false;

        } else {
            eWidth = 24;
            eHeight = 24;
            eyesTx = new TextureRegion(texture, 636 + 48, 162 + 2, eWidth, eHeight);
            oneEye = true;
        }
        eyes = new Image("", eyesTx);
        // Eyes are drawn at half their atlas size, centered horizontally and raised 6 px on the
        // face.
        eyes.width = 0.5f * eWidth;
        eyes.height = 0.5f * eHeight;
        eyes.x = -0.25f * eWidth;
        eyes.y = -0.25f * eHeight + 6;
        head.addActor(eyes);

        eyeIndex = eyeMax * MathUtils.random();

        if (blobFrames == null) {
            int k = 0;
            final int count = 10;
            blobFrames = new TextureRegion[4 * count];
            for (int j = 0; j < 4; j++) {
                int tY = j * 128;
                for (int i = 0; i < count; i++) {
                    final int tX = 768 + i * 128;
                    blobFrames[k++] = new TextureRegion(texture, tX, tY, 128, 128);
                }
            }
        }

        this.physic = physic;
        scale = physic.scale;
        this.texture = texture;

        this.isHost = isHost;

        // Only a non-host blob gets its body now; a host gets an identical one in free().
        if (!this.isHost) {
            final BodyDef bd = new BodyDef();
            bd.position.x = x;
            bd.position.y = y;
            bd.angle = 0.0f;
            bd.type = BodyDef.BodyType.DynamicBody;
            bd.linearDamping = LINEAR_DAMPING;
            bd.angularDamping = ANGULAR_DAMPING;
            bd.gravityScale = GRAVITY_SCALE;

            body = this.physic.world.createBody(bd);

            final CircleShape ballShape = new CircleShape();
            ballShape.setRadius(1f);

            final FixtureDef fixtureDef = new FixtureDef();
            fixtureDef.shape = ballShape;
            fixtureDef.density = DENSITY;
            fixtureDef.restitution = 0.1f;
            fixtureDef.friction = FRICTION;

            final Fixture fixture = body.createFixture(fixtureDef);
            // Box2D copies the shape into the fixture, so the shape can be freed right away.
            ballShape.dispose();
            objProperty = new ObjectProperty(ObjectProperty.BALL);
            objProperty.setBlob(this);
            fixture.setUserData(objProperty);

        }
    }

    public void update() {
        // Scales x and y a quarter cycle apart by up to 8%, so the head squashes and stretches.
        waveTime += 0.2f;
        head.scaleX = 1 + 0.08f * MathUtils.sin(waveTime);
        head.scaleY = 1 + 0.08f * MathUtils.cos(waveTime);

        // Runs from the tail forward so each slot copies its neighbour's old value; going forward
        // would copy one position down the whole trail.
        for (int i = shadowCount - 1; i > 0; i--) {
            shadow[i].x = shadow[i - 1].x;
            shadow[i].y = shadow[i - 1].y;
        }
        // Uses the head position before this update moves it, so even the first copy lags one
        // update behind.
        shadow[0].x = head.x - 0.5f * width;
        shadow[0].y = head.y - 0.5f * height;

        if (!isHost) {
            final Vector2 pos = body.getPosition();
            final float rot = body.getAngle() * MathUtils.radiansToDegrees;
            // Converts world units to pixels with the level's scale; the fire check below uses
            // these pixel values.
            final float x = pos.x * scale;
            final float y = pos.y * scale;
            head.x = x;
            head.y = y;
            head.rotation = rot;

            eyeIndex += 0.2f;
            // Blink trace: scaleY stays 1 up to 98; from 98 to 99 it is 99 - eyeIndex, closing to
            // 0; from 99 to 100 it is eyeIndex - 99, opening to 1; at 100 it resets. The blink
            // lasts 10 updates.
            if (eyeIndex >= eyeMax) {
                eyeIndex = 0;
            } else if (eyeIndex >= eyeMax - 1) {
                eyes.scaleY = eyeIndex - eyeMax + 1;
            } else if (eyeIndex > eyeMax - 2) {
                eyes.scaleY = eyeMax - 1 - eyeIndex;
            } else {
                eyes.scaleY = 1;
            }

            if (outTime == 0) {
                final float r = x * x + y * y;
                if (r > OUT_RADIUS_SQUARED) {
                    Gdx.app.log("Blob", "outr: " + r);
                    startFire();
                }
            } else {
                outTime++;
                // These casts hold only because startFire() replaced face and every shadow with
                // MultyImage before outTime left zero; when the face's frames run out, the level
                // removes the blob.
                if (!((MultyImage) face).nextCadr()) {
                    physic.removeBlob(this);
                } else {
                    for (final Image img : shadow) {
                        final MultyImage mImg = (MultyImage) img;
                        mImg.nextCadr();
                    }
                }
            }
        }

        // Needs body, and spawns the eyes at the body position with its velocity, 0.1 world units
        // out from the center.
        if (addEyes) {
            final Vector2 pos = body.getPosition();
            final Vector2 vel = body.getLinearVelocity();
            final float rot = body.getAngle();
            if (oneEye) {
                float x = pos.x + 0.1f * MathUtils.cos(rot);
                float y = pos.y + 0.1f * MathUtils.sin(rot);

                final Eye eye = new Eye(physic, texture, x, y, vel.x, vel.y);
                physic.addEye(eye);
                addEyes = false;

            } else {
                // The two offsets are 0.9π and 0.1π radians, which places the eyes symmetrically
                // about rot + 90°.
                float x = pos.x + 0.1f * MathUtils.cos(rot + 2.8274333f);
                float y = pos.y + 0.1f * MathUtils.sin(rot + 2.8274333f);

                final Eye eye = new Eye(physic, texture, x, y, vel.x, vel.y);
                physic.addEye(eye);
                addEyes = false;

                x = pos.x + 0.1f * MathUtils.cos(rot + 0.31415924f);
                y = pos.y + 0.1f * MathUtils.sin(rot + 0.31415924f);

                final Eye eye1 = new Eye(physic, texture, x, y, vel.x, vel.y);
                physic.addEye(eye1);
                addEyes = false;

            }
        }

    }

    /**
     * Frees the Box2D body if there is one, then detaches the actor; nulling body makes a second
     * call skip the world.
     */
    public void destroy() {
        if (body != null) {
            physic.world.destroyBody(body);
            body = null;
        }
        remove();
    }

    /**
     * Returns world units, not pixels, and needs a body, so it cannot be used on an unfreed host.
     */
    public Vector2 getWorldPosition() {
        return body.getPosition();
    }

    public void startFire() {
        // The outTime guard makes repeated calls, from contacts or from update(), do nothing after
        // the first.
        if (outTime == 0) {
            outTime = 1;

            head.removeActor(face);
            width = 64;
            height = 64;
            face = new MultyImage(blobFrames, width, height);
            face.x = width * -0.5f;
            face.y = height * -0.5f;
            head.addActor(face);

            head.removeActor(eyes);
            float tx, ty;
            // The old copies were offset by half of 32 px; subtracting 16 more re-centers them for
            // the new 64 px size.
            for (int i = 0; i < shadow.length; i++) {
                removeActor(shadow[i]);
                tx = shadow[i].x - 16f;
                ty = shadow[i].y - 16f;
                shadow[i] = new MultyImage(blobFrames, width, height);
                shadow[i].x = tx;
                shadow[i].y = ty;
                addActor(shadow[i]);
            }
            // Sets the level's fail flag to 1 every time a drop starts burning.
            physic.fail = 1;
            // Null only for a blob made as host and not yet freed.
            if (objProperty != null) {
                objProperty.setDied();
            }
            addEyes = true;

            FlowingDrop.getSound("adrip1").play();

        }
    }

    /**
     * bPos is a point in the land body's local frame, converted to world coordinates so the body
     * appears where the rotated land now puts it.
     */
    public void free(final Vector2 bPos) {

        final BodyDef bd = new BodyDef();
        final Vector2 worldPoint = physic.land.body.getWorldPoint(bPos);
        bd.position.x = worldPoint.x;
        bd.position.y = worldPoint.y;
        bd.angle = 0.0f;
        bd.type = BodyDef.BodyType.DynamicBody;
        bd.linearDamping = LINEAR_DAMPING;
        bd.angularDamping = ANGULAR_DAMPING;
        bd.gravityScale = GRAVITY_SCALE;

        body = physic.world.createBody(bd);

        final CircleShape ballShape = new CircleShape();
        ballShape.setRadius(1f);

        final FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = ballShape;
        fixtureDef.density = DENSITY;
        fixtureDef.restitution = 0.1f;
        fixtureDef.friction = FRICTION;

        final Fixture fixture = body.createFixture(fixtureDef);
        ballShape.dispose();
        objProperty = new ObjectProperty(ObjectProperty.BALL);
        objProperty.setBlob(this);
        fixture.setUserData(objProperty);

        // Must be cleared before update() so that call copies the new body pose onto the head.
        this.isHost = false;
        update();
        // Puts every shadow on the head so the trail does not stretch back from the old parked
        // positions.
        for (int i = shadowCount - 1; i >= 0; i--) {
            shadow[i].x = head.x - width * 0.5f;
            shadow[i].y = head.y - height * 0.5f;
        }

    }
}
