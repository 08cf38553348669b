/*
 * Shows one 800 by 480 sky image from the shared texture, with k selecting which vertical band is
 * used.
 */
package ru.zalterex.game.art;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

import ru.zalterex.FlowingDrop;

public class Sky extends Group
{
	public Sky(final int k)
	{
		super("");
		// Band k starts at row 2048-482k, so k 1 starts at 1566 and k 2 at 1084.
		final TextureRegion skyTex = new TextureRegion(FlowingDrop.getTexture(),1248,2048-k*480-k*2,800,480);
		final Image sky = new Image("", skyTex);
		sky.width=800;
		sky.height=480;
		this.addActor(sky);
	}
	public Sky()
	{
		// The no-argument form picks band 2 or band 1 with equal odds.
		this(Math.random()>0.5?2:1);
	}

}
