/*
 * Checks the game rules that the scenes build on by calling the game's classes directly, on the
 * event thread of one window shared by the whole class. The rules covered are star counts from
 * level time limits, saving only improved times, the clock's digits, and a fire star's blink
 * between harmful and harmless. Tests that touch the episode set episode 1 themselves, because the
 * window and its game outlive each test.
 */
package ru.zalterex;

import static org.junit.Assert.assertEquals;
import static ru.zalterex.GameWindow.onEdt;

import java.io.File;
import java.nio.file.Files;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;

import ru.zalterex.art.MultyImage;
import ru.zalterex.game.art.FireStar;
import ru.zalterex.game.art.TimeCount;
import ru.zalterex.game.art.TimeMenu;
import ru.zalterex.game.object.ObjectProperty;
import ru.zalterex.util.LevelUtil;

/** The rules that the level map, the clock, the win panel and the fire stars rest on. */
public class RulesTest {
    private static GameWindow window;

    @BeforeClass
    public static void start() throws Exception {
        window = GameWindow.start();
    }

    @AfterClass
    public static void close() throws Exception {
        window.close();
    }

    @Test
    public void starsFollowTheTimeLimitsOfTheLevel() throws Exception {
        onEdt(() -> {
            FlowingDrop.getInstance().setEpisode(1);
            JSONObject level = FlowingDrop.getLevelObject(1);
            // The limits are set in place: 10 s or less earns three stars, up to 20 s earns two,
            // and anything above earns one.
            level.put("time3", 10L);
            level.put("time2", 20L);
            // Level 1 is finished in 10 s, level 2 is saved as 0, and level 3 is missing.
            JSONObject progress = (JSONObject) JSONValue.parse("{\"1\":10,\"2\":0}");
            assertEquals(3, LevelUtil.getStars(1, progress));
            assertEquals("reached, not finished", 0, LevelUtil.getStars(2, progress));
            assertEquals("not reached", -1, LevelUtil.getStars(3, progress));
            // 11 and 20 fall in the two-star band, and 21 is just past it.
            assertEquals(2, LevelUtil.getStarsByTime(1, 11));
            assertEquals(2, LevelUtil.getStarsByTime(1, 20));
            assertEquals(1, LevelUtil.getStarsByTime(1, 21));
            return null;
        });
    }

    @Test
    public void onlyABetterTimeReplacesTheSavedOne() throws Exception {
        File saved = new File(window.home, "episode_settings_1.json");
        // The saved best for level 1 is 30, and level 2 is reached but unfinished.
        Files.writeString(saved.toPath(), "{\"1\":30,\"2\":0}");
        onEdt(() -> {
            FlowingDrop game = FlowingDrop.getInstance();
            game.setEpisode(1);
            // Loads the file just written, so 30 is what later times must beat.
            game.loadEpisodProgress();
            // 40 is worse and ignored, 50 replaces level 2's 0, 25 beats 30, and 35 then loses to
            // 25.
            game.saveEpisodProgress(1, 40);
            game.saveEpisodProgress(2, 50);
            game.saveEpisodProgress(1, 25);
            game.saveEpisodProgress(1, 35);
            return null;
        });
        JSONObject progress = (JSONObject) JSONValue.parse(Files.readString(saved.toPath()));
        assertEquals(25L, progress.get("1"));
        assertEquals(50L, progress.get("2"));
    }

    /** The digits a TimeCount shows, read off the small digit cells they are cut from. */
    private static String shown(TimeCount count) {
        StringBuilder text = new StringBuilder();
        for (Actor digit : count.getActors()) {
            // Digit cells are 16 wide starting at x 235: 235 gives 0, 251 gives 1, and 395 gives
            // cell 10, the colon.
            int cell = (((MultyImage) digit).region.getRegionX() - 235) / 16;
            text.append(cell == 10 ? ":" : Integer.toString(cell));
        }
        return text.toString();
    }

    @Test
    public void theClockCountsOneSecondAtATimeAndStopsAtNineFiftyNine() throws Exception {
        onEdt(() -> {
            TimeMenu clock = new TimeMenu(0, 0, FlowingDrop.getTexture(), 0);
            TimeCount count = (TimeCount) clock.getActors().get(1);
            // 59 leaves the clock at 0, each call with 185 adds only one second, and the 60 that
            // follows still shows 2.
            clock.setValue(59);
            assertEquals("0:00", shown(count));
            clock.setValue(185);
            clock.setValue(185);
            assertEquals(2, clock.getTimeSec());
            clock.setValue(60);
            assertEquals("0:02", shown(count));
            // 125 s shows as 2:05. 700 s would be 11:40, so it is capped at 9:59.
            assertEquals("2:05", shown(new TimeCount(0, 0, FlowingDrop.getTexture(), 125, true)));
            assertEquals("9:59", shown(new TimeCount(0, 0, FlowingDrop.getTexture(), 700, true)));
            return null;
        });
    }

    /** Types a star's fixture has over 400 updates, one letter each: F harmful, G harmless. */
    private static String blink(int delay, int start) {
        // The star switches this property's type as it blinks, so the loop reads the property
        // rather than the star.
        ObjectProperty property = new ObjectProperty(ObjectProperty.FIRESTAR);
        FireStar star = new FireStar(16, 0, 0, FlowingDrop.getTexture(), delay, start, property);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 400; i++) {
            star.update();
            text.append(property.getType() == ObjectProperty.FIRESTAR ? 'F' : 'G');
        }
        return text.toString();
    }

    @Test
    public void fireStarsBlinkBetweenHarmfulAndHarmlessUnlessSteady() throws Exception {
        onEdt(() -> {
            String blinking = blink(100, 0);
            // With delay 100 and start 0, the star is harmful for 84 updates, then 100-update
            // phases alternate, ending with 16 harmful updates at update 400.
            assertEquals("F".repeat(84) + "G".repeat(100) + "F".repeat(100) + "G".repeat(100) + "F".repeat(16), blinking);
            // Starting at 50 puts the star 50 updates further along, so its first 350 letters
            // match the unshifted run from update 50 on.
            assertEquals("a later start shifts the cycle", blinking.substring(50), blink(100, 50).substring(0, 350));
            // A delay of 9 keeps the star harmful throughout.
            assertEquals("F".repeat(400), blink(9, 0));
            return null;
        });
    }
}
