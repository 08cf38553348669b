/*
 * Shows one 800 by 480 help image cut from the shared game texture at (1248, 602), placed at the
 * group's origin.
 */
package ru.zalterex.game.art;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

import ru.zalterex.FlowingDrop;

public class HelpControl extends Group
{
	public HelpControl()
	{
		super("");

		TextureRegion hlpTex = new TextureRegion(FlowingDrop.getTexture(),1248,602,800,480);
		Image hlp = new Image("", hlpTex);
		hlp.width=800;
		hlp.height=480;
		this.addActor(hlp);
	}
}
