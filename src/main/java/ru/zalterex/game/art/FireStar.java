/*
 * An animated star with blinking eyes that can switch states on a timer. Each update ping-pongs
 * through 20 frames and advances the blink counter. When delay is non-zero, it counts time through
 * two phases of delay ticks each. During the last 16 ticks of each phase it fades and calls
 * setGround or setFireStar on the shared ObjectProperty, then wraps time back to 0.
 */
package ru.zalterex.game.art;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

import ru.zalterex.art.MultyImage;
import ru.zalterex.game.object.ObjectProperty;

public class FireStar extends Group {
    private final static String DEF_NAME="";

    private TextureRegion[] cadr=null;
    private final float eMax = 100f;
    private final MultyImage star;
    private final Image eyes;
    /**
     * A random start in [0,100) staggers blinking between instances.
     */
    private float eIx = eMax*MathUtils.random();
    private int cDir=1;
    private int frame=0;
    private final ObjectProperty objProperty;
    private final int delay;
    private int time;

    public FireStar(float radius, float x, float y, Texture texture, int delay, int startTime, ObjectProperty objProperty) {
        super(DEF_NAME);
        this.objProperty=objProperty; 
        // Delays under 10 become 0, which skips the timer, so the alpha values are not changed and
        // objProperty is never touched.
        if(delay<10)
            this.delay=0;
        else
            this.delay=delay;
        time=startTime;

        this.x = x;
        this.y = y;

        if(cadr==null) {
            cadr=new TextureRegion[20];
            for (int j=0, k=0; j < 2; j++) {
                int tY = 2048-822-128+j*64;
                for (int i=0; i < 10; i++, k++) {
                    int tX = i*64+0;
                    cadr[k]=new TextureRegion(texture, tX, tY, 64, 64);
                }
            }
        }

        star=new MultyImage(cadr, radius, radius);
        // The size passed to the constructor is overwritten here: the image spans radius+12 on
        // each side of the centre.
        star.width = 2*(12+radius);
        star.height = 2*(12+radius);
        star.x = -(12+radius);
        star.y = -(12+radius);
        addActor(star);
        int eWidth=36;
        int eHeight=16;
        TextureRegion eyesTx=new TextureRegion(texture, 636, 186, eWidth, eHeight);
        eyes=new Image(DEF_NAME, eyesTx);
        float eyeScale=0.75f;
        eyes.width = eyeScale*eWidth;
        eyes.height = eyeScale*eHeight;
        eyes.x = -0.5f*eyeScale*eWidth;
        eyes.y = -0.5f*eyeScale*eHeight+4;
        addActor(eyes);
    }

    public void update(){
        // blink: the eyes collapse and reopen near the end of each cycle
        eIx+=0.2f;
        // At 0.2 per update, one blink cycle takes 500 updates, and the closing and the reopening
        // each last about five updates.
        if(eIx>=eMax)
            eIx=0;
        else if(eIx>=99)
            eyes.scaleY= eIx-99;
        else if(eIx>98)
            eyes.scaleY=99-eIx;
        else
            eyes.scaleY=1;

        // Ping-pong order: frame climbs 0 to 19, flips to -1 at 19, and flips back to +1 below 1.
        if(frame==cadr.length-1)
            cDir=-1;
        else if(frame<1)
            cDir=1;
        frame+=cDir;
        star.setCadr(frame);
        if(delay!=0)
        {
            time++;
            if(time<delay)
            {
                // Last 16 ticks of the first phase. With delay 100, time 85 to 99 gives alpha
                // 15/16 down to 1/16, and setGround is called on each of those ticks.
                if(time+16>delay)
                {
                    float alpha=(delay-time)/16f;
                    star.color.a=alpha;
                    eyes.color.a=0.5f+alpha*0.5f;
                    objProperty.setGround();
                }
                else
                {
                    star.color.a=1;
                    eyes.color.a=1;
                }
            }
            else if(time<delay*2)
            {
                // Last 16 ticks of the second phase (time 185 to 199 for delay 100). Star alpha
                // rises back toward 1 and setFireStar is called; between the fades the star stays
                // at 0.1.
                if(time+16>delay*2)
                {
                    float alpha=(delay*2-time)/16f;
                    star.color.a=1-alpha;
                    eyes.color.a=1-0.5f*alpha;
                    objProperty.setFireStar();
                }
                else
                {
                    star.color.a=0.1f;
                    eyes.color.a=0.5f;
                }
            }
            else
                time=0;
        }
    }
}
