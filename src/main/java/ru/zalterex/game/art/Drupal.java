/*
 * An animated sprite with 20 frames, taken from one row of the shared texture at 40 pixels each.
 * nextCadr forwards to MultyImage and returns false when the animation wraps to frame 0.
 */
package ru.zalterex.game.art;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

import ru.zalterex.FlowingDrop;
import ru.zalterex.art.MultyImage;

public class Drupal extends Group {

    private TextureRegion[] drupalTexReg = new TextureRegion[20];
    private final MultyImage drupal;

    public Drupal(float scale) {
        width = 40;
        height = 40;

        int tY = 792;
        for (int i=0; i < 20; i++) {
            int tX = i*40;
            drupalTexReg[i] = new TextureRegion(FlowingDrop.getTexture(), tX, tY, 40, 40);
        }
        // The image diameter is 40 times the physics scale.
        float r=scale*20f;
        drupal = new MultyImage(drupalTexReg, 2*r, 2*r);
        drupal.x = -20;
        drupal.y = -20;
        addActor(drupal);
    }

    public boolean nextCadr(){
        return drupal.nextCadr();
    }
}
