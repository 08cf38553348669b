package ru.zalterex.game.object;

import ru.zalterex.game.art.GroundSmallBubble;

/**
 * Fixture user data tag. The type can change at runtime. object holds a Blob or a
 * GroundSmallBubble, and calling the getter for the other kind fails its cast.
 */
public class ObjectProperty {

    /**
     * тип объектов, столкновение с которыми не приводит ни к чему
     */
    public static final int GROUND = 0;
    /**
     * тип объектов, представляющих каплю
     */
    public static final int BALL = 1;

    /**
     * Finish sensor made by Land.addBubble.
     */
    public static final int FINISH = 2;
    /**
     * тип объектов, представляющих огненную звезду
     */
    public static final int FIRESTAR = 3;
    /**
     * тип объектов, представляющих полу-капли, собираемые на ухо
     */
    public static final int SMALLBUBBLE = 4;
    /**
     * тип мертвой капли
     */
    public static final int DIED = 5;

    /**
     * Loose eye body, which carries no object.
     */
    public static final int EYE = 6;



    private int type;
    private Object object;

    public ObjectProperty(final int type) {
        this.type = type;
    }

    public void setGhost() {
    }

    public int getType() {
        return type;
    }

    public void setDied() {
        type = DIED;
    }

    public void setGround() {
        type = GROUND;
    }

    public void setFireStar() {
        type = FIRESTAR;
    }

    /* Blob methods */

    public void setBlob(final Blob blob) {
        this.object = blob;
    }

    public Blob getBlob() {
        return (Blob) object;
    }

    /* SmallBubble methods */

    public void setSmallBubble(final GroundSmallBubble bubble) {
        this.object = bubble;
    }

    public GroundSmallBubble getSmallBubble() {
        return (GroundSmallBubble) object;
    }

}
