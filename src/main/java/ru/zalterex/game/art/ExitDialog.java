/*
 * A modal exit confirmation: a 432x200 panel centred at (400,240) in an 800x480 virtual space,
 * with yes and no buttons below its centre. On construction it becomes the input processor. It
 * scales raw screen coordinates into the virtual space and passes them to both buttons, relative
 * to the dialog centre. Releasing on yes exits the app. Releasing on no hands input back to the
 * MainMenu scene and asks it to hide the dialog.
 */
package ru.zalterex.game.art;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

import ru.zalterex.FlowingDrop;
import ru.zalterex.game.Scene;
import ru.zalterex.game.scene.MainMenu;

public class ExitDialog extends Group implements InputProcessor {
    private final static String DEF_NAME="";

    private final float width = 432;
    private final float height = 200;
    
    private final float kx;
    private final float ky;

    private final YesButton yesButton;
    private final NoButton noButton;
    

    public ExitDialog() {
        super(DEF_NAME);

        float realHeight = Gdx.app.getGraphics().getHeight();
        float realWidth = Gdx.app.getGraphics().getWidth();
        // The longer side is always treated as width, so the factors match a landscape 800x480
        // layout even when the device reports portrait dimensions.
        if(realHeight > realWidth) {
            float temp = realHeight;
            realHeight = realWidth;
            realWidth = temp;
        }
        // Converts pixels to virtual units. On a 1600x960 screen both factors are 0.5, so a touch
        // at (1200,480) becomes (600,240).
        kx = 800f/realWidth;
        ky = 480f/realHeight;
        
        x = 400;
        y = 240;

        TextureRegion skinTex = new TextureRegion(FlowingDrop.getTexture(), 436, 1846, 432, 200);
        Image skin = new Image(DEF_NAME, skinTex);
        skin.x = -216;
        skin.y = -100;
        skin.width = width;
        skin.height = height;
        color.a = .875f;
        addActor(skin);

        yesButton=new YesButton();
        yesButton.x=-100;
        yesButton.y=-110;
        addActor(yesButton);

        noButton=new NoButton();
        noButton.x=100;
        noButton.y=-110;
        addActor(noButton);

        // Replaces the active input processor; the no branch of touchUp sets MainMenu back as the
        // processor.
        Gdx.input.setInputProcessor(this);
        Gdx.input.setCatchBackKey(true);
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean scrolled(int amount) {
        return false;
    }

    @Override
    public boolean touchDown(int x, int y, int point, int button) {
        int xx=(int)(kx*x);
        int yy=(int)(ky*y);
        yesButton.touchDown(xx-this.x, yy-this.y, point);
        noButton.touchDown(xx-this.x, yy-this.y, point);
        return false;
    }

    @Override
    public boolean touchDragged(int x, int y, int point) {
        int xx=(int)(kx*x);
        int yy=(int)(ky*y);
        yesButton.touchDown(xx-this.x, yy-this.y, point);
        noButton.touchDown(xx-this.x, yy-this.y, point);
        return false;
    }

    @Override
    public boolean touchMoved(int x, int y) {
        return false;
    }

    @Override
    public boolean touchUp(int x, int y, int point, int button) {
        int xx=(int)(kx*x);
        int yy=(int)(ky*y);
        // Yes is tested first. Because of the else-if, noButton.touchUpBool runs, and resets its
        // frame, only when the release misses yes.
        if(yesButton.touchUpBool(xx-this.x, yy-this.y, point))
        {
            Gdx.app.exit();
        }
        else if(noButton.touchUpBool(xx-this.x, yy-this.y, point))
        {
            Scene scene = FlowingDrop.getInstance().getScene();
            if(scene instanceof MainMenu) {
                MainMenu mm = (MainMenu)scene;
                Gdx.input.setInputProcessor(mm);
                mm.hideExitDialog();
            }
        } 
        return false;
    }
}
